package oracle.express.idl.ExpressModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenStringSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.StringHelper;

/**
*
* Provides type conversion utilities for <code>ExpressServer::StringSequence</code>.
*
**/
public class StringSequenceHelper {
  
  //
  //  Prevent instantiation
  //
  private StringSequenceHelper() {}
  
  
  /**
  * The equivalent of <code>ExpressServer::StringSequence</code> is a java wrapper class -
  * <code>oracle.express.idl.jpubgen.GenStringSequence</code>.
  *
  * @param    aWrapper The Java class representing an <code>ExpressServer::StringSequence</code>.
  * @return   A Java <code>String[]</code>.
  * @undocumented
  */
  public static String[] SQL2Java(InterfaceStub stub, GenStringSequence aWrapper) {
    OlapiTracer.enter("StringSequenceHelper.SQL2Java");
    String[] retstr = null;
    try {
      // A null wrapper fails here and comes out as an OlapiException, like any failure in the
      // element conversion.
      retstr = new String[aWrapper.length()];
      for (int x = 0; x < aWrapper.length(); x++)
        retstr[x] = StringHelper.SQL2Java(stub, aWrapper.getElement(x));
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.SQL2Java");
    return retstr;
  }

  /**
  * The equivalent of <code>ExpressServer::StringSequence</code> is a java wrapper class -
  * <code>Object[]</code>.
  *
  * @param    aWrapper The Java class representing an <code>ExpressServer::StringSequence</code>.
  * @return   A Java <code>String[]</code>.
  * @undocumented
  */
  public static String[] SQL2Java(InterfaceStub stub, Object[] aWrapper) {
    OlapiTracer.enter("StringSequenceHelper.SQL2Java");
    String[] retstr = null;
    try {
      retstr = new String[aWrapper.length];
      for (int x = 0; x < aWrapper.length; x++)
        retstr[x] = StringHelper.SQL2Java(stub, (String)aWrapper[x]);
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.SQL2Java");
    return retstr;
  }

  /**
  * The equivalent of <code>ExpressServer::StringSequence</code> is a java wrapper class -
  * <code>oracle.express.idl.jpubgen.GenStringSequence</code>.
  *
  * @param    aArray The Java string array.
  * @return   A Java class representing an <code>ExpressServer::StringSequence</code>.
  * @undocumented
  */
  public static GenStringSequence Java2SQL(InterfaceStub stub, String[] aArray) {
    OlapiTracer.enter("StringSequenceHelper.Java2SQL");
    GenStringSequence retobj = new GenStringSequence();
    try {
      // Elements are converted into a new array, so the caller's array is left unchanged.
      String[] newObj = new String[aArray.length];
      for (int x = 0; x < aArray.length; x++)
        newObj[x] = StringHelper.Java2SQL(stub, aArray[x]);
      retobj.setArray(newObj);
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.Java2SQL");
    return retobj;
  }

  /**
  * Streams in an <code>ExpressServer::StringSequence</code> from an
  * OlapiStreamable.  The <code>ExpressServer::StringSequence</code> is represented
  * as a Java <code>String[]</code>.
  *
  * @param    aStream The OlapiStreamable.
  * @return   A <code>String[]</code>.
  * @undocumented
  */
  public static String[] SQL2Java(InterfaceStub stub, OlapiStreamable aStream) {
    OlapiTracer.enter("StringSequenceHelper.SQL2Java");
    String[] retval = null;
    try {
      // A leading zero byte marks a null sequence and null is returned. Any other byte is followed
      // by an int count and that many strings, in the order Java2SQL writes them.
      if ((byte)0 != ByteHelper.SQL2Java(stub, aStream)) {
        retval = new String[IntegerHelper.SQL2Java(stub, aStream)];
        for (int x = 0; x < retval.length; x++)
          retval[x] = StringHelper.SQL2Java(stub, aStream);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.SQL2Java");
    return retval;
  }

  /**
  * Streams out the specified Java <code>String[]</code> as an
  * <code>ExpressServer::StringSequence</code> to the specified OlapiStreamable.
  *
  * @param    aStream The OlapiStreamable.
  * @param    array The <code>String[]</code>.
  * @undocumented
  */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable  aStream,  String[] array) {
    OlapiTracer.enter("StringSequenceHelper.Java2SQL");
    // Writes the inverse of the stream read: byte 0 for null; otherwise byte 1, the length, then
    // each element. An empty array gives byte 1 and count 0, which reads back as an empty array,
    // not null.
    if (null == array)
      ByteHelper.Java2SQL(stub, aStream, (byte)0);
    else {
      ByteHelper.Java2SQL(stub, aStream, (byte)1);
      IntegerHelper.Java2SQL(stub, aStream, array.length);
      for (int x = 0; x < array.length; x++)
        StringHelper.Java2SQL(stub, aStream, array[x]);
    }
    OlapiTracer.leave("StringSequenceHelper.Java2SQL");
  }

  //
  //  Reflection
  //

  private static boolean       is92010Inited = false;
  private static Class         seqClass = null;
  private static Class         arrayClass = null;
  private static Method        getSeqMethod = null;
  private static Method        lengthMethod = null;
  private static Method        getElementMethod = null;
  private static Method        setSeqMethod = null;
  private static Constructor   arrayConstructor = null;

  /**
   * Resolves the reflective handles once, on first use. If the class has no public no-arg getSeq,
   * that class is itself the array type and seqClass is cleared, so later code treats sequences as
   * unwrapped.
   */
  private static void init92010() {
    OlapiTracer.enter("StringSequenceHelper.init92010");
    try {
      seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLStringSequence");
      try {
        getSeqMethod = seqClass.getMethod("getSeq", null);
      } catch (Exception e) {
        getSeqMethod = null;
      }
      // With no getSeq, seqClass is left null here and filled in later by SQL2Java92010 from the
      // first wrapped argument it sees.
      if (null == getSeqMethod) {
        arrayClass = seqClass;
        seqClass = null;
      } else
        arrayClass = getSeqMethod.getReturnType();
      lengthMethod = arrayClass.getMethod("length", null);
      getElementMethod = arrayClass.getMethod("getElement", new Class[] { Long.TYPE });
      // The constructor is looked up by this String[] class, so it must take exactly one String[]
      // argument.
      Class jclass = Class.forName("[Ljava.lang.String;");
      if (null != getSeqMethod)
        setSeqMethod = seqClass.getMethod("setSeq", new Class[] { arrayClass });
      arrayConstructor = arrayClass.getConstructor(new Class[] { jclass });
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.init92010");
    // The flag is set only after every lookup succeeds; a failed init throws and is retried on the
    // next call. Nothing synchronizes the fields, so concurrent first calls may each run the
    // lookups.
    is92010Inited = true;
  }

  /**
  * Converts an <code>ExpressServer::StringSequence</code> to a JAVA
  * class.
  *
  * @param    aWrapper The Java class representing an <code>ExpressServer::StringSequence</code>.
  * @return   A Java <code>String[]</code>.
  * @undocumented
  */
  public static String[] SQL2Java92010(Object aWrapper) {
    OlapiTracer.enter("StringSequenceHelper.SQL2Java92010");
    if (!is92010Inited)
      init92010();
    String[] retstr = null;
    try {
      Object wrappedSeq = aWrapper;
      // An argument of the bare array class is read directly; anything else is taken as a wrapper
      // and unwrapped with getSeq.
      if (!aWrapper.getClass().equals(arrayClass)) {
        // When init found no getSeq, the wrapper class is learned from this argument, and those
        // handles are then reused for every later call.
        if (null == seqClass) {
          seqClass = aWrapper.getClass();
          getSeqMethod = seqClass.getMethod("getSeq", null);
          setSeqMethod = seqClass.getMethod("setSeq", new Class[] { arrayClass });
        }
        wrappedSeq = getSeqMethod.invoke(aWrapper, null);
      }
      // getElement takes a long index, so each int index is boxed as a Long to match the looked-up
      // signature.
      int tempint = ((Integer)lengthMethod.invoke(wrappedSeq, null)).intValue();
      retstr = new String[tempint];
      for (int x = 0; x < tempint; x++)
        retstr[x] = StringHelper.SQL2Java92010((String)getElementMethod.invoke(wrappedSeq, new Object[] { new Long(x) }));
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.SQL2Java92010");
    return retstr;
  }

  /**
  * Converts a <code>String[]</code> to a JAVA class for use as an OUT parameter. Unlike other
  * helpers, OUT and INOUT parameters may be wrapped twice.  Therefore the calling code is responsible
  * for determining the correct level of wrapping.
  *
  * @param    aArray The Java <code>String[]</code>.
  * @return   A Java class representing an <code>ExpressServer::StringSequence</code>.
  * @undocumented
  */
  public static Object Java2SQL92010(String[] aArray) {
    OlapiTracer.enter("StringSequenceHelper.Java2SQL92010");
    // Builds the bare array object first and adds a wrapper only if a wrapper class is known.
    // Before SQL2Java92010 has learned one, the result stays unwrapped.
    Object retval = Java2SQL92010INARG(aArray);
    try {
      if (null != seqClass) {
        Object newObj = retval;
        retval = seqClass.newInstance();
        setSeqMethod.invoke(retval, new Object[] { newObj });
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.Java2SQL92010");
    return retval;
  }

  /**
  * Converts a <code>String[]</code> to a JAVA class for use as an IN or INOUT parameter.  Unlike
  * other helpers, IN or INOUT parameters that are arrays do <b>not</b> need to be wrapped twice.
  *
  * @param    aArray The Java <code>String[]</code>.
  * @return   A Java class representing an <code>ExpressServer::StringSequence</code>.
  */
  public static Object Java2SQL92010INARG(String[] aArray) {
    OlapiTracer.enter("StringSequenceHelper.Java2SQL92010INARG");
    // Only this method and SQL2Java92010 trigger init, so Java2SQL92010 relies on the call above
    // for it.
    if (!is92010Inited)
      init92010();
    Object retval = null;
    Object retarray = null;
    try {
      String[] newObj = new String[aArray.length];
      for (int x = 0; x < aArray.length; x++)
        newObj[x] = StringHelper.Java2SQL92010(aArray[x]);
      retval = arrayConstructor.newInstance(new Object[] { newObj });
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("StringSequenceHelper.Java2SQL92010INARG");
    return retval;
  }
}
