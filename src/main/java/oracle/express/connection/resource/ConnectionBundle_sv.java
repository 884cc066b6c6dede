/*
 * Swedish (sv) connection messages keyed by IDLVersionMismatch, InvalidRemoteStub and
 * LocalHostAddress; getContents exposes the table to ListResourceBundle, which performs the
 * lookup.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_sv extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Serverns IDL-version är inkompatibel med klientens IDL-version." }, { "InvalidRemoteStub",
         "Fjärrstubben är inte giltig för en Express-server." }, { "LocalHostAddress", "Kan inte fastställa den lokala värddatorns adress." }
   };
}
