/*
 * Hebrew connection messages; getContents returns the static table for the same three keys, while
 * key names remain in ASCII to match lookups.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_iw extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "גרסת ה-IDL של השרת אינה תואמת לגרסת ה-IDL של הלקוח."},
    {"InvalidRemoteStub", "ה-stub המרוחק אינו stub תקף עבור express server."},
    {"LocalHostAddress", "לא ניתן לקבוע את כתובת המארח המקומי."}
  };

}
