/*
 * Converts one ErrorDescriptionStruct between its Java form and the three forms used by
 * ErrorDescriptionSequenceHelper: GenErrorDescriptionStruct, a stream record, and
 * SQLErrorDescriptionStruct for the 92010 path. Every direction handles message, source, domain
 * and errorType in that order. Message goes through WstringHelper, source through StringHelper,
 * and the two enums through their own helpers.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenErrorDescriptionStruct;
import oracle.express.idl.sqlcommon.SQLErrorDescriptionStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.WstringHelper;

public class ErrorDescriptionStructHelper
{

    private ErrorDescriptionStructHelper()
    {
    }

    /**
     * Copies the four fields out of the generated struct. A null argument fails on the first
     * getter and surfaces as OlapiException, so this variant never returns null.
     */
    public static ErrorDescriptionStruct SQL2Java(InterfaceStub _iStub, GenErrorDescriptionStruct _javaValue)
    {
        OlapiTracer.enter("ErrorDescriptionStructHelper.SQL2Java");
        Object _tmp = null;
        ErrorDescriptionStruct _result = null;
        try
        {
            _result = new ErrorDescriptionStruct();
            _result.message = WstringHelper.SQL2Java(_iStub, _javaValue.getMessage());
            _result.source = StringHelper.SQL2Java(_iStub, _javaValue.getSource());
            _result.domain = DomainEnumHelper.SQL2Java(_iStub, _javaValue.getDomain());
            _result.errorType = ErrorTypeEnumHelper.SQL2Java(_iStub, _javaValue.getErrortype());
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionStructHelper.SQL2Java");
        return _result;
    }

    /**
     * Mirrors the conversion above, filling a new GenErrorDescriptionStruct through its setters.
     */
    public static GenErrorDescriptionStruct Java2SQL(InterfaceStub _iStub, ErrorDescriptionStruct _javaValue)
    {
        OlapiTracer.enter("ErrorDescriptionStructHelper.Java2SQL");
        Object _tmp = null;
        GenErrorDescriptionStruct _result = null;
        try
        {
            _result = new GenErrorDescriptionStruct();
            _result.setMessage(WstringHelper.Java2SQL(_iStub, _javaValue.message));
            _result.setSource(StringHelper.Java2SQL(_iStub, _javaValue.source));
            _result.setDomain(DomainEnumHelper.Java2SQL(_iStub, _javaValue.domain));
            _result.setErrortype(ErrorTypeEnumHelper.Java2SQL(_iStub, _javaValue.errorType));
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionStructHelper.Java2SQL");
        return _result;
    }

    /**
     * Reads a flag byte and, only if it is non-zero, the four fields in the order the stream
     * Java2SQL writes them. A zero flag returns null without reading any more bytes.
     */
    public static ErrorDescriptionStruct SQL2Java(InterfaceStub _iStub, OlapiStreamable _olapiStream)
    {
        OlapiTracer.enter("ErrorDescriptionStructHelper.SQL2Java");
        ErrorDescriptionStruct _result = null;
        try
        {
            boolean _isNonNull = 0 != ByteHelper.SQL2Java(_iStub, _olapiStream);
            if(_isNonNull)
            {
                _result = new ErrorDescriptionStruct();
                _result.message = WstringHelper.SQL2Java(_iStub, _olapiStream);
                _result.source = StringHelper.SQL2Java(_iStub, _olapiStream);
                _result.domain = DomainEnumHelper.SQL2Java(_iStub, _olapiStream);
                _result.errorType = ErrorTypeEnumHelper.SQL2Java(_iStub, _olapiStream);
            }
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionStructHelper.SQL2Java");
        return _result;
    }

    /**
     * Writes flag 0 alone for null, or flag 1 followed by the four fields. errorType is written as
     * a bare int with no flag, so a null errorType throws from its helper.
     */
    public static void Java2SQL(InterfaceStub _iStub, OlapiStreamable _olapiStream, ErrorDescriptionStruct _javaValue)
    {
        OlapiTracer.enter("ErrorDescriptionStructHelper.Java2SQL");
        if(null == _javaValue)
        {
            ByteHelper.Java2SQL(_iStub, _olapiStream, (byte)0);
        } else
        {
            ByteHelper.Java2SQL(_iStub, _olapiStream, (byte)1);
            WstringHelper.Java2SQL(_iStub, _olapiStream, _javaValue.message);
            StringHelper.Java2SQL(_iStub, _olapiStream, _javaValue.source);
            DomainEnumHelper.Java2SQL(_iStub, _olapiStream, _javaValue.domain);
            ErrorTypeEnumHelper.Java2SQL(_iStub, _olapiStream, _javaValue.errorType);
        }
        OlapiTracer.leave("ErrorDescriptionStructHelper.Java2SQL");
    }

    /**
     * The 92010 conversions take no InterfaceStub. Each field goes through its helper's 92010
     * method, and a null argument surfaces as OlapiException.
     */
    public static ErrorDescriptionStruct SQL2Java92010(SQLErrorDescriptionStruct _javaValue)
    {
        OlapiTracer.enter("ErrorDescriptionStructHelper.SQL2Java92010");
        Object _tmp = null;
        ErrorDescriptionStruct _result = null;
        try
        {
            _result = new ErrorDescriptionStruct();
            _result.message = WstringHelper.SQL2Java92010(_javaValue.getMessage());
            _result.source = StringHelper.SQL2Java92010(_javaValue.getSource());
            _result.domain = DomainEnumHelper.SQL2Java92010(_javaValue.getDomain());
            _result.errorType = ErrorTypeEnumHelper.SQL2Java92010(_javaValue.getErrortype());
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionStructHelper.SQL2Java92010");
        return _result;
    }

    /**
     * Its results are collected by ErrorDescriptionSequenceHelper.Java2SQL92010INARG into the
     * array passed to the reflected array constructor.
     */
    public static SQLErrorDescriptionStruct Java2SQL92010(ErrorDescriptionStruct _javaValue)
    {
        OlapiTracer.enter("ErrorDescriptionStructHelper.Java2SQL92010");
        Object _tmp = null;
        SQLErrorDescriptionStruct _result = null;
        try
        {
            _result = new SQLErrorDescriptionStruct();
            _result.setMessage(WstringHelper.Java2SQL92010(_javaValue.message));
            _result.setSource(StringHelper.Java2SQL92010(_javaValue.source));
            _result.setDomain(DomainEnumHelper.Java2SQL92010(_javaValue.domain));
            _result.setErrortype(ErrorTypeEnumHelper.Java2SQL92010(_javaValue.errorType));
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorDescriptionStructHelper.Java2SQL92010");
        return _result;
    }
}
