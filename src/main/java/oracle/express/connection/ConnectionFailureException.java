package oracle.express.connection;

import java.util.Locale;
import java.util.MissingResourceException;

import oracle.olapi.HasLocalizedMessage;

/**
 * Abstract base class for exceptions related to connecting to an express
 * server.
 */
public abstract class ConnectionFailureException extends Exception implements HasLocalizedMessage
{

  /**
   * Returns a localized message for this exception.
   *
   * @return  A localized message describing the situation.
   */
  public abstract String getLocalizedMessage(Locale locale);

  /**
   * Uses the JVM default locale at the time of the call.
   */
  public String getLocalizedMessage()
  {
    return getLocalizedMessage(Locale.getDefault());
  }
  
  /**
   * Routed through the localized text so every subclass reports the same message whichever
   * accessor is used.
   */
  public String getMessage()
  {
    return getLocalizedMessage();
  }

  protected String _getResource(String name, Locale locale)
    throws MissingResourceException
  {
    // Throws MissingResourceException if the key is absent in the bundle for that locale and its
    // parents.
    return ResourceBundleHelper._getResourceBundle(locale).getString(name);
  }

}
