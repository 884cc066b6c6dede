package oracle.olapi.data.cursor;

/**
 * Thrown when a value of a cursor is read as a type that it does not have.
 */
public class IncorrectDataTypeException extends RuntimeException
{
  /**
   * Creates the exception with no detail message.
   */
  public IncorrectDataTypeException()
  {
    // Unchecked, so the typed getters of ValueCursor need not declare it.
    super();
  }
}
