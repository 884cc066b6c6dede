/*
 * Converts arrays of DataBlockStruct to and from three SQL-side forms, handing each element to
 * DataBlockStructHelper. The Gen and stream methods work directly. The 92010 methods reach
 * SQLDataBlockSequence only through reflection; init92010 looks up its class, methods and
 * constructor once and keeps them in static fields that every later 92010 call shares. That lookup
 * decides whether the SQL type is a wrapper around an inner array, reached through getSeq and
 * setSeq, or is itself the array type. SQL2Java92010 can still switch to the wrapper form later,
 * based on its argument's runtime class.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenDataBlockSequence;
import oracle.express.idl.jpubgen.GenDataBlockStruct;
import oracle.express.idl.sqlcommon.SQLDataBlockStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class DataBlockSequenceHelper
{
  private DataBlockSequenceHelper() {}
  public static DataBlockStruct[] SQL2Java(InterfaceStub stub,
                                           GenDataBlockSequence value)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.SQL2Java");
    Object theMaglevEngine=null;
    DataBlockStruct[] result;

    try
    {
      // length() is evaluated again on every loop pass; a null value throws and is rethrown as
      // OlapiException.
      result = new DataBlockStruct[value.length()];
      for (int i=0;i<value.length();++i)
      {
        result[i] = DataBlockStructHelper.SQL2Java(stub,value.getElement(i));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.SQL2Java");
    return result;
  }

  public static DataBlockStruct[] SQL2Java(InterfaceStub stub,
                                           Object[] value)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.SQL2Java");
    Object theMaglevEngine=null;
    DataBlockStruct[] result;

    try
    {
      result = new DataBlockStruct[value.length];
      for (int i=0;i<value.length;++i)
      {
        // Each element must be a GenDataBlockStruct; any other type raises ClassCastException,
        // rethrown as OlapiException.
        result[i] = DataBlockStructHelper.SQL2Java(stub,(GenDataBlockStruct)value[i]);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.SQL2Java");
    return result;
  }

  public static GenDataBlockSequence Java2SQL(InterfaceStub stub,
                                                   DataBlockStruct[] value)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.Java2SQL");
    Object theMaglevEngine=null;
    GenDataBlockSequence result=new GenDataBlockSequence();

    try
    {
      GenDataBlockStruct[] array = new GenDataBlockStruct[value.length];
      for (int i=0;i<value.length;++i)
      {
        array[i] = DataBlockStructHelper.Java2SQL(stub,value[i]);
      }
      result.setArray(array);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.Java2SQL");
    return result;
  }

  public static DataBlockStruct[] SQL2Java(InterfaceStub stub,
                                           OlapiStreamable stream)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.SQL2Java");
    DataBlockStruct[] result=null;

    try
    {
      if ((byte)0 != ByteHelper.SQL2Java(stub,stream))
      {
        // After the presence flag the stream holds the element count as an int, then that many
        // encoded structs; for example, flag 1 and count 2 produce a two-element array filled by
        // two element reads.
        result = new DataBlockStruct[IntegerHelper.SQL2Java(stub,stream)];
        for (int i=0;i<result.length;++i)
        {
          result[i] = DataBlockStructHelper.SQL2Java(stub,stream);
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.SQL2Java");
    return result;
  }

  public static void Java2SQL(InterfaceStub stub,
                              OlapiStreamable stream,
                              DataBlockStruct[] value)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.Java2SQL");

    if (null == value)
    {
      ByteHelper.Java2SQL(stub,stream,(byte)0);
    }
    else
    {
      // Each element carries its own presence flag, so null elements are kept and read back as
      // null.
      ByteHelper.Java2SQL(stub,stream,(byte)1);
      IntegerHelper.Java2SQL(stub,stream,value.length);
      for (int i=0;i<value.length;++i)
      {
        DataBlockStructHelper.Java2SQL(stub,stream,value[i]);
      }
    }

    OlapiTracer.leave("DataBlockSequenceHelper.Java2SQL");
  }

  /**
   * Set only after init92010 finishes without error, so a failed lookup is retried on the next
   * 92010 call.
   */
  private static boolean is92010Inited = false;
  /**
   * Wrapper class holding the array, or null when SQLDataBlockSequence itself is the array type.
   */
  private static Class seqClass = null;
  private static Class arrayClass = null;
  private static Method getSeqMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Method setSeqMethod = null;
  private static Constructor arrayConstructor = null;
  /**
   * If getSeq exists, arrayClass becomes its return type and setSeq is looked up too; if it does
   * not, the loaded class becomes arrayClass and seqClass is cleared. The length method,
   * getElement(long) and the constructor taking SQLDataBlockStruct[] are then taken from
   * arrayClass. Any failure except the getSeq probe is rethrown as OlapiException.
   */
  private static void init92010()
  {
    OlapiTracer.enter("DataBlockSequenceHelper.init92010");
    try
    {
      seqClass =
        Class.forName("oracle.express.idl.sqlcommon.SQLDataBlockSequence");
      try
      {
        getSeqMethod = seqClass.getMethod("getSeq", null);
      }
      catch (Exception e)
      {
        getSeqMethod = null;
      }
      if (null == getSeqMethod)
      {
        // no such method: map directly to array
        arrayClass = seqClass;
        seqClass = null;
      }
      else
      {
        arrayClass = getSeqMethod.getReturnType();
      }
      lengthMethod = arrayClass.getMethod("length", null);
      getElementMethod = arrayClass.getMethod("getElement", new Class[] {long.class});
      Class elementArrayClass =
        Class.forName("[Loracle.express.idl.sqlcommon.SQLDataBlockStruct;");
      if (null != getSeqMethod)
      {
        setSeqMethod = seqClass.getMethod("setSeq", new Class[] {arrayClass});
      }
      arrayConstructor = arrayClass.getConstructor(new Class[]{elementArrayClass});
    }
    catch (Exception e) { throw new OlapiException(e); }
    OlapiTracer.leave("DataBlockSequenceHelper.init92010");
    is92010Inited=true;
  }

  public static DataBlockStruct[] SQL2Java92010(Object arg)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.SQL2Java92010");
    if (!is92010Inited) init92010();
    Object theMaglevEngine=null;
    DataBlockStruct[] result;

    try
    {
      // unwrap a sequence wrapper object to its underlying array
      Object value = arg;
      // An argument whose class is not exactly arrayClass is treated as a wrapper and unwrapped
      // through getSeq.
      if (!arg.getClass().equals(arrayClass))
      {
        // When init92010 found no wrapper, the wrapper class is learned from this argument and
        // stored in the shared statics, so later Java2SQL92010 calls will also wrap their output
        // in it.
        if (null == seqClass)
        {
          seqClass = arg.getClass();
          getSeqMethod = seqClass.getMethod("getSeq", null);
          setSeqMethod = seqClass.getMethod("setSeq", new Class[] {arrayClass});
        }
        value = getSeqMethod.invoke(arg,null);
      }
      // length is expected to return an Integer and getElement to take a Long index; for a count
      // of 3 the elements are fetched with 0L, 1L and 2L.
      int count = ((Integer)lengthMethod.invoke(value,null)).intValue();
      result = new DataBlockStruct[count];
      for (int i=0;i<count;++i)
      {
        result[i] =
          DataBlockStructHelper.SQL2Java92010((SQLDataBlockStruct)getElementMethod.invoke(value,new Object[]{new Long(i)}));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.SQL2Java92010");
    return result;
  }

  public static Object Java2SQL92010(DataBlockStruct[] value)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.Java2SQL92010");

    // Called first because it runs init92010 if needed, so seqClass is settled before it is read
    // below.
    Object array=Java2SQL92010INARG(value);

    Object result=null;
    try
    {
      result = array;
      // With no wrapper class the bare array object is returned. Otherwise a new wrapper is made
      // with its no-argument constructor and given the array through setSeq.
      if (null != seqClass)
      {
        result = seqClass.newInstance();
        setSeqMethod.invoke(result,new Object[] {array});
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.Java2SQL92010");
    return result;
  }

  public static Object Java2SQL92010INARG(DataBlockStruct[] value)
  {
    OlapiTracer.enter("DataBlockSequenceHelper.Java2SQL92010INARG");
    if (!is92010Inited) init92010();
    Object theMaglevEngine=null;
    Object result=null;

    try
    {
      SQLDataBlockStruct[] array = new SQLDataBlockStruct[value.length];
      for (int i=0;i<value.length;++i)
      {
        array[i] = DataBlockStructHelper.Java2SQL92010(value[i]);
      }
      // The SQL array object is built reflectively from the SQLDataBlockStruct[] using the
      // constructor found by init92010.
      result = arrayConstructor.newInstance(new Object[]{array});
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DataBlockSequenceHelper.Java2SQL92010INARG");
    return result;
  }
}
