/*
 * Catalan connection message bundle; getContents hands back the static table holding one message
 * for each of the three keys the failure exceptions look up.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_ca extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "La versió de l'IDL del servidor és incompatible amb la versió de l'IDL del client."},
    {"InvalidRemoteStub", "Aquest stub remot no és un stub vàlid per a un servidor Express."},
    {"LocalHostAddress", "No es pot determinar l'adreça del host local."}
  };

}
