/*
 * Slovak (sk) messages for the Express connection; ListResourceBundle reads the pairs from
 * getContents on first lookup and answers later lookups from its own cached map.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_sk extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Verzia IDL servera je nekompatibilná s verziou IDL klienta." }, { "InvalidRemoteStub",
         "Vzdialený blok príkazov nie je platným blokom príkazov pre expres server." }, { "LocalHostAddress", "Nie je možné určiť adresu lokálneho hostiteľa." }
   };
}
