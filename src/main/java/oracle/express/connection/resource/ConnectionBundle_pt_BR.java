/*
 * Brazilian Portuguese (pt_BR) connection messages; because this bundle defines the same three
 * keys as the pt bundle, lookups of those keys for this locale never reach the pt text.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_pt_BR extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "A versão IDL do servidor é incompatível com a versão IDL do cliente." }, { "InvalidRemoteStub",
         "O stub remoto não é um stub válido para um Express Server." }, { "LocalHostAddress", "Não foi possível determinar o endereço do host local." }
   };
}
