package oracle.olapi.metadata.mtm;

import java.util.Arrays;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.MetadataFactoryException;

/**
 * A mapping of a derived attribute to the columns in a table. 
 * A Derived Attribute is an attribute that is derived directly
 * from a field of a stored attribute. An example would be an attribute
 * with the FiscalWeek sources derived from the date. 
 */
public class MtmDerivedAttributeMap extends MtmAttributeMap
{
  /**
   * Package-private; instances come from MtmObjectFactory.createDerivedAttributeMap.
   */
  MtmDerivedAttributeMap(BaseMetadataProvider aMetadataProvider)
  {
    super(aMetadataProvider);
  }
  
  /**
    * Implements the visitor pattern for Mtm_Object objects.
    * 
    * @param aVisitor an instance of MtmObjectVisitor that will perform some 
    *                 operation on this object
    * @param obj an optional Object that the aVisitor probably needs to perform
    *            its work
    * @see oracle.olapi.metadata.mtm.MtmObjectVisitor
    */
  public Object acceptVisitor(MtmObjectVisitor aVisitor, Object obj)
  {
    return aVisitor.visitMtmDerivedAttributeMap(this, obj);
  }

  /**
    * Get the type for this attribute.
    * 
    * @return a String specifying the type for this attribute. See 
    * {@link oracle.olapi.metadata.mtm.MtmXMLTags}.DERIVED_ATTRIBUTE_TYPES for
    * allowable values.
    * 
    */
  public String getDerivedAttributeType()
  {
    return getPropertyStringValue("DerAttType");
  }

  /**
  * Returns the XML element name that needs to be used to represent
  * this Object in the serialized XML representation of Mtm objects.
  */
  protected String getXMLTagName()
  {
    return "MtmDerivedAttributeMap";
  }

  /**
  * Called by BaseMetadataObject while initializing the objects properties.
  * This particular method is used when initializing properties based on
  * simple values that were persisted in metadata catalogs using old file
  * formats.
  * @param name The name of the property to initialize.
  * @param value The value to apply to the property.
  *
  * @return true if successful, false if not able to initialize the property.
  */
  protected boolean initializeProperty(String name, String value)
  {
    // Property names are compared by reference.
    if(name == "DerAttType")
    {
      // DerAttType is kept as a plain string; unlike the setter, no check against
      // DERIVED_ATTRIBUTE_TYPES is made when loading.
      createStringProperty(name, value);
      return true;
    }
    else
    {
      return super.initializeProperty(name, value);
    }
  }

  /**
    * Change the type for this attribute.
    * @param type a String specifying the type for this attribute. See 
    * {@link oracle.olapi.metadata.mtm.MtmXMLTags}.DERIVED_ATTRIBUTE_TYPES for
    * allowable values.
    * 
    */
  void setDerivedAttributeType(String type)
  {
    // The list view of DERIVED_ATTRIBUTE_TYPES is searched with equals, so a match must be exact
    // and case-sensitive. A rejected value leaves the stored type unchanged.
    if(Arrays.asList(MtmXMLTags.DERIVED_ATTRIBUTE_TYPES).contains(type))
    {
      setPropertyStringValue("DerAttType", type);
    }
    else
    {
      // The rejected value is quoted in the message; a null type prints as 'null'.
      throw new MetadataFactoryException("BadAttributeType_1", type);
    }
  }
}
