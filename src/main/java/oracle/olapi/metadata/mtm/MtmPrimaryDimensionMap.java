/*
 * Models a primary dimension map as a visitable metadata object with its own XML tag; it declares
 * no properties of its own, so initializeProperty passes every name to the dimension-map
 * superclass.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a Primary Dimension Map.
 */
public class MtmPrimaryDimensionMap extends MtmDimensionMap
{
  MtmPrimaryDimensionMap(BaseMetadataProvider mp)
  {
    super(mp);
  }  

  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmPrimaryDimensionMap(this, param);
  }  

  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmPrimaryDimensionMap";
  }

  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    res = super.initializeProperty(name, tag);
    return res;
  }  
}
