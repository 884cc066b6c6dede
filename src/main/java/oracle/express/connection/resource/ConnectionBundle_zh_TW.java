/*
 * Traditional Chinese (zh_TW) text for the three connection message keys, returned by getContents
 * from one static array shared by all instances.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_zh_TW extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "伺服器的 IDL 版本與從屬端的 IDL 版本不相容." }, { "InvalidRemoteStub", "遠端 stub 不是 Express 伺服器的有效 stub." },
         { "LocalHostAddress", "無法決定區域主電腦位址." }
   };
}
