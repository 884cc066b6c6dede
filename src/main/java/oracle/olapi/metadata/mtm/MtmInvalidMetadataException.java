package oracle.olapi.metadata.mtm;

/**
 * Thrown when MTM metadata is missing or not valid for the requested operation. Unchecked.
 */
public class MtmInvalidMetadataException extends RuntimeException
{
  /**
   * Carries no message or cause; callers learn only the exception type.
   */
  public MtmInvalidMetadataException()
  {
    super();
  }
}
