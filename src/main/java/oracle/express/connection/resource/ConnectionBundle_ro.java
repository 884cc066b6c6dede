/*
 * Romanian (ro) connection messages; the Unicode escapes in one message are resolved by the Java
 * language itself, so getContents hands out plain characters at run time.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_ro extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Versiunea IDL a serverului este incompatibilă cu versiunea IDL a clientului." }, { "InvalidRemoteStub",
         "Racordul la distan\u0163\u0103 nu este valid pentru serverul Express." }, { "LocalHostAddress", "Nu s-a putut determina adresa gazdei locale." }
   };
}
