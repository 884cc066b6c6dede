package oracle.express.connection;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads the connection messages, ConnectionBundle, for a locale.
 */
final class ResourceBundleHelper
{
  /**
   * No instances are made; only the static method is used.
   */
  private ResourceBundleHelper()
  {}

  /**
   * Returns the bundle for the locale, falling back through ResourceBundle's candidate locales to
   * the base ConnectionBundle.
   */
  static final ResourceBundle _getResourceBundle(final Locale locale)
    throws MissingResourceException
  {
    // Throws MissingResourceException when not even the base bundle is found, and
    // NullPointerException for a null locale.
    return ResourceBundle.getBundle
	("oracle.express.connection.resource.ConnectionBundle", locale);
  }
}
