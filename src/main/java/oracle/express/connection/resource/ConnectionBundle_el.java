/*
 * Greek connection messages; getContents returns the static table whose three keys match those
 * used by the base bundle and the failure exceptions.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_el extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * Keys stay in ASCII while only the values are Greek, since lookups compare the key strings
   * exactly.
   */
  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "Η έκδοση της IDL του server δεν είναι συμβατή " +
                           "με την έκδοση της IDL του client."},
    {"InvalidRemoteStub", "Το απομακρυσμένο εικονικό υποπρόγραμμα δεν είναι " +
                          "έγκυρο για express server."},
    {"LocalHostAddress", "Δεν είναι δυνατός ο καθορισμός της διεύθυνσης " +
                         "του τοπικού κεντρικού υπολογιστή."}
  };

}
