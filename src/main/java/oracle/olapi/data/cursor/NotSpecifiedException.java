package oracle.olapi.data.cursor;

/**
 * Thrown when a cursor is asked for something its specification did not ask to be calculated, or that its kind of cursor has not.
 */
public class NotSpecifiedException extends RuntimeException
{
  /**
   * Creates the exception with no detail message.
   */
  public NotSpecifiedException()
  {
    // Unchecked, like the other cursor exceptions.
    super();
  }
}
