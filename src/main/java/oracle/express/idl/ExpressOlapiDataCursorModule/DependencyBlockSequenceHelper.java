package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenDependencyBlockSequence;
import oracle.express.idl.jpubgen.GenDependencyBlockUnion;
import oracle.express.idl.sqlcommon.SQLDependencyBlockUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Helper class for DependencyBlockSequence type.
 *
 * Converts between Java and SQL forms via SQL2Java, Java2SQL, SQL2Java92010, Java2SQL92010.
 */
public class DependencyBlockSequenceHelper
{
  /**
   * Static helpers only; no instances are created.
   */
  private DependencyBlockSequenceHelper() {}


  //
  // Generated SQL object types.
  //

  public static DependencyBlockUnion[] SQL2Java(InterfaceStub theStub, GenDependencyBlockSequence in)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.SQL2Java");
    DependencyBlockUnion[] result = null;

    try {
      result = new DependencyBlockUnion[in.length()];
      for (int i = 0; i < in.length(); i++)
      {
        result[i] = DependencyBlockUnionHelper.SQL2Java(theStub, in.getElement(i));
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Each entry must be a GenDependencyBlockUnion, or the cast fails and is rethrown as an
   * OlapiException.
   */
  public static DependencyBlockUnion[] SQL2Java(InterfaceStub theStub, Object[] in)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.SQL2Java");
    DependencyBlockUnion[] result = null;

    try {
      result = new DependencyBlockUnion[in.length];
      for (int i = 0; i < in.length; i++)
      {
        result[i] = DependencyBlockUnionHelper.SQL2Java(theStub, (GenDependencyBlockUnion)in[i]);
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * The result is created before the try, but any element failure still throws rather than
   * returning a partial sequence.
   */
  public static GenDependencyBlockSequence Java2SQL(InterfaceStub theStub, DependencyBlockUnion[] in)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.Java2SQL");
    GenDependencyBlockSequence result = null;
    result = new GenDependencyBlockSequence();

    try {
      GenDependencyBlockUnion[] t = new GenDependencyBlockUnion[in.length];
      for (int i = 0; i < in.length; i++)
      {
        t[i] = DependencyBlockUnionHelper.Java2SQL(theStub, in[i]);
      }
      result.setArray(t);
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.Java2SQL");
    return result;
  }

  //
  // Streamed form.
  //

  public static DependencyBlockUnion[] SQL2Java(InterfaceStub theStub, OlapiStreamable in)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.SQL2Java");
    DependencyBlockUnion[] result = null;

    try {
      // A zero flag byte means a null sequence; otherwise the length and the elements follow.
      if (0 != ByteHelper.SQL2Java(theStub, in))
      {
        // The length is read before the elements, so the array is sized from the stream itself.
        result = new DependencyBlockUnion[IntegerHelper.SQL2Java(theStub, in)];
        for (int i = 0; i < result.length; i++)
        {
          result[i] = DependencyBlockUnionHelper.SQL2Java(theStub, in);
        }
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Writes a flag byte of 0 for null, or 1 followed by the length and the elements; SQL2Java reads
   * them back in that same order.
   */
  public static void Java2SQL(InterfaceStub theStub, OlapiStreamable out, DependencyBlockUnion[] in)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.Java2SQL");

    if (null == in)
    {
      // NULL sequence.
      ByteHelper.Java2SQL(theStub, out, (byte)0);
    }
    else
    {
      // Non-null sequence.
      ByteHelper.Java2SQL(theStub, out, (byte)1);
      IntegerHelper.Java2SQL(theStub, out, in.length);
      for (int i = 0; i < in.length; i++)
      {
        DependencyBlockUnionHelper.Java2SQL(theStub, out, in[i]);
      }
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.Java2SQL");
  }

  //
  // SQL objects via reflection.
  //

  // The following class and method objects are initialized the first time a reflective method is called.

  private static boolean is92010Inited = false;

  // The instance is the wrapping class SQLDependencyBlockSequence, or null if the sequence is not wrapped.
  // The array is the type of the sequence's array.

  private static Class instanceClass = null;
  private static Class arrayClass = null;
  private static Method getArrayMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Method setArrayMethod = null;
  private static Constructor arrayConstructor = null;

  /**
   * Resolves the SQL types once through reflection and caches the methods in statics. The flag is
   * set only after every lookup succeeds, so a failed init is tried again on the next call.
   */
  private static void init92010()
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.init92010");
    try {
      instanceClass = Class.forName("oracle.express.idl.sqlcommon.SQLDependencyBlockSequence");

      // Determine the array type (a non-wrapped sequence has no getSeq()).
      try {
        // success -> wrapped.
        getArrayMethod = instanceClass.getMethod("getSeq", new Class[] {});
      }
      catch (Exception e0)
      {
        // No getSeq means the named class is itself the array type, so the later branch treats it
        // as unwrapped.
        getArrayMethod = null;
      }

      if (null == getArrayMethod)
      {
        // failure -> unwrapped.
        arrayClass = instanceClass;
        // A null instanceClass marks the unwrapped case for SQL2Java92010 and Java2SQL92010.
        instanceClass = null;
      }
      else
      {
        // The array type is the return type of getSeq().
        arrayClass = getArrayMethod.getReturnType();
      }

      lengthMethod = arrayClass.getMethod("length", new Class[] {});
      getElementMethod = arrayClass.getMethod("getElement", new Class[] {long.class });
      // Array-type descriptor, so the constructor lookup matches a constructor taking a
      // SQLDependencyBlockUnion array.
      Class unionClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLDependencyBlockUnion;");

      if (null != getArrayMethod)
      {
        // Don't do this if the array is not-wrapped.
        setArrayMethod = instanceClass.getMethod("setSeq", new Class[] {arrayClass });
      }
      // Both forms build the array through this constructor; Java2SQL92010 wraps the array
      // afterwards if needed.
      arrayConstructor = arrayClass.getConstructor(new Class[] {unionClass });
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.init92010");
    is92010Inited = true;
  }

  /**
   * Accepts either the bare array object or its wrapper; any other class is treated as a wrapper.
   */
  public static DependencyBlockUnion[] SQL2Java92010(Object inObj)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.SQL2Java92010");

    if (!is92010Inited)
    {
      init92010();
    }

    DependencyBlockUnion[] result = null;

    try {
      // get 'instanceObject' so we can work on both wrapped and non-wrapped types.
      Object instanceObject = inObj;
      if (!inObj.getClass().equals(arrayClass))
      {
        // Not the array, so the value is a wrapper.
        if (null == instanceClass)
        {
          // The wrapper methods are not known yet; take them from the value's class.
          instanceClass = inObj.getClass();
          // Once filled in here, instanceClass stays set, so later Java2SQL92010 calls wrap their
          // results too.
          getArrayMethod =  instanceClass.getMethod("getSeq", new Class[] {});
          setArrayMethod =  instanceClass.getMethod("setSeq", new Class[] {arrayClass });
        }
        instanceObject = getArrayMethod.invoke(inObj, new Object[] {});
      }

      // Read the length and the elements through the array class's methods.
      int n = ((Integer)lengthMethod.invoke(instanceObject, new Object[] {})).intValue();
      result = new DependencyBlockUnion[n];
      for (int i = 0; i < n; i++)
      {
        // getElement takes a long index, so the int counter is boxed as a Long.
        result[i] = DependencyBlockUnionHelper.SQL2Java92010((SQLDependencyBlockUnion)getElementMethod.invoke(instanceObject, new Object[] {new Long(i) }));
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.SQL2Java92010");
    return result;
  }

  /**
   * Builds the bare array, then wraps it only when a wrapper class is known; otherwise the array
   * is returned as is.
   */
  public static Object Java2SQL92010(DependencyBlockUnion[] value)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.Java2SQL92010");
    Object result = Java2SQL92010INARG(value);

    // wrap if needed.
    try {
      if (null != instanceClass)
      {
        // Use original result object on instance.
        Object instanceObject = result;
        // The wrapper needs a public no-argument constructor, and the array is set into it
        // afterwards.
        result = instanceClass.newInstance();
        setArrayMethod.invoke(result, new Object[] {instanceObject });
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.Java2SQL92010");
    return result;
  }

  /**
   * Always returns the unwrapped array form, even when a wrapper class is known.
   */
  public static Object Java2SQL92010INARG(DependencyBlockUnion[] inObj)
  {
    OlapiTracer.enter("DependencyBlockSequenceHelper.Java2SQL92010INARG");

    if (!is92010Inited)
    {
      init92010();
    }

    Object result = null;
    Object array = null;


    try {
      // non-wrapped creation of complex array object.
      SQLDependencyBlockUnion[] temp = new SQLDependencyBlockUnion[inObj.length];
      for (int i = 0; i < inObj.length; i++)
      {
        temp[i] = DependencyBlockUnionHelper.Java2SQL92010(inObj[i]);
      }
      result = arrayConstructor.newInstance(new Object[] {temp});
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceHelper.Java2SQL92010INARG");
    return result;
  }
}
