/*
 * Simplified Chinese (zh_CN) connection messages; lookups for this locale fall back to less
 * specific bundles for any key missing here.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_zh_CN extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "服务器端和客户端的IDL版本不兼容" }, { "InvalidRemoteStub", "远程占位程序对于数据仓库服务器无效" },
         { "LocalHostAddress", "无法确认本地主机地址" }
   };
}
