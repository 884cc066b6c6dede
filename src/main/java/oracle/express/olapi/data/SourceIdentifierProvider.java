package oracle.express.olapi.data;

import oracle.olapi.data.cursor.SourceIdentifier;

/**
 * Resolves the Source values of a cursor block: a transient Source by the ID it was sent with, a
 * persistent one by its metadata provider and persistent ID.
 */
public interface SourceIdentifierProvider
{
  SourceIdentifier getSourceIdentifier(String id);

  SourceIdentifier getSourceIdentifier(String metadataProviderID, String persistentID);
}
