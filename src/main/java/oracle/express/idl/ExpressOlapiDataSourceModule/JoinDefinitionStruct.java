package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a join of a base source with a joined source through a comparison. */
public class JoinDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Index of the base definition in the definition list. */
  public short baseIndex;
  /** Index of the joined definition in the definition list. */
  public short joineeIndex;
  /** Index of the comparison definition in the definition list. */
  public short comparisonIndex;
  /** How the comparison values select. */
  public ComparisonRuleEnum comparisonRule;
  /** Whether the joined source stays an output. */
  public boolean visible;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public JoinDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public JoinDefinitionStruct(String id, short baseIndex, short joineeIndex, short comparisonIndex,
                              ComparisonRuleEnum comparisonRule, boolean visible)
  {
    // The three indexes all point into the same definition list and are stored unchecked.
    // comparisonRule may be null here; the no-argument constructor leaves visible false.
    this.id = id;
    this.baseIndex = baseIndex;
    this.joineeIndex = joineeIndex;
    this.comparisonIndex = comparisonIndex;
    this.comparisonRule = comparisonRule;
    this.visible = visible;
  }
}
