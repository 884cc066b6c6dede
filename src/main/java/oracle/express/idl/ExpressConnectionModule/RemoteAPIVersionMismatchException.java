package oracle.express.idl.ExpressConnectionModule;

/**
 * Raised when the client's and the server's interface versions do not match. It carries no
 * fields.
 */
public final class RemoteAPIVersionMismatchException extends Exception
{
  /**
   * Carries no message; the exception's class alone tells the caller the cause.
   */
  public RemoteAPIVersionMismatchException()
  {
  }
}
