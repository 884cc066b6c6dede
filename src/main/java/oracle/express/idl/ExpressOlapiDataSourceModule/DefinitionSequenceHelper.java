/*
 * Converts an array of DefinitionUnion between its Java form and several DB forms: a
 * GenDefinitionSequence, a plain Object array of GenDefinitionUnion, a byte stream, and a
 * SQLDefinitionSequence handled by reflection. Every element is converted by
 * DefinitionUnionHelper, whose per-element format this class only frames. The stream form is a
 * presence byte, then the element count, then each element in index order. The 92010 methods share
 * static reflection state that init92010 fills in lazily on first use, detecting whether the
 * sequence class wraps an array through getSeq and setSeq or is itself the array type.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenDefinitionSequence;
import oracle.express.idl.jpubgen.GenDefinitionUnion;
import oracle.express.idl.sqlcommon.SQLDefinitionUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class DefinitionSequenceHelper {
    /**
     * Private so only the static methods are used.
     */
    private DefinitionSequenceHelper() {
    }

    /** 
     * Convert DB format to Java format
     */
    public static DefinitionUnion[] SQL2Java(InterfaceStub dbNetStub,
        GenDefinitionSequence db) {
        OlapiTracer.enter("DefinitionSequenceHelper.SQL2Java");
        DefinitionUnion[] java = null;
        try {
            // The result has exactly db.length() slots, filled by index; an empty sequence gives a
            // zero-length array, not null.
            java = new DefinitionUnion[db.length()];
            for (int i = 0; i < db.length(); ++i) {
                java[i] = DefinitionUnionHelper.SQL2Java(dbNetStub, db.getElement(i));
            }
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.SQL2Java");
        return java;
    }
    
    /** 
     * Convert DB format to Java format
     */
    public static DefinitionUnion[] SQL2Java(InterfaceStub dbNetStub,
        Object[] db) {
        OlapiTracer.enter("DefinitionSequenceHelper.SQL2Java");
        DefinitionUnion[] java = null;
        try {
            java = new DefinitionUnion[db.length];
            for (int i = 0; i < db.length; ++i) {
                // Each element is cast to GenDefinitionUnion; an element of another type throws
                // ClassCastException, which is wrapped as OlapiException.
                java[i] = DefinitionUnionHelper.SQL2Java(dbNetStub, (GenDefinitionUnion) db[i]);
            }
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.SQL2Java");
        return java;
    }
    /** 
     * Convert Java format to DB format
     */
    public static GenDefinitionSequence Java2SQL(InterfaceStub dbNetStub, DefinitionUnion[] java) {
        OlapiTracer.enter("DefinitionSequenceHelper.Java2SQL");
        // The target object is built outside the try, so only the element conversions and setArray
        // are wrapped.
        GenDefinitionSequence db = new GenDefinitionSequence();
        try {
            // A null java array throws NullPointerException here, which becomes an OlapiException.
            GenDefinitionUnion[] assignArray = new GenDefinitionUnion[java.length];
            for (int i = 0; i < java.length; ++i) {
                assignArray[i] = DefinitionUnionHelper.Java2SQL(dbNetStub, java[i]);
            }
            // setArray is called once with the fully converted array, after every element has
            // succeeded.
            db.setArray(assignArray);
        } catch (Exception e) {
            throw new OlapiException(e);
        }
	
        OlapiTracer.leave("DefinitionSequenceHelper.Java2SQL");
        return db;
    }
    
 
    /** 
     * Convert streamed DB format to Java format
     */
    public static DefinitionUnion[] SQL2Java(InterfaceStub dbNetStub,
        OlapiStreamable dbStreamable) {
        OlapiTracer.enter("DefinitionSequenceHelper.SQL2Java");
        DefinitionUnion[] java = null;
        int count;
        try {
            // Flag 0 yields null rather than an empty array; an empty array written by the stream
            // Java2SQL (flag 1, count 0) reads back as a zero-length array.
            if (0 != ByteHelper.SQL2Java(dbNetStub, dbStreamable)) {
                count = IntegerHelper.SQL2Java(dbNetStub, dbStreamable);
                // A negative count throws NegativeArraySizeException, wrapped as OlapiException.
                java = new DefinitionUnion[count];
                for (int i = 0; i < count; ++i) {
                    java[i] = DefinitionUnionHelper.SQL2Java(dbNetStub, dbStreamable);
                }
            }
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.SQL2Java");
        return java;
    }
	
    /** 
     * Convert Java dataFormat to streamed DB format
     */
    public static void Java2SQL(InterfaceStub dbNetStub, 
        OlapiStreamable dbStreamable,
        DefinitionUnion[] java) {
        OlapiTracer.enter("DefinitionSequenceHelper.Java2SQL");
        if (null == java) {
            ByteHelper.Java2SQL(dbNetStub, dbStreamable, (byte)0);
        } else {
            ByteHelper.Java2SQL(dbNetStub, dbStreamable, (byte)1);
            // The count written is java.length; for three unions the stream gets byte 1, int 3,
            // then three encoded unions in order.
            IntegerHelper.Java2SQL(dbNetStub, dbStreamable, java.length);
            for (int i = 0; i < java.length; ++i) {
                DefinitionUnionHelper.Java2SQL(dbNetStub, dbStreamable, java[i]);
            }
        }
        OlapiTracer.leave("DefinitionSequenceHelper.Java2SQL");
    }

    /**
     * Set only once init92010 finishes all its lookups; if init92010 throws, it stays false and
     * the next call retries.
     */
    private static boolean is92010Inited = false;
    /**
     * Null when the loaded sequence class has no getSeq, meaning the sequence class is the array
     * class; SQL2Java92010 may fill it in later from an actual argument.
     */
    private static Class seqClass = null;
    private static Class arrayClass = null;
    private static Method getSeqMethod = null;
    private static Method lengthMethod = null;
    private static Method getElementMethod = null;
    private static Method setSeqMethod = null;
    private static Constructor arrayConstructor = null;
   
    private static void init92010() {
        OlapiTracer.enter("DefinitionSequenceHelper.init92010");
        try {
            seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLDefinitionSequence");
            
            try {
                // A null parameter list looks up the no-argument getSeq; its absence is caught and
                // recorded as null rather than treated as an error.
                getSeqMethod = seqClass.getMethod("getSeq", null);
            } catch (Exception e) {
                getSeqMethod = null;
            }

            // without getSeq the sequence class is itself the array class
            if (null == getSeqMethod) {
                arrayClass = seqClass;
                seqClass = null;
            } else {
                // In the wrapper case the array type is whatever getSeq returns.
                arrayClass = getSeqMethod.getReturnType();
            }
 
            lengthMethod = arrayClass.getMethod("length", null);
            // Long.TYPE selects a getElement taking a primitive long index.
            getElementMethod = arrayClass.getMethod("getElement", Long.TYPE);
 
            // The array-of-SQLDefinitionUnion class is loaded by its descriptor name to find the
            // array constructor below.
            Class unionArrayClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLDefinitionUnion;");
 
 
            if (null != getSeqMethod) {
                // setSeq is looked up only in the wrapper case, where it takes the array type
                // found above.
                setSeqMethod = seqClass.getMethod("setSeq", arrayClass);
            }
            // The array type must have a public constructor taking SQLDefinitionUnion[];
            // Java2SQL92010INARG relies on it.
            arrayConstructor = arrayClass.getConstructor(unionArrayClass);
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.init92010");
        is92010Inited = true;
    }
 
   public static DefinitionUnion[] SQL2Java92010(Object sequence) {
        OlapiTracer.enter("DefinitionSequenceHelper.SQL2Java92010");
        if (!is92010Inited) {
            init92010();
        }
        DefinitionUnion[] java = null;
        try {
            Object array = sequence;
            // An argument that is not of the array class is treated as a wrapper and unwrapped
            // through getSeq.
            if (!sequence.getClass().equals(arrayClass)) {
                // When init found no wrapper class, it is learned from this argument, and getSeq
                // and setSeq are cached from it; later Java2SQL92010 calls then wrap their output
                // in this class.
                if (null == seqClass) {
                    seqClass = sequence.getClass();
                    getSeqMethod = seqClass.getMethod("getSeq", null);
                    setSeqMethod = seqClass.getMethod("setSeq", arrayClass);
                }
                array = getSeqMethod.invoke(sequence, null);
            }

            // length is invoked reflectively and its result is unboxed from Integer.
            int length = ((Integer) lengthMethod.invoke(array, null)).intValue();
            java = new DefinitionUnion[length];
            for (int i = 0; i < length; ++i) {
                // The index is boxed as a Long to match getElement's long parameter, and each
                // element is cast to SQLDefinitionUnion.
                java[i] = DefinitionUnionHelper.SQL2Java92010((SQLDefinitionUnion) getElementMethod.invoke(array, new Long(i)));
            }
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.SQL2Java92010");
        return java;
    } 

   public static Object Java2SQL92010(DefinitionUnion[] java) {
        OlapiTracer.enter("DefinitionSequenceHelper.Java2SQL92010");
        // The bare array object is built first, so this method and Java2SQL92010INARG share one
        // conversion path.
        Object db = Java2SQL92010INARG(java);
        try {
            Object arrayValue = db;
            // The array is wrapped only if a sequence class is known, from init92010 or from an
            // earlier SQL2Java92010 call; otherwise the bare array object is returned.
            if (null != seqClass) {
                db = seqClass.newInstance();
                setSeqMethod.invoke(db, arrayValue);
            }
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.Java2SQL92010");
        return db;
    }
     
    /**
     * Returns the array-class instance without the sequence wrapper.
     */
    public static Object Java2SQL92010INARG(DefinitionUnion[] java) {
        OlapiTracer.enter("DefinitionSequenceHelper.Java2SQL92010INARG");
        if (!is92010Inited) {
            init92010();
        }
        Object db = null;
        try {
	      SQLDefinitionUnion[] definitionUnionArray = new SQLDefinitionUnion[java.length];
	      for (int i = 0; i < java.length; ++i) {
		  definitionUnionArray[i] = DefinitionUnionHelper.Java2SQL92010(java[i]);
	      }
	      // The SQLDefinitionUnion array is placed inside an Object[] so newInstance passes it as
	      // the single constructor argument instead of spreading its elements.
	      db = arrayConstructor.newInstance(new Object[]{definitionUnionArray});
        } catch (Exception e) {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("DefinitionSequenceHelper.Java2SQL92010INARG");
        return db;
    }
 
}
