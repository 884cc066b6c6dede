/*
 * Converts arrays of ValueCursorBlockStruct to and from three outside forms: a generated sequence
 * object, a tagged value stream, and a reflectively located SQL sequence class. Each element is
 * handed to ValueCursorBlockStructHelper, so this class only handles the array shape around the
 * elements. The stream methods form a matched pair: a presence byte, then a count, then each
 * element in order. The reflective methods share lazily filled static fields that init92010 sets
 * on first use and SQL2Java92010 may extend later. Any failure inside a try block is rethrown
 * wrapped in OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenValueCursorBlockSequence;
import oracle.express.idl.jpubgen.GenValueCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLValueCursorBlockStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public class ValueCursorBlockSequenceHelper {
  private ValueCursorBlockSequenceHelper() {
  }

  /**
   * Sizes the result from sqlStuff.length() and converts each element by index. A null sqlStuff
   * fails with a NullPointerException, which the catch wraps.
   */
  public static ValueCursorBlockStruct[] SQL2Java(InterfaceStub stub, GenValueCursorBlockSequence sqlStuff) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.SQL2Java");
    ValueCursorBlockStruct[] result = null;

    try {
      // If this throws, the catch rethrows before leave is reached, so the trace has no matching
      // leave.
      result = new ValueCursorBlockStruct[sqlStuff.length()];
      for (int cc = 0; cc < sqlStuff.length(); cc++) {
        result[cc] = ValueCursorBlockStructHelper.SQL2Java(stub, sqlStuff.getElement(cc));
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Same conversion for a plain Object array whose elements must all be GenValueCursorBlockStruct.
   */
  public static ValueCursorBlockStruct[] SQL2Java(InterfaceStub stub, Object[] sqlStuff) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.SQL2Java");
    ValueCursorBlockStruct[] result = null;

    try {
      result = new ValueCursorBlockStruct[sqlStuff.length];
      for (int cc = 0; cc < sqlStuff.length; cc++) {
        // An element of another type raises ClassCastException, which reaches the caller as
        // OlapiException.
        result[cc] = ValueCursorBlockStructHelper.SQL2Java(stub, (GenValueCursorBlockStruct)sqlStuff[cc]);
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Converts every element first and installs the whole array with a single setArray call.
   */
  public static GenValueCursorBlockSequence Java2SQL(InterfaceStub stub, ValueCursorBlockStruct[] javaStuff) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.Java2SQL");
    GenValueCursorBlockSequence result = null;

    result = new GenValueCursorBlockSequence();
    try {
      GenValueCursorBlockStruct[] tmp = new GenValueCursorBlockStruct[javaStuff.length];
      for (int cc = 0; cc < javaStuff.length; cc++) {
        tmp[cc] = ValueCursorBlockStructHelper.Java2SQL(stub, javaStuff[cc]);
      }
      // If any element conversion above throws, setArray is never called and the partly built
      // sequence is discarded.
      result.setArray(tmp);
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.Java2SQL");
    return result;
  }

  /**
   * Reads the layout that the stream Java2SQL writes. The order of reads must match the order of
   * writes exactly.
   */
  public static ValueCursorBlockStruct[] SQL2Java(InterfaceStub stub, OlapiStreamable jdbcStream) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.SQL2Java");
    ValueCursorBlockStruct[] result = null;

    try {
      // A zero presence byte means a null array was written, so the method returns null and reads
      // nothing more.
      byte isNull = ByteHelper.SQL2Java(stub, jdbcStream);
      if (0 != isNull) {
        // The element count follows the presence byte. For example, flag 1 and count 3 lead to
        // three struct reads.
        int len = IntegerHelper.SQL2Java(stub, jdbcStream);

        result = new ValueCursorBlockStruct[len];
        for (int i = 0; i < result.length; i++) {
          result[i] = ValueCursorBlockStructHelper.SQL2Java(stub, jdbcStream);
        }
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Writes a presence byte, then the length, then each element. This method has no catch, so
   * failures reach the caller unwrapped.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable jdbcStream, ValueCursorBlockStruct[] java) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.Java2SQL");
    // Null is encoded as a single zero byte with no length, which the reader turns back into null.
    if (null == java) {
      ByteHelper.Java2SQL(stub, jdbcStream, (byte)0);
    } else {
      ByteHelper.Java2SQL(stub, jdbcStream, (byte)1);
      IntegerHelper.Java2SQL(stub, jdbcStream, java.length);
      for (int j = 0; j < java.length; j++) {
        ValueCursorBlockStructHelper.Java2SQL(stub, jdbcStream,
                                              java[j]);
      }
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.Java2SQL");
  }

  /**
   * The next section of the file contains lookups for 9.2.0.1.0 compatibility.
   */
  private static boolean is92010Inited = false;
  /**
   * Holds the wrapper class that exposes getSeq and setSeq. It stays null when the named class is
   * itself the array type.
   */
  private static Class seqClass = null;
  /**
   * Holds the type that provides length(), getElement(long) and a constructor taking
   * SQLValueCursorBlockStruct[].
   */
  private static Class arrayClass = null;
  private static Method getSeqMethod = null,
      lengthMethod = null,
      getElementMethod = null,
      setSeqMethod = null;
  /**
   * Builds arrayClass instances from a SQLValueCursorBlockStruct[]; Java2SQL92010INARG uses it.
   */
  private static Constructor arrayConstructor = null;

  /**
   * Resolves the reflective handles once. The named class either wraps the array behind getSeq, or
   * is the array itself.
   */
  private static void init92010() {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.init92010");
    try {
      seqClass = Class.forName(
          "oracle.express.idl.sqlcommon.SQLValueCursorBlockSequence");
      try {
        // A null argument array means no parameters. If the lookup fails, the catch clears
        // getSeqMethod and the class is treated as the array.
        getSeqMethod = seqClass.getMethod("getSeq", null);
	arrayClass = getSeqMethod.getReturnType();
      }
      catch (Exception e) {
        getSeqMethod = null;
      }
      // When there is no wrapper, the loaded class moves into arrayClass and seqClass becomes
      // null, which later marks the wrapper as unknown.
      if(null == getSeqMethod) {
	arrayClass = seqClass;
	seqClass = null;
      }
      lengthMethod = arrayClass.getMethod("length", null);
      // Long.TYPE matches a getElement method declared with a primitive long parameter.
      getElementMethod = arrayClass.getMethod("getElement", new Class[] {Long.TYPE});
      // Uses the binary name of an array of SQLValueCursorBlockStruct to get the constructor's
      // parameter type.
      Class arrayInArgClass = Class.forName(
          "[Loracle.express.idl.sqlcommon.SQLValueCursorBlockStruct;");
      if(null != getSeqMethod) {
	setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
      }
      arrayConstructor = arrayClass.getConstructor(new Class[]{arrayInArgClass});
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.init92010");
    // The flag is set only after every lookup succeeds, so a failed init is retried on the next
    // call.
    is92010Inited = true;
  }

  /**
   * Accepts either the array object or a wrapper around it, unwraps if needed, and converts each
   * element.
   */
  public static ValueCursorBlockStruct[] SQL2Java92010(Object sqlStuff) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.SQL2Java92010");
    if(!is92010Inited) {
      init92010();
    }
    ValueCursorBlockStruct[] result = null;
    Object tmpArray = null;
    try {
      Object seqSource = sqlStuff;
      // An argument of any class other than arrayClass is taken to be a wrapper.
      if(!sqlStuff.getClass().equals(arrayClass)) {
        // If init found no wrapper class, the wrapper is learned from this argument. Its class and
        // methods are stored for later calls, including Java2SQL92010.
        if(null == seqClass) {
          seqClass = sqlStuff.getClass();
	  getSeqMethod = seqClass.getMethod("getSeq", null);
	  setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
        }
        seqSource = getSeqMethod.invoke(sqlStuff, null);
      }
      // length() is expected to return a boxed Integer; any other type causes ClassCastException,
      // which is wrapped.
      int len = ((Integer)lengthMethod.invoke(seqSource, null)).intValue();
      result = new ValueCursorBlockStruct[len];
      // The loop counter is a long so it can be boxed as the Long that getElement(long) expects,
      // and it is narrowed to int when indexing the result.
      for(long cc = 0; cc < len; cc++) {
        result[(int)cc] = ValueCursorBlockStructHelper.SQL2Java92010(
	    (SQLValueCursorBlockStruct)getElementMethod.invoke(seqSource,
	    new Object[] {new Long(cc)}));
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.SQL2Java92010");
    return result;
  }

  /**
   * Builds the array form, then wraps it in a new seqClass instance through setSeq when a wrapper
   * class is known. Otherwise it returns the array form itself.
   */
  public static Object Java2SQL92010(ValueCursorBlockStruct[] javaStuff) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.Java2SQL92010");
    Object result = Java2SQL92010INARG(javaStuff);
    try {
      Object toSet = result;
      // seqClass may have been set by init92010 or learned later by SQL2Java92010, so the result
      // type can change after the first conversion.
      if(null != seqClass) {
        result = seqClass.newInstance();
	setSeqMethod.invoke(result, new Object[] {toSet});
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.Java2SQL92010");
    return result;
  }

  /**
   * Converts each element to SQLValueCursorBlockStruct and passes the array to arrayConstructor.
   * The result is the unwrapped array form.
   */
  public static Object Java2SQL92010INARG(ValueCursorBlockStruct[] javaStuff) {
    OlapiTracer.enter("ValueCursorBlockSequenceHelper.Java2SQL92010INARG");
    if(!is92010Inited) {
      init92010();
    }
    Object result = null;
    SQLValueCursorBlockStruct[] tmpArray = null;
    try {
      tmpArray = new SQLValueCursorBlockStruct[javaStuff.length];
      for (int cc = 0; cc < javaStuff.length; cc++) {
        tmpArray[cc] = ValueCursorBlockStructHelper.Java2SQL92010(javaStuff[cc]);
      }
      // The array is placed inside an Object[] so that it reaches the constructor as one argument
      // rather than being spread out as varargs.
      result = arrayConstructor.newInstance(new Object[] {tmpArray});
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ValueCursorBlockSequenceHelper.Java2SQL92010INARG");
    return result;
  }
}
