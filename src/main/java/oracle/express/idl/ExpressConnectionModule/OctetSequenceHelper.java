package oracle.express.idl.ExpressConnectionModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenOctetSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Helper class for Sequence Octet
 */
public class OctetSequenceHelper

{

  /**
   * Only static methods; no instances.
   */
  private OctetSequenceHelper() {}


  //////////////////////////////////////////////////////////////////////
  // 9.2.0.1 INFRASTRUCTURE
  //////////////////////////////////////////////////////////////////////


  /**
    Mapping for 9.2.0.1

    input  is         Object[] (java.lang.Integer[]) OR
                      Object (SQLOctetSequence)
    output is         byte[] (converted from java.lang.Integer[])

    Reflection references cached here are set up by init92010.
  */
  private static boolean is92010Initialized = false;
  /**
   * Wrapper type with getSeq/setSeq, or null when SQLOctetSequence is itself the array type.
   */
  private static Class  seqClass = null;
  /**
   * Type providing length(), getElement(long) and a constructor taking Integer[].
   */
  private static Class  arrayClass     = null;
  private static Method getSeqMethod    = null;
  private static Method lengthMethod    = null;
  private static Method getElementMethod= null;
  private static Method setSeqMethod    = null;
  private static Constructor arrayConstructor   = null;

