package oracle.olapi.data.cursor;

/**
 * Thrown when a cursor is set to a position outside its extent.
 */
public class PositionOutOfBoundsException extends RuntimeException
{
  /**
   * Creates the exception with no detail message.
   */
  public PositionOutOfBoundsException()
  {
    // Unchecked, so position setters need not declare it.
    super();
  }
}
