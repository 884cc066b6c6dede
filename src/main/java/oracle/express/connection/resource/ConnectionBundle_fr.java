/*
 * French connection messages; getContents returns the static two-column table whose first column
 * holds the keys the failure exceptions pass to _getResource.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_fr extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Apostrophes in these messages need no escaping because they are plain Java strings.
   */
  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "La version IDL du serveur n'est pas compatible" +
                           " avec la version IDL du client."},
    {"InvalidRemoteStub", "L'élément de remplacement distant n'est pas un" +
                          " élément valide pour un serveur express."},
    {"LocalHostAddress", "Détermination impossible de l'adresse hôte locale."}
  };

}