  private static void init92010() {

    OlapiTracer.enter("OctetSequenceHelper.init92010");

    try {

      seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLOctetSequence");


      /////////////////////////
      // ATTRIBUTE AND GETTER
      /////////////////////////

      try {  // does it have an attribute?
        // Probe: without getSeq the named class is treated as the array itself.
        getSeqMethod = seqClass.getMethod("getSeq", null);
      } catch(Exception e) {
        getSeqMethod = null;
      }


      // With no wrapper, seqClass is nulled so the converters work on the array directly.
      if(null == getSeqMethod) {
        arrayClass = seqClass;
        seqClass = null;
      } else {
        arrayClass = getSeqMethod.getReturnType();
      }

      lengthMethod     =
        arrayClass.getMethod("length", null);

      getElementMethod =
        arrayClass.getMethod("getElement", new Class[] {long.class});



      ///////////////
      // THE VALUES
      ///////////////

      // From Object[] get Integer[]
      Class valArrayClass =
        Class.forName("[Ljava.lang.Integer;");


      /////////////////////////////////////
      // THE CALLS
      /////////////////////////////////////

      if(null != getSeqMethod) {

        // set & get
        setSeqMethod =
          seqClass.getMethod("setSeq", new Class[] {arrayClass});

      }

      // This Integer[] constructor is what Java2SQL92010INARG uses to build the array form.
      arrayConstructor =
        arrayClass.getConstructor(new Class[] {valArrayClass});

    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.init92010");

    // The flag is set only after every lookup succeeds; a failure throws, and the next call
    // retries the whole setup.
    is92010Initialized = true;
  }


  /**
    Convert from SQLOctetSequence to Java
  */
  public static byte[] SQL2Java92010(Object inarg1) {

    OlapiTracer.enter("OctetSequenceHelper.SQL2Java92010");

    if(!is92010Initialized) init92010();

    byte[] outresult1Java = null;

    ///////////////////////////////////////////////////////////////
    // OBJECTS
    ///////////////////////////////////////////////////////////////
    try {

      Object  lvSeq;


      // The input may be the array type itself or a wrapper; for a wrapper seen while seqClass is
      // null, its class and accessors are cached from the argument.
      if(!inarg1.getClass().equals(arrayClass)) {
        // Get INT seq from SQLOctetSequence

          if(null == seqClass) {     // take the sequence class from the argument
            seqClass   = inarg1.getClass();
            getSeqMethod =  seqClass.getMethod("getSeq", null);
            setSeqMethod =  seqClass.getMethod("setSeq", new Class[] {arrayClass});
          }

        lvSeq   = getSeqMethod.invoke(inarg1, null);

      } else {

        lvSeq   = inarg1;

      }


      // Get length
      int  lvLen = ((Integer)lengthMethod.invoke(lvSeq, null)).intValue();
      // One byte per element, sized from the reflective length().
      outresult1Java = new byte[lvLen];

      // Fill result
      for(int i = 0; i < lvLen; i++) {

        // The index is boxed as a Long to match getElement(long).
        outresult1Java[i] =
           ByteHelper.SQL2Java92010( (Integer)  getElementMethod.invoke(lvSeq, new Object[] {new Long(i)}));
      }

    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.SQL2Java92010");
    return outresult1Java;

  }



  /**
    Convert from Java to SQLOctetSequence
  */
  public static Object Java2SQL92010(byte[] inarg1) {

    OlapiTracer.enter("OctetSequenceHelper.Java2SQL92010");
    // The array form is built first and wrapped only when a wrapper class exists.
    Object lvReturnSeq = Java2SQL92010INARG(inarg1);

    try {

      // wrap the array in a sequence object if there is one
      Object lvSeq = lvReturnSeq;
      if(null != seqClass) {
       lvReturnSeq = seqClass.newInstance();
       setSeqMethod.invoke(lvReturnSeq, new Object[] {lvSeq});
      }
    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.Java2SQL92010");
    return lvReturnSeq;

  }

  public static Object Java2SQL92010INARG(byte[] inarg1) {

    OlapiTracer.enter("OctetSequenceHelper.Java2SQL92010INARG");

    if(!is92010Initialized) init92010();

    Object[] lvSequence = null;
    Object lvReturnSeq = null;

    ///////////////////////////////////////////////////////////////
    // OBJECTS
    ///////////////////////////////////////////////////////////////
    try {


      // Make room for result
      lvSequence = new Integer[inarg1.length];


      for(int i = 0; i < inarg1.length; i++) {
        lvSequence[i] = ByteHelper.Java2SQL92010(inarg1[i]);
      }


      // The Integer[] is passed inside an Object[] so reflection treats it as a single argument.
      lvReturnSeq = arrayConstructor.newInstance(new Object[] {lvSequence});

    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.Java2SQL92010INARG");
    return lvReturnSeq;

  }

  //////////////////////////////////////////////////////////////////////
  // END 9.2.0.1 INFRASTRUCTURE
  //////////////////////////////////////////////////////////////////////


  /**
   * copy a java byte array into a sql object
   * @param jv java object to copy out of
   * @return sql object equivalent
   */
  public static GenOctetSequence Java2SQL
      (InterfaceStub stub, byte[] jv) {

    OlapiTracer.enter("OctetSequenceHelper.Java2SQL");

    Integer[] lvIntegerSeq = null;
    GenOctetSequence rv = new GenOctetSequence();

    try {
      // A null array fails with NullPointerException, which is rethrown as OlapiException.
      lvIntegerSeq = new Integer[jv.length];
      for(int ii = 0; ii < jv.length; ii++) {
        lvIntegerSeq[ii] =
          ByteHelper.Java2SQL(stub, jv[ii]);
      }

      rv.setArray(lvIntegerSeq);


    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.Java2SQL");
    return rv;
  }


  /**
   * copy a sql sequence object into a java equivalent
   * @param ov sql object to copy out of
   * @return java object equivalent
   */
  public static byte[] SQL2Java
      (InterfaceStub stub, GenOctetSequence ov) {

    OlapiTracer.enter("OctetSequenceHelper.SQL2Java");

    byte[] rv = null;

    try {

      // The result length equals the element count; each element is converted through ByteHelper.
      rv = new byte[ov.length()];

      for(int i = 0; i < ov.length(); i++) {
        rv[i] = ByteHelper.SQL2Java(stub, ov.getElement(i));
      }
    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.SQL2Java");
    return rv;

  }


  public static byte[] SQL2Java
      (InterfaceStub stub, Object[] ov) {

    OlapiTracer.enter("OctetSequenceHelper.SQL2Java");

    byte[] rv = null;

    try {

      rv = new byte[ov.length];

      for(int i = 0; i < ov.length; i++) {
        // Every element must be an Integer; anything else raises ClassCastException, which is
        // wrapped.
        rv[i] = ByteHelper.SQL2Java(stub, (Integer)ov[i]);
      }
    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.SQL2Java");
    return rv;

  }

  public static void Java2SQL
    (InterfaceStub stub, OlapiStreamable os,  byte[] nv) {

    OlapiTracer.enter("OctetSequenceHelper.Java2SQL");

    // Stream layout: a flag byte 0 for null; otherwise flag 1, the int length, then each byte, so
    // {5, 7} writes 1, 2, 5, 7.
    if(null == nv) {
      ByteHelper.Java2SQL(stub, os, (byte)0);
    } else {
      ByteHelper.Java2SQL(stub, os, (byte)1);
      IntegerHelper.Java2SQL(stub, os, nv.length);

      for(int i = 0; i < nv.length; i++)
        ByteHelper.Java2SQL(stub, os, nv[i]);
    }

    OlapiTracer.leave("OctetSequenceHelper.Java2SQL");
  }

public static byte[] SQL2Java
    (InterfaceStub stub, OlapiStreamable is) {

    OlapiTracer.enter("OctetSequenceHelper.SQL2Java");

    byte[] rv =  null;

    try {

      // Mirrors the writer: flag 0 yields null rather than an empty array, and otherwise the
      // length prefix sizes the array.
      if( 0 !=  ByteHelper.SQL2Java(stub, is)) {
        rv = new byte[IntegerHelper.SQL2Java(stub, is)];
        for(int i = 0; i < rv.length; i++) {
          rv[i] = ByteHelper.SQL2Java(stub, is);

        }
      }
    } catch(Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OctetSequenceHelper.SQL2Java");
    return rv;
  }

}
