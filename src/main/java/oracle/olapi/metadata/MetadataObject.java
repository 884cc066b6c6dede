package oracle.olapi.metadata;

/**
 * A metadata object of a metadata provider, identified within that provider by its ID.
 */
public interface MetadataObject
{
    /**
     * Returns the ID of this object within its metadata provider.
     */
    String getID();
}
