package oracle.express.idl.ExpressConnectionModule;

public class ConnectionParameterTypeEnumHolder
{
  /**
   * May be null until it is set.
   */
  public ConnectionParameterTypeEnum value;

  /**
   * zero arg constructor
   */
  public ConnectionParameterTypeEnumHolder()
  {
  }

  /**
   * constructor with an initial value
   */
  public ConnectionParameterTypeEnumHolder(ConnectionParameterTypeEnum initial_value)
  {
    value = initial_value;
  }
}
