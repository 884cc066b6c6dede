package oracle.olapi.metadata;

import oracle.express.ObjectClosedException;

import org.xml.sax.InputSource;

/**
 * Supplies the metadata XML that a MetadataFetcher parses into metadata objects.
 *
 * @see ClientXMLMetadataFetcher
 */
public abstract class XMLFetcher
{
    /**
     * Returns the XML holding the objects with the given IDs, or null when there is nothing to
     * read.
     */
    public abstract InputSource fetchXML(String[] objectIDs) throws ObjectClosedException;

    /**
     * Returns the ID of the metadata provider this fetcher reads for.
     */
    public abstract String getID();

    /**
     * Returns how the fetched objects persist: one of the MetadataFetcher persistence codes.
     */
    public abstract short getPersistenceType();
}
