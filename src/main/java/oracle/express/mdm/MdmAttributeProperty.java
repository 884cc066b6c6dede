package oracle.express.mdm;

import oracle.olapi.data.source.Property;

/**
 * The Property of an attribute: the value of the property for a member of the attribute's
 * dimension is the value of the attribute for that member.
 * 
 * @.group mdm
 */
final class MdmAttributeProperty extends Property
{
  /**
   * The attribute whose values this property has.
   */
  private MdmAttribute _attribute;

  MdmAttributeProperty(final MdmAttribute attribute)
  {
    // The attribute is kept as given; null is not rejected here.
    _attribute = attribute;
  }
}
