package oracle.olapi.data.cursor;

/**
 * Supplies the value of an input of a cursor, read each time the cursor fetches.
 */
public interface CursorInput
{
  /**
   * Returns the value the input has now.
   */
  Object getCurrentValue();
}
