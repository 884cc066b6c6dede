/*
 * Converts ErrorTypeEnum to and from its three forms, each carrying only the int value:
 * GenErrorTypeEnum, a bare int on the stream, and SQLErrorTypeEnum for the 92010 path. Each
 * incoming value passes through ErrorTypeEnum.from_int, so anything other than 0 or 1 is rejected.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenErrorTypeEnum;
import oracle.express.idl.sqlcommon.SQLErrorTypeEnum;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ErrorTypeEnumHelper
{

    private ErrorTypeEnumHelper()
    {
    }

    /**
     * from_int runs outside the try block. An out-of-range value therefore raises from_int's own
     * BAD_PARAM OlapiException rather than a wrapped one.
     */
    public static ErrorTypeEnum SQL2Java(InterfaceStub _iStub, GenErrorTypeEnum _javaValue)
    {
        OlapiTracer.enter("ErrorTypeEnumHelper.SQL2Java");
        Object _tmp = null;
        int _result = 0;
        try
        {
            _result = _javaValue.getValue();
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorTypeEnumHelper.SQL2Java");
        return ErrorTypeEnum.from_int(_result);
    }

    public static GenErrorTypeEnum Java2SQL(InterfaceStub _iStub, ErrorTypeEnum _javaValue)
    {
        OlapiTracer.enter("ErrorTypeEnumHelper.Java2SQL");
        Object _tmp = null;
        GenErrorTypeEnum _result = null;
        try
        {
            _result = new GenErrorTypeEnum();
            // The value is passed boxed as an Integer. A null enum fails on value() and is wrapped
            // as OlapiException.
            _result.setValue(new Integer(_javaValue.value()));
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorTypeEnumHelper.Java2SQL");
        return _result;
    }

    public static ErrorTypeEnum SQL2Java(InterfaceStub _iStub, OlapiStreamable _olapiStream)
    {
        OlapiTracer.enter("ErrorTypeEnumHelper.SQL2Java");
        // Unlike struct and sequence records, the enum is a bare int with no null flag. Reader and
        // writer both assume the value is present.
        ErrorTypeEnum _result = ErrorTypeEnum.from_int(IntegerHelper.SQL2Java(_iStub, _olapiStream));
        OlapiTracer.leave("ErrorTypeEnumHelper.SQL2Java");
        return _result;
    }

    public static void Java2SQL(InterfaceStub _iStub, OlapiStreamable _olapiStream, ErrorTypeEnum _javaValue)
    {
        OlapiTracer.enter("ErrorTypeEnumHelper.Java2SQL");
        // Only the int is written. A null enum throws NullPointerException from value(),
        // unwrapped, because there is no try block here.
        IntegerHelper.Java2SQL(_iStub, _olapiStream, _javaValue.value());
        OlapiTracer.leave("ErrorTypeEnumHelper.Java2SQL");
    }

    /**
     * Same conversion as the generated-form SQL2Java, applied to the 92010 SQL enum type;
     * out-of-range values also fail in from_int after the try.
     */
    public static ErrorTypeEnum SQL2Java92010(SQLErrorTypeEnum _javaValue)
    {
        OlapiTracer.enter("ErrorTypeEnumHelper.SQL2Java92010");
        Object _tmp = null;
        int _result = 0;
        try
        {
            _result = _javaValue.getValue();
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorTypeEnumHelper.SQL2Java92010");
        return ErrorTypeEnum.from_int(_result);
    }

    public static SQLErrorTypeEnum Java2SQL92010(ErrorTypeEnum _javaValue)
    {
        OlapiTracer.enter("ErrorTypeEnumHelper.Java2SQL92010");
        Object _tmp = null;
        SQLErrorTypeEnum _result = null;
        try
        {
            _result = new SQLErrorTypeEnum();
            _result.setValue(new Integer(_javaValue.value()));
        }
        catch(Exception _e)
        {
            throw new OlapiException(_e);
        }
        OlapiTracer.leave("ErrorTypeEnumHelper.Java2SQL92010");
        return _result;
    }
}
