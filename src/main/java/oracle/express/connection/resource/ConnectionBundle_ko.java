/*
 * Korean connection messages; getContents returns the static table with text for the three
 * connection failure keys.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_ko extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "서버의 IDL 버전은 클라이언트의 IDL 버전과 호환되지 않습니다."},
    {"InvalidRemoteStub", "원격 stub은 Express Server에 대해 적합한 stub이 아닙니다."},
    {"LocalHostAddress", "로컬 호스트 주소를 결정할 수 없습니다."}
  };

}
