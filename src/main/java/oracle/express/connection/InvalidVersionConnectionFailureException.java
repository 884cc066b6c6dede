/*
 * Connection failure whose localized message is the resource stored under the IDLVersionMismatch
 * key.
 */
package oracle.express.connection;

import java.util.Locale;

public class InvalidVersionConnectionFailureException extends ConnectionFailureException
{

  public String getLocalizedMessage(Locale locale)
  {
    return _getResource("IDLVersionMismatch", locale);
  }

}
