/*
 * Converts arrays of PersistentSourceIdStruct to and from several sequence forms: a
 * GenPersistentSourceIdSequence, a plain Object array of GenPersistentSourceIdStruct (read only),
 * an OlapiStreamable stream, and, in the 92010 methods, an SQLPersistentSourceIdSequence reached
 * only through reflection. Every element is converted by PersistentSourceIdStructHelper, so this
 * class handles only length, order and wrapping. The reflective methods share static state that
 * init92010 fills on first use: the class holding the elements, an optional wrapper class with
 * getSeq and setSeq, and handles for length, getElement and the array constructor. Whether
 * Java2SQL92010 returns a wrapper or the bare array depends on that state, which SQL2Java92010 can
 * also change.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenPersistentSourceIdSequence;
import oracle.express.idl.jpubgen.GenPersistentSourceIdStruct;
import oracle.express.idl.sqlcommon.SQLPersistentSourceIdStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
   PersistentSourceIdSequence IDL sequence
 */
public
class PersistentSourceIdSequenceHelper
{
  private PersistentSourceIdSequenceHelper() {}

  /**
   * Sizes the result from length() and fills it from getElement(i). length() is called again on
   * every loop test.
   */
  public static PersistentSourceIdStruct[] SQL2Java(
    InterfaceStub stub,
    GenPersistentSourceIdSequence sqlPersistentSourceIdSequence)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.SQL2Java");

    PersistentSourceIdStruct[] result = null;

