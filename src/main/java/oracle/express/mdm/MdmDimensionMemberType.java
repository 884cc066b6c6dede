package oracle.express.mdm;

import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

/**
 * This is the abstract base class of the types of dimension members. One member type belongs to
 * the dimension that wraps a primary dimension, and is shared by the hierarchies and levels of
 * that primary dimension.
 * 
 * @.group mdm
 */
public abstract class MdmDimensionMemberType
{
  private MdmDimension _dimension;

  /**
   * Calls the visitor's method for the class of this member type.
   */
  public abstract Object acceptVisitor(MdmDimensionMemberTypeVisitor visitor, Object state);

  /**
   * Returns the dimension whose members are of this type: the one that wraps the primary
   * dimension.
   */
  public final MdmDimension getDimension()
  {
    return _dimension;
  }

  final void setDimension(final MdmDimension dimension)
  {
    _dimension = dimension;
  }

  /**
   * Throws NullPointerException until the provider has set the dimension; the cast holds only for
   * the wrapper of a primary dimension.
   */
  final MdmPrimaryDimension getNewMdmPrimaryDimension()
  {
    // The provider sets only a dimension that wraps a primary dimension.
    return (MdmPrimaryDimension)_dimension.getNewMdmDimension();
  }

  /**
   * Returns the attribute of this API that wraps the given attribute, or null for null.
   */
  final MdmAttribute convert(final oracle.olapi.metadata.mdm.MdmAttribute attribute)
  {
    // Goes through the provider's cache, so repeated calls with one attribute return one wrapper.
    return (MdmAttribute)_dimension.getMetadataProvider().convertMdmObject(attribute);
  }
}
