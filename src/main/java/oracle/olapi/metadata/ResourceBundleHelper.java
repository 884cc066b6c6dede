package oracle.olapi.metadata;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

///////////////////////////////////////////////////////////////////////////////
// Description: The single place to access the resources for this package.
final class ResourceBundleHelper 
{
	private ResourceBundleHelper() 
	{}

	/**
	 * Looks up the package bundle for the given locale using the standard ResourceBundle fallback
	 * rules.
	 */
	static final ResourceBundle _getResourceBundle( Locale locale ) throws
		MissingResourceException
	{
		return ResourceBundle.getBundle(
			"oracle.olapi.metadata.resource.MetadataBundle",
			locale );
	}
}
