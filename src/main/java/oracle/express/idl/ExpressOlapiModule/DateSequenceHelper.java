/*
 * Converts Date arrays to and from a GenDateSequence of Timestamp values, a plain Object array of
 * Timestamp, and a stream, handing each element to DateHelper. The streamed pair share one layout:
 * a presence byte, an int length, then each element as DateHelper writes and reads it.
 */
package oracle.express.idl.ExpressOlapiModule;

import java.sql.Timestamp;
import java.util.Date;

import oracle.express.idl.jpubgen.GenDateSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.DateHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class DateSequenceHelper
{
  private DateSequenceHelper()
  {
  }

  public static Date[] SQL2Java(InterfaceStub stub,
  				     GenDateSequence genSeq)
  {
    OlapiTracer.enter("DateSequenceHelper.SQL2Java");

    Date[] result = null;

    try
    {
      // length() sizes the array and each element is converted by index; a null genSeq or any
      // element failure comes back as OlapiException.
      result = new Date[genSeq.length()];
      for (int i = 0; i < genSeq.length(); i++)
      {
	result[i] = DateHelper.SQL2Java(stub, genSeq.getElement(i));
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DateSequenceHelper.SQL2Java");

    return result;
  }

  public static Date[] SQL2Java(InterfaceStub stub,
				     Object[] input)
  {
    OlapiTracer.enter("DateSequenceHelper.SQL2Java");

    Date[] result = null;

    try
    {
      result = new Date[input.length];
      for (int i = 0; i < input.length; i++)
      {
	// Each input element must be a Timestamp; any other type raises ClassCastException, which is
	// rethrown as OlapiException.
	result[i] = DateHelper.SQL2Java(stub, (Timestamp) input[i]);
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DateSequenceHelper.SQL2Java");

    return result;
  }

  public static GenDateSequence Java2SQL(InterfaceStub stub,
					      Date[] arg)
  {
    OlapiTracer.enter("DateSequenceHelper.Java2SQL");

    GenDateSequence result = null;

    result = new GenDateSequence();

    try
    {
      // Elements are converted into a Timestamp array first and stored with one setArray call.
      Timestamp[] datavalue = new Timestamp[arg.length];
     
      for (int i = 0; i < arg.length; i++)
      {
	datavalue[i] = DateHelper.Java2SQL(stub, arg[i]);
      }
      result.setArray(datavalue);
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DateSequenceHelper.Java2SQL");

    return result;
  }

  // Streamed form: presence byte, length, then the elements
  public static Date[] SQL2Java(InterfaceStub stub,
  				     OlapiStreamable olapiStreamable)
  {
    OlapiTracer.enter("DateSequenceHelper.SQL2Java");

    Date[] result = null;

    try
    {
      // A zero presence byte means the writer saw a null array, so null is returned without
      // reading a length. Otherwise the length read next sets how many DateHelper reads follow.
      // Example: a two-date array arrives as 1, 2, then two dates.
      if (0 != ByteHelper.SQL2Java(stub, olapiStreamable))
      {
	result = new Date[IntegerHelper.SQL2Java(stub, olapiStreamable)];
	for (int i = 0; i < result.length; i++)
	{
	  result[i] = DateHelper.SQL2Java(stub, olapiStreamable);
	}
      }
    }
    catch(Exception e)
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DateSequenceHelper.SQL2Java");

    return result;
  }

  public static void Java2SQL(InterfaceStub stub,
			      OlapiStreamable olapiStreamable,
			      Date[] arg)
  {
    OlapiTracer.enter("DateSequenceHelper.Java2SQL");

    // Null is written as the single byte 0. A non-null array, even an empty one, is written as 1
    // and its length, so an empty array reads back as empty rather than null.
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
	DateHelper.Java2SQL(stub, olapiStreamable, arg[i]);
      }
    }
    
    OlapiTracer.leave("DateSequenceHelper.Java2SQL");
  }
}
