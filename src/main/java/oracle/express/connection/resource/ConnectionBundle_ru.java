/*
 * Russian (ru) text for the connection message keys, handed to ListResourceBundle through
 * getContents, which returns the same static array on each call.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_ru extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "Версия IDL сервера несовместима с версией IDL клиента." }, { "InvalidRemoteStub",
         "Остаток удаленного модуля неприемлем для сервера Express." }, { "LocalHostAddress", "Невозможно определить адрес локального хоста." }
   };
}
