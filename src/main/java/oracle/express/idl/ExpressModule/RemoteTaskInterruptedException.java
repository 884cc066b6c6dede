package oracle.express.idl.ExpressModule;

/**
 * Raised when a remote call was interrupted before it finished, by the server or by the client
 * cancelling the statement. It carries no fields.
 */
public final class RemoteTaskInterruptedException extends Exception
{
  /**
   * Carries no message; the exception's class alone tells the caller the cause.
   */
  public RemoteTaskInterruptedException()
  {
  }
}
