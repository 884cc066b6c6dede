package oracle.olapi.metadata;

/**
 * Base class for client-side implementation of server connectors.
 * 
 * @see XMLFetcher
 */
public abstract class ClientXMLMetadataFetcher
    extends XMLFetcher
{

    /**
     * Client-supplied metadata is always reported as client-persistent, whatever the subclass
     * does.
     */
    public final short getPersistenceType()
    {
        return MetadataFetcher.CLIENT_PERSISTENT_METADATA;
    }

    public final String getID()
    {
        return "";
    }
}
