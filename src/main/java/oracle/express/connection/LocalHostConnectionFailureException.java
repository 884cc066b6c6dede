/*
 * Package-constructed connection failure whose localized message is the LocalHostAddress resource
 * for the given locale.
 */
package oracle.express.connection;

import java.util.Locale;

public class LocalHostConnectionFailureException extends ConnectionFailureException
{

  LocalHostConnectionFailureException() {
  }

  public String getLocalizedMessage(Locale locale)
  {
    return _getResource("LocalHostAddress", locale);
  }

}
