/*
 * German connection messages for the IDLVersionMismatch, InvalidRemoteStub and LocalHostAddress
 * keys.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_de extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Messages split with + across lines are folded by the compiler into one constant string per
   * key.
   */
  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "Die IDL-Version des Servers ist nicht mit der" +
                           " IDL-Version des Clients kompatibel."},
    {"InvalidRemoteStub", "Der remote Stub ist kein gültiger Stub für einen" +
                          " Express-Server."},
    {"LocalHostAddress", "Lokale Host-Adresse kann nicht bestimmt werden."}
  };

}
