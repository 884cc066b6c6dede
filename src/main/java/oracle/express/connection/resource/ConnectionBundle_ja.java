/*
 * Japanese connection messages; getContents returns the static table with text for the three
 * connection failure keys.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_ja extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "サーバーのIDLバージョンとクライアントのIDLバージョンに互換性がありません。"},
    {"InvalidRemoteStub", "リモート・スタブはOLAP Servicesに対して有効なスタブではありません。"},
    {"LocalHostAddress", "ローカル・ホストのアドレスを定義できません。"}
  };

}
