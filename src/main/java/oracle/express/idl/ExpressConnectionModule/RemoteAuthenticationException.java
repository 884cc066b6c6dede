package oracle.express.idl.ExpressConnectionModule;

/**
 * Raised when the server refuses the credentials of a connection. It carries no fields.
 */
public final class RemoteAuthenticationException extends Exception
{
  /**
   * Carries no message; the exception's class alone tells the caller the cause.
   */
  public RemoteAuthenticationException()
  {
  }
}