    try
    {
      result = new PersistentSourceIdStruct[
        sqlPersistentSourceIdSequence.length()  ];
      int i = 0;
      while (i < sqlPersistentSourceIdSequence.length())
      {
          result[i] = PersistentSourceIdStructHelper.SQL2Java(stub, sqlPersistentSourceIdSequence.getElement(i));
          i++;
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("PersistentSourceIdSequenceHelper.SQL2Java");

    return result;
  }

  /**
   * Each entry must be a GenPersistentSourceIdStruct; any other type fails the cast and is
   * rethrown as OlapiException. An empty array gives an empty result.
   */
  public static PersistentSourceIdStruct[] SQL2Java(
    InterfaceStub stub,
    Object[] array)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.SQL2Java");

    PersistentSourceIdStruct[] result = null;

    try
    {
      result = new PersistentSourceIdStruct[array.length];
      for (int i = 0; i < array.length; i++)
      {
        result[i] = PersistentSourceIdStructHelper.SQL2Java(stub, (GenPersistentSourceIdStruct) array[i]);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("PersistentSourceIdSequenceHelper.SQL2Java");

    return result;
  }

  /**
   * The sequence object is created outside the try, so an exception from its constructor is not
   * wrapped in OlapiException.
   */
  public static GenPersistentSourceIdSequence Java2SQL(
    InterfaceStub stub,
    PersistentSourceIdStruct[] javaObj)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.Java2SQL");

    GenPersistentSourceIdSequence sqlObj = null;
    sqlObj = new GenPersistentSourceIdSequence();

    try {
      GenPersistentSourceIdStruct[] tmp = new GenPersistentSourceIdStruct[javaObj.length];
      for (int i = 0; i < javaObj.length; i++)
      {
        tmp[i] = PersistentSourceIdStructHelper.Java2SQL(stub, javaObj[i]);
      }
      sqlObj.setArray(tmp);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("PersistentSourceIdSequenceHelper.Java2SQL");

    return sqlObj;
  }

  /**
   * Reads a presence byte, an int count, then that many elements, each read by the struct helper
   * with its own presence byte. Example: flag 1 and count 2 lead to two element reads, while flag
   * 0 returns null and reads no count. A negative count fails the allocation and is rethrown as
   * OlapiException.
   */
  public static PersistentSourceIdStruct[] SQL2Java(
    InterfaceStub stub,
    OlapiStreamable stream)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.SQL2Java");

    PersistentSourceIdStruct[] returnObj = null;

    try
    {
      byte flag = ByteHelper.SQL2Java(stub, stream);
      if (0 != flag)
      {
        returnObj = new PersistentSourceIdStruct[IntegerHelper.SQL2Java(stub, stream)];
        for (int i = 0; i < returnObj.length; i++)
        {
          returnObj[i] = PersistentSourceIdStructHelper.SQL2Java(stub, stream);
        }
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdSequenceHelper.SQL2Java");

    return returnObj;
  }

  /**
   * Null gives a single 0 byte, and an empty array gives 1 followed by count 0. A null element is
   * left to the struct writer, which writes its own 0 byte.
   */
  public static void Java2SQL(
    InterfaceStub stub,
    OlapiStreamable stream,
    PersistentSourceIdStruct[] obj)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.Java2SQL");

    if( null == obj) {
      ByteHelper.Java2SQL(stub, stream, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, stream, (byte) 1);
      IntegerHelper.Java2SQL(stub, stream, obj.length);
      for (int i = 0; i < obj.length; i++)
      {
        PersistentSourceIdStructHelper.Java2SQL(stub, stream, obj[i]);
      }
    }
    OlapiTracer.leave("PersistentSourceIdSequenceHelper.Java2SQL");
  }


  /**
   * Set only after init92010 finishes without error, so a failed lookup is retried on the next
   * 92010 call.
   */
  private static boolean is92010Inited = false;
  /**
   * Wrapper class holding the element array behind getSeq and setSeq. It is null when the loaded
   * class has no getSeq and is the array class itself, until SQL2Java92010 may take it from its
   * argument.
   */
  private static Class seqClass = null;
  private static Class arrayClass = null;
  private static Method getSeqMethod = null;
  private static Method setSeqMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Constructor arrayConstructor = null;
  /**
   * Any failed lookup is rethrown as OlapiException and leaves is92010Inited false.
   */
  private static void init92010()
  {
      OlapiTracer.enter("PersistentSourceIdSequenceHelper.init92010");
      try
      {
        seqClass = java.lang.Class.forName("oracle.express.idl.sqlcommon.SQLPersistentSourceIdSequence");
        // the toplevel sequence object wraps the array when it has getSeq
        try
        {
          getSeqMethod = seqClass.getMethod("getSeq", null);
        } catch (Exception e)
        {
          getSeqMethod = null;
        }
        // otherwise the toplevel sequence object is the array itself:
        // set to arrayClass and seqClass is null
        if (null == getSeqMethod) {
            arrayClass = seqClass;
            seqClass = null;
        } else {
            arrayClass = getSeqMethod.getReturnType();
        }
        lengthMethod = arrayClass.getMethod("length", null);
        // getElement is looked up with a primitive long parameter, so callers pass the index boxed
        // as a Long.
        getElementMethod = arrayClass.getMethod("getElement", new Class[] {Long.TYPE});
        // The name uses the JVM array-type notation, giving the class of
        // SQLPersistentSourceIdStruct[], the array constructor's parameter type.
        Class compClass = java.lang.Class.forName("[Loracle.express.idl.sqlcommon.SQLPersistentSourceIdStruct;");
        if (null != getSeqMethod)
            setSeqMethod = seqClass.getMethod("setSeq", new Class[] {arrayClass});
        arrayConstructor = arrayClass.getConstructor(new Class[] {compClass});
      }catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("PersistentSourceIdSequenceHelper.init92010");
      is92010Inited = true;
  }

  /**
     Helper method for converting from a jpub generated JLegacy type of java.sql.Array instance into a PersistentSourceIdStruct[] instance    */
  public static PersistentSourceIdStruct[] SQL2Java92010(
    Object sqlSeqObj)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.SQL2Java92010");
    if (!is92010Inited) init92010();

    PersistentSourceIdStruct[] result = null;

    try
    {
      Object sequence = sqlSeqObj;
      // Class equality, not instanceof, picks the branch: any object whose class is not exactly
      // arrayClass is unwrapped with getSeq. When init found no wrapper, the wrapper class and its
      // methods come from this argument and stay in static fields. Later Java2SQL92010 calls then
      // wrap their result.
      if (!sqlSeqObj.getClass().equals(arrayClass))
      {
          if (null == seqClass)
          {
              seqClass = sqlSeqObj.getClass();
              getSeqMethod = seqClass.getMethod("getSeq", null);
              setSeqMethod = seqClass.getMethod("setSeq", new Class[] {arrayClass});
          }
          sequence = getSeqMethod.invoke(sqlSeqObj, null);
      }
      // The reflective result is cast to Integer, so length must return an int.
      int arrLen = ((Integer)lengthMethod.invoke(sequence, null)).intValue();
      result = new PersistentSourceIdStruct[arrLen];
      for (int i = 0; i < arrLen; i++)
      {
        result[i] = PersistentSourceIdStructHelper.SQL2Java92010(
         (SQLPersistentSourceIdStruct)getElementMethod.invoke(sequence, new Object[] {new Long((long)i)}) );
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdSequenceHelper.SQL2Java92010");
    return result;
  }

  /**
     Helper method for converting from PersistentSourceIdStruct[] instance into a jpub generated JLegacy type of java.sql.Array instance    */
  public static Object Java2SQL92010(
    PersistentSourceIdStruct[] javaObj)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.Java2SQL92010");
    // INARG builds the bare array and runs init92010 if needed. When a wrapper class is known, a
    // fresh instance receives that array through setSeq; otherwise the bare array is returned.
    Object protoSeq = Java2SQL92010INARG(javaObj);

    Object sqlSeqObj = protoSeq;
    try
    {
      if (null != seqClass)
      {
        sqlSeqObj = seqClass.newInstance();
        setSeqMethod.invoke(sqlSeqObj, new Object[] {protoSeq});
      }
    }catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdSequenceHelper.Java2SQL92010");
    return sqlSeqObj;
  }

  /**
     Helper method for converting from PersistentSourceIdStruct[] instance into a jpub generated JLegacy type of java.sql.Array instance    */
  public static Object Java2SQL92010INARG(
    PersistentSourceIdStruct[] javaObj)
  {
    OlapiTracer.enter("PersistentSourceIdSequenceHelper.Java2SQL92010INARG");
    // The array constructor receives the converted elements, and the result is never wrapped,
    // whatever seqClass holds.
    if (!is92010Inited) init92010();

    Object result = null;

    try
    {
      SQLPersistentSourceIdStruct[] tmp = new SQLPersistentSourceIdStruct[javaObj.length];
      for (int i = 0; i < javaObj.length; i++)
      {
        tmp[i] = PersistentSourceIdStructHelper.Java2SQL92010(javaObj[i]);
      }
      result = arrayConstructor.newInstance(new Object[] {tmp});
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("PersistentSourceIdSequenceHelper.Java2SQL92010INARG");
    return result;
  }
} // PersistentSourceIdSequenceHelper
