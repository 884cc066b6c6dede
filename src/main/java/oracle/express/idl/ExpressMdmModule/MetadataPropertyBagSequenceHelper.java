/*
 * Converts arrays of MetadataPropertyBagUnion to and from a generated sequence object, a plain
 * Object array, a byte stream, and SQLMetadataPropertyBagSequence objects that are reached by
 * reflection. Each element is passed to MetadataPropertyBagUnionHelper, and most failures are
 * rethrown as OlapiException. The reflective 92010 methods share static Class, Method and
 * Constructor fields, which init92010 fills lazily before first use. SQL2Java92010 and
 * Java2SQL92010INARG trigger that init themselves, and Java2SQL92010 gets it through INARG. Every
 * method brackets its work with OlapiTracer enter and leave, but leave is skipped when an
 * exception escapes.
 */
package oracle.express.idl.ExpressMdmModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenMetadataPropertyBagSequence;
import oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion;
import oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class MetadataPropertyBagSequenceHelper {
	
	/**
	 * The private constructor prevents instances, so the class is used only through its static
	 * methods.
	 */
	private MetadataPropertyBagSequenceHelper() {
		
	}

	public static MetadataPropertyBagUnion[] SQL2Java(
			InterfaceStub __o, GenMetadataPropertyBagSequence __sqlobj) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.SQL2Java");
		Object __tmp = null;
		MetadataPropertyBagUnion[] __ret;

		try {
			// A null sequence fails here with a NullPointerException inside the try, so the caller
			// sees it as an OlapiException.
			__ret = new MetadataPropertyBagUnion[__sqlobj.length()];
			for (int i = 0; i < __sqlobj.length(); i++)
				__ret[i] = MetadataPropertyBagUnionHelper.SQL2Java(__o, __sqlobj.getElement(i));
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.SQL2Java");
		return __ret;
	}

	public static MetadataPropertyBagUnion[] SQL2Java(
			InterfaceStub __o, Object[] __sqlobj) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.SQL2Java");
		Object __tmp = null;
		MetadataPropertyBagUnion[] __ret;
		try {
			// Each element must be a GenMetadataPropertyBagUnion, and any other type fails the
			// cast and is wrapped as OlapiException.
			__ret = new MetadataPropertyBagUnion[__sqlobj.length];
			for (int i = 0; i < __sqlobj.length; i++)
				__ret[i] = MetadataPropertyBagUnionHelper.SQL2Java(__o, (GenMetadataPropertyBagUnion)__sqlobj[i]);
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.SQL2Java");
		return __ret;
	}

	public static GenMetadataPropertyBagSequence Java2SQL(
			InterfaceStub __o, MetadataPropertyBagUnion[] __ret) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.Java2SQL");
		Object __tmp = null;
		GenMetadataPropertyBagSequence __sqlobj;

		__sqlobj = new GenMetadataPropertyBagSequence();
		try {
			// A null input array fails at __ret.length inside the try and is wrapped like any
			// other failure.
			GenMetadataPropertyBagUnion[] __retDest = new GenMetadataPropertyBagUnion[__ret.length];
			for (int i = 0; i < __ret.length; i++)
				__retDest[i] = MetadataPropertyBagUnionHelper.Java2SQL(__o, __ret[i]);
			__sqlobj.setArray(__retDest);
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.Java2SQL");
		return __sqlobj;
	}

	/**
	 * Reads a presence byte, where 0 means a null array, then an int count, then that many encoded
	 * unions. For example, bytes 1 and 2 followed by two unions give an array of length 2. A
	 * negative count throws NegativeArraySizeException, which is wrapped.
	 */
	public static MetadataPropertyBagUnion[] SQL2Java(
			InterfaceStub __o, OlapiStreamable in) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.SQL2Java");
		MetadataPropertyBagUnion[] s_t = null;
		try {
			
			if ((byte)0 != ByteHelper.SQL2Java(__o, in)) {
				s_t = new MetadataPropertyBagUnion[IntegerHelper.SQL2Java(__o, in)];
				for (int i = 0; i < s_t.length; i++)
					s_t[i] = MetadataPropertyBagUnionHelper.SQL2Java(__o, in);
			}
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.SQL2Java");
		return s_t;
	}

	/**
	 * Writes the layout read by the stream SQL2Java, so null comes back as null and an empty array
	 * as length 0. There is no try here, so helper exceptions propagate as thrown.
	 */
	public static void Java2SQL(
			InterfaceStub __o, OlapiStreamable out, MetadataPropertyBagUnion[] __ret) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.Java2SQL");
		if (null == __ret) {
			ByteHelper.Java2SQL(__o, out, (byte) 0);
		} else {
			ByteHelper.Java2SQL(__o, out, (byte) 1);
			IntegerHelper.Java2SQL(__o, out, __ret.length);
			for (int i = 0; i < __ret.length; i++)
				MetadataPropertyBagUnionHelper.Java2SQL(__o, out, __ret[i]);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.Java2SQL");
	}

	/**
	 * This flag is set only as the last step of a successful init92010, so a failed init is
	 * retried on the next call.
	 */
	private static boolean is92010Inited = false;
	/**
	 * When seqClass is null, the SQL type is the array class itself with no wrapper, though
	 * SQL2Java92010 may fill this field later.
	 */
	private static Class seqClass = null;
	private static Class arrayClass = null;
	private static Method getSeqMethod = null;
	private static Method lengthMethod = null;
	private static Method getElementMethod = null;
	private static Method setSeqMethod = null;
	private static Constructor arrayConstructor = null;
	
	/**
	 * Treats SQLMetadataPropertyBagSequence as a wrapper if it has a no-argument getSeq, and then
	 * takes getSeq's return type as the array class. Otherwise the class itself is used as the
	 * array. It then looks up length(), getElement(long), a constructor taking
	 * SQLMetadataPropertyBagUnion[], and setSeq when a wrapper exists.
	 */
	private static void init92010() {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.init92010");
		
		try {
			seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence");
			try {
				// A failed lookup only means that no wrapper exists, so it is not treated as an
				// error.
				getSeqMethod = seqClass.getMethod("getSeq", null);
			} catch (Exception e) {
				getSeqMethod = null;
			}
			
			if (null == getSeqMethod) {
				arrayClass = seqClass;
				seqClass = null;
			} else {
				arrayClass = getSeqMethod.getReturnType();
			}
			
			lengthMethod = arrayClass.getMethod("length", null);
			
			getElementMethod = arrayClass.getMethod("getElement", new Class[] {Long.TYPE});
			
			// This is the JVM binary name of SQLMetadataPropertyBagUnion[], which is needed as the
			// array constructor's parameter type.
			Class unionArrayClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion;");
			if (null != getSeqMethod) {
				setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
			}
			
			arrayConstructor = arrayClass.getConstructor(new Class[] {unionArrayClass});
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.init92010");
		is92010Inited = true;
	}
	
	/**
	 * Accepts either the bare array object or a wrapper, telling them apart by exact class
	 * equality with arrayClass, so a subclass is treated as a wrapper. A null argument fails
	 * inside the try and is wrapped.
	 */
	public static MetadataPropertyBagUnion[] SQL2Java92010(
			Object __sqlobjTmp) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.SQL2Java92010");
		if (! is92010Inited)
			init92010();

		Object __dest = null;
		MetadataPropertyBagUnion[] __ret;

		try {
			Object __sqlobj = __sqlobjTmp;
			
			// the argument is a wrapper around the array; unwrap it with getSeq
			if (!__sqlobjTmp.getClass().equals(arrayClass)) {
				
				// Storing the argument's class here also makes every later Java2SQL92010 call wrap
				// its result in that class.
				if (null == seqClass) {
					// wrapper accessors not yet known: look them up on the argument's class
					seqClass = __sqlobjTmp.getClass();
					getSeqMethod = seqClass.getMethod("getSeq", null);
					setSeqMethod = seqClass.getMethod("setSeq", new Class[]{arrayClass});
				}
				__sqlobj = getSeqMethod.invoke(__sqlobjTmp, null);
			}

			// The cast requires length() to return an int, which reflection boxes as an Integer.
			int size = ((Integer) lengthMethod.invoke(__sqlobj, null)).intValue();

			__ret = new MetadataPropertyBagUnion[size];

			for (int i = 0; i < size; i++) {
				// The index is boxed as a Long to match the getElement(long) signature found in
				// init92010.
				__ret[i] = MetadataPropertyBagUnionHelper.SQL2Java92010((SQLMetadataPropertyBagUnion) getElementMethod.invoke(__sqlobj, new Object[] {new Long(i)}));
			}
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.SQL2Java92010");
		return __ret;
	}

	/**
	 * Builds the bare array object through Java2SQL92010INARG and wraps it only when seqClass is
	 * known. That happens either from init or from an earlier SQL2Java92010 call.
	 */
	public static Object Java2SQL92010(
			MetadataPropertyBagUnion[] __ret) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.Java2SQL92010");
		
		Object __sqlobj = Java2SQL92010INARG(__ret);

		try {
			Object __sqlobjInner = __sqlobj;
			
			if (null != seqClass) {
				// wrap the array in the sequence object
				__sqlobj = seqClass.newInstance();
				setSeqMethod.invoke(__sqlobj, new Object[] {__sqlobjInner});
			}
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.Java2SQL92010");

		return __sqlobj;
	}

	/**
	 * Always returns the bare array object, never a wrapper, by converting each union and passing
	 * the resulting SQLMetadataPropertyBagUnion[] to the constructor found in init92010.
	 */
	public static Object Java2SQL92010INARG(
			MetadataPropertyBagUnion[] __ret) {
		OlapiTracer.enter("MetadataPropertyBagSequenceHelper.Java2SQL92010INARG");
		if (! is92010Inited)
			init92010();

		Object __sqlobj = null;
		Object __tmp = null;

		try {
			SQLMetadataPropertyBagUnion[] __partial = new SQLMetadataPropertyBagUnion[__ret.length];
			for (int i = 0; i < __ret.length; i++) {
				__partial[i] = MetadataPropertyBagUnionHelper.Java2SQL92010(__ret[i]);
			}
			__sqlobj = arrayConstructor.newInstance(new Object[] {__partial});
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagSequenceHelper.Java2SQL92010INARG");

		return __sqlobj;
	}

} // MetadataPropertyBagSequenceHelper
