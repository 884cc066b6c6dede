package oracle.express.connection;

import java.util.Locale;

/**
 * Thrown if the remote stub is not a valid stub for an express server.
 */
public class InvalidRemoteStubConnectionFailureException extends ConnectionFailureException
{

  /**
   * Package-private constructor, so only this package creates it.
   */
  InvalidRemoteStubConnectionFailureException() {
  }

  public String getLocalizedMessage(Locale locale)
  {
    // Message key must match an entry in ConnectionBundle.
    return _getResource("InvalidRemoteStub", locale);
  }

}
