/*
 * Unchecked exception for metadata updates that cannot be carried out, created with or without a
 * message.
 */
package oracle.olapi.metadata;

public class MetadataUpdateNotSupportedException extends RuntimeException
{

    MetadataUpdateNotSupportedException(String message)
    {
        super(message);
    }

    MetadataUpdateNotSupportedException()
    {
        super();
    }
}
