package oracle.olapi.data.source;

/**
 * An exception thrown when attempting to define an object
 * with an invalid value for one of its properties.
 */
public
class IncorrectDataValueException extends RuntimeException
{
	/**
	 * Unchecked, so methods that throw it need not declare it.
	 */
	public IncorrectDataValueException()
	{
		super();
	}
	
	public IncorrectDataValueException(String message)
	{
		super(message);
	}
}


/* end IncorrectDataValueException.java */
