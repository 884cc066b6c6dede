package oracle.olapi.data.cursor;

/**
 * Thrown when a cursor has no data to read, as when its block holds none.
 */
public class NoDataAvailableException extends RuntimeException
{
  /**
   * Creates the exception with no detail message.
   */
  public NoDataAvailableException()
  {
    // Unchecked, so cursor reads need not declare it.
    super();
  }
}
