package oracle.express.olapi.data.full;

/**
 * Thrown when the version string a server reports cannot be read.
 */
public class UnknownServerVersionException extends RuntimeException
{
  /**
   * @param serverVersion the version string as the server reported it
   */
  public UnknownServerVersionException(String serverVersion)
  {
    // The unreadable version string becomes the exception's message.
    super(serverVersion);
  }
}
