/*
 * Implements SourceIdentifier by holding a string id. The two-argument constructor builds the id
 * from a fixed prefix, the metadata provider id and the persistent id joined by ".", and it also
 * keeps those two parts. The one-argument constructor leaves them null.
 */
package oracle.express.olapi.data;

import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * Simple implementation of SourceIdentifier.
 **/
public class SimpleSourceIdentifier 
  implements SourceIdentifier
{
  public SimpleSourceIdentifier(String id) 
  {
    _id = id;
  }

  public SimpleSourceIdentifier(String mpid, String pid) 
  {
    // For example, mpid "M" and pid "P" give the id "Hidden.M.P".
    _id = _HIDDEN_PREFIX + _ID_SEPARATOR + mpid + _ID_SEPARATOR + pid;
    _metadataProviderId = mpid;
    _persistentId = pid;
  }
  
  public final String getID()
  {
    return _id;
  }
  
  /**
   * Get the id of the metadata provider.
   */
  public final String getMetadataProviderID() 
  {
    return _metadataProviderId;
  }
  
  /**
   * Get persistent id of metadata object.
   */
  public final String getPersistentID() 
  {
    return _persistentId;
  }

  /**
   * Returns the id itself, so printing an identifier shows the same string as getID.
   */
  public final String toString() 
  {
    return getID();
  }

  private String _id;
  private String _metadataProviderId;
  private String _persistentId;
  
  private static final String _ID_SEPARATOR = ".";
  private static final String _HIDDEN_PREFIX = "Hidden";
}
