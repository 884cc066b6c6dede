/*
 * Represents an attribute as dimensioned metadata. Its source map is cast to an attribute map, it
 * is serialized under the "MdmAttribute" tag, and it dispatches to a visitor's visitMdmAttribute.
 */
package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.metadata.mtm.MtmAttributeMap;

/** A dimensioned object whose source map is an {@link MtmAttributeMap AttributeMap}.
 */
public class MdmAttribute extends MdmDimensionedObject
{
  /**
   * If the source map is of any other type, the cast throws ClassCastException.
   */
  public MtmAttributeMap getAttributeMap() throws MetadataNotFoundException {
    return (MtmAttributeMap)getSourceMap();
  }

  protected String getXMLTagName() {
    return "MdmAttribute";
  }

  protected boolean initializeProperty(String name, String value) {
    return super.initializeProperty(name, value);
  }
  
  // Package Friendly Constructors
  MdmAttribute(MdmMetadataProvider provider) {
    super(provider);
  }
  
  public Object acceptVisitor(MdmObjectVisitor mov, Object context) {
    return mov.visitMdmAttribute(this, context);
  }

}
