/*
 * Supplies Norwegian (no) text for three Express connection messages; ResourceBundle.getBundle
 * selects this class by its locale suffix and calls getContents for the key-text pairs.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_no extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Tjenerens IDL-versjon er ikke kompatibel med klientens IDL-versjon." }, { "InvalidRemoteStub",
         "Den eksterne stub-klassen er ikke en gyldig stub-klasse for en Express-tjener" }, { "LocalHostAddress", "Kan ikke bestemme lokal vertsadresse." }
   };
}
