package oracle.express.idl.util;

/**
 * Holds a wide-string out value of a remote call.
 */
public class WstringHolder
{
  /**
   * Null until the call returns and sets it.
   */
  public String value;

  /**
   * The call sets value when it returns.
   */
  public WstringHolder()
  {
  }
}
