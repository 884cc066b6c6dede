package oracle.express.idl.util;

/**
 * Holds a boolean out value of a remote call.
 */
public class BooleanHolder
{
  /**
   * False until the call returns and sets it.
   */
  public boolean value;

  /**
   * The call sets value when it returns.
   */
  public BooleanHolder()
  {
  }
}
