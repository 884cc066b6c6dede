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
  private String _id;

  private FundamentalMetadataObject _dataType;

  private int _index;

  /**
   * Creates a property.
   * 
   * @param id the ID, which is also the name of the property
   * @param dataType the data type of the values of the property
   * @param index the number of the property among the member properties
   */
  MdmProperty(final String id, final FundamentalMetadataObject dataType, final int index)
  {
    _id = id;
    _dataType = dataType;
    _index = index;
  }

  /**
   * Returns the ID of this property.
   */
  public String getID()
  {
    return _id;
  }

  /**
   * Returns the data type of the values of this property.
   */
  public FundamentalMetadataObject getDataType()
  {
    return _dataType;
  }

  /**
   * Returns the number of this property among the member properties.
   */
  public int getIndex()
  {
    return _index;
  }
}
