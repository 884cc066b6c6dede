/*
 * Builds a fixed registry of six MdmProperty objects, each typed through the parent's fundamental
 * metadata provider, then registers itself with that DataProvider. Lookups go through a hash map
 * keyed by each property's ID; getSource returns null for every id.
 */
package oracle.express.mdm;

import java.util.HashMap;

import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.MetadataProvider;

/**
 * @.group mdm
 */
public class MdmPropertyProvider implements MetadataProvider
{ 
  /**
   * Maps each property's getID() value to its MdmProperty; filled only in the constructor.
   */
  private HashMap _metadataObjectMap; 

  /**
   * Creates a new instance of <code>MdmPropertyProvider</code>.
   */
  public MdmPropertyProvider(final DataProvider parent)
  {
    // Sized for the six properties registered below.
    _metadataObjectMap = new HashMap(6);
    register(new MdmProperty("Description", 
                             parent.getFundamentalMetadataProvider().getStringDataType(), 
                             2));
    register(new MdmProperty("ShortDescription", 
                             parent.getFundamentalMetadataProvider().getStringDataType(), 
                             3));
    register(new MdmProperty("Parent", 
                             parent.getFundamentalMetadataProvider().getValueDataType(), 
                             0));
    register(new MdmProperty("Ancestors", 
                             parent.getFundamentalMetadataProvider().getValueDataType(), 
                             1));
    register(new MdmProperty("Level", 
                             parent.getFundamentalMetadataProvider().getValueDataType(), 
                             4));
    register(new MdmProperty("LevelDepth", 
                             parent.getFundamentalMetadataProvider().getIntegerDataType(), 
                             5));

    // Done last, so the map is already filled when the parent receives this provider.
    parent.registerMetadataProvider(this);
  }

  public final String getID()
  {
    return "MdmProperty";
  }
  
  public final MdmProperty getMetadataObject(final String id)
  {
    // Returns null for any ID not registered in the constructor.
    return (MdmProperty)_metadataObjectMap.get(id);
  }
  
  public final Source getSource(final String id)
  {
    return null;
  }
  
  private final void register(final MdmProperty property)
  {
    // A later property with the same ID replaces the earlier one.
    _metadataObjectMap.put(property.getID(), property);
  }
}
