package oracle.express.mdm;

/**
 * Thrown when a metadata object or a property asked for is not defined. Unchecked.
 * 
 * @.group mdm
 */
public class MetadataNotFoundException extends RuntimeException
{
  /**
   * Unchecked, so a throws clause naming it only informs callers.
   */
  public MetadataNotFoundException()
  {
    super();
  }

  public MetadataNotFoundException(final String message)
  {
    super(message);
  }
}
