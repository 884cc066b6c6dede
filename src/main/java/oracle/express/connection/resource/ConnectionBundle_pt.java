/*
 * Portuguese (pt) connection messages; a ResourceBundle lookup for pt_BR first tries the Brazilian
 * bundle and falls back to this one for any key missing there.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_pt extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "A versão de IDL do servidor é incompatível com a versão de IDL do cliente." }, { "InvalidRemoteStub",
         "O stub remoto não é um stub válido para o servidor Express." }, { "LocalHostAddress", "Incapaz de determinar o endereço do host local." }
   };
}
