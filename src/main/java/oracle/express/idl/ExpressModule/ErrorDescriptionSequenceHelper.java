/*
 * Converts arrays of ErrorDescriptionStruct to and from three forms: the generated
 * GenErrorDescriptionSequence, records on an OlapiStreamable stream, and an SQL sequence object
 * that the 92010 methods handle only through reflection. Each element is converted by
 * ErrorDescriptionStructHelper, so this class handles only counts, nulls and the container. The
 * 92010 methods share static reflection state that init92010 fills lazily and that SQL2Java92010
 * can extend. Java2SQL92010 relies on Java2SQL92010INARG to run that initialization first.
 */
package oracle.express.idl.ExpressModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenErrorDescriptionSequence;
import oracle.express.idl.jpubgen.GenErrorDescriptionStruct;
import oracle.express.idl.sqlcommon.SQLErrorDescriptionStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ErrorDescriptionSequenceHelper
{

    private ErrorDescriptionSequenceHelper()
    {
    }

    /**
     * Sizes the result from the sequence and converts each element by index. A null sequence fails
     * on length() and is reported as OlapiException, not returned as null.
     */
    public static ErrorDescriptionStruct[] SQL2Java(InterfaceStub _iStub, GenErrorDescriptionSequence _seq)
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.SQL2Java");
        Object _tmp = null;
        ErrorDescriptionStruct _result[] = null;
        try
        {
            _result = new ErrorDescriptionStruct[_seq.length()];
            for(int _i = 0; _i < _seq.length(); _i++)
                _result[_i] = ErrorDescriptionStructHelper.SQL2Java(_iStub, _seq.getElement(_i));

        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.SQL2Java");
        return _result;
    }

    /**
     * Each entry of the plain Object array must be a GenErrorDescriptionStruct. Any other type
     * fails the cast and is wrapped as OlapiException.
     */
    public static ErrorDescriptionStruct[] SQL2Java(InterfaceStub _iStub, Object _jarray[])
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.SQL2Java");
        Object _tmp = null;
        ErrorDescriptionStruct _result[] = null;
        try
        {
            _result = new ErrorDescriptionStruct[_jarray.length];
            for(int _i = 0; _i < _result.length; _i++)
                _result[_i] = ErrorDescriptionStructHelper.SQL2Java(_iStub, (GenErrorDescriptionStruct)_jarray[_i]);

        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.SQL2Java");
        return _result;
    }

    /**
     * Converts the elements into an array and hands it to the new sequence through setArray. A
     * null input array fails on length and surfaces as OlapiException.
     */
    public static GenErrorDescriptionSequence Java2SQL(InterfaceStub _iStub, ErrorDescriptionStruct _javaValue[])
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.Java2SQL");
        Object _tmp = null;
        GenErrorDescriptionSequence _result = new GenErrorDescriptionSequence();
        try
        {
            GenErrorDescriptionStruct _seq[] = new GenErrorDescriptionStruct[_javaValue.length];
            for(int _i = 0; _i < _javaValue.length; _i++)
                _seq[_i] = ErrorDescriptionStructHelper.Java2SQL(_iStub, _javaValue[_i]);

            _result.setArray(_seq);
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.Java2SQL");
        return _result;
    }

    /**
     * Reads the layout written by the stream Java2SQL below: a flag byte and, if it is non-zero,
     * an int count followed by that many element records. A zero flag gives null, while an empty
     * array reads back with length zero. For two elements the stream holds flag 1, count 2, then
     * two element records.
     */
    public static ErrorDescriptionStruct[] SQL2Java(InterfaceStub _iStub, OlapiStreamable _olapiStream)
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.SQL2Java");
        ErrorDescriptionStruct _result[] = null;
        try
        {
            boolean _isNonNull = 0 != ByteHelper.SQL2Java(_iStub, _olapiStream);
            if(_isNonNull)
            {
                // The count sizes the array, so the loop consumes exactly the records the writer
                // emitted. A negative count throws NegativeArraySizeException, which is wrapped as
                // OlapiException.
                _result = new ErrorDescriptionStruct[IntegerHelper.SQL2Java(_iStub, _olapiStream)];
                for(int _i = 0; _i < _result.length; _i++)
                    _result[_i] = ErrorDescriptionStructHelper.SQL2Java(_iStub, _olapiStream);

            }
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.SQL2Java");
        return _result;
    }

    /**
     * Flag, count and elements must be written in the same order the reader consumes them. This
     * method has no try block, so helper exceptions reach the caller unwrapped.
     */
    public static void Java2SQL(InterfaceStub _iStub, OlapiStreamable _olapiStream, ErrorDescriptionStruct _javaValue[])
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.Java2SQL");
        if(null == _javaValue)
        {
            ByteHelper.Java2SQL(_iStub, _olapiStream, (byte)0);
        } else
        {
            ByteHelper.Java2SQL(_iStub, _olapiStream, (byte)1);
            IntegerHelper.Java2SQL(_iStub, _olapiStream, _javaValue.length);
            for(int _i = 0; _i < _javaValue.length; _i++)
                ErrorDescriptionStructHelper.Java2SQL(_iStub, _olapiStream, _javaValue[_i]);

        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.Java2SQL");
    }

    /**
     * Set only after init92010 succeeds. If initialization throws, the flag stays false and the
     * next 92010 call retries.
     */
    private static boolean is92010Inited = false;
    /**
     * The wrapper class whose getSeq and setSeq reach the array object. It is null when the named
     * SQL class is the array class itself.
     */
    private static Class seqClass = null;
    /**
     * The class that supplies length(), getElement(long) and a constructor taking an
     * SQLErrorDescriptionStruct array.
     */
    private static Class arrayClass = null;
    private static Method getSeqMethod = null;
    private static Method lengthMethod = null;
    private static Method getElementMethod = null;
    private static Method setSeqMethod = null;
    private static Constructor arrayConstructor = null;

    /**
     * Looks up the SQL sequence class by name. If it has a no-argument getSeq, it is a wrapper
     * whose array class is getSeq's return type. Otherwise the class itself becomes arrayClass and
     * seqClass is cleared. The remaining lookups run against whichever class holds the array.
     */
    private static void init92010()
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.init92010");
        try
        {
            seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLErrorDescriptionSequence");
            // The sequence class either wraps an array object (getSeq/setSeq) or is the array class itself
            try
            {
                // A missing getSeq throws NoSuchMethodException. Catching it here marks the class
                // as not being a wrapper.
                getSeqMethod = seqClass.getMethod("getSeq", null);
            }
            catch(Exception _e)
            {
                getSeqMethod = null;
            }
            if(null == getSeqMethod)
            {
                arrayClass = seqClass;
                seqClass = null;
            } else
            {
                arrayClass = getSeqMethod.getReturnType();
            }
            lengthMethod = arrayClass.getMethod("length", null);
            getElementMethod = arrayClass.getMethod("getElement", new Class[] {
                Long.TYPE
            });
            // This is the JVM name of the SQLErrorDescriptionStruct[] class. It is needed as the
            // parameter type of the array constructor.
            Class structClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLErrorDescriptionStruct;");
            if(null != getSeqMethod)
                setSeqMethod = seqClass.getMethod("setSeq", new Class[] {
                    arrayClass
                });
            arrayConstructor = arrayClass.getConstructor(new Class[] {
                structClass
            });
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.init92010");
        is92010Inited = true;
    }

    public static ErrorDescriptionStruct[] SQL2Java92010(Object _seq)
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.SQL2Java92010");
        if(!is92010Inited)
            init92010();
        Object _tmp = null;
        ErrorDescriptionStruct _result[] = null;
        try
        {
            Object _arrayObject = _seq;
            if(!_seq.getClass().equals(arrayClass))
            {
                // If init92010 found no wrapper but a wrapper arrives here, its runtime class is
                // adopted as seqClass. From then on, Java2SQL92010 also wraps its results in that
                // class.
                if(null == seqClass)
                {
                    seqClass = _seq.getClass();
                    getSeqMethod = seqClass.getMethod("getSeq", null);
                    setSeqMethod = seqClass.getMethod("setSeq", new Class[] {
                        arrayClass
                    });
                }
                _arrayObject = getSeqMethod.invoke(_seq, null);
            }
            // length() returns a boxed Integer. getElement takes a primitive long, so each index
            // is passed boxed as a Long.
            int _length = ((Integer)lengthMethod.invoke(_arrayObject, null)).intValue();
            _result = new ErrorDescriptionStruct[_length];
            for(int _i = 0; _i < _result.length; _i++)
                _result[_i] = ErrorDescriptionStructHelper.SQL2Java92010((SQLErrorDescriptionStruct)getElementMethod.invoke(_arrayObject, new Object[] {
                    new Long(_i)
                }));

        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.SQL2Java92010");
        return _result;
    }

    /**
     * Builds the array object first; that call also runs init92010 so seqClass is settled. When a
     * wrapper class is known, a new instance of it receives the array through setSeq. Otherwise
     * the array object is returned directly.
     */
    public static Object Java2SQL92010(ErrorDescriptionStruct _javaValue[])
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.Java2SQL92010");
        Object _result = Java2SQL92010INARG(_javaValue);
        try
        {
            Object _arrayObject = _result;
            if(null != seqClass)
            {
                _result = seqClass.newInstance();
                setSeqMethod.invoke(_result, new Object[] {
                    _arrayObject
                });
            }
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.Java2SQL92010");
        return _result;
    }

    /**
     * Converts every element to SQLErrorDescriptionStruct and passes the resulting array to the
     * reflected array constructor. The unwrapped array object is returned.
     */
    public static Object Java2SQL92010INARG(ErrorDescriptionStruct _javaValue[])
    {
        OlapiTracer.enter("ErrorDescriptionSequenceHelper.Java2SQL92010INARG");
        if(!is92010Inited)
            init92010();
        Object _tmp = null;
        SQLErrorDescriptionStruct _tmparray[] = null;
        Object _result = null;
        try
        {
            _tmparray = new SQLErrorDescriptionStruct[_javaValue.length];
            for(int _i = 0; _i < _javaValue.length; _i++)
                _tmparray[_i] = ErrorDescriptionStructHelper.Java2SQL92010(_javaValue[_i]);

            _result = arrayConstructor.newInstance(new Object[] {
                _tmparray
            });
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionSequenceHelper.Java2SQL92010INARG");
        return _result;
    }
}
