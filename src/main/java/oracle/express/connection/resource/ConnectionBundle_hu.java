/*
 * Hungarian connection messages; getContents returns the static table with one entry for each of
 * the three connection failure keys.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

public final class ConnectionBundle_hu extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "A kiszolgáló IDL verziója nem kompatibilis az ügyfél IDL verziójával."},
    {"InvalidRemoteStub", "A távoli tönk nem érvényes Express kiszolgáló esetében."},
    {"LocalHostAddress", "Nem lehet megállapítani a helyi gazda címét."}
  };

}
