package oracle.express.idl.ExpressOlapiDataCursorModule;

/**
 * Raised by the server when the cursor specifications must be synchronized before the fetch can
 * run. It carries no fields.
 */
public final class RemoteSpecificationUpdateNeededException extends Exception
{
  /**
   * No message or cause is set; callers act on the type alone.
   */
  public RemoteSpecificationUpdateNeededException()
  {
  }
}
