/*
 * Converts boolean arrays to and from three SQL-side forms, with BooleanHelper converting each
 * element. The first is a GenBooleanSequence whose elements are Integers. The second is a stream
 * holding a presence byte, a length and the elements. The third is a class located by reflection
 * for the 92010 path. Every failure, including null input, is rethrown as OlapiException. The
 * 92010 methods share static classes and methods that init92010 caches on first use, and
 * Java2SQL92010 wraps its result only when a wrapper class has been found.
 */
package oracle.express.idl.ExpressOlapiModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenBooleanSequence;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class BooleanSequenceHelper
{
  // the ctor must be private because we
  // don't want to allow instantiation.
  private BooleanSequenceHelper() {}

  /**
   * Allocates the result from genSeq.length() and converts each element in index order, so the
   * output keeps the sequence order.
   */
  public static boolean[] SQL2Java(InterfaceStub stub, GenBooleanSequence genSeq)
  {
    OlapiTracer.enter("BooleanSequenceHelper.SQL2Java");
    boolean[] seq = null;
    try
    {
      seq = new boolean[genSeq.length()];
      for (int i = 0; i < genSeq.length(); i++)
        seq[i] = BooleanHelper.SQL2Java(stub, genSeq.getElement(i));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("BooleanSequenceHelper.SQL2Java");
    return seq;
  }
  /**
   * Each element must be an Integer; any other type raises ClassCastException, which is wrapped
   * like every other failure.
   */
  public static boolean[] SQL2Java(InterfaceStub stub, Object[] array)
  {
    OlapiTracer.enter("BooleanSequenceHelper.SQL2Java");
    boolean[] seq = null;
    try
    {
      seq = new boolean[array.length];
      for (int i = 0; i < array.length; i++)
        seq[i] = BooleanHelper.SQL2Java(stub, 
          (Integer)array[i]);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("BooleanSequenceHelper.SQL2Java");
    return seq;
  }

  /**
   * The reverse of the GenBooleanSequence reader: each boolean becomes an Integer, and the whole
   * Integer array is set on a new sequence at once.
   */
  public static GenBooleanSequence Java2SQL(InterfaceStub stub, boolean[] seq)
  {
    OlapiTracer.enter("BooleanSequenceHelper.Java2SQL");
    GenBooleanSequence genSeq = null;
    genSeq = new GenBooleanSequence();
    try
    {
      Integer[] array = new Integer[seq.length];
      for (int i = 0 ; i < seq.length; i++)
      {
        array[i] = BooleanHelper.Java2SQL(stub, 
          seq[i]);
      }
      genSeq.setArray(array);
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("BooleanSequenceHelper.Java2SQL");
    return genSeq;
  }

  /**
   * Reads what the stream writer below produces. A zero presence byte returns null, so a null
   * array stays distinct from an empty one. For example, presence 1 and length 3 followed by three
   * booleans yields boolean[3], while presence 1 and length 0 yields an empty array.
   */
  public static boolean[] SQL2Java(InterfaceStub stub, OlapiStreamable istrm)
  {
    OlapiTracer.enter("BooleanSequenceHelper.SQL2Java");
    boolean[] seq =  null;
    try
    {
      byte notNull = (Byte)ByteHelper.SQL2Java(stub, istrm);
      if ((byte)0 != notNull)
      {
        int length = (int)(Integer)IntegerHelper.SQL2Java(stub, istrm);
        seq = new boolean[length];
        for (int i = 0; i < seq.length; i++)
          seq[i] = (boolean)(Boolean)BooleanHelper.SQL2Java(stub, istrm);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("BooleanSequenceHelper.SQL2Java");
    return seq;
  }

  /**
   * The write order must match the stream reader above. For example, {true, false} is written as
   * 1, 2, true, false, and null is written as the single byte 0.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable ostrm, 
                              boolean[] seq)
  {
    OlapiTracer.enter("BooleanSequenceHelper.Java2SQL");
    if (null == seq)
    {
      ByteHelper.Java2SQL(stub, ostrm, (byte)0);
    }
    else
    {
      byte notNull = (byte)1;
      ByteHelper.Java2SQL(stub, ostrm, notNull);
      IntegerHelper.Java2SQL(stub, ostrm, seq.length);
      for (int i = 0; i < seq.length; i++)
        BooleanHelper.Java2SQL(stub, ostrm, seq[i]);
    }
    OlapiTracer.leave("BooleanSequenceHelper.Java2SQL");
  }


  /**
   * Set only at the end of a successful init92010, so a failed lookup is tried again on the next
   * 92010 call.
   */
  private static boolean is92010Inited = false;
  private static Class seqClass = null;
  private static Class arrayClass = null;
  private static Method getSeqMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Method setSeqMethod = null;
  private static Constructor arrayConstructor = null;

  /**
   * Looks for getSeq on SQLBooleanSequence. If it exists, the class is a wrapper, and getSeq's
   * return type is the array class. If it does not, the class is itself the array class and
   * seqClass is cleared. The array class must provide length(), getElement(long) and a constructor
   * taking Integer[]. setSeq is looked up only in the wrapper case.
   */
  private static void init92010()
  {
    OlapiTracer.enter("BooleanSequenceHelper.init92010");
    try
    {
      seqClass = 
        Class.forName("oracle.express.idl.sqlcommon.SQLBooleanSequence");
      try
      {
        // A null parameter-type array means the no-argument getSeq.
        getSeqMethod = seqClass.getMethod("getSeq", null);
      }
      catch (Exception e)
      {
        // It may be array instead of seq
        // ignore
        getSeqMethod = null; 
      }
      if (null == getSeqMethod)
      {
        // array
        arrayClass = seqClass;
        seqClass = null;
      }
      else
      {
        // seq
        arrayClass = getSeqMethod.getReturnType();
      }
      lengthMethod = arrayClass.getMethod("length", null);
      getElementMethod = arrayClass.getMethod("getElement", 
        new Class[]{long.class});
      // The binary name of Integer[], needed to find the array constructor that takes an Integer
      // array.
      Class integerArrayClass = Class.forName("[Ljava.lang.Integer;");
      if (null != getSeqMethod)
        setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
      arrayConstructor = arrayClass.getConstructor(
        new Class[]{integerArrayClass});
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("BooleanSequenceHelper.init92010");
    is92010Inited = true;
  }
  /**
   * Reads length and elements reflectively, boxing each index as Long to match getElement(long).
   */
  public static boolean[] SQL2Java92010(Object objSQL)
  {
    OlapiTracer.enter("BooleanSequenceHelper.SQL2Java92010");
    if (!is92010Inited)
      init92010();

    boolean[] java = null;
    Object array = null;

    try
    {
      Object objGenSeq = objSQL;

      // if the input is a seq, extract the array from it
      if (!objSQL.getClass().equals(arrayClass))
      {
        // If init found no wrapper, the input's own class is adopted as seqClass. From then on
        // Java2SQL92010 also wraps its results in this class.
        if (null == seqClass)
        {
          seqClass = objSQL.getClass();
          getSeqMethod = seqClass.getMethod("getSeq", null);
          setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
        }

        array = getSeqMethod.invoke(objSQL, null);
      }
      else
      {
        array = objGenSeq;
      }

      int length = (Integer)lengthMethod.invoke(array, null);
      java = new boolean[length];
      for (int i = 0; i < length; i++)
      {
        java[i] = BooleanHelper.SQL2Java92010(
          (Integer)getElementMethod.invoke(array, new Long[]{new Long(i)}));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("BooleanSequenceHelper.SQL2Java92010");

    return java;
  }


  /**
   * Builds the bare array first, then wraps it through the no-argument constructor and setSeq only
   * if seqClass is known. Otherwise the array itself is returned.
   */
  public static Object Java2SQL92010(boolean[] java)
  {
    OlapiTracer.enter("BooleanSequenceHelper.Java2SQL92010");
    Object sql = Java2SQL92010INARG(java);

    {
      try
      {
        Object array = sql;

        // if SQL input is seq, create a seq from array
        if (null != seqClass)
        {
          sql = seqClass.newInstance();
          setSeqMethod.invoke(sql, array);
        }
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }
    }
    OlapiTracer.leave("BooleanSequenceHelper.Java2SQL92010");

    return sql;
  }

  /**
   * Never wraps: the result is always an instance of the array class, built from the Integers that
   * BooleanHelper.Java2SQL92010 produces.
   */
  public static Object Java2SQL92010INARG(boolean[] java)
  {
    OlapiTracer.enter("BooleanSequenceHelper.Java2SQL92010INARG");
    if (!is92010Inited)
      init92010();

    Object sql = null;
    Object array = null;
    Integer[] counterpart = null;

    try
    {
      counterpart = new Integer[java.length];
      for (int i = 0; i < java.length; i++)
      {
        counterpart[i] = 
          BooleanHelper.Java2SQL92010(java[i]);
      }
      // The Integer[] is placed inside an Object[] so that reflection passes it as the single
      // constructor argument instead of spreading its elements as arguments.
      array = arrayConstructor.newInstance(new Object[]{counterpart});
      sql = array;
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("BooleanSequenceHelper.Java2SQL92010INARG");
    return sql;
  }
}
