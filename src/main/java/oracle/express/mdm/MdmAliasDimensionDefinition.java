package oracle.express.mdm;

/**
 * This class represents a definition of a dimension implemented using an alias
 * relationship.
 * 
 * @.group advancedmetadata
 */
public class MdmAliasDimensionDefinition extends MdmDimensionDefinition
{

  /**
   * Returns the dimension that is being aliased.
   */
  public MdmDimension getAliasBaseDimension()
  {
    return null;
  }

  /**
   * Routes to the visitor's alias callback, passing this definition and the caller's state object
   * through as given.
   */
  public Object acceptVisitor(final MdmDimensionDefinitionVisitor visitor,
                              final Object state)
  {
    return visitor.visitMdmAliasDefinition(this, state);
  }
}
