package oracle.express.idl.ExpressModule;

/**
 * Raised when metadata objects are invalid: the ids of the objects, one message for each, and
 * whether the server has more errors than it sent.
 */
public final class InvalidMetadataException extends Exception
{
  /**
   * Parallel to errorMessages: the message at an index belongs to the object id at the same index.
   */
  public String[] errorObjects;
  public String[] errorMessages;
  public boolean hasMoreErrors;

  /**
   * Leaves the fields unset; InvalidMetadataExceptionHelper fills them in wire order.
   */
  public InvalidMetadataException()
  {
  }
}
