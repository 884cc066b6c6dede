/*
 * Turkish (tr) connection messages; the strings come back exactly as written, spacing included,
 * since ListResourceBundle does not trim its values.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_tr extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Sunucudaki  IDL sürümü, istemcideki IDL sürümüyle uyumsuz.  " }, { "InvalidRemoteStub",
         "Uzak kütük, express sunucusu için geçerli bir kütük değil." }, { "LocalHostAddress", "Lokal ana bilgisayar adresi belirlenemiyor." }
   };
}
