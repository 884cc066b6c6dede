/*
 * Holds one ConnectionParameterInfoStruct in a public field; the no-argument constructor leaves it
 * null.
 */
package oracle.express.idl.ExpressConnectionModule;

public class ConnectionParameterInfoStructHolder
{
  public ConnectionParameterInfoStruct value;

  public ConnectionParameterInfoStructHolder()
  {
  }

  public ConnectionParameterInfoStructHolder(ConnectionParameterInfoStruct initial_value)
  {
    value = initial_value;
  }
}
