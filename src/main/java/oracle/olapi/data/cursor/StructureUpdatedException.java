package oracle.olapi.data.cursor;

/**
 * Thrown when a cursor is used after the structure of its CursorManager changed.
 */
public class StructureUpdatedException extends RuntimeException
{
  /**
   * Creates the exception with no detail message.
   */
  public StructureUpdatedException()
  {
    // Unchecked, so every cursor call may throw it without declaring it.
    super();
  }
}
