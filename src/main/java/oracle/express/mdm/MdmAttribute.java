package oracle.express.mdm;

import oracle.olapi.data.source.Property;

/**
 * This class represents an attribute in a multidimensional data model. Each
 * member of a dimension is associated with zero or more attribute values
 * defined by the attributes assigned to the dimension.
 * 
 * @.group mdm
 */
public class MdmAttribute extends MdmDimensionedObject
{
  /**
   * Set once in the constructor and never reassigned, so every getProperty call returns the same
   * Property instance.
   */
  private Property _property;

  /**
   * Returns a Property that can be used to retrieve the value of this
   * MdmAttribute for each member of the Dimension.
   * 
   * @return this attribute's property
   */
  public final Property getProperty()
  {
    return _property;
  }

  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object state)
  {
    return visitor.visitMdmAttribute(this, state);
  }

  /**
   * The default constructor.
   * 
   * @param newMdmAttribute
   * @param parent
   */
  MdmAttribute(final oracle.olapi.metadata.mdm.MdmAttribute newMdmAttribute,
               final MdmMetadataProvider parent)
  {
    super(newMdmAttribute, parent);
    // The property is handed this attribute only after the superclass constructor has finished
    // setting up the wrapped metadata object.
    _property = new MdmAttributeProperty(this);
  }
}
