/*
 * Arabic connection message bundle with the same three keys as the base table; getContents returns
 * the static array itself.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_ar extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "\u0625\u0635\u062F\u0627\u0631 IDL \u0627\u0644" +
                           "\u062E\u0627\u0635 \u0628\u0627\u0644\u062E\u0627" +
                           "\u062F\u0645 \u063A\u064A\u0631 \u0645\u062A\u0648" +
                           "\u0627\u0641\u0642 \u0645\u0639 \u0625\u0635\u062F" +
                           "\u0627\u0631 IDL \u0627\u0644\u062E\u0627\u0635 " +
                           "\u0628\u0627\u0644\u0639\u0645\u064A\u0644."},
    {"InvalidRemoteStub", "\u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062C " +
                          "\u0627\u0644\u0623\u0648\u0644\u064A \u0627\u0644" +
                          "\u0628\u0639\u064A\u062F \u0644\u064A\u0633 " +
                          "\u0628\u0631\u0646\u0627\u0645\u062C \u0623\u0648" +
                          "\u0644\u064A \u0635\u0627\u0644\u062D\u064B\u0627 " +
                          "\u0644\u062E\u0627\u062F\u0645 \u0625\u0643\u0633" +
                          "\u0628\u0631\u0633."},
    {"LocalHostAddress", "\u063A\u064A\u0631 \u0642\u0627\u062F\u0631 \u0639" +
                         "\u0644\u0649 \u062A\u062D\u062F\u064A\u062F \u0639" +
                         "\u0646\u0648\u0627\u0646 \u0627\u0644\u0645\u0636" +
                         "\u064A\u0641 \u0627\u0644\u0645\u062D\u0644\u064A."}
  };

}
