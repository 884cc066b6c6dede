package oracle.olapi.data.source;

/**
 * <code>DataProviderMismatchException</code> signals a mismatch of
 * <code>DataProvider</code>s.
 */
public class DataProviderMismatchException extends RuntimeException
{

  /**
   * Creates a <code>DataProviderMismatchException</code> with no detail
   * message.
   */
  public DataProviderMismatchException()
  {
    // Unchecked, so callers are not forced to declare it.
    super();
  }

  /**
   * Creates a <code>DataProviderMismatchException</code> with detail
   * message <code>p_Detail</code>.
   *
   * @param p_Detail the detail message
   */
  public DataProviderMismatchException(String p_Detail)
  {
    super(p_Detail);
  }

}
