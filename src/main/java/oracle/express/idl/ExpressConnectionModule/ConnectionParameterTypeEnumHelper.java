/*
 * Converts ConnectionParameterTypeEnum to and from its integer code in three forms: a
 * GenConnectionParameterTypeEnum object, a stream int, and a SQLConnectionParameterTypeEnum
 * object. Decoding always ends in ConnectionParameterTypeEnum.from_int, so a code outside 0..3
 * throws OlapiException. Encoding stores value(), so PASSWORD becomes 1 and decodes back to
 * PASSWORD.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenConnectionParameterTypeEnum;
import oracle.express.idl.sqlcommon.SQLConnectionParameterTypeEnum;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ConnectionParameterTypeEnumHelper
{
  private ConnectionParameterTypeEnumHelper()
  {
    // no instances
  };

  /**
   * The leave trace is logged before from_int runs, so an out-of-range code throws after the trace
   * shows the method as finished.
   */
  public static ConnectionParameterTypeEnum SQL2Java(InterfaceStub stub, GenConnectionParameterTypeEnum sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterTypeEnumHelper.SQL2Java");

    int n = 0;

    try
    {
      n = sql_rep.getValue();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterTypeEnumHelper.SQL2Java");

    return ConnectionParameterTypeEnum.from_int(n);
  }

  /**
   * Boxes the code into an Integer for setValue. A null java_rep throws inside the try and is
   * rethrown as OlapiException.
   */
  public static GenConnectionParameterTypeEnum Java2SQL(InterfaceStub stub, ConnectionParameterTypeEnum java_rep)
  {
    OlapiTracer.enter("ConnectionParameterTypeEnumHelper.Java2SQL");

    GenConnectionParameterTypeEnum ret_val = null;

    try
    {
      ret_val = new GenConnectionParameterTypeEnum();

      ret_val.setValue(new Integer(java_rep.value()));

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterTypeEnumHelper.Java2SQL");

    return ret_val;
  }

  /**
   * Reads one int and maps it. There is no try block, so stream and range errors propagate as
   * thrown.
   */
  public static ConnectionParameterTypeEnum SQL2Java(InterfaceStub stub, OlapiStreamable sql_stream)
  {
    OlapiTracer.enter("ConnectionParameterTypeEnumHelper.SQL2Java");

    int n = IntegerHelper.SQL2Java(stub, sql_stream);

    ConnectionParameterTypeEnum ret_val = ConnectionParameterTypeEnum.from_int(n);

    OlapiTracer.leave("ConnectionParameterTypeEnumHelper.SQL2Java");

    return ret_val;
  }

  /**
   * Writes only the int code with no null flag, so java_rep must be non-null or value() throws.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable sql_stream, ConnectionParameterTypeEnum java_rep)
  {
    OlapiTracer.enter("ConnectionParameterTypeEnumHelper.Java2SQL");

    IntegerHelper.Java2SQL(stub, sql_stream, java_rep.value());

    OlapiTracer.leave("ConnectionParameterTypeEnumHelper.Java2SQL");

    return;
  }

  /**
   * As in the Gen variant, leave is traced before from_int checks the range.
   */
  public static ConnectionParameterTypeEnum SQL2Java92010(SQLConnectionParameterTypeEnum sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterTypeEnumHelper.SQL2Java92010");

    int n = 0;

    try
    {
      n = sql_rep.getValue();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterTypeEnumHelper.SQL2Java92010");

    return ConnectionParameterTypeEnum.from_int(n);
  }

  /**
   * Boxes the code for setValue, and a null java_rep surfaces as OlapiException.
   */
  public static SQLConnectionParameterTypeEnum Java2SQL92010(ConnectionParameterTypeEnum java_rep)
  {
    OlapiTracer.enter("ConnectionParameterTypeEnumHelper.Java2SQL92010");

    SQLConnectionParameterTypeEnum ret_val = null;

    try
    {
      ret_val = new SQLConnectionParameterTypeEnum();

      ret_val.setValue(new Integer(java_rep.value()));

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterTypeEnumHelper.Java2SQL92010");

    return ret_val;
  }
}
