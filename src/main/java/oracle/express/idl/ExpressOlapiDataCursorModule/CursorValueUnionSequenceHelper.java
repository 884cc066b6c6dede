/*
 * Converts arrays of CursorValueUnion to and from three SQL-side forms, handing each element to
 * CursorValueUnionHelper. The first form is a generated JPub sequence object, or a plain Object
 * array of its elements. The second is a byte stream framed as a presence byte, an int count, then
 * the elements in order. The third, used by the 92010 methods, is a sequence or array class
 * reached through reflection, whose Class, Method and Constructor handles sit in static fields
 * filled by init92010 on first use. Failures caught in the try blocks are rethrown as
 * OlapiException, which no method declares, so it is unchecked.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.sqlcommon.SQLCursorValueUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiTracer;

/**
 * A helper class for marshalling sequences of CursorValueUnion
 * type to and from the appropriate SQL JPub wrapper classes
 */
public class CursorValueUnionSequenceHelper
{
//  private constructor to prevent instantiation  */
  private CursorValueUnionSequenceHelper ()
  {
  }                                    


  /**
   * Reads the generated sequence by index and converts each element, so the result has the same
   * length and order as sqlObj.
   */
  public static CursorValueUnion[] SQL2Java (
    oracle.express.idl.util.InterfaceStub stub,
    oracle.express.idl.jpubgen.GenCursorValueUnionSequence sqlObj)  
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.SQL2Java");

