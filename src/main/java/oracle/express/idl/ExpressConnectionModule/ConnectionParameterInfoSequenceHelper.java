/*
 * Converts arrays of ConnectionParameterInfoStruct to and from three outside forms, passing each
 * element to ConnectionParameterInfoStructHelper: a GenConnectionParameterInfoSequ object, a
 * length-prefixed stream with a null flag, and a sqlcommon sequence object reached by reflection.
 * The reflective path keeps its classes, methods and constructor in static fields. init92010 fills
 * them once, and SQL2Java92010 may extend them when it meets a wrapper class. Every method
 * brackets its work with OlapiTracer enter and leave. All but the stream writer wrap any exception
 * in OlapiException, and leave is not reached when one is thrown.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenConnectionParameterInfoSequ;
import oracle.express.idl.jpubgen.GenConnectionParameterInfoStru;
import oracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ConnectionParameterInfoSequenceHelper
{
  private ConnectionParameterInfoSequenceHelper()
  {
    // no instances
  };

  /**
   * Sizes the result from sql_rep.length() and converts element i by index. A null sql_rep or any
   * element failure is rethrown as OlapiException, so no partial array is returned.
   */
  public static ConnectionParameterInfoStruct[] SQL2Java(InterfaceStub stub, GenConnectionParameterInfoSequ sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.SQL2Java");

    ConnectionParameterInfoStruct[] ret_val = null;

    try
    {
      ret_val = new ConnectionParameterInfoStruct[sql_rep.length()];

      for (int i = 0; i < sql_rep.length(); ++i)
      {
        ret_val[i] = ConnectionParameterInfoStructHelper.SQL2Java(stub, sql_rep.getElement(i));
      }

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.SQL2Java");

    return ret_val;
  }

  /**
   * Same conversion for a plain Object array. Each entry must be a GenConnectionParameterInfoStru,
   * otherwise the cast fails and comes back wrapped in OlapiException.
   */
  public static ConnectionParameterInfoStruct[] SQL2Java(InterfaceStub stub, Object[] sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.SQL2Java");

    ConnectionParameterInfoStruct[] ret_val = null;

    try
    {
      ret_val = new ConnectionParameterInfoStruct[sql_rep.length];

      for (int i = 0; i < sql_rep.length; ++i)
      {
        ret_val[i] = ConnectionParameterInfoStructHelper.SQL2Java(stub, (GenConnectionParameterInfoStru)sql_rep[i]);
      }

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.SQL2Java");

    return ret_val;
  }

  /**
   * Builds the whole GenConnectionParameterInfoStru array before handing it to setArray. A null
   * java_rep throws inside the try and surfaces as OlapiException.
   */
  public static GenConnectionParameterInfoSequ Java2SQL(InterfaceStub stub, ConnectionParameterInfoStruct[] java_rep)
  {

    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.Java2SQL");

    GenConnectionParameterInfoSequ ret_val = null;

    ret_val = new GenConnectionParameterInfoSequ();

    try
    {
      GenConnectionParameterInfoStru[] array = new GenConnectionParameterInfoStru[java_rep.length];

      for (int i = 0; i < java_rep.length; i++)
      {
          array[i] = ConnectionParameterInfoStructHelper.Java2SQL(stub, java_rep[i]);
      }

      ret_val.setArray(array);

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.Java2SQL");

    return ret_val;
  }

  /**
   * Reads the layout that Java2SQL(stream) writes: a flag byte where 0 means a null array and any
   * other value means present, then an int count, then that many structs in order. For example,
   * flag 1 with count 0 gives a zero-length array rather than null.
   */
  public static ConnectionParameterInfoStruct[] SQL2Java(InterfaceStub stub, OlapiStreamable sql_stream)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.SQL2Java");

    ConnectionParameterInfoStruct[] ret_val = null;

    try
    {
      if ((byte)0 == ByteHelper.SQL2Java(stub, sql_stream))  // null indicator
      {
         // keep ret_val null
      }
      else
      {
         // A negative count makes the array allocation throw, which is reported as OlapiException.
         int length = IntegerHelper.SQL2Java(stub, sql_stream);
         ret_val = new ConnectionParameterInfoStruct[length];

         for (int i = 0; i < ret_val.length; ++i)
         {
           ret_val[i] = ConnectionParameterInfoStructHelper.SQL2Java(stub, sql_stream);
         }
      }

    } // end try
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.SQL2Java");

    return ret_val;
  }

  /**
   * Writes the flag byte, the count and each element. There is no try block, so helper exceptions
   * propagate unchanged. Null elements are accepted because the struct writer emits its own null
   * flag.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable sql_stream, ConnectionParameterInfoStruct[] java_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.Java2SQL");

    if (null == java_rep)
    {
      ByteHelper.Java2SQL(stub, sql_stream, (byte)0);   // indicate null
    }
    else
    {
      ByteHelper.Java2SQL(stub, sql_stream, (byte)1);  // indicate not null

      IntegerHelper.Java2SQL(stub, sql_stream, java_rep.length);

      for (int i = 0; i < java_rep.length; i++)
      {
        ConnectionParameterInfoStructHelper.Java2SQL(stub, sql_stream, java_rep[i]);
      }
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.Java2SQL");

    return;
  }


  /**
   * Reflection cache for the sqlcommon path, shared by all callers. seqClass is null while the
   * loaded class is itself the array type.
   */
  static private boolean is92010Inited = false;
  static private Class seqClass = null;
  static private Class arrayClass = null;
  static private Method getSeqMethod = null;
  static private Method lengthMethod = null;
  static private Method getElementMethod = null;
  static private Method setSeqMethod = null;
  static private Constructor arrayConstructor = null;

  /**
   * If SQLConnectionParameterInfoSequ has a no-arg getSeq, it is a wrapper and the return type of
   * getSeq is the array class. Otherwise the class is the array class and seqClass is cleared.
   * length, getElement(long) and a constructor taking the element array are then looked up on the
   * array class.
   */
  private static void init92010()
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.init92010");

    try
    {
      seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLConnectionParameterInfoSequ");

      try
      {
        getSeqMethod = seqClass.getMethod("getSeq", null);
      }
      catch (Exception ex)
      {
        // the class may be the array type itself, without a getSeq() method
        getSeqMethod = null;
      }

      if (null == getSeqMethod)
      {
        arrayClass = seqClass;
        seqClass = null;
      }
      else
      {
        arrayClass = getSeqMethod.getReturnType();
      }

      lengthMethod = arrayClass.getMethod("length", null);
      getElementMethod = arrayClass.getMethod("getElement", new Class[] { long.class });

      // Binary name of the SQLConnectionParameterInfoStru[] type, used as the constructor's
      // parameter type.
      Class elementClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLConnectionParameterInfoStru;");

      if (null != getSeqMethod)
      {
        // setSeq is looked up only for a wrapper, with the array class as its parameter.
        setSeqMethod = seqClass.getMethod("setSeq", new Class[] { arrayClass });
      }

      arrayConstructor = arrayClass.getConstructor(new Class[] { elementClass });

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.init92010");

    // Set only after every lookup succeeded, so a failed init throws and is retried on the next
    // call.
    is92010Inited = true;
  }

  /**
   * Accepts either the array object or a wrapper around it. When the argument is not of the array
   * class, getSeq unwraps it. If init found no wrapper, the argument's class is adopted as
   * seqClass, together with its getSeq and setSeq, which makes later Java2SQL92010 calls wrap
   * their results.
   */
  public static ConnectionParameterInfoStruct[] SQL2Java92010(Object sql_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.SQL2Java92010");

    if (!is92010Inited)
    {
      init92010();
    }

    ConnectionParameterInfoStruct[] ret_val = null;

    try
    {
      Object sqlArray = sql_rep;

      if (!sql_rep.getClass().equals(arrayClass))
      {
        if (null == seqClass)
        {
          // the argument wraps the array; look up its accessors
          seqClass = sql_rep.getClass();
          getSeqMethod = seqClass.getMethod("getSeq", null);
          setSeqMethod = seqClass.getMethod("setSeq", new Class[] { arrayClass });
        }

        sqlArray = getSeqMethod.invoke(sql_rep, null);
      }

      // Reflection returns the length boxed and it is unboxed here. getElement takes a long, so
      // each index is passed as a Long.
      int length = (Integer)lengthMethod.invoke(sqlArray, null);
      ret_val = new ConnectionParameterInfoStruct[length];

      for (int i = 0; i < length; i++)
      {
        Object sqlElement = getElementMethod.invoke(sqlArray, new Object[] { new Long(i) });
        ret_val[i] = ConnectionParameterInfoStructHelper.SQL2Java92010((SQLConnectionParameterInfoStru)sqlElement);
      }

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.SQL2Java92010");

    return ret_val;
  }

  /**
   * Builds the array object through Java2SQL92010INARG. When a wrapper class is known, it creates
   * one with the no-arg constructor and stores the array through setSeq. Otherwise the array
   * object itself is returned.
   */
  public static Object Java2SQL92010(ConnectionParameterInfoStruct[] java_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.Java2SQL92010");

    Object ret_val = Java2SQL92010INARG(java_rep);

    try
    {
      // without a sequence class the array object is returned as is
      if (null != seqClass)
      {
        Object seqObject = ret_val; // java object
        ret_val = seqClass.newInstance();
        setSeqMethod.invoke(ret_val, new Object[] { seqObject });
      }

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.Java2SQL92010");

    return ret_val;
  }

  /**
   * Converts each struct to SQLConnectionParameterInfoStru and builds the array-class object from
   * that Java array. It runs init92010 first if needed, which also fills the cache that
   * Java2SQL92010 reads.
   */
  public static Object Java2SQL92010INARG(ConnectionParameterInfoStruct[] java_rep)
  {
    OlapiTracer.enter("ConnectionParameterInfoSequenceHelper.Java2SQL92010INARG");

    if (!is92010Inited)
    {
      init92010();
    }

    Object ret_val = null;

    try
    {
      SQLConnectionParameterInfoStru[] sqlArray = new SQLConnectionParameterInfoStru[java_rep.length];

      for (int i = 0; i < java_rep.length; ++i)
      {
        sqlArray[i] = ConnectionParameterInfoStructHelper.Java2SQL92010(java_rep[i]);
      }

      // construct the array object from the element array
      ret_val = arrayConstructor.newInstance(new Object[] { sqlArray });

    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("ConnectionParameterInfoSequenceHelper.Java2SQL92010INARG");

    return ret_val;
  }
}
