package oracle.express.idl.ExpressOlapiDataCursorModule;

/**
 * Raised by the server when a fetch asks for cursor values or blocks outside the cursor. It
 * carries no fields.
 */
public final class InvalidIndexSpecificationException extends Exception
{
  /**
   * No message or cause is set; the exception type alone carries the meaning.
   */
  public InvalidIndexSpecificationException()
  {
  }
}
