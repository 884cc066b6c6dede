/*
 * Converts one ConnectionParameterInfoStruct to and from a GenConnectionParameterInfoStru object,
 * a stream, and a SQLConnectionParameterInfoStru object. Each method handles the six fields one at
 * a time through the string, boolean, string-sequence and type-enum helpers, always in the order
 * name, description, required, choices, value, type. The sequence helper calls these methods once
 * per array element.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.jpubgen.GenConnectionParameterInfoStru;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

public class ConnectionParameterInfoStructHelper
{

  private ConnectionParameterInfoStructHelper()
  {
    // no instances
  };

  /**
   * Copies each getter's result through its matching helper into a fresh struct. A null sql_rep or
   * any helper failure is rethrown as OlapiException.
   */
  public static ConnectionParameterInfoStruct SQL2Java(InterfaceStub stub, GenConnectionParameterInfoStru sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoStructHelper.SQL2Java");

    ConnectionParameterInfoStruct ret_val = null;

    try
    {
      ret_val = new ConnectionParameterInfoStruct();

      ret_val.name = WstringHelper.SQL2Java(stub, sql_rep.getName());
      ret_val.description = WstringHelper.SQL2Java(stub, sql_rep.getDescription());
      ret_val.required = BooleanHelper.SQL2Java(stub, sql_rep.getRequired());
      ret_val.choices = WstringSequenceHelper.SQL2Java(stub, sql_rep.getChoices());
      ret_val.value = WstringHelper.SQL2Java(stub, sql_rep.getValue());
      ret_val.type = ConnectionParameterTypeEnumHelper.SQL2Java(stub, sql_rep.getType());

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoStructHelper.SQL2Java");

    return ret_val;
  }

  /**
   * Mirror of SQL2Java: each field passes through its helper into the matching setter of a new
   * GenConnectionParameterInfoStru. A null java_rep ends in OlapiException.
   */
  public static GenConnectionParameterInfoStru Java2SQL(InterfaceStub stub, ConnectionParameterInfoStruct java_rep)
  {

    OlapiTracer.enter("ConnectionParameterInfoStructHelper.Java2SQL");

    GenConnectionParameterInfoStru ret_val = null;

    try
    {
      ret_val = new GenConnectionParameterInfoStru();

      ret_val.setName(WstringHelper.Java2SQL(stub, java_rep.name));
      ret_val.setDescription(WstringHelper.Java2SQL(stub, java_rep.description));
      ret_val.setRequired(BooleanHelper.Java2SQL(stub, java_rep.required));
      ret_val.setChoices(WstringSequenceHelper.Java2SQL(stub, java_rep.choices));
      ret_val.setValue(WstringHelper.Java2SQL(stub, java_rep.value));
      ret_val.setType(ConnectionParameterTypeEnumHelper.Java2SQL(stub, java_rep.type));

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoStructHelper.Java2SQL");

    return ret_val;
  }

  /**
   * Reads a flag byte first: 0 yields null and any other value yields a struct. The six fields
   * then follow in the order Java2SQL(stream) writes them, and reordering either side would make
   * every later field decode from the wrong bytes.
   */
  public static ConnectionParameterInfoStruct SQL2Java(InterfaceStub stub, OlapiStreamable sql_stream)
  {
    OlapiTracer.enter("ConnectionParameterInfoStructHelper.SQL2Java");

    ConnectionParameterInfoStruct ret_val = null;

    try
    {
      if ((byte)0 == ByteHelper.SQL2Java(stub, sql_stream))  // null indicator
      {
         // keep ret_val null
      }
      else
      {
        ret_val = new ConnectionParameterInfoStruct();

        ret_val.name = WstringHelper.SQL2Java(stub, sql_stream);
        ret_val.description = WstringHelper.SQL2Java(stub, sql_stream);
        ret_val.required = BooleanHelper.SQL2Java(stub, sql_stream);
        ret_val.choices = WstringSequenceHelper.SQL2Java(stub, sql_stream);
        ret_val.value = WstringHelper.SQL2Java(stub, sql_stream);
        ret_val.type = ConnectionParameterTypeEnumHelper.SQL2Java(stub, sql_stream);
      }

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoStructHelper.SQL2Java");

    return ret_val;
  }

  /**
   * Writes flag 1 and the six fields, or flag 0 alone for null. There is no try block, so helper
   * exceptions propagate unwrapped.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable sql_stream, ConnectionParameterInfoStruct java_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoStructHelper.Java2SQL");

    if (null == java_rep)
    {
      ByteHelper.Java2SQL(stub, sql_stream, (byte)0);   // indicate null
    }
    else
    {
      ByteHelper.Java2SQL(stub, sql_stream, (byte)1);  // indicate not null

      WstringHelper.Java2SQL(stub, sql_stream, java_rep.name);
      WstringHelper.Java2SQL(stub, sql_stream, java_rep.description);
      BooleanHelper.Java2SQL(stub, sql_stream, java_rep.required);
      WstringSequenceHelper.Java2SQL(stub, sql_stream, java_rep.choices);
      WstringHelper.Java2SQL(stub, sql_stream, java_rep.value);
      ConnectionParameterTypeEnumHelper.Java2SQL(stub, sql_stream, java_rep.type);

    }

    OlapiTracer.leave("ConnectionParameterInfoStructHelper.Java2SQL");

    return;
  }


  /**
   * Field-by-field conversion from the sqlcommon struct through the helpers' 92010 variants, which
   * take no stub.
   */
  public static ConnectionParameterInfoStruct SQL2Java92010(SQLConnectionParameterInfoStru sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoStructHelper.SQL2Java92010");

    ConnectionParameterInfoStruct ret_val = null;

    try
    {
      ret_val = new ConnectionParameterInfoStruct();

      ret_val.name = WstringHelper.SQL2Java92010(sql_rep.getName());
      ret_val.description = WstringHelper.SQL2Java92010(sql_rep.getDescription());
      ret_val.required = BooleanHelper.SQL2Java92010(sql_rep.getRequired());
      ret_val.choices = WstringSequenceHelper.SQL2Java92010(sql_rep.getChoices());
      ret_val.value = WstringHelper.SQL2Java92010(sql_rep.getValue());
      ret_val.type = ConnectionParameterTypeEnumHelper.SQL2Java92010(sql_rep.getType());

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoStructHelper.SQL2Java92010");

    return ret_val;
  }

  /**
   * Fills a new SQLConnectionParameterInfoStru. The choices result is cast to SQLWstringSequence,
   * so any other returned type fails the cast and is reported as OlapiException.
   */
  public static SQLConnectionParameterInfoStru Java2SQL92010(ConnectionParameterInfoStruct java_rep)
  {

    OlapiTracer.enter("ConnectionParameterInfoStructHelper.Java2SQL92010");

    SQLConnectionParameterInfoStru ret_val = null;

    try
    {
      ret_val = new SQLConnectionParameterInfoStru();
      ret_val.setName(WstringHelper.Java2SQL92010(java_rep.name));
      ret_val.setDescription(WstringHelper.Java2SQL92010(java_rep.description));
      ret_val.setRequired(BooleanHelper.Java2SQL92010(java_rep.required));
      ret_val.setChoices((SQLWstringSequence)WstringSequenceHelper.Java2SQL92010(java_rep.choices));
      ret_val.setValue(WstringHelper.Java2SQL92010(java_rep.value));
      ret_val.setType(ConnectionParameterTypeEnumHelper.Java2SQL92010(java_rep.type));

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoStructHelper.Java2SQL92010");

    return ret_val;
  }

}
