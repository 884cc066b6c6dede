package oracle.express.idl.ExpressOlapiDataSourceModule;

/**
 * Raised by the server when source definitions have inputs that are not matched; ids names the
 * sources concerned.
 */
public final class UnmatchedInputsException extends Exception
{
  /**
   * Null until filled in; read it only after the helper has set it.
   */
  public String[] ids;

  /**
   * Leaves ids null; UnmatchedInputsExceptionHelper fills it in.
   */
  public UnmatchedInputsException()
  {
  }
}
