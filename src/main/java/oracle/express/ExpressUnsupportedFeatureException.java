package oracle.express;

/**
 * This exception is thrown to indicate that a feature is not supported
 * in this implementation. Various methods and classes of the javadoc
 * indicate those methods and features not implemented.
 **/
public final class ExpressUnsupportedFeatureException
	extends RuntimeException
{
	/**
	 * Unchecked, so methods can throw it without declaring it. This constructor leaves the message
	 * null.
	 */
	public ExpressUnsupportedFeatureException()
	{
	}

	public ExpressUnsupportedFeatureException(String s)
	{
		super(s);
	}
}
