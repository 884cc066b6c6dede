/*
 * Czech connection messages; getContents returns the private static table, whose keys must match
 * the base bundle's names exactly for Czech lookups to find them.
 */
package oracle.express.connection.resource;

import java.util.ListResourceBundle;

/**
 * Provides an implementation for ListResourceBundle.
 */
public final class ConnectionBundle_cs extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return _contents;
  }

  private static final Object[][] _contents = new Object[][]
  {
    {"IDLVersionMismatch", "Verze IDL serveru není kompatibilní s klientskou verzí IDL." },
    {"InvalidRemoteStub", "Vzdálená spojka není pro server Express platná." },
    {"LocalHostAddress", "Nelze určit adresu místního hostitele." }
  };

}
