/*
 * Converts ExpressException, which holds an array of error descriptions and an error class,
 * between its Java form and the generated, stream and 92010 SQL forms. Each direction converts the
 * descriptions first through ErrorDescriptionSequenceHelper, then the class through
 * ErrorClassEnumHelper. That order fixes the field order in the stream layout.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.sqlcommon.SQLErrorDescriptionSequence;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ExpressExceptionHelper
{

    private ExpressExceptionHelper()
    {
    }

    /**
     * A null GenExpressException fails on the first getter and surfaces as OlapiException. A null
     * description sequence inside it fails too, because the sequence helper calls length() on it.
     */
    public static ExpressException SQL2Java(InterfaceStub _iStub, GenExpressException _javaValue)
    {
        OlapiTracer.enter("ExpressExceptionHelper.SQL2Java");
        Object _tmp = null;
        ExpressException _result = null;
        try
        {
            _result = new ExpressException();
            _result.errorDescriptions = ErrorDescriptionSequenceHelper.SQL2Java(_iStub, _javaValue.getErrordescriptions());
            _result.errorClass = ErrorClassEnumHelper.SQL2Java(_iStub, _javaValue.getErrorclass());
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ExpressExceptionHelper.SQL2Java");
        return _result;
    }

    /**
     * A null errorDescriptions array fails in the sequence helper and is reported as
     * OlapiException. The stream form, by contrast, accepts a null array.
     */
    public static GenExpressException Java2SQL(InterfaceStub _iStub, ExpressException _javaValue)
    {
        OlapiTracer.enter("ExpressExceptionHelper.Java2SQL");
        Object _tmp = null;
        GenExpressException _result = null;
        try
        {
            _result = new GenExpressException();
            _result.setErrordescriptions(ErrorDescriptionSequenceHelper.Java2SQL(_iStub, _javaValue.errorDescriptions));
            _result.setErrorclass(ErrorClassEnumHelper.Java2SQL(_iStub, _javaValue.errorClass));
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ExpressExceptionHelper.Java2SQL");
        return _result;
    }

    /**
     * Layout: a flag byte and, if it is non-zero, the description sequence with its own flag and
     * count, then the error class. With one description the reader sees flag 1, sequence flag 1,
     * count 1, one element record, then the class.
     */
    public static ExpressException SQL2Java(InterfaceStub _iStub, OlapiStreamable _olapiStream)
    {
        OlapiTracer.enter("ExpressExceptionHelper.SQL2Java");
        ExpressException _result = null;
        try
        {
            boolean _isNonNull = 0 != ByteHelper.SQL2Java(_iStub, _olapiStream);
            if(_isNonNull)
            {
                _result = new ExpressException();
                _result.errorDescriptions = ErrorDescriptionSequenceHelper.SQL2Java(_iStub, _olapiStream);
                _result.errorClass = ErrorClassEnumHelper.SQL2Java(_iStub, _olapiStream);
            }
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ExpressExceptionHelper.SQL2Java");
        return _result;
    }

    /**
     * Writes the same layout the reader expects. A null errorDescriptions array becomes sequence
     * flag 0 and reads back as null.
     */
    public static void Java2SQL(InterfaceStub _iStub, OlapiStreamable _olapiStream, ExpressException _javaValue)
    {
        OlapiTracer.enter("ExpressExceptionHelper.Java2SQL");
        if(null == _javaValue)
        {
            ByteHelper.Java2SQL(_iStub, _olapiStream, (byte)0);
        } else
        {
            ByteHelper.Java2SQL(_iStub, _olapiStream, (byte)1);
            ErrorDescriptionSequenceHelper.Java2SQL(_iStub, _olapiStream, _javaValue.errorDescriptions);
            ErrorClassEnumHelper.Java2SQL(_iStub, _olapiStream, _javaValue.errorClass);
        }
        OlapiTracer.leave("ExpressExceptionHelper.Java2SQL");
    }

    /**
     * The sequence helper runs init92010 lazily on first use and unwraps the description sequence
     * through reflection.
     */
    public static ExpressException SQL2Java92010(SQLExpressException _javaValue)
    {
        OlapiTracer.enter("ExpressExceptionHelper.SQL2Java92010");
        Object _tmp = null;
        ExpressException _result = null;
        try
        {
            _result = new ExpressException();
            _result.errorDescriptions = ErrorDescriptionSequenceHelper.SQL2Java92010(_javaValue.getErrordescriptions());
            _result.errorClass = ErrorClassEnumHelper.SQL2Java92010(_javaValue.getErrorclass());
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ExpressExceptionHelper.SQL2Java92010");
        return _result;
    }

    public static SQLExpressException Java2SQL92010(ExpressException _javaValue)
    {
        OlapiTracer.enter("ExpressExceptionHelper.Java2SQL92010");
        Object _tmp = null;
        SQLExpressException _result = null;
        try
        {
            _result = new SQLExpressException();
            // The sequence helper returns Object, so its result is cast to
            // SQLErrorDescriptionSequence. If the object built is of another class, the
            // ClassCastException is wrapped as OlapiException.
            _result.setErrordescriptions((SQLErrorDescriptionSequence)ErrorDescriptionSequenceHelper.Java2SQL92010(_javaValue.errorDescriptions));
            _result.setErrorclass(ErrorClassEnumHelper.Java2SQL92010(_javaValue.errorClass));
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ExpressExceptionHelper.Java2SQL92010");
        return _result;
    }
}
