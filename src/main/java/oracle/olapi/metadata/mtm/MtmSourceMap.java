/*
 * Abstract base for maps that tie a metadata source object to the mapping, kept in the object
 * property MdmSource and read back by getMdmSource.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmSource;

/**
 * An object model base class describing a source map.
 */
public abstract class MtmSourceMap extends MtmObject
{
  MtmSourceMap(BaseMetadataProvider mp)
  {
    super(mp);
  }

  public MdmSource getMdmSource()
  {
    return (MdmSource)getPropertyObjectValue( "MdmSource");
  }

  //serialization methods
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    // Only MdmSource is handled at this level, returning true; subclasses that call up reach it
    // here, and other names continue to the base class.
    if(name == "MdmSource")
    {
      createObjectProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }
  
  public void setMdmSource(MdmSource mdmSource)
  {
    setPropertyObjectValue( "MdmSource", mdmSource);
  } 
}
