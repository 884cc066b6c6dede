package oracle.express.idl.ExpressModule;

/**
 * Error raised by the server: the stack of error descriptions, innermost first as the server sent
 * them, and the class of the failure.
 */
public final class ExpressException extends Exception
{
  public ErrorDescriptionStruct[] errorDescriptions;
  /**
   * Both stay null until the helper fills them; iterating errorDescriptions before then throws
   * NullPointerException.
   */
  public ErrorClassEnum errorClass;

  /**
   * Leaves both fields null; ExpressExceptionHelper fills them in wire order.
   */
  public ExpressException()
  {
  }
}