    CursorValueUnion[] local = null;
    try {
      // A null sqlObj fails here with a NullPointerException, which the catch below wraps in
      // OlapiException.
      local = new CursorValueUnion[sqlObj.length()];
      for (int i = 0; i < sqlObj.length(); i++)
      {
        local[i] = CursorValueUnionHelper.SQL2Java(stub, sqlObj.getElement(i));
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.SQL2Java");
    return local;
  }

  /**
   * Same conversion for a bare array; each element must be a GenCursorValueUnion, or the cast
   * throws and is wrapped as OlapiException.
   */
  public static CursorValueUnion[] SQL2Java (
    oracle.express.idl.util.InterfaceStub stub,
    java.lang.Object[] sqlArray)  
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.SQL2Java");

    CursorValueUnion[] local = null;
    try {
      local = new CursorValueUnion[sqlArray.length];
      for (int i = 0; i < sqlArray.length; i++)
      {
        local[i] = CursorValueUnionHelper.SQL2Java(stub, 
          (oracle.express.idl.jpubgen.GenCursorValueUnion)sqlArray[i]);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.SQL2Java");
    return local;
  }

  /**
   * Builds the generated array first and hands it to the sequence object only once every element
   * has converted; a null local fails at local.length and is wrapped.
   */
  public static oracle.express.idl.jpubgen.GenCursorValueUnionSequence Java2SQL (
    oracle.express.idl.util.InterfaceStub stub,
    CursorValueUnion[] local)  
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.Java2SQL");

    oracle.express.idl.jpubgen.GenCursorValueUnionSequence sqlObj = 
      new oracle.express.idl.jpubgen.GenCursorValueUnionSequence();
    try {
      oracle.express.idl.jpubgen.GenCursorValueUnion sqlArray[] = 
        new oracle.express.idl.jpubgen.GenCursorValueUnion[local.length];
      for (int i = 0; i < local.length; i++)
      {
        sqlArray[i] = CursorValueUnionHelper.Java2SQL(stub, local[i]);
      }
      // Reached only after the loop finishes, so a conversion failure never leaves a partly filled
      // array stored in sqlObj.
      sqlObj.setArray(sqlArray);
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.Java2SQL");
    return sqlObj;
  }

  /**
   * Reads the framing that the stream Java2SQL below writes, returning null when the presence byte
   * is zero.
   */
  public static CursorValueUnion[] SQL2Java (
    oracle.express.idl.util.InterfaceStub stub,
    oracle.express.idl.util.OlapiStreamable stream_in)
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.SQL2Java");

    CursorValueUnion[] local = null;
    try {
      // Any non-zero presence byte counts as present, not just the 1 the writer emits.
      if (0 != ByteHelper.SQL2Java(stub, stream_in))
      {
        // The count comes straight from the stream; for a count of 3, three elements are read back
        // in sequence, and a count of 0 gives an empty array rather than null.
        local =
          new CursorValueUnion[IntegerHelper.SQL2Java(stub, stream_in)];
        for (int i = 0; i < local.length; i++)
        {
          local[i] = CursorValueUnionHelper.SQL2Java(stub, stream_in);
        }
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.SQL2Java");
    return local;
  }

  /**
   * Writes a single 0 byte for null; otherwise a 1 byte, the length, then each element. Calls run
   * outside a try, so errors from the helpers propagate unwrapped.
   */
  public static void Java2SQL (
    oracle.express.idl.util.InterfaceStub stub,
    oracle.express.idl.util.OlapiStreamable stream_out,
    CursorValueUnion[] local)  
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.Java2SQL");

    if (null == local)
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)0));
    } 
    else 
    {
      ByteHelper.Java2SQL(stub, stream_out, ((byte)1));
      // For a two-element array the stream gets byte 1, int 2, then two encoded elements, which
      // the stream SQL2Java reads back in that order.
      IntegerHelper.Java2SQL(stub, stream_out, local.length);
      for (int i = 0; i < local.length; i++)
      {
        CursorValueUnionHelper.Java2SQL(stub, stream_out, local[i]);
      }
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.Java2SQL");
  }  

  // The 92010 methods access the underlying CursorValueUnion sequence
  // via reflection; the SQL objects are handled as Object type
  private static boolean is92010Inited = false;
  /**
   * Wrapper class around the array; left null when the loaded class has no getSeq method and is
   * itself the array class.
   */
  private static java.lang.Class seqClass = null;
  /**
   * Array class whose length and getElement methods the 92010 readers call and whose constructor
   * the writer calls.
   */
  private static java.lang.Class arrayClass = null;
  /**
   * Null means no wrapper is known yet; SQL2Java92010 can fill it later from an object it is
   * given.
   */
  private static java.lang.reflect.Method getSeqMethod = null;
  private static java.lang.reflect.Method lengthMethod = null;
  private static java.lang.reflect.Method getElementMethod = null;
  private static java.lang.reflect.Method setSeqMethod = null;
  private static java.lang.reflect.Constructor arrayConstructor = null;

  /**
   * Resolves the reflective handles once; must run before any use of the static fields, which both
   * SQL2Java92010 and Java2SQL92010INARG ensure through is92010Inited.
   */
  private static void init92010() 
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.init92010");

    try 
    {
      // if the loaded class has no getSeq method, it is the array class itself
      seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLCursorValueUnionSequence");
      try {
        // A null parameter list asks for the no-argument getSeq; its absence raises
        // NoSuchMethodException, caught here to mean "no wrapper".
        getSeqMethod = seqClass.getMethod("getSeq", null);
      } 
      catch (Exception e) 
      {
        getSeqMethod = null;
      }
      if (null==getSeqMethod)
      {
        arrayClass = seqClass;
        seqClass = null;
      } 
      else 
      {
        // The wrapper's getSeq return type tells which class holds the elements.
        arrayClass = getSeqMethod.getReturnType();
      }
      
      // These methods will be called on arrays
      lengthMethod = arrayClass.getMethod("length", null);
      // getElement takes a long, so callers must box the index as Long, not Integer.
      getElementMethod = arrayClass.getMethod("getElement", new Class[]{long.class});

      // Constructor building an array object from a SQLCursorValueUnion[]
      java.lang.Class unionArrayClass = 
        Class.forName("[Loracle.express.idl.sqlcommon.SQLCursorValueUnion;");

      // setSeq is looked up only when a wrapper class was found, since it takes the array class as
      // its argument.
      if (null!=getSeqMethod) // sequence wrapper present
      {
        setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
      }

      // The array class must offer a public constructor taking SQLCursorValueUnion[], which
      // Java2SQL92010INARG uses.
      arrayConstructor = arrayClass.getConstructor(new Class[]{unionArrayClass});
    } 
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.init92010");
    // Set last, so an init that throws leaves the flag false and the next call retries.
    is92010Inited = true;
  }

  /**
   * Accepts either the array object or a wrapper around it, unwraps through getSeq, then converts
   * each element with CursorValueUnionHelper.SQL2Java92010.
   */
  public static CursorValueUnion[] SQL2Java92010(Object sqlObj)
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.SQL2Java92010");

    if (!is92010Inited) 
    {
      init92010();
    }

    CursorValueUnion[] local = null;
    try 
    {
      // sqlObj can contain a SQL sequence object
      // or the underlying array directly
      java.lang.Object sqlArray = sqlObj;
      // Only an exact class match counts as the array; a subclass instance is treated as a
      // wrapper.
      if (!sqlObj.getClass().equals(arrayClass))
      {
        // When init found no wrapper, the first non-array object seen becomes the wrapper class,
        // and its getSeq and setSeq are cached for later calls, including Java2SQL92010.
        if (null==seqClass)
        {
          seqClass = sqlObj.getClass();
          getSeqMethod = seqClass.getMethod("getSeq", null);
          setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
        }
        sqlArray = getSeqMethod.invoke(sqlObj, (Object[])null);
      }

      // The length method must return an int, since its boxed result is cast to Integer.
      int arrayLength = ((Integer)lengthMethod.invoke(
          sqlArray, (Object[])null)).intValue();

      local = new CursorValueUnion[arrayLength];
      for (int i = 0; i < arrayLength; i++)
      {
        // The index is boxed as Long to match getElement(long); each element must be a
        // SQLCursorValueUnion or the cast fails and is wrapped.
        Object d = getElementMethod.invoke(
          sqlArray, new Object[]{new java.lang.Long(i)});
        local[i] = CursorValueUnionHelper.SQL2Java92010(
            (SQLCursorValueUnion)d);
      }
    } 
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.SQL2Java92010");
    return local;
  }

  public static java.lang.Object Java2SQL92010(
    CursorValueUnion[] local)  
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.Java2SQL92010");

    java.lang.Object sqlObj = null;
    // Called first because it also runs init92010, so seqClass is settled before the test below.
    java.lang.Object sqlArray = Java2SQL92010INARG(local);
    try 
    {
      if (null!=seqClass) // sequence wrapper present
      {
        // Needs a public no-argument constructor on the wrapper class; the new wrapper then
        // receives the array through setSeq.
        java.lang.Object newSeq = seqClass.newInstance();
        setSeqMethod.invoke(newSeq, new Object[]{sqlArray});
        sqlObj = newSeq;
      }
      else
      {
        // With no wrapper known, the bare array object is returned.
        sqlObj = sqlArray;
      }
    } 
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.Java2SQL92010");
    return sqlObj;
  }  

  // Builds the underlying array object from the CursorValueUnion
  // sequence without wrapping it in the sequence class
  public static java.lang.Object Java2SQL92010INARG(
    CursorValueUnion[] local)  
  {
    OlapiTracer.enter("CursorValueUnionSequenceHelper.Java2SQL92010INARG");

    // Same lazy initialisation as SQL2Java92010, so this method can be called on its own.
    if (!is92010Inited) 
    {
      init92010();
    }

    java.lang.Object sqlArray = null;
    try 
    {
      SQLCursorValueUnion array[] = 
        new SQLCursorValueUnion[local.length];
      for (int i = 0; i < local.length; i++)
      {
        array[i] = CursorValueUnionHelper.Java2SQL92010(local[i]);
      }

      // The typed array is placed inside an Object[] so reflection passes it as the single
      // constructor argument rather than spreading its elements.
      sqlArray = arrayConstructor.newInstance(new Object[]{array});
    } 
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("CursorValueUnionSequenceHelper.Java2SQL92010INARG");
    return sqlArray;
  }
}
