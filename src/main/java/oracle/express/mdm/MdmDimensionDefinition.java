package oracle.express.mdm;

/**
 * This is the abstract base class of the definitions of dimensions: how the members of a
 * dimension are made. Each dimension has its own definition.
 * 
 * @.group advancedmetadata
 */
public abstract class MdmDimensionDefinition
{
  private MdmDimension _dimension;

  /**
   * Calls the visitor's method for the class of this definition.
   */
  public abstract Object acceptVisitor(MdmDimensionDefinitionVisitor visitor,
                                       Object state);

  /**
   * Returns the dimension this is the definition of.
   */
  public final MdmDimension getDimension()
  {
    return _dimension;
  }

  final void setDimension(final MdmDimension dimension)
  {
    // Called from the MdmDimension constructor; on a definition not yet given to one,
    // getDimension() returns null.
    _dimension = dimension;
  }
}
