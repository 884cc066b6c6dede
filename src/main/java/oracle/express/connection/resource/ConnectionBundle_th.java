/*
 * Thai (th) connection messages as a static key-text table; ResourceBundle.getBundle selects this
 * class for a Thai locale and falls back to less specific bundles for keys it lacks.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_th extends ListResourceBundle {
   public Object[][] getContents() {
      return _contents;
   }

   private static final Object[][] _contents = new Object[][]{
   { "IDLVersionMismatch", "เวอร์ชัน IDL ของเซิร์ฟเวอร์ไม่สามารถทำงานร่วมกับเวอร์ชัน IDL ของไคลเอนต์" }, { "InvalidRemoteStub",
         "สตับระยะไกลไม่ถูกต้องสำหรับ Express Server" }, { "LocalHostAddress", "ไม่ทราบแอดเดรสของโฮสต์ภายใน" }
   };
}
