package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.MetadataObject;

/**
 * <p>A special type of dimension that inherits all of the characteristics from
 * a primary dimension. A sub-dimension is dependent on a
 * <code>MdmPrimaryDimension</code>.</p>
 * 
 * @see MdmLevel
 * @see MdmPrimaryDimension
 */
public abstract class MdmSubDimension extends MdmDimension
{
  MdmSubDimension(MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  /**
   * <p>Gets the primary dimension for this subdimension.</p>
   * 
   * <p>If no primary dimension is stored and the server version of the
   * metadata provider is not later than 9.2.0.3, the
   * {@link MetadataObject#getType type} of this dimension is checked. If the
   * type is a <code>MdmPrimaryDimension</code>, it is used as the primary
   * dimension; if it is a <code>MdmSubDimension</code>, its primary dimension
   * is used. A primary dimension found this way is stored as a property.</p>
   * 
   * @return The primary dimension for this subdimension, or <code>null</code>
   * if none could be determined.
   */
  public final MdmPrimaryDimension getPrimaryDimension()
  {
    MdmPrimaryDimension primaryDim = 
      (MdmPrimaryDimension)getPropertyObjectValue(MdmXMLTags.PRIMARY_DIMENSION);
    int[] serverVers = new int[] {9, 2, 0, 3, 0};
    
    //upgrade case for old metadata providers
    if (null == primaryDim
      && !isServerVersionLaterThan(serverVers))
    {
      MetadataObject type = getType();
      if (type instanceof MdmPrimaryDimension)
      {
        primaryDim = (MdmPrimaryDimension)type;
      }
      else if (type instanceof MdmSubDimension)
      {
        // Recurses through chains of sub-dimension types until a primary dimension is reached.
        primaryDim = ((MdmSubDimension)type).getPrimaryDimension();
      }
      
      if (null != primaryDim)
      {
        // Storing the ID caches the result, so later calls read the property and skip this lookup.
        createObjectProperty(MdmXMLTags.PRIMARY_DIMENSION, primaryDim.getID());
      }
    }
    
    return primaryDim;
  }

  protected boolean initializeProperty(String key, String value)
  {
    // Compared by reference, like the other initializeProperty overrides.
    if (key == MdmXMLTags.PRIMARY_DIMENSION)
    {
      createObjectProperty(key, value);
      return true;
    }
    return super.initializeProperty(key, value);
  }

  void setPrimaryDimension(MdmPrimaryDimension primaryDim)
  {
    setPropertyObjectValue(MdmXMLTags.PRIMARY_DIMENSION, 
      primaryDim);
  }
}
