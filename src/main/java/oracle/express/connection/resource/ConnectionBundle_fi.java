/*
 * Finnish connection messages; getContents returns the static table giving text for the three keys
 * the connection failure exceptions request by name.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_fi extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "Palvelimen IDL-versio ei ole yhteensopiva " +
                           "työaseman IDL-version kanssa."},
    {"InvalidRemoteStub", "Etävalemoduuli ei ole hyväksyttävä Express-palvelimen " +
                          "valemoduuli."},
    {"LocalHostAddress", "Paikallisen pääkoneen osoitetta ei voi selvittää."}
  };

}
