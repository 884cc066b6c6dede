/*
 * Unchecked exception thrown when an ID is registered twice, with the ID as its message.
 */
package oracle.olapi.metadata;

public class DuplicateMetadataIDException
    extends RuntimeException
{
    DuplicateMetadataIDException( String id)
    {
        super( id);
    }
}
