/*
 * Spanish connection messages; getContents returns the static table of the three keys read by the
 * connection failure exceptions through _getResource.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_es extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Each value is one string built by compile-time concatenation of its pieces.
   */
  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "La versión IDL del servidor es incompatible " +
                           "con la versión IDL del cliente."},
    {"InvalidRemoteStub", "El stub remoto no es un stub válido para Express " +
                          "Server."},
    {"LocalHostAddress", "No se ha podido determinar la dirección del host " +
                         "local."}
  };

}
