package oracle.express.olapi.transaction;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is a helper class for loading the transaction resource bundle.
 *
 */

final class ResourceBundleHelper
{
  private ResourceBundleHelper()
  {
    super();
  }

  static final ResourceBundle
  _getResourceBundle(Locale locale)
    throws MissingResourceException
  {
    // The bundle is looked up again on each call, and MissingResourceException is thrown if
    // neither the locale nor any fallback bundle exists.
    return ResourceBundle.getBundle("oracle.express.olapi.transaction.resource" + ".TransactionBundle", locale);
  }

}
