package oracle.olapi.internal;

/**
 * Thrown when an object graph cannot be copied, for example on a circular reference.
 */
public class CopyException extends RuntimeException
{
  /**
   * This is unchecked, so the throws clauses of CopyPolicy and Copyable do not force callers to
   * catch it.
   */
  public CopyException(String message)
  {
    super(message);
  }
}
