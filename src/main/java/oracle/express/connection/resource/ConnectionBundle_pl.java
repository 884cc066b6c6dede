/*
 * Polish (pl) text for the three connection message keys, returned by getContents as key-text
 * pairs that ResourceBundle loads when the Polish locale is requested.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_pl extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Wersja języka IDL serwera nie jest zgodna z wersją języka IDL klienta." }, { "InvalidRemoteStub",
         "Ten odległy wycinek nie jest poprawny dla serwera Express." }, { "LocalHostAddress", "Nie można określić adresu lokalnego hosta." }
   };
}
