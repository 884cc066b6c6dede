package oracle.olapi.metadata;

import oracle.olapi.data.source.Source;

/**
 * A source of metadata objects, registered with a data provider under its ID.
 */
public interface MetadataProvider
{
    /**
     * Returns the ID under which this provider is registered with its data provider.
     */
    String getID();

    /**
     * Returns the metadata object with the given ID, or null if this provider has none.
     */
    MetadataObject getMetadataObject(String id);

    /**
     * Returns the Source of the metadata object with the given ID, or null if it has none.
     */
    Source getSource(String id);
}
