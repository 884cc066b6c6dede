/*
 * Converts Java float arrays to and from SQL-side sequence forms. In every non-stream form the
 * elements travel as java.lang.Double, and FloatHelper converts each value in both directions. The
 * GenFloatSequence and Object-array paths convert element by element, and the stream paths use a
 * presence byte followed by a count. The 92010 paths work through a sequence class located by
 * reflection and cached in static fields by init92010. A later SQL2Java92010 call may adopt a
 * wrapper class, which then makes Java2SQL92010 wrap its output.
 */
package oracle.express.idl.ExpressOlapiModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenFloatSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class FloatSequenceHelper
{
	private FloatSequenceHelper()
	{
	}

	/**
	 * Allocates x.length() floats and fills them by index through FloatHelper. A null x ends in
	 * OlapiException.
	 */
	public static float[] SQL2Java(
		InterfaceStub stub,
		GenFloatSequence x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.SQL2Java" ); //$NON-NLS-1$

		float[] result = null;

		try
		{
			result = new float[x.length()];

			for (int i=0; i<x.length(); ++i)
				result[i] = FloatHelper.SQL2Java( stub, x.getElement( i ) );
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.SQL2Java" ); //$NON-NLS-1$
	
		return result;
	}

	/**
	 * Elements are cast to java.lang.Double, not Float. A Float or any other type raises
	 * ClassCastException, which is wrapped in OlapiException.
	 */
	public static float[] SQL2Java(
		InterfaceStub stub,
		Object[] x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.SQL2Java" ); //$NON-NLS-1$

		float[] result = null;

		try
		{
			result = new float[x.length];

			for (int i=0; i<x.length; ++i)
				result[i] = FloatHelper.SQL2Java( stub, (java.lang.Double)x[i] );
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.SQL2Java" ); //$NON-NLS-1$
	
		return result;
	}

	/**
	 * Values are stored as boxed Doubles produced by FloatHelper, then set on a new
	 * GenFloatSequence. A zero-length input gives an empty sequence.
	 */
	public static GenFloatSequence Java2SQL(
		InterfaceStub stub,
		float[] x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.Java2SQL" ); //$NON-NLS-1$

		GenFloatSequence result = new GenFloatSequence();

		try
		{
			java.lang.Double[] array = new java.lang.Double[x.length];

			for (int i=0; i<x.length; ++i)
				array[i] = FloatHelper.Java2SQL( stub, x[i] );

			result.setArray( array );
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.Java2SQL" ); //$NON-NLS-1$
	
		return result;
	}

	/**
	 * Mirrors the stream writer: a presence byte, where 0 means null, then an int count, then that
	 * many floats read by FloatHelper. For example, 1, 3 and three values yield a three-element
	 * array, while a lone 0 returns null. A negative count fails the allocation and is reported as
	 * OlapiException.
	 */
	public static float[] SQL2Java(
		InterfaceStub stub,
		OlapiStreamable s)
	{
		OlapiTracer.enter( "FloatSequenceHelper.SQL2Java" ); //$NON-NLS-1$

		float[] result = null;

		try
		{
			byte isNull
				= ByteHelper.SQL2Java( stub, s );

			if ((byte)0 != isNull)
			{
				int count
					= IntegerHelper.SQL2Java( stub, s );

				result = new float[count];

				for (int i=0; i<result.length; ++i)
					result[i] = FloatHelper.SQL2Java( stub, s );
			}
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.SQL2Java" ); //$NON-NLS-1$

		return result;
	}

	/**
	 * A null array is written as the single byte 0. Otherwise the writer emits byte 1, then the
	 * length, then each value, so a reader must consume in that same order. Exceptions from the
	 * helpers are not wrapped here.
	 */
	public static void Java2SQL(
		InterfaceStub stub,
		OlapiStreamable s,
		float[] x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.Java2SQL" ); //$NON-NLS-1$

		if (null == x)
			ByteHelper.Java2SQL( stub, s, (byte)0 );
		else
		{
			ByteHelper.Java2SQL( stub, s, (byte)1 );
			IntegerHelper.Java2SQL( stub, s, x.length );

			for (int i=0; i<x.length; ++i)
				FloatHelper.Java2SQL( stub, s, x[i] );
		}

		OlapiTracer.leave( "FloatSequenceHelper.Java2SQL" ); //$NON-NLS-1$
	}

	/**
	 * Becomes true only after every reflective lookup succeeds, so a failed init is retried on the
	 * next 92010 call.
	 */
	private static boolean is92010Inited = false;
	/**
	 * Null when the named class has no getSeq. It may be set later from an argument's class in
	 * SQL2Java92010.
	 */
	private static Class seqClass = null;
	private static Class arrayClass = null;
	private static Method getSeqMethod = null;
	private static Method lengthMethod = null;
	private static Method getElementMethod = null;
	private static Method setSeqMethod = null;
	/**
	 * Constructor of arrayClass that takes a Double array; it builds every value
	 * Java2SQL92010INARG returns.
	 */
	private static Constructor arrayConstructor = null;

	/**
	 * Fills the shared reflection fields. A no-argument getSeq marks the named class as a wrapper
	 * around getSeq's return type, and setSeq is then required. Without getSeq, the class serves
	 * directly as the array type.
	 */
	private static void init92010()
	{
		OlapiTracer.enter( "FloatSequenceHelper.init92010" ); //$NON-NLS-1$

		try
		{
			seqClass = Class.forName( "oracle.express.idl.sqlcommon.SQLFloatSequence" ); //$NON-NLS-1$
			// Lack of getSeq is a normal outcome here, so the exception only steers the branch
			// below.
			try
			{
				getSeqMethod = seqClass.getMethod( "getSeq", null ); //$NON-NLS-1$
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
			lengthMethod = arrayClass.getMethod( "length", null ); //$NON-NLS-1$
			getElementMethod = arrayClass.getMethod( "getElement", new Class[]{Long.TYPE} ); //$NON-NLS-1$

			// The boxed element type stays Double even for floats.
			Class elemArClass = Class.forName( "[Ljava.lang.Double;" ); //$NON-NLS-1$
			if (null != getSeqMethod)
				setSeqMethod = seqClass.getMethod( "setSeq", new Class[]{arrayClass} ); //$NON-NLS-1$
			arrayConstructor = arrayClass.getConstructor( new Class[]{elemArClass} );
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.init92010" ); //$NON-NLS-1$
		is92010Inited = true;
	}

	/**
	 * Unwraps x with getSeq unless its class equals arrayClass exactly. If no wrapper class is
	 * known yet, x's class becomes seqClass along with its getSeq and setSeq, and this affects
	 * later Java2SQL92010 calls. Each element is fetched by a boxed long index, cast to Double and
	 * narrowed through FloatHelper.
	 */
	public static float[] SQL2Java92010(
		Object x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.SQL2Java92010" ); //$NON-NLS-1$

		if (!is92010Inited)
			init92010();

		float[] result = null;

		try
		{
			Object seqObj = x;
			if (!x.getClass().equals( arrayClass ))
			{
				if (null == seqClass)
				{
					seqClass = x.getClass();
					getSeqMethod = seqClass.getMethod( "getSeq", null ); //$NON-NLS-1$
					setSeqMethod = seqClass.getMethod( "setSeq", new Class[]{arrayClass} ); //$NON-NLS-1$
				}
				seqObj = getSeqMethod.invoke( x, null );
			}

			// The reflective length() result is cast to Integer; any other return type ends in
			// OlapiException.
			Integer length = (Integer)lengthMethod.invoke( seqObj, null );
			result = new float[length.intValue()];

			Object[] getElemArgs = null;
			for (int i=0; i<length.intValue(); ++i)
			{
				getElemArgs = new Object[]{new Long( i )};
				Double elem = (Double)getElementMethod.invoke( seqObj, getElemArgs );
				result[i] = FloatHelper.SQL2Java92010( elem );
			}
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.SQL2Java92010" ); //$NON-NLS-1$

		return result;
	}

	/**
	 * Delegates array building to Java2SQL92010INARG, then wraps the result in a new seqClass
	 * instance through setSeq only if seqClass is non-null.
	 */
	public static Object Java2SQL92010(
		float[] x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.Java2SQL92010" ); //$NON-NLS-1$

		Object result = Java2SQL92010INARG( x );

		try
		{
			Object arrayObj = result;

			if (null != seqClass)
			{
				result = seqClass.newInstance();
				Object[] args = new Object[]{arrayObj};
				setSeqMethod.invoke( result, args );
			}
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.Java2SQL92010" ); //$NON-NLS-1$

		return result;
	}

	/**
	 * Initialises on first use, converts each float to a Double with FloatHelper, and builds the
	 * array object through arrayConstructor with no wrapper.
	 */
	public static Object Java2SQL92010INARG(
		float[] x)
	{
		OlapiTracer.enter( "FloatSequenceHelper.Java2SQL92010INARG" ); //$NON-NLS-1$

		if (!is92010Inited)
			init92010();

		Object result = null;

		try
		{
			java.lang.Double[] array = new java.lang.Double[x.length];

			for (int i=0; i<x.length; ++i)
				array[i] = FloatHelper.Java2SQL92010( x[i] );

			Object[] args = new Object[]{array};
			result = arrayConstructor.newInstance( args );
		}
		catch (Exception e)
		{
			throw new OlapiException( e );
		}

		OlapiTracer.leave( "FloatSequenceHelper.Java2SQL92010INARG" ); //$NON-NLS-1$

		return result;
	}
}
