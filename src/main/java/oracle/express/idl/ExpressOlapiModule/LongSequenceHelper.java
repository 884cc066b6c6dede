/*
 * Converts between Java int arrays and the SQL-side long sequence forms used here: a generated
 * GenLongSequence, a plain Object array of Integers, a byte stream, and a sequence class loaded by
 * reflection. Element conversion is handed to IntegerHelper, and every method brackets its work
 * with OlapiTracer enter and leave calls. The stream writer and reader share one layout: a
 * presence byte, an int count, then the elements. The reflective methods share static class and
 * method handles that init92010 fills in on first use, so their behaviour depends on which shape
 * the loaded class has.
 */
package oracle.express.idl.ExpressOlapiModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenLongSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class  LongSequenceHelper  {

	private LongSequenceHelper(){}

	/**
	 * Sizes the result from the generated sequence and converts each element through
	 * IntegerHelper; any failure, including a null sqlData, reaches the caller as OlapiException.
	 */
	public static int [] SQL2Java(InterfaceStub stub, GenLongSequence sqlData) {
		OlapiTracer.enter("LongSequenceHelper.SQL2Java");
		int [] javaData = null;
		try {
			javaData = new int[sqlData.length()];
			for (int i=0; i<sqlData.length(); i++) {
				javaData[i] = IntegerHelper.SQL2Java(stub,sqlData.getElement(i));
			}
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("LongSequenceHelper.SQL2Java");
		return javaData;
	}

	/**
	 * Same conversion for a raw Object array; every element must be an Integer, otherwise the cast
	 * fails and is reported as OlapiException.
	 */
	public static int [] SQL2Java(InterfaceStub stub, java.lang.Object[] sqlData) {
		OlapiTracer.enter("LongSequenceHelper.SQL2Java");
		int [] javaData = null;
		try {
			javaData = new int[sqlData.length];
			for (int i=0; i<sqlData.length; i++) {
				javaData[i] = IntegerHelper.SQL2Java(stub,(java.lang.Integer)sqlData[i]);
			}
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("LongSequenceHelper.SQL2Java");
		return javaData;
	}

	/**
	 * Converts each int to an Integer through IntegerHelper and passes the whole array to a new
	 * GenLongSequence with setArray; an empty input gives a sequence over an empty array.
	 */
	public static GenLongSequence Java2SQL(InterfaceStub stub, int javaData [] ) {
		OlapiTracer.enter("LongSequenceHelper.Java2SQL");
		GenLongSequence sqlData = null;
		sqlData = new GenLongSequence();
		try {
			java.lang.Integer[] transformedData = new java.lang.Integer[javaData.length];
			for (int i=0; i<javaData.length; i++) {
				transformedData[i] = IntegerHelper.Java2SQL(stub,javaData[i]);
			}
			sqlData.setArray(transformedData);
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("LongSequenceHelper.Java2SQL");
		return sqlData;
	}

	/**
	 * A null array is written as the single byte 0, while an empty array becomes byte 1 and count
	 * 0, so a reader can tell them apart. For example, {7, 9} is written as 1, 2, 7, 9.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,int data[]) {
		OlapiTracer.enter("LongSequenceHelper.Java2SQL");
        if(null == data) {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        } else {
            ByteHelper.Java2SQL(stub, stream, (byte)1);
            IntegerHelper.Java2SQL(stub, stream, data.length);
            for(int i=0; i< data.length; i++)
                IntegerHelper.Java2SQL(stub, stream, data[i]);
        }
        OlapiTracer.leave("LongSequenceHelper.Java2SQL");
	}

	/**
	 * Mirrors the stream writer: a zero presence byte returns null without reading further;
	 * otherwise the next int is the element count and that many ints follow. A negative count
	 * fails the allocation and is reported as OlapiException.
	 */
	public static int [] SQL2Java(InterfaceStub stub, OlapiStreamable stream) {
		OlapiTracer.enter("LongSequenceHelper.SQL2Java");
        int[] response = null;
        try {
            if(0 != ByteHelper.SQL2Java(stub, stream)) {
                response = new int[IntegerHelper.SQL2Java(stub, stream)];
                for(int i=0; i< response.length; i++)
                    response[i] = IntegerHelper.SQL2Java(stub, stream);
            }            
        } catch(Exception ex) {
            throw new OlapiException(ex);
        }
        
        OlapiTracer.leave("LongSequenceHelper.SQL2Java");
		return response;
	}

//92010 code

	private static boolean is92010Inited = false;
	/**
	 * Wrapper class that holds the array through getSeq and setSeq. It is null when the loaded
	 * class is itself the array class, and SQL2Java92010 may later set it from an argument's
	 * class.
	 */
	private static Class seqClass = null;
	/**
	 * Class that supplies length(), getElement(long) and a constructor taking Integer[]; all
	 * reflective reads and builds go through it.
	 */
	private static Class arrayClass = null;
	private static Method getSeqMethod = null;
	private static Method lengthMethod = null;
	private static Method getElementMethod = null;
	private static Method setSeqMethod = null;
	private static Constructor arrayConstructor = null;
	
	/**
	 * Loads SQLLongSequence by name and probes it for getSeq. If getSeq exists, the class is a
	 * wrapper, its getSeq return type is the array class, and setSeq is looked up. If not, the
	 * loaded class is the array class. On any lookup failure it throws OlapiException before
	 * setting is92010Inited, so the next call tries again.
	 */
	private static void init92010() {
		OlapiTracer.enter("LongSequenceHelper.init92010");
		try {
			seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLLongSequence");
			try {
				 getSeqMethod = seqClass.getMethod("getSeq",null);
			} catch(Exception e) {
				//without getSeq() the loaded class is the array class itself
				getSeqMethod = null;
			}
			if(null==getSeqMethod) {
				arrayClass = seqClass;
				seqClass = null; //we don't need it
			} else {
				arrayClass = getSeqMethod.getReturnType();
			}
			
			lengthMethod     = arrayClass.getMethod("length",new Class[] {});
			getElementMethod = arrayClass.getMethod("getElement",new Class[] {long.class});
			// The constructor is found by the Integer[] class, which matches the array that
			// Java2SQL92010INARG builds.
			Class integerArrayClass = Class.forName("[Ljava.lang.Integer;");
			if(null != getSeqMethod) {
				setSeqMethod = seqClass.getMethod("setSeq",new Class[] {arrayClass});
			}
			arrayConstructor = arrayClass.getConstructor(new Class[] {integerArrayClass});
		} catch(Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("LongSequenceHelper.init92010");
		is92010Inited = true;
	}
	
	/**
	 * Accepts either the array object itself or a wrapper, which getSeq unwraps. When init found
	 * no wrapper class, the argument's class is adopted as the wrapper and its getSeq and setSeq
	 * are cached. From then on, Java2SQL92010 returns wrapped values too.
	 */
	public static int[] SQL2Java92010(Object ss92010) {
		OlapiTracer.enter("LongSequenceHelper.SQL2Java92010");
		
		if(!is92010Inited) {
			init92010();
		}
		
		int [] javaData = null;

		try {
			Object sqlArray;
			// Exact class equality is used, so any other class, including a subclass of the array
			// class, goes down the wrapper path.
			if(ss92010.getClass().equals(arrayClass)) {
				sqlArray = ss92010;
			} else {
				if(null == seqClass) {
					//take the wrapping sequence class from the argument
					seqClass = ss92010.getClass();
					getSeqMethod = seqClass.getMethod("getSeq",new Class[] {});
					setSeqMethod = seqClass.getMethod("setSeq",new Class[] {arrayClass});
				}
				sqlArray = getSeqMethod.invoke(ss92010,new Object[] {});
			}
			int length = ((Integer)lengthMethod.invoke(sqlArray,new Object[] {})).intValue();
			javaData = new int[length];
			for (int i=0; i<length; i++) {
				// getElement takes a long index, so each index is boxed as a Long for the
				// reflective call.
				javaData[i] = IntegerHelper.SQL2Java92010((Integer)getElementMethod.invoke(sqlArray,new Object[] {new Long(i)}));
			}
		} catch (Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("LongSequenceHelper.SQL2Java92010");
		return javaData;
	}

	/**
	 * Builds the array through Java2SQL92010INARG. Only when a wrapper class is known does it
	 * create a wrapper with its no-argument constructor and store the array with setSeq; otherwise
	 * it returns the bare array.
	 */
	public static Object Java2SQL92010(int[] javaData) {
		OlapiTracer.enter("LongSequenceHelper.Java2SQL92010");
		Object seq = Java2SQL92010INARG(javaData);
		try {
			Object sqlArray = seq;
			if(null != seqClass) {
				//wrap the array in the sequence class
				seq = seqClass.newInstance();
				setSeqMethod.invoke(seq,new Object[] {sqlArray});
			}
		} catch(Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("LongSequenceHelper.Java2SQL92010");
		return seq;
	}

	/**
	 * Runs init if needed, converts each int with IntegerHelper into an Integer[] and passes it to
	 * the array class constructor. Calling it directly therefore always gives the unwrapped array.
	 */
	public static Object Java2SQL92010INARG(int[] javaData) {
		OlapiTracer.enter("LongSequenceHelper.Java2SQL92010INARG");
		
		if(!is92010Inited) {
			init92010();
		}

		Object sqlArray = null;
		try {
			Integer [] sqlData = new Integer[javaData.length];

			for (int i=0; i<javaData.length; i++) {
				sqlData[i] = IntegerHelper.Java2SQL92010(javaData[i]);
			}
			sqlArray = arrayConstructor.newInstance(new Object[] {sqlData});
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("LongSequenceHelper.Java2SQL92010INARG");
		return sqlArray;
	}
}
