/*
 * Converts DataUnion arrays to and from a GenDataUnionSequence, a plain Object array of
 * GenDataUnion, a stream, and the 92010 sequence types, handing every element to DataUnionHelper.
 * The 92010 methods reach the sequence types through reflection. init92010 runs on the first 92010
 * call and fills static fields that record whether SQLDataUnionSequence wraps an inner array type
 * or is itself the array type. That static state is shared by all 92010 methods. SQL2Java92010 can
 * change it when it meets a wrapper class, which then changes what Java2SQL92010 returns.
 */
package oracle.express.idl.ExpressOlapiModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenDataUnion;
import oracle.express.idl.jpubgen.GenDataUnionSequence;
import oracle.express.idl.sqlcommon.SQLDataUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class DataUnionSequenceHelper
{
  private DataUnionSequenceHelper()
  {
  }

  public static DataUnion[] SQL2Java(InterfaceStub stub,
  				     GenDataUnionSequence genSeq)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.SQL2Java");

    DataUnion[] result = null;

    try
    {
      // The array is sized from length() and each element is fetched by index; a null genSeq fails
      // here and comes back as OlapiException.
      result = new DataUnion[genSeq.length()];
      for (int i = 0; i < genSeq.length(); i++)
      {
	result[i] = DataUnionHelper.SQL2Java(stub, genSeq.getElement(i));
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.SQL2Java");

    return result;
  }

  public static DataUnion[] SQL2Java(InterfaceStub stub,
				     Object[] input)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.SQL2Java");

    DataUnion[] result = null;

    try
    {
      result = new DataUnion[input.length];
      for (int i = 0; i < input.length; i++)
      {
	// Each element must be a GenDataUnion; any other type raises ClassCastException, which is
	// rethrown as OlapiException.
	result[i] = DataUnionHelper.SQL2Java(stub, (GenDataUnion) input[i]);
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.SQL2Java");

    return result;
  }

  public static GenDataUnionSequence Java2SQL(InterfaceStub stub,
					      DataUnion[] arg)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.Java2SQL");

    GenDataUnionSequence result = null;

    result = new GenDataUnionSequence();

    try
    {
      GenDataUnion[] datavalue = new GenDataUnion[arg.length];
      for (int i = 0; i < arg.length; i++)
      {
	datavalue[i] = DataUnionHelper.Java2SQL(stub, arg[i]);
      }
      result.setArray(datavalue);
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.Java2SQL");

    return result;
  }

  // Streamed form: presence byte, length, then the elements
  public static DataUnion[] SQL2Java(InterfaceStub stub,
  				     OlapiStreamable olapiStreamable)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.SQL2Java");

    DataUnion[] result = null;

    try
    {
      // The length read next sizes the array, and each element carries its own presence byte, so
      // null elements come back as null. Example: {a float union, null} reads as 1, 2, then 1, 3,
      // the float, then 0. A negative length raises NegativeArraySizeException, rethrown as
      // OlapiException.
      if (0 != ByteHelper.SQL2Java(stub, olapiStreamable))
      {
	result = new DataUnion[IntegerHelper.SQL2Java(stub, olapiStreamable)];
	for (int i = 0; i < result.length; i++)
	{
	  result[i] = DataUnionHelper.SQL2Java(stub, olapiStreamable);
	}
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.SQL2Java");

    return result;
  }

  public static void Java2SQL(InterfaceStub stub,
			      OlapiStreamable olapiStreamable,
			      DataUnion[] arg)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.Java2SQL");

    if (null == arg)
    {
      ByteHelper.Java2SQL(stub, olapiStreamable, (byte) 0);
    }
    else
    {
      ByteHelper.Java2SQL(stub, olapiStreamable, (byte) 1);
      
      IntegerHelper.Java2SQL(stub, olapiStreamable, arg.length);
      for (int i = 0; i < arg.length; i++)
      {
	DataUnionHelper.Java2SQL(stub, olapiStreamable, arg[i]);
      }
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.Java2SQL");
  }


  // SQL 92010
  private static boolean is92010Inited = false;
  /**
   * seqClass is the wrapper type with getSeq and setSeq, or null when SQLDataUnionSequence is
   * itself the array type. arrayClass is the type that holds length and getElement.
   */
  private static Class seqClass = null;
  private static Class arrayClass = null;
  private static Method getSeqMethod = null;
  private static Method lengthMethod = null;
  private static Method getElementMethod = null;
  private static Method setSeqMethod = null;
  private static Constructor arrayConstructor = null;

  /**
   * Loads SQLDataUnionSequence by name and probes it for a no-arg getSeq. If getSeq is found, its
   * return type becomes arrayClass and setSeq is looked up with that type. If not, the loaded
   * class becomes arrayClass and seqClass is cleared. is92010Inited is set only after every lookup
   * succeeds, so a failure throws OlapiException and the next call tries again.
   */
  private static void init92010()
  {
    OlapiTracer.enter("DataUnionSequenceHelper.init92010");

    try
    {
      seqClass =
	Class.forName("oracle.express.idl.sqlcommon.SQLDataUnionSequence");
      try
      {
	getSeqMethod = seqClass.getMethod("getSeq", null);
      }
      catch (Exception e)
      {
	getSeqMethod = null;
      }
      if (null == getSeqMethod)
      {
	arrayClass = seqClass;
	seqClass = null;
      }
      else
      {
	arrayClass = getSeqMethod.getReturnType();
      }
      lengthMethod = arrayClass.getMethod("length", null);
      getElementMethod =
	arrayClass.getMethod("getElement",
			     new Class[] { Long.TYPE });
      // The SQLDataUnion[] class is needed to find the constructor that takes the whole element
      // array.
      Class ref =
	Class.forName("[Loracle.express.idl.sqlcommon.SQLDataUnion;");
      if (null != getSeqMethod)
	setSeqMethod =
	  seqClass.getMethod("setSeq", new Class[] { arrayClass });
      arrayConstructor =
	arrayClass.getConstructor(new Class[] { ref });
    }
    catch (Exception e) { throw new OlapiException(e); }

    OlapiTracer.leave("DataUnionSequenceHelper.init92010");

    is92010Inited = true;
  }

  // OutArgument SQL 92010
  public static DataUnion[] SQL2Java92010(Object arg)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.SQL2Java92010");

    if (!is92010Inited)
      init92010();

    DataUnion[] result = null;

    Object array = null;

    try
    {
      array = arg;

      // When arg is not the array type and init found no wrapper, arg's own class is taken as the
      // wrapper and getSeq and setSeq are looked up on it. This writes the shared static fields,
      // so later Java2SQL92010 calls wrap their output in that class.
      if (!arg.getClass().equals(arrayClass))
      {
	if (null == seqClass)
	{
	  seqClass = arg.getClass();
	  getSeqMethod = seqClass.getMethod("getSeq", null);
	  setSeqMethod =
	    seqClass.getMethod("setSeq",
			       new Class[] { arrayClass });
	}
	array =
	  getSeqMethod.invoke(arg, null);
      }
  
      // getElement was looked up with a primitive long parameter, so each index is passed as a
      // boxed Long.
      int size =
	((Integer) lengthMethod.invoke(array, null)).intValue();
      result = new DataUnion[size];
      for (int i = 0; i < size; i ++)
      {
	result[i] =
	  DataUnionHelper.SQL2Java92010((SQLDataUnion)
					getElementMethod.
					invoke(array, new Object[] { new Long(i) }));
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.SQL2Java92010");

    return result;
  }

  // SQL 92010; wraps the array in the sequence class when there is one
  public static Object Java2SQL92010(DataUnion[] arg)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.Java2SQL92010");

    // Converts to the array type first; this also runs init92010, which must happen before
    // seqClass is tested below.
    Object array = Java2SQL92010INARG(arg);
    Object result = null;

    try
    {
      if (null != seqClass)
      {
	// newInstance needs an accessible no-arg constructor on the wrapper, and setSeq then stores
	// the converted array in it.
	result = seqClass.newInstance();
	setSeqMethod.invoke(result, new Object[] { array });
      }
      else
      {
	result = array;
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataUnionSequenceHelper.Java2SQL92010");

    return result;
  }

  // Java2SQL92010INARG
  public static Object Java2SQL92010INARG(DataUnion[] arg)
  {
    OlapiTracer.enter("DataUnionSequenceHelper.Java2SQL92010INARG");

    // Every 92010 entry point checks this flag, since arrayConstructor stays null until init92010
    // has run.
    if (!is92010Inited)
      init92010();

    Object result = null;

    Object[] initArg = null;
    SQLDataUnion[] vvdata = null;

    try
    {
      vvdata = new SQLDataUnion[arg.length];
      for (int i = 0; i < arg.length; i ++)
      {
	vvdata[i] = DataUnionHelper.Java2SQL92010(arg[i]);
      }
      // The element array is wrapped in an Object[] so that reflection passes it as the
      // constructor's single argument instead of spreading its elements as separate arguments.
      initArg = new Object[] { vvdata };
      result = arrayConstructor.newInstance(initArg);
    }
    catch (Exception e) { throw new OlapiException(e); }
   
    OlapiTracer.leave("DataUnionSequenceHelper.Java2SQL92010INARG");

    return result;
  }

}
