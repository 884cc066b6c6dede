/*
 * Italian connection messages; getContents returns the static table supplying text for the three
 * keys requested by the connection failure exceptions.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_it extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "La versione IDL del server non è compatibile con la versione IDL del client."},
    {"InvalidRemoteStub", "Lo stub remoto non è valido per i server Express."},
    {"LocalHostAddress", "Impossibile determinare l'indirizzo dell'host locale."}
  };

}
