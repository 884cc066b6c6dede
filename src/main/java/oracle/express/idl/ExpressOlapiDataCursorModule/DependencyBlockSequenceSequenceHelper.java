package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenDependencyBlockSequence;
import oracle.express.idl.jpubgen.GenDependencyBlockSequenceSequ;
import oracle.express.idl.sqlcommon.SQLDependencyBlockSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * Helper class for DependencyBlockSequenceSequence type.
 *
 * Converts between Java and SQL forms via SQL2Java, Java2SQL, SQL2Java92010, Java2SQL92010.
 */
public class DependencyBlockSequenceSequenceHelper
{
  /**
   * Static helpers only; no instances are created.
   */
  private DependencyBlockSequenceSequenceHelper() {}


  //
  // Generated SQL object types.
  //

  public static DependencyBlockUnion[][] SQL2Java(InterfaceStub theStub, GenDependencyBlockSequenceSequ in)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.SQL2Java");
    DependencyBlockUnion[][] result = null;

    try {
      result = new DependencyBlockUnion[in.length()][];
      for (int i = 0; i < in.length(); i++)
      {
        result[i] = DependencyBlockSequenceHelper.SQL2Java(theStub, in.getElement(i));
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * Each entry must be a GenDependencyBlockSequence, or the cast fails and is rethrown as an
   * OlapiException.
   */
  public static DependencyBlockUnion[][] SQL2Java(InterfaceStub theStub, Object[] in)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.SQL2Java");
    DependencyBlockUnion[][] result = null;

    try {
      result = new DependencyBlockUnion[in.length][];
      for (int i = 0; i < in.length; i++)
      {
        result[i] = DependencyBlockSequenceHelper.SQL2Java(theStub, (GenDependencyBlockSequence)in[i]);
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * The outer array length sets the generated array size; each inner sequence is converted on its
   * own.
   */
  public static GenDependencyBlockSequenceSequ Java2SQL(InterfaceStub theStub, DependencyBlockUnion[][] in)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.Java2SQL");
    GenDependencyBlockSequenceSequ result = null;
    result = new GenDependencyBlockSequenceSequ();

    try {
      GenDependencyBlockSequence[] t = new GenDependencyBlockSequence[in.length];
      for (int i = 0; i < in.length; i++)
      {
        t[i] = DependencyBlockSequenceHelper.Java2SQL(theStub, in[i]);
      }
      result.setArray(t);
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.Java2SQL");
    return result;
  }

  //
  // Streamed form.
  //

  public static DependencyBlockUnion[][] SQL2Java(InterfaceStub theStub, OlapiStreamable in)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.SQL2Java");
    DependencyBlockUnion[][] result = null;

    try {
      // A zero flag byte means a null sequence; otherwise the length and the elements follow.
      if (0 != ByteHelper.SQL2Java(theStub, in))
      {
        result = new DependencyBlockUnion[IntegerHelper.SQL2Java(theStub, in)][];
        for (int i = 0; i < result.length; i++)
        {
          result[i] = DependencyBlockSequenceHelper.SQL2Java(theStub, in);
        }
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.SQL2Java");
    return result;
  }

  /**
   * A null outer array writes only a 0 flag. Inner nulls are each written as their own 0 flag by
   * the element helper.
   */
  public static void Java2SQL(InterfaceStub theStub, OlapiStreamable out, DependencyBlockUnion[][] in)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.Java2SQL");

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
        DependencyBlockSequenceHelper.Java2SQL(theStub, out, in[i]);
      }
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.Java2SQL");
  }

  //
  // SQL objects via reflection.
  //

  // The following class and method objects are initialized the first time a reflective method is called.

  private static boolean is92010Inited = false;

  // The instance is the wrapping class SQLDependencyBlockSequenceSequ, or null if the sequence is not wrapped.
  // The array is the type of the sequence's array.

  private static Class instanceClass = null;
  private static Class arrayClass = null;
  private static Method getArrayMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Method setArrayMethod = null;
  private static Constructor arrayConstructor = null;

  /**
   * Same lazy reflective setup as in DependencyBlockSequenceHelper, but for the
   * sequence-of-sequences type. The flag is set only after a full success.
   */
  private static void init92010()
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.init92010");
    try {
      instanceClass = Class.forName("oracle.express.idl.sqlcommon.SQLDependencyBlockSequenceSequ");

      // Determine the array type (a non-wrapped sequence has no getSeq()).
      try {
        // success -> wrapped.
        getArrayMethod = instanceClass.getMethod("getSeq", new Class[] {});
      }
      catch (Exception e0)
      {
        getArrayMethod = null;
      }

      if (null == getArrayMethod)
      {
        // failure -> unwrapped.
        arrayClass = instanceClass;
        // Null instanceClass signals the unwrapped case to the conversion methods below.
        instanceClass = null;
      }
      else
      {
        // The array type is the return type of getSeq().
        arrayClass = getArrayMethod.getReturnType();
      }

      lengthMethod = arrayClass.getMethod("length", new Class[] {});
      getElementMethod = arrayClass.getMethod("getElement", new Class[] {long.class });
      // The constructor parameter is a SQLDependencyBlockSequence array, so the element type must
      // match what Java2SQL92010INARG builds.
      Class unionClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLDependencyBlockSequence;");

      if (null != getArrayMethod)
      {
        // Don't do this if the array is not-wrapped.
        setArrayMethod = instanceClass.getMethod("setSeq", new Class[] {arrayClass });
      }
      arrayConstructor = arrayClass.getConstructor(new Class[] {unionClass });
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.init92010");
    is92010Inited = true;
  }

  /**
   * Accepts either the bare array or its wrapper; a class other than arrayClass is assumed to have
   * getSeq and setSeq.
   */
  public static DependencyBlockUnion[][] SQL2Java92010(Object inObj)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.SQL2Java92010");

    if (!is92010Inited)
    {
      init92010();
    }

    DependencyBlockUnion[][] result = null;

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
          getArrayMethod =  instanceClass.getMethod("getSeq", new Class[] {});
          // setSeq is looked up with arrayClass, so the wrapper must accept exactly that array
          // type.
          setArrayMethod =  instanceClass.getMethod("setSeq", new Class[] {arrayClass });
        }
        instanceObject = getArrayMethod.invoke(inObj, new Object[] {});
      }

      // Read the length and the elements through the array class's methods.
      int n = ((Integer)lengthMethod.invoke(instanceObject, new Object[] {})).intValue();
      result = new DependencyBlockUnion[n][];
      for (int i = 0; i < n; i++)
      {
        // Each element must be a SQLDependencyBlockSequence. The inner helper then unwraps it or
        // uses it directly.
        result[i] = DependencyBlockSequenceHelper.SQL2Java92010((SQLDependencyBlockSequence)getElementMethod.invoke(instanceObject, new Object[] {new Long(i) }));
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.SQL2Java92010");
    return result;
  }

  /**
   * Wraps the bare array only when instanceClass is known, either from init or from an earlier
   * SQL2Java92010 call.
   */
  public static Object Java2SQL92010(DependencyBlockUnion[][] value)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.Java2SQL92010");
    Object result = Java2SQL92010INARG(value);

    // wrap if needed.
    try {
      if (null != instanceClass)
      {
        // Use original result object on instance.
        Object instanceObject = result;
        result = instanceClass.newInstance();
        setArrayMethod.invoke(result, new Object[] {instanceObject });
      }
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.Java2SQL92010");
    return result;
  }

  /**
   * Always returns the unwrapped array form; elements come from the inner helper's wrapped form.
   */
  public static Object Java2SQL92010INARG(DependencyBlockUnion[][] inObj)
  {
    OlapiTracer.enter("DependencyBlockSequenceSequenceHelper.Java2SQL92010INARG");

    if (!is92010Inited)
    {
      init92010();
    }

    Object result = null;
    Object array = null;


    try {
      // non-wrapped creation of complex array object.
      SQLDependencyBlockSequence[] temp = new SQLDependencyBlockSequence[inObj.length];
      for (int i = 0; i < inObj.length; i++)
      {
        // The cast works only when the inner helper returns a SQLDependencyBlockSequence, which it
        // does only when that type wraps its array.
        temp[i] = (SQLDependencyBlockSequence)DependencyBlockSequenceHelper.Java2SQL92010(inObj[i]);
      }
      result = arrayConstructor.newInstance(new Object[] {temp});
    }
    catch (Exception e) {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("DependencyBlockSequenceSequenceHelper.Java2SQL92010INARG");
    return result;
  }
}
