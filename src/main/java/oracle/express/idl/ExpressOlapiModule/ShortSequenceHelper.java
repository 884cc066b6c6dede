/*
 * Converts between Java short arrays and the SQL-side short sequence forms: a generated
 * GenShortSequence, an Object array, a byte stream, and a sequence class loaded by reflection. On
 * the SQL side each short travels as an Integer converted by ShortHelper, while stream counts are
 * written as ints through IntegerHelper. The stream writer and reader share a layout of presence
 * byte, count and elements. The reflective methods share static handles that init92010 fills in
 * from SQLShortSequence on first use, and SQL2Java92010 can complete them from an argument's
 * class.
 */
package oracle.express.idl.ExpressOlapiModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenShortSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

public class  ShortSequenceHelper  {

	private ShortSequenceHelper(){}

	/**
	 * Sizes the result from the generated sequence and narrows each element through ShortHelper; a
	 * null sqlData or any element failure is rethrown as OlapiException.
	 */
	public static short [] SQL2Java(InterfaceStub stub, GenShortSequence sqlData) {
		OlapiTracer.enter("ShortSequenceHelper.SQL2Java");
		short [] javaData = null;
		try {
			javaData = new short[sqlData.length()];
			for (int i=0; i<sqlData.length(); i++) {
				javaData[i] = ShortHelper.SQL2Java(stub,sqlData.getElement(i));
			}
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceHelper.SQL2Java");
		return javaData;
	}

	/**
	 * Elements are cast to Integer, not Short, because the SQL side stores shorts as Integers; any
	 * other element type fails the cast and is reported as OlapiException.
	 */
	public static short [] SQL2Java(InterfaceStub stub, java.lang.Object[] sqlData) {
		OlapiTracer.enter("ShortSequenceHelper.SQL2Java");
		short [] javaData = null;
		try {
			javaData = new short[sqlData.length];
			for (int i=0; i<sqlData.length; i++) {
				javaData[i] = ShortHelper.SQL2Java(stub,(java.lang.Integer)sqlData[i]);
			}
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceHelper.SQL2Java");
		return javaData;
	}

	/**
	 * Widens each short to an Integer through ShortHelper and passes the array to a new
	 * GenShortSequence with setArray.
	 */
	public static GenShortSequence Java2SQL(InterfaceStub stub, short javaData [] ) {
		OlapiTracer.enter("ShortSequenceHelper.Java2SQL");
		GenShortSequence sqlData = null;
		sqlData = new GenShortSequence();
		try {
			java.lang.Integer[] transformedData = new java.lang.Integer[javaData.length];
			for (int i=0; i<javaData.length; i++) {
				transformedData[i] = ShortHelper.Java2SQL(stub,javaData[i]);
			}
			sqlData.setArray( transformedData );
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceHelper.Java2SQL");
		return sqlData;
	}

	/**
	 * The count is written as an int through IntegerHelper, but each element goes through
	 * ShortHelper. For example, {3, -1} is written as byte 1, int 2, then the shorts 3 and -1;
	 * null is written as the lone byte 0.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,short data[]) {
		OlapiTracer.enter("ShortSequenceHelper.Java2SQL");
        if(null == data) {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        } else {
            ByteHelper.Java2SQL(stub, stream, (byte)1);
            IntegerHelper.Java2SQL(stub, stream, data.length);
            for(int i=0; i< data.length; i++)
                ShortHelper.Java2SQL(stub, stream, data[i]);
        }
        OlapiTracer.leave("ShortSequenceHelper.Java2SQL");
	}

	/**
	 * Reads in the writer's order: a zero presence byte gives null, otherwise an int count and
	 * that many shorts. A negative count fails the allocation and surfaces as OlapiException.
	 */
	public static short [] SQL2Java(InterfaceStub stub, OlapiStreamable stream) {
		OlapiTracer.enter("ShortSequenceHelper.SQL2Java");
        short[] response = null;
        try {
            if(0 != ByteHelper.SQL2Java(stub, stream)) {
                response = new short[IntegerHelper.SQL2Java(stub, stream)];
                for(int i=0; i< response.length; i++)
                    response[i] = ShortHelper.SQL2Java(stub, stream);
            }
        } catch(Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("ShortSequenceHelper.SQL2Java");
		return response;
	}

//92010 code

	private static boolean is92010Inited = false;
	/**
	 * Wrapper class that holds the array through getSeq and setSeq; it is null when
	 * SQLShortSequence is itself the array class, until SQL2Java92010 takes one from an argument.
	 */
	private static Class seqClass = null;
	/**
	 * Class that supplies length(), getElement(long) and an Integer[] constructor for all
	 * reflective reads and builds.
	 */
	private static Class arrayClass = null;
	private static Method getSeqMethod = null;
	private static Method lengthMethod = null;
	private static Method getElementMethod = null;
	private static Method setSeqMethod = null;
	private static Constructor arrayConstructor = null;
	
	/**
	 * The presence of getSeq decides the roles: with it, the loaded class is a wrapper whose
	 * getSeq return type is the array class; without it, the loaded class is the array class and
	 * no setSeq is needed. is92010Inited is set only after every lookup succeeds, so a failed init
	 * is tried again on the next call.
	 */
	private static void init92010() {
		OlapiTracer.enter("ShortSequenceHelper.init92010");
		try {
			seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLShortSequence");
			try {
				 getSeqMethod = seqClass.getMethod("getSeq",new Class[] {});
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
			Class integerArrayClass = Class.forName("[Ljava.lang.Integer;");
			if(null != getSeqMethod) {
				setSeqMethod = seqClass.getMethod("setSeq",new Class[] {arrayClass});
			}
			arrayConstructor = arrayClass.getConstructor(new Class[] {integerArrayClass});
		} catch(Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("ShortSequenceHelper.init92010");
		is92010Inited = true;
	}
	
	/**
	 * Uses the argument directly when its class equals the array class; otherwise it unwraps it
	 * with getSeq. If no wrapper class is known yet, it adopts the argument's class and caches its
	 * getSeq and setSeq, which changes what later Java2SQL92010 calls return.
	 */
	public static short[] SQL2Java92010(Object ss92010) {
		OlapiTracer.enter("ShortSequenceHelper.SQL2Java92010");
		
		if(!is92010Inited) {
			init92010();
		}
		
		short [] javaData = null;

		try {
			Object sqlArray;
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
			javaData = new short[length];
			for (int i=0; i<length; i++) {
				// Each element comes back as an Integer from getElement with a Long index and is
				// narrowed through ShortHelper.
				javaData[i] = ShortHelper.SQL2Java92010((Integer)getElementMethod.invoke(sqlArray,new Object[] {new Long(i)}));
			}
		} catch (Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("ShortSequenceHelper.SQL2Java92010");
		return javaData;
	}

	/**
	 * Wraps the array from Java2SQL92010INARG in a new instance of the wrapper class through
	 * setSeq, but only when a wrapper class is known; otherwise it returns the array itself.
	 */
	public static Object Java2SQL92010(short[] javaData) {
		OlapiTracer.enter("ShortSequenceHelper.Java2SQL92010");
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
		OlapiTracer.leave("ShortSequenceHelper.Java2SQL92010");
		return seq;
	}

	/**
	 * Runs init if needed, widens each short to an Integer with ShortHelper, and builds the array
	 * class instance from that Integer[] through the cached constructor.
	 */
	public static Object Java2SQL92010INARG(short[] javaData) {
		OlapiTracer.enter("ShortSequenceHelper.Java2SQL92010INARG");
		
		if(!is92010Inited) {
			init92010();
		}

		Object sqlArray = null;
		try {
			Integer [] sqlData = new Integer[javaData.length];

			for (int i=0; i<javaData.length; i++) {
				sqlData[i] = ShortHelper.Java2SQL92010(javaData[i]);
			}
			sqlArray = arrayConstructor.newInstance(new Object[] {sqlData});
		} catch (Exception cnfe) {
			throw new OlapiException(cnfe);
		}
		OlapiTracer.leave("ShortSequenceHelper.Java2SQL92010INARG");
		return sqlArray;
	}

}
