package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/**
 * Definition of a recursive join, as JoinDefinitionStruct with a parent source and the recursion
 * settings.
 */
public class RecursiveJoinDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Index of the base definition in the definition list. */
  public short baseIndex;
  /** Index of the joined definition in the definition list. */
  public short joineeIndex;
  /** Index of the comparison definition in the definition list. */
  public short comparisonIndex;
  /** Index of the parent definition in the definition list. */
  public short parentIndex;
  /** How the comparison values select. */
  public ComparisonRuleEnum comparisonRule;
  /** Whether parents come before their children. */
  public boolean parentsFirst;
  /** Whether parents are limited to the base values. */
  public boolean parentsRestrictedToBase;
  /** Whether the joined source stays an output. */
  public boolean visible;
  /** Largest number of recursions. */
  public int maxIterations;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public RecursiveJoinDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public RecursiveJoinDefinitionStruct(String id, short baseIndex, short joineeIndex,
                                       short comparisonIndex, short parentIndex,
                                       ComparisonRuleEnum comparisonRule, boolean parentsFirst,
                                       boolean parentsRestrictedToBase, boolean visible,
                                       int maxIterations)
  {
    // Arguments follow the field order; the four shorts and the three booleans can be swapped with
    // no compile error.
    this.id = id;
    this.baseIndex = baseIndex;
    this.joineeIndex = joineeIndex;
    this.comparisonIndex = comparisonIndex;
    // parentIndex, like the other indexes, points into the definition list.
    this.parentIndex = parentIndex;
    this.comparisonRule = comparisonRule;
    this.parentsFirst = parentsFirst;
    this.parentsRestrictedToBase = parentsRestrictedToBase;
    this.visible = visible;
    // maxIterations is stored unchecked; zero or a negative value is passed on as is.
    this.maxIterations = maxIterations;
  }
}
