package oracle.express.mdm;

/**
 * This class represents a definition of a dimension implemented using elements
 * and selection criteria from multiple dimensions.
 */
public class MdmBaseDimensionDefinition extends MdmDimensionDefinition
{

  /**
   * Routes to the visitor's base-definition callback, passing the caller's state through as given.
   */
  public Object acceptVisitor(final MdmDimensionDefinitionVisitor visitor,
                              final Object state)
  {
    return visitor.visitMdmBaseDefinition(this, state);
  }
}
