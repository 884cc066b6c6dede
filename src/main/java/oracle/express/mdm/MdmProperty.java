package oracle.express.mdm;

import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.metadata.MetadataObject;

/**
 * A property that every member of a dimension has, such as its description or its parent,
 * served by the {@link MdmPropertyProvider}.
 * 
 * @.group mdm
 */
public final class MdmProperty implements MetadataObject
{
  /**
   * Set once by the constructor and never changed; it serves as both ID and name.
   */
  private String _id;

  /**
   * Creates a property. Only the ID is kept: nothing reads the data type or the index that
   * MdmPropertyProvider passes.
   * 
   * @param id the ID, which is also the name of the property
   * @param dataType the data type of the values of the property
   * @param index the number of the property among the member properties
   */
  MdmProperty(final String id, final FundamentalMetadataObject dataType, final int index)
  {
    // Two properties with the same ID differ in nothing this class keeps.
    _id = id;
  }

  /**
   * Returns the ID of this property.
   */
  public String getID()
  {
    return _id;
  }
}
