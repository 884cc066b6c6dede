/*
 * Converts arrays of CursorSpecifierStruct to and from several server-side forms, delegating each
 * element to CursorSpecifierStructHelper. The forms are a GenCursorSpecifierSequence or a plain
 * Object array of GenCursorSpecifierStruct, and a length-prefixed stream on an OlapiStreamable. A
 * third form, the sqlcommon SQLCursorSpecifierSequence type, is reached through reflection. The
 * reflective path resolves its classes and methods once in init92010 and keeps them in static
 * fields that SQL2Java92010 and Java2SQL92010 share. SQL2Java92010 can later fill in the wrapper
 * class if init found none. Any exception inside a conversion is rethrown as OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenCursorSpecifierSequence;
import oracle.express.idl.jpubgen.GenCursorSpecifierStruct;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class CursorSpecifierSequenceHelper
{
  private CursorSpecifierSequenceHelper()
  {
  }

  public static CursorSpecifierStruct[] SQL2Java(InterfaceStub stub, GenCursorSpecifierSequence in)
  {
    OlapiTracer.enter("CursorSpecifierSequenceHelper.SQL2Java");
    CursorSpecifierStruct[] nativeValue = null;
    try
    {

      nativeValue = new CursorSpecifierStruct[in.length()];
      for (int i = 0; i < in.length(); ++i)
      {
        nativeValue[i] = CursorSpecifierStructHelper.SQL2Java(stub, in.getElement(i));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorSpecifierSequenceHelper.SQL2Java");
    return nativeValue;
  }

  public static CursorSpecifierStruct[] SQL2Java(InterfaceStub stub, Object[] in)
  {
    OlapiTracer.enter("CursorSpecifierSequenceHelper.SQL2Java");
    CursorSpecifierStruct[] nativeValue = null;
    try
    {

      nativeValue = new CursorSpecifierStruct[in.length];
      for (int i = 0; i < in.length; ++i)
      {
        // Each element must be a GenCursorSpecifierStruct; another type fails the cast and
        // surfaces as OlapiException.
        nativeValue[i] = CursorSpecifierStructHelper.SQL2Java(stub, (GenCursorSpecifierStruct)in[i]);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorSpecifierSequenceHelper.SQL2Java");
    return nativeValue;
  }


  public static GenCursorSpecifierSequence Java2SQL(InterfaceStub stub, CursorSpecifierStruct[] nativeValue)
  {
    OlapiTracer.enter("CursorSpecifierSequenceHelper.Java2SQL");
    GenCursorSpecifierSequence out = null;
    out = new GenCursorSpecifierSequence();
    try
    {
      // A null nativeValue fails here and surfaces as OlapiException, unlike the stream overload,
      // which encodes null.
      GenCursorSpecifierStruct[] sqlStructs = new GenCursorSpecifierStruct[nativeValue.length];

      for (int i = 0; i < nativeValue.length; ++i)
      {
        sqlStructs[i] = CursorSpecifierStructHelper.Java2SQL(stub, nativeValue[i]);
      }

      out.setArray(sqlStructs);
    }
    catch (Exception e)
    {
        throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorSpecifierSequenceHelper.Java2SQL");
    return out;
  }


  public static CursorSpecifierStruct[] SQL2Java(InterfaceStub stub, OlapiStreamable in)
  {
      OlapiTracer.enter("CursorSpecifierSequenceHelper.SQL2Java");
      CursorSpecifierStruct[] nativeValue = null;

      try
      {
          // A nonzero presence byte means a length and that many encoded structs follow, and zero
          // yields null, so null and an empty array stay distinct (empty is byte 1 followed by
          // length 0).
          byte israoexist = ByteHelper.SQL2Java(stub, in);
          if (((byte) 0) != israoexist)
          {
              int nativeValueTmpLen = IntegerHelper.SQL2Java(stub, in);
              nativeValue = new CursorSpecifierStruct[nativeValueTmpLen];
              for (int i = 0; i < nativeValueTmpLen; ++i)
              {
                  nativeValue[i] = CursorSpecifierStructHelper.SQL2Java(stub, in);
              }
          }
      }
      catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("CursorSpecifierSequenceHelper.SQL2Java");
      return nativeValue;
  }

  public static void Java2SQL(InterfaceStub stub, OlapiStreamable out, CursorSpecifierStruct[] nativeValue)
  {
    OlapiTracer.enter("CursorSpecifierSequenceHelper.Java2SQL");
    // Example: an array of three structs is written as byte 1, integer 3, then three struct
    // encodings in index order, while null is the single byte 0, which the stream SQL2Java reads
    // back as null.
    if (null == nativeValue)
    {
      ByteHelper.Java2SQL(stub, out, (byte) 0);
    }
    else
    {
      ByteHelper.Java2SQL(stub, out, (byte) 1);
      IntegerHelper.Java2SQL(stub, out, nativeValue.length);
      for (int i = 0; i < nativeValue.length; ++i)
      {
          CursorSpecifierStructHelper.Java2SQL(stub, out, nativeValue[i]);
      }
    }
    OlapiTracer.leave("CursorSpecifierSequenceHelper.Java2SQL");
  }

  // Reflection state for the sqlcommon sequence types: the sequence class either
  // wraps an array type (getSeq/setSeq) or is the array type itself.
  private static boolean is92010Inited = false;

  private static Class seqClass = null;

  private static Class arrayClass = null;

  private static Method getSeqMethod = null;

  private static Method lengthMethod = null;

  private static Method getElementMethod = null;

  private static Method setSeqMethod = null;

  private static Constructor arrayConstructor = null;

  /**
   * Looks up SQLCursorSpecifierSequence by name and decides its shape. If the class has a public
   * no-argument getSeq, it is a wrapper and arrayClass is getSeq's return type; otherwise the
   * class is itself the array type and seqClass is cleared. arrayClass must then provide length,
   * getElement(long) and a constructor taking an SQLCursorSpecifierStruct array, and the wrapper
   * must provide setSeq(arrayClass).
   */
  private static void init92010()
  {
      OlapiTracer.enter("CursorSpecifierSequenceHelper.init92010");
      try
      {
          seqClass =
              Class.forName("oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence");

          try
          {
              getSeqMethod = seqClass.getMethod("getSeq",
                                                null);
          }
          catch (Exception e)
          {
              getSeqMethod = null;
          }

          // A null seqClass is the marker that the conversion methods test to know there is no
          // wrapper to unwrap or build.
          if (null == getSeqMethod)
          {
              arrayClass = seqClass;
              seqClass = null;
          }
          else
          {
              arrayClass = getSeqMethod.getReturnType();
          }

          lengthMethod = arrayClass.getMethod("length",
                                              null);

          getElementMethod = arrayClass.getMethod("getElement",
                                                   new Class[] {long.class});

          Class arrayArgClass =
              Class.forName("[Loracle.express.idl.sqlcommon.SQLCursorSpecifierStruct;");

          if (null != getSeqMethod)
          {
              setSeqMethod = seqClass.getMethod("setSeq",
                                                new Class[] {arrayClass});
          }

          arrayConstructor = arrayClass.getConstructor(new Class[] {arrayArgClass});
      }
      catch ( Exception e)
      {
          throw new OlapiException(e);
      }

      OlapiTracer.leave("CursorSpecifierSequenceHelper.init92010");

      // Set only after every lookup succeeds, so a failed init throws OlapiException and is
      // attempted again on the next call.
      is92010Inited = true;
  }

  public static CursorSpecifierStruct[] SQL2Java92010(Object in)
  {
      OlapiTracer.enter("CursorSpecifierSequenceHelper.SQL2Java92010");
      if (!is92010Inited)
      {
          init92010();
      }

      CursorSpecifierStruct[] result = null;

      try
      {
          Object source = in;

          // An input that is not the array type is treated as a wrapper. If init found no wrapper,
          // the wrapper class and its getSeq/setSeq are taken from this input's class and kept in
          // the shared static fields, so later Java2SQL92010 calls wrap their results in that
          // class too.
          if (!in.getClass().equals(arrayClass))
          {
              if (null == seqClass)
              {
                  seqClass = in.getClass();
                  getSeqMethod = seqClass.getMethod("getSeq",
                                                    null);
                  setSeqMethod = seqClass.getMethod("setSeq",
                                                    new Class[] {arrayClass});
              }

              source = getSeqMethod.invoke(in,
                                           null);
          }

          // The reflected length() result is cast to Integer, and getElement is called with a
          // boxed Long index because init looked it up with a long parameter.
          int length = ((Integer)lengthMethod.invoke(source,
                                                     null)).intValue();

          result = new CursorSpecifierStruct[length];

          for (int i = 0; i < length; ++i)
          {
              Object element = getElementMethod.invoke(source,
                                                       new Object[] { new Long(i) });

              result[i] = CursorSpecifierStructHelper.SQL2Java92010((SQLCursorSpecifierStruct) element);
          }
      }
      catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("CursorSpecifierSequenceHelper.SQL2Java92010");
      return result;
  }

  public static Object Java2SQL92010(CursorSpecifierStruct[] out)
  {
      OlapiTracer.enter("CursorSpecifierSequenceHelper.Java2SQL92010");
      Object result = Java2SQL92010INARG(out);

      try
      {
          Object seqObj = result;

          // With a known wrapper class, a new instance is made through its no-argument constructor
          // and the array is installed through setSeq; otherwise the bare array from
          // Java2SQL92010INARG is returned.
          if (null != seqClass)
          {
              seqObj = seqClass.newInstance();

              setSeqMethod.invoke(seqObj,
                                  new Object[] {result});
          }

          result = seqObj;
      }
      catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("CursorSpecifierSequenceHelper.Java2SQL92010");
      return result;
  }

  public static Object Java2SQL92010INARG(CursorSpecifierStruct[] out)
  {
      OlapiTracer.enter("CursorSpecifierSequenceHelper.Java2SQL92010INARG");
      if (!is92010Inited)
      {
          init92010();
      }

      Object seqObj = null;
      Object arrayObj = null;

      try
      {
          SQLCursorSpecifierStruct[] sqlArray = new SQLCursorSpecifierStruct[out.length];

          for (int i = 0; i < out.length; ++i)
          {
              sqlArray[i] = CursorSpecifierStructHelper.Java2SQL92010(out[i]);
          }

          // The array object is built by passing the converted element array to the constructor
          // found in init92010; a null out ends in OlapiException.
          arrayObj = arrayConstructor.newInstance(new Object[] {sqlArray});
      }
      catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("CursorSpecifierSequenceHelper.Java2SQL92010INARG");
      return arrayObj;
  }
}
