package oracle.olapi.data.cursor;

/**
 * Identifies a Source: by its ID, and for a Source that the server knows by its own metadata, by
 * the ID of its metadata provider and its persistent ID there.
 */
public interface SourceIdentifier
{
  /**
   * Returns the ID of the Source.
   */
  String getID();

  /**
   * Returns the ID of the metadata provider of the Source, or null if it has none.
   */
  String getMetadataProviderID();

  /**
   * Returns the persistent ID of the Source in its metadata provider, or null if it has none.
   */
  String getPersistentID();
}
