package oracle.express.olapi.data;

import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * Resolves the Source values of a cursor block: a transient Source by the ID it was sent with, a
 * persistent one by its metadata provider and persistent ID.
 */
public interface SourceIdentifierProvider
{
  /**
   * Returns the Source sent to the server with the given ID.
   */
  SourceIdentifier getSourceIdentifier(String id);

  /**
   * Returns the Source of the given persistent ID in the given metadata provider.
   */
  SourceIdentifier getSourceIdentifier(String metadataProviderID, String persistentID);
}
