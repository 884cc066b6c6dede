/*
 * Reports a data provider method name that was not found, passing no cause upward and building its
 * message from the stored name.
 */
package oracle.express.olapi.replay;

/**
 * 
 * invalid request to a data provider
 **/
public class DataProviderRequestException extends NestedException
{
  private String _method;
  
  public DataProviderRequestException(Class cls, String methodname)
  {
    super(cls, null);
    _method = methodname;
  }
  protected String getErrorMessage()
  {  
    return new StringBuffer("DataProvider method ")
      .append(_method)
      .append(" not found.").toString();
  }
  public String getMethod() { return _method; }
}
