package oracle.express;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class ResourceBundleHelper
{
  private ResourceBundleHelper()
  {}
  
  /**
   * Loads the bundle for the locale each call and falls back through ResourceBundle's candidate
   * locales to the base bundle. Repeat calls come from ResourceBundle's own cache.
   */
  static final ResourceBundle _getResourceBundle(final Locale locale)
    throws MissingResourceException
  {
    /*
     * The only time this should throw a MissingResourceException is when
     * the package gets corrupted in anyway, or when the default resource
     * "ExpressBundle" doesn't get picked up so the only place that will
     * really go haywire is getLocalizedMessage.
     */
    return ResourceBundle.getBundle
	("oracle.express.resource.ExpressBundle", locale);
  }
}
