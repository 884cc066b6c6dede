package oracle.express.idl.ExpressMdmModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenMetadataPropertySequence;
import oracle.express.idl.jpubgen.GenMetadataPropertyStruct;
import oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class MetadataPropertySequenceHelper {
	private MetadataPropertySequenceHelper() { }

	/**
	 * Sizes the result from length() and converts getElement(i) in index order; a null SQLObject
	 * or a failing element discards the partial array and surfaces as OlapiException.
	 */
	static public MetadataPropertyStruct[] SQL2Java(InterfaceStub stub, GenMetadataPropertySequence SQLObject) {
		OlapiTracer.enter("MetadataPropertySequenceHelper.SQL2Java");
		MetadataPropertyStruct[] JavaObject = null;
		try {
			JavaObject = new MetadataPropertyStruct[SQLObject.length()];
			for (int i = 0; i < SQLObject.length(); i++) {JavaObject[i] = MetadataPropertyStructHelper.SQL2Java(stub,SQLObject.getElement(i));}
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertySequenceHelper.SQL2Java");
		return JavaObject;
	}

	    static public MetadataPropertyStruct[] SQL2Java(InterfaceStub stub, Object[] SQLArray) {
		OlapiTracer.enter("MetadataPropertySequenceHelper.SQL2Java");
		MetadataPropertyStruct[] JavaObject = null;
		try {
		    JavaObject = new MetadataPropertyStruct[SQLArray.length];
		    for (int i = 0; i < SQLArray.length; i++) {
			// Each slot must hold a GenMetadataPropertyStruct, or the cast fails and is wrapped
			// like any other error.
			JavaObject[i] = MetadataPropertyStructHelper.SQL2Java(stub,(GenMetadataPropertyStruct)SQLArray[i]);
		    }
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertySequenceHelper.SQL2Java");
		return JavaObject;
	    }

	static public GenMetadataPropertySequence Java2SQL(InterfaceStub stub, MetadataPropertyStruct[] JavaObject) {
		OlapiTracer.enter("MetadataPropertySequenceHelper.Java2SQL");
		GenMetadataPropertySequence SQLObject = null;
		SQLObject = new GenMetadataPropertySequence();
		try {
			// Elements are converted into a plain array first and handed over in one setArray
			// call; an empty input yields a sequence set to an empty array.
			GenMetadataPropertyStruct[] tempArray = new GenMetadataPropertyStruct[JavaObject.length];
			for (int i = 0; i < JavaObject.length; i++) {tempArray[i] = MetadataPropertyStructHelper.Java2SQL(stub,JavaObject[i]);}
			SQLObject.setArray(tempArray);
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertySequenceHelper.Java2SQL");
		return SQLObject;
	}

//================ Read and writeSQL =====================================

	static public MetadataPropertyStruct[] SQL2Java(InterfaceStub stub, OlapiStreamable Stream) {
		// A zero presence byte yields null, not an empty array; otherwise an int count follows and
		// that many structs are read, e.g. byte 1, count 2, then two struct records give a
		// two-element array.
		OlapiTracer.enter("MetadataPropertySequenceHelper.SQL2Java");
		MetadataPropertyStruct javaObj[] = null;
		try {
			if (0 != ByteHelper.SQL2Java(stub,Stream)) {
				int num = IntegerHelper.SQL2Java(stub,Stream);
				javaObj = new MetadataPropertyStruct[num];
				for (int i = 0; i < javaObj.length; i++) {
					javaObj[i] = MetadataPropertyStructHelper.SQL2Java(stub,Stream);
				}
			}
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertySequenceHelper.SQL2Java");
		return javaObj;
	}

	/**
	 * Null writes one 0 byte; otherwise a 1 byte, the length, then each element. An empty array
	 * writes 1 then 0, so it reads back as empty rather than null.
	 */
	static public void Java2SQL(InterfaceStub stub, OlapiStreamable Stream, MetadataPropertyStruct[] javaObj) {
		OlapiTracer.enter("MetadataPropertySequenceHelper.Java2SQL");
		if (null == javaObj) {ByteHelper.Java2SQL(stub,Stream,(byte)0);}
		else{
			ByteHelper.Java2SQL(stub,Stream,(byte)1);
			IntegerHelper.Java2SQL(stub,Stream,javaObj.length);
			for (int i = 0; i < javaObj.length; i++) {MetadataPropertyStructHelper.Java2SQL(stub,Stream,javaObj[i]);}
		}
		OlapiTracer.leave("MetadataPropertySequenceHelper.Java2SQL");
	}




    //================================= 9.2.0.10 =============================================

    private static boolean is92010Inited = false;

    /**
     * After init92010, seqClass is the wrapper type with getSeq and setSeq, or null when the
     * loaded class is itself the array type; arrayClass is the type with length, getElement and
     * the array constructor.
     */
    private static Class seqClass = null;
    private static Class arrayClass = null;
    private static Method getSeqMethod = null;
    private static Method lengthMethod = null;
    private static Method getElementMethod = null;
    private static Method setSeqMethod = null;
    private static Constructor arrayConstructor = null;

    /**
     * Loads SQLMetadataPropertySequence by name and probes for a no-argument getSeq: if present
     * the class wraps an inner array type given by getSeq's return type, otherwise the class
     * itself is treated as that array type.
     */
    private static void init92010() {
	OlapiTracer.enter("MetadataPropertySequenceHelper.init92010");
	try {
	    seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLMetadataPropertySequence");
	    try {
		getSeqMethod = seqClass.getMethod("getSeq",null);
	    } catch (Exception e) {getSeqMethod = null;}
	    if (null == getSeqMethod) {
		arrayClass = seqClass;
		seqClass = null;
	    } else {
		arrayClass = getSeqMethod.getReturnType();
	    }
	    lengthMethod = arrayClass.getMethod("length",null);
	    getElementMethod = arrayClass.getMethod("getElement",long.class);

	    // Binary name of SQLMetadataPropertyStruct[], used to find the arrayClass constructor
	    // taking such an array.
	    Class arg = Class.forName("[Loracle.express.idl.sqlcommon.SQLMetadataPropertyStruct;");
	    if (null != getSeqMethod) setSeqMethod = seqClass.getMethod("setSeq",arrayClass);
	    arrayConstructor = arrayClass.getConstructor(arg);
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertySequenceHelper.init92010");
	// Set only after every lookup succeeded, so a failed init throws and is retried on the next
	// call.
	is92010Inited = true;
    }

    static public MetadataPropertyStruct[] SQL2Java92010(Object SQLObject) {
	OlapiTracer.enter("MetadataPropertySequenceHelper.SQL2Java92010");
	if (!is92010Inited) init92010();
	MetadataPropertyStruct[] JavaObject = null;
	try {
	    Object useArray = SQLObject;
	    // Anything whose exact class is not arrayClass is taken as a wrapper; if init found none,
	    // the argument's own class becomes seqClass, which later makes Java2SQL92010 return
	    // wrappers too.
	    if (!SQLObject.getClass().equals(arrayClass)) {
		if (null == seqClass) {
		    seqClass = SQLObject.getClass();
		    getSeqMethod = seqClass.getMethod("getSeq",null);
		    setSeqMethod = seqClass.getMethod("setSeq",arrayClass);
		}
		useArray = getSeqMethod.invoke(SQLObject,null);
	    }
	    int len = ((Integer)lengthMethod.invoke(useArray,null)).intValue();
	    JavaObject = new MetadataPropertyStruct[len];
	    for (int i = 0; i < len; i++) {
		// getElement takes a long, so the index is boxed as Long; its result must be a
		// SQLMetadataPropertyStruct.
		JavaObject[i] = MetadataPropertyStructHelper.SQL2Java92010((SQLMetadataPropertyStruct)getElementMethod.invoke(useArray,new Long(i)));
	    }
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertySequenceHelper.SQL2Java92010");
	return JavaObject;
    }

    /**
     * Builds the inner array object through Java2SQL92010INARG, which also runs init92010; only
     * when a wrapper class is known is one created with its no-argument constructor and filled
     * through setSeq, otherwise the bare array object is returned.
     */
    static public Object Java2SQL92010(MetadataPropertyStruct[] JavaObject) {
	OlapiTracer.enter("MetadataPropertySequenceHelper.Java2SQL92010");
	Object SQLObject = Java2SQL92010INARG(JavaObject);
	try {
	    Object seq = SQLObject;
	    if (null != seqClass) {
		SQLObject = seqClass.newInstance();
		setSeqMethod.invoke(SQLObject,seq);
	    }
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertySequenceHelper.Java2SQL92010");
	return SQLObject;
    }

    static public Object Java2SQL92010INARG(MetadataPropertyStruct[] JavaObject) {
	OlapiTracer.enter("MetadataPropertySequenceHelper.Java2SQL92010INARG");
	if (!is92010Inited) init92010();
	Object SQLObject = null;
	SQLMetadataPropertyStruct[] aSQLObject = null;
	try {
	    aSQLObject = new SQLMetadataPropertyStruct[JavaObject.length];
	    for (int i = 0; i < JavaObject.length; i++) aSQLObject[i] = MetadataPropertyStructHelper.Java2SQL92010(JavaObject[i]);
	    // The Java array is packed inside Object[] so reflection passes it as the constructor's
	    // single argument instead of spreading its elements.
	    SQLObject = arrayConstructor.newInstance(new Object[]{aSQLObject});
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertySequenceHelper.Java2SQL92010INARG");
	return SQLObject;
    }

}
