/*
 * Converts arrays of ParentStartEndBlockUnion to and from four forms: the generated
 * GenParentStartEndBlockSequence, a raw Object array, an OlapiStreamable stream, and, in the 92010
 * methods, a SQL type loaded by reflection. The non-reflective methods pass elements through
 * ParentStartEndBlockUnionHelper in index order, and the stream holds a presence byte, an int
 * count and the elements. The 92010 methods share static state that init92010 fills once: the
 * sequence class, the array class, and the methods and constructor found on them. That state
 * decides whether values are passed as a bare array object or wrapped in a sequence object through
 * getSeq and setSeq.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenParentStartEndBlockSequence;
import oracle.express.idl.jpubgen.GenParentStartEndBlockUnion;
import oracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ParentStartEndBlockSequenceHelper
{
  //  Ensures that this class cannot be constructed
  private ParentStartEndBlockSequenceHelper()
  {
  }

  /**
   * Length and order follow the generated sequence, and an empty sequence gives an empty array.
   */
  public static ParentStartEndBlockUnion[] SQL2Java(InterfaceStub stub,
                                                    GenParentStartEndBlockSequence data)
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.SQL2Java");
    ParentStartEndBlockUnion[] result = null;
    try {
      result =  new ParentStartEndBlockUnion[data.length()];
      for (int i = 0 ; i < data.length(); i ++ ) {
        result[i] = ParentStartEndBlockUnionHelper.SQL2Java(stub,
                                                data.getElement(i));
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Each element must be a GenParentStartEndBlockUnion; otherwise the cast fails and is rethrown
   * as OlapiException.
   */
  public static ParentStartEndBlockUnion[] SQL2Java(InterfaceStub stub, Object[] data)
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.SQL2Java");
    ParentStartEndBlockUnion[] result = null;
    try {
      result =  new ParentStartEndBlockUnion[data.length];
      for (int i = 0 ; i < data.length; i ++ ) {
        result[i] = ParentStartEndBlockUnionHelper.SQL2Java(stub, (GenParentStartEndBlockUnion) data[i]);
      }
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.SQL2Java");
    return result;
  }
  /**
   * Converts every element before calling setArray, so the generated sequence is filled only after
   * all conversions succeed.
   */
  public static GenParentStartEndBlockSequence Java2SQL(InterfaceStub stub,
                                                         ParentStartEndBlockUnion[] data)
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.Java2SQL");
    GenParentStartEndBlockSequence result = new GenParentStartEndBlockSequence();
    try {
      GenParentStartEndBlockUnion[] contents =  new GenParentStartEndBlockUnion[data.length];
      for (int i = 0 ; i < data.length; i ++ ) {
        contents[i] = ParentStartEndBlockUnionHelper.Java2SQL(stub, data[i]);
      }
      result.setArray(contents);
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.Java2SQL");
    return result;
  }

  /**
   * A zero presence byte returns null. Otherwise the int count sizes the array and that many union
   * encodings are read in order, so count 0 gives an empty array rather than null.
   */
  public static ParentStartEndBlockUnion[] SQL2Java(InterfaceStub stub,
                                                    OlapiStreamable data)
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.SQL2Java");
    ParentStartEndBlockUnion[] result = null;
    try {
      if (0 != ByteHelper.SQL2Java(stub, data)) {
        result =  new ParentStartEndBlockUnion[IntegerHelper.SQL2Java(stub, data)];
        for (int i = 0 ; i < result.length; i ++ ) {
          result[i] = ParentStartEndBlockUnionHelper.SQL2Java(stub,
                                                  data);
        }
      };
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Writes the layout the stream reader above consumes. Each element carries its own presence byte
   * from the union helper.
   */
  public static void Java2SQL(InterfaceStub stub, OlapiStreamable target,
                              ParentStartEndBlockUnion[] value)
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.Java2SQL");
    if (null == value) {
      ByteHelper.Java2SQL(stub, target, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, target, (byte) 1);
      IntegerHelper.Java2SQL(stub, target, value.length);
      for (int i = 0 ; i < value.length; i ++) {
        ParentStartEndBlockUnionHelper.Java2SQL(stub, target, value[i]);
      }
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.Java2SQL");
  }

  /**
   * Becomes true only at the end of a successful init92010. If a lookup throws, it stays false and
   * the next 92010 call runs the initialization again.
   */
  private static boolean is92010Inited = false;
  /**
   * The wrapper class that holds the array through getSeq and setSeq. It is null when the loaded
   * class is itself the array type, and SQL2Java92010 may set it later from an incoming object.
   */
  private static Class seqClass = null;
  /**
   * The class that provides length(), getElement(long) and a constructor taking a
   * SQLParentStartEndBlockUnion array.
   */
  private static Class arrayClass = null;
  private static Method getSeqMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Method setSeqMethod = null;
  private static Constructor arrayConstructor = null;

  /**
   * Loads SQLParentStartEndBlockSequence and checks it for a no-argument getSeq method. If the
   * method exists, the class is a wrapper and the array class is getSeq's return type. If not, the
   * loaded class is itself the array and seqClass is cleared. The method then finds length,
   * getElement taking a long, setSeq in the wrapper case, and the array constructor.
   */
  private static void init92010()
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.init92010");
    try
    {
      seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLParentStartEndBlockSequence");

      try {
        // A failed lookup is the expected sign that there is no wrapper, so the exception is
        // swallowed here rather than rethrown.
        getSeqMethod = seqClass.getMethod("getSeq", null);
      } catch (Exception e)
      { //the genereated class is srtutural not with "seq"
        getSeqMethod = null;
      }

      if(null == getSeqMethod)
      {
        arrayClass = seqClass;
        seqClass = null;
      }
      else
      {
        arrayClass = getSeqMethod.getReturnType();
      }
      lengthMethod = arrayClass.getMethod("length", null);
      getElementMethod = arrayClass.getMethod("getElement", new Class[] {long.class});

      // The name is the JVM descriptor for an array of SQLParentStartEndBlockUnion. It is needed
      // to find the array constructor that takes such an array.
      Class unionArrayClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion;");

      if(null != getSeqMethod)
        setSeqMethod = seqClass.getMethod("setSeq", new Class[] {arrayClass});

      arrayConstructor = arrayClass.getConstructor(new Class[] {unionArrayClass});

    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.init92010");
    is92010Inited = true;
  }

  /**
   * Accepts either the array object or a wrapper around it. If the class of data is not
   * arrayClass, data is treated as a wrapper. When init found no wrapper, the class of data is
   * adopted as seqClass and its getSeq and setSeq are looked up, which also makes later
   * Java2SQL92010 calls return wrappers.
   */
  public static ParentStartEndBlockUnion[] SQL2Java92010(Object data) //TYPE
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.SQL2Java92010");
    if(!is92010Inited)
      init92010();

    ParentStartEndBlockUnion[] result = null;
    try
    {
      Object array = data;
      // A null data throws here, and the exception is rethrown as OlapiException.
      if(!data.getClass().equals(arrayClass))
      {
        if(null == seqClass)
        {
          seqClass = data.getClass();
          getSeqMethod = seqClass.getMethod("getSeq", null);
          setSeqMethod = seqClass.getMethod("setSeq", new Class[] {arrayClass});
        }
        array = getSeqMethod.invoke(data, null);
      }
      // length() is invoked reflectively and its result is unboxed from Integer. Each element is
      // then fetched through getElement with a Long index and converted by the union helper.
      int arraySize = ((Integer)lengthMethod.invoke(array, null)).intValue();
      result =  new ParentStartEndBlockUnion[arraySize];
      for (int i = 0 ; i < arraySize; i ++ )
      {
        result[i] = ParentStartEndBlockUnionHelper.SQL2Java92010((SQLParentStartEndBlockUnion)
                                                getElementMethod.invoke(array, new Object[]{new Long(i)}));
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.SQL2Java92010");
    return result;
  }

  /**
   * Java2SQL92010INARG runs first, and it calls init92010 if needed, so seqClass is settled before
   * it is checked. With a wrapper class, a new instance is made through its no-argument
   * constructor and the array is stored with setSeq. Otherwise the bare array object is returned.
   */
  public static Object Java2SQL92010(ParentStartEndBlockUnion[] data) //sequence
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.Java2SQL92010");
    Object result = Java2SQL92010INARG(data);
    try {
      Object array = result;
      if(null != seqClass)
      {
        result = seqClass.newInstance();
        setSeqMethod.invoke(result, new Object[]{array});

      }
    } catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.Java2SQL92010");
    return result;
  }

  /**
   * Converts each element with the union helper into a SQLParentStartEndBlockUnion array of the
   * same length and order. It then builds the array object through the constructor found by
   * init92010, and adds no wrapper.
   */
  public static Object Java2SQL92010INARG(ParentStartEndBlockUnion[] data) //array
  {
    OlapiTracer.enter("ParentStartEndBlockSequenceHelper.Java2SQL92010INARG");
    if(!is92010Inited)
      init92010();
    Object result = null;
    try
    {
      SQLParentStartEndBlockUnion[] contents = new SQLParentStartEndBlockUnion[data.length];
      for (int i = 0 ; i < data.length; i ++ )
      {
        contents[i] = ParentStartEndBlockUnionHelper.Java2SQL92010(data[i]);
      }
      result = arrayConstructor.newInstance(new Object[]{contents});
    } catch (Exception e) {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ParentStartEndBlockSequenceHelper.Java2SQL92010INARG");
    return result;
  }
}
