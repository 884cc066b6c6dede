/*
 * Danish connection messages for the three keys the connection failure exceptions request.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

/**
 * This class provides localized resources for the connection package.
 */
public final class ConnectionBundle_da extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Each row is a key followed by its text; row order does not matter because ListResourceBundle
   * looks entries up by key.
   */
  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "Serverens IDL-version er inkompatibel med klientens IDL-version." },
    {"InvalidRemoteStub", "Fjern-stub'en er ikke en gyldig stub for en express-server." },
    {"LocalHostAddress", "Kan ikke bestemme adressen på den lokale vært." }
  };

}
