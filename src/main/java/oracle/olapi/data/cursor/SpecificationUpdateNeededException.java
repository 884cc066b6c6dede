package oracle.olapi.data.cursor;

/**
 * Thrown when a CursorManager must have its specification updated before it can create a cursor.
 */
public class SpecificationUpdateNeededException extends RuntimeException
{
  /**
   * Creates the exception with no detail message.
   */
  public SpecificationUpdateNeededException()
  {
    // Unchecked, so callers of cursor creation need not declare it.
    super();
  }
}
