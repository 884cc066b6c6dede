package oracle.express.olapi.data;

/**
 * Thrown while validating a cursor tree against a cursor block that does not hold the cursors'
 * positions; the CursorTreeManager takes it as the block's rejection.
 */
final class InvalidCursorBlockException extends RuntimeException
{
  /**
   * Carries no message, since being thrown is itself the block's rejection.
   */
  InvalidCursorBlockException()
  {
    super();
  }
}
