package oracle.express.idl.ExpressModule;

/**
 * Raised by the server when a call reaches a remote object that has been closed. It carries no
 * fields.
 */
public final class RemoteObjectClosedException extends Exception
{
  /**
   * Carries no message; the exception's class alone tells the caller the cause.
   */
  public RemoteObjectClosedException()
  {
  }
}
