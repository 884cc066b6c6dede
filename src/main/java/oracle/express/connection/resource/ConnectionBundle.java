/*
 * Base connection message bundle. getContents returns the static key/message table, and its three
 * keys match the names the connection failure exceptions pass to _getResource.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "The server's IDL version is incompatible " +
                           "with the client's IDL version."},
    {"InvalidRemoteStub", "The remote stub is not a valid stub for an " +
                          "express server."},
    {"LocalHostAddress", "Unable to determine the local host address."}
  };

}
