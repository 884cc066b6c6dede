package oracle.olapi.metadata.mdm;

/**
 * Thrown when a value, such as a dimension member value or a level type, is not valid for the
 * MDM object it is given to. Unchecked.
 */
public class MdmInvalidValueException extends RuntimeException
{
  /**
   * Extends RuntimeException, so methods may throw it without declaring it.
   */
  public MdmInvalidValueException()
  {
    super();
  }

  public MdmInvalidValueException(String message)
  {
    super(message);
  }
}
