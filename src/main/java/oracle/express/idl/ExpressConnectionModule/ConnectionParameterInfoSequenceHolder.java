package oracle.express.idl.ExpressConnectionModule;

/**
 * Sequence
 */
public class ConnectionParameterInfoSequenceHolder
{
  /**
   * May be null, which the stream form encodes with a 0 flag.
   */
  public ConnectionParameterInfoStruct[] value;

  /**
   * default constructor
   */
  public ConnectionParameterInfoSequenceHolder()
  {
  }

  /**
   *  A holder that wraps a Sequence value.
   */
  public ConnectionParameterInfoSequenceHolder(ConnectionParameterInfoStruct[] initialValue)
  {
    value = initialValue;
  }
}
