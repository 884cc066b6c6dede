/*
 * Dutch connection messages; getContents returns the static table holding one entry for each key
 * the connection failure exceptions look up.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_nl extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "De IDL-versie van de server is niet compatibel met de IDL-versie van de klant."},
    {"InvalidRemoteStub", "De externe stub is geen geldige stub voor een express-server."},
    {"LocalHostAddress", "Kan het lokale hostadres niet vaststellen."}
  };

}
