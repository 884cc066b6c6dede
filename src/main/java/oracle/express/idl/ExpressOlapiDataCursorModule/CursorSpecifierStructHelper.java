/*
 * Converts a CursorSpecifierStruct and its five fields (fetchSize, extent, parentStartIndex,
 * parentEndIndex, numOutputs) to and from three external forms: the GenCursorSpecifierStruct
 * object, an OlapiStreamable stream, and the SQLCursorSpecifierStruct object used by the 92010
 * methods. Each field is handed to IntegerHelper or BooleanHelper, so this helper only fixes which
 * helper and which order apply to each field. The stream pair writes and reads a presence byte
 * followed by the fields in one fixed order, so the two methods must stay in step. Each method
 * calls OlapiTracer.enter on entry and leave before a normal return.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorSpecifierStruct;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierStruct;
import oracle.express.idl.util.InterfaceStub;

/**
 * Helper methods for CursorSpecifierStruct.
 */
public class CursorSpecifierStructHelper
{
    /**
     * All conversions are static, so no instance is ever needed.
     */
    private CursorSpecifierStructHelper() {}

    /**
     * Builds the Java struct from the generated object field by field. A null value makes the
     * first getter throw NullPointerException, and that, like any failure in a field helper, is
     * rethrown wrapped in OlapiException.
     */
    public static CursorSpecifierStruct SQL2Java(InterfaceStub _parent, GenCursorSpecifierStruct value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorSpecifierStructHelper.SQL2Java");
        CursorSpecifierStruct tmp = null;
        try {
            tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct();
            tmp.fetchSize = oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, value.getFetchsize());
            tmp.extent = oracle.express.idl.util.BooleanHelper.SQL2Java(_parent, value.getExtent());
            tmp.parentStartIndex = oracle.express.idl.util.BooleanHelper.SQL2Java(_parent, value.getParentstartindex());
            tmp.parentEndIndex = oracle.express.idl.util.BooleanHelper.SQL2Java(_parent, value.getParentendindex());
            tmp.numOutputs = oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, value.getNumoutputs());
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorSpecifierStructHelper.SQL2Java");
        return tmp;
    }

    /**
     * Inverse of the GenCursorSpecifierStruct form of SQL2Java. It fills a new generated object
     * through its setters, passing each field through the same helper type that reads it back, so
     * a round trip keeps fetchSize and numOutputs as integers and the other three fields as
     * booleans.
     */
    public static GenCursorSpecifierStruct Java2SQL(InterfaceStub _parent, CursorSpecifierStruct value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorSpecifierStructHelper.Java2SQL");
        GenCursorSpecifierStruct tmp = null;
        try {
            tmp = new GenCursorSpecifierStruct();
            tmp.setFetchsize(oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, value.fetchSize));
            tmp.setExtent(oracle.express.idl.util.BooleanHelper.Java2SQL(_parent, value.extent));
            tmp.setParentstartindex(oracle.express.idl.util.BooleanHelper.Java2SQL(_parent, value.parentStartIndex));
            tmp.setParentendindex(oracle.express.idl.util.BooleanHelper.Java2SQL(_parent, value.parentEndIndex));
            tmp.setNumoutputs(oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, value.numOutputs));
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorSpecifierStructHelper.Java2SQL");
        return tmp;
    }

    /**
     * Reads one struct from the stream. A leading presence byte of 0 means the writer had null,
     * and the method returns null without reading further; any other byte is followed by the five
     * fields.
     */
    public static CursorSpecifierStruct SQL2Java(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _in) {
        oracle.express.idl.util.OlapiTracer.enter("CursorSpecifierStructHelper.SQL2Java");
        CursorSpecifierStruct tmp = null;
        try {
            if (0 != oracle.express.idl.util.ByteHelper.SQL2Java(_parent, _in)) {
                tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct();
                // The read order here must match the write order in the stream Java2SQL below:
                // fetchSize, extent, parentStartIndex, parentEndIndex, numOutputs. Swapping two
                // lines would shift every later field.
                tmp.fetchSize = oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, _in);
                tmp.extent = oracle.express.idl.util.BooleanHelper.SQL2Java(_parent, _in);
                tmp.parentStartIndex = oracle.express.idl.util.BooleanHelper.SQL2Java(_parent, _in);
                tmp.parentEndIndex = oracle.express.idl.util.BooleanHelper.SQL2Java(_parent, _in);
                tmp.numOutputs = oracle.express.idl.util.IntegerHelper.SQL2Java(_parent, _in);
            }
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorSpecifierStructHelper.SQL2Java");
        return tmp;
    }

    /**
     * Writes a null struct as the single byte 0x00 and a present one as 0x01 followed by its
     * fields. For example, a present struct becomes 0x01, then fetchSize via IntegerHelper, then
     * three BooleanHelper values, then numOutputs. This method has no try/catch, so exceptions
     * from the helpers reach the caller unwrapped.
     */
    public static void Java2SQL(InterfaceStub _parent, oracle.express.idl.util.OlapiStreamable _out, CursorSpecifierStruct _value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorSpecifierStructHelper.Java2SQL");
        if (null == _value) {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x00);
        } else {
            oracle.express.idl.util.ByteHelper.Java2SQL(_parent, _out, (byte) 0x01);
            oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, _out, _value.fetchSize);
            oracle.express.idl.util.BooleanHelper.Java2SQL(_parent, _out, _value.extent);
            oracle.express.idl.util.BooleanHelper.Java2SQL(_parent, _out, _value.parentStartIndex);
            oracle.express.idl.util.BooleanHelper.Java2SQL(_parent, _out, _value.parentEndIndex);
            oracle.express.idl.util.IntegerHelper.Java2SQL(_parent, _out, _value.numOutputs);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorSpecifierStructHelper.Java2SQL");
    }

    /**
     * Same field-by-field mapping as the generated-object SQL2Java, but reading from
     * SQLCursorSpecifierStruct through the helpers' 92010 variants, which take no InterfaceStub.
     */
    public static CursorSpecifierStruct SQL2Java92010(SQLCursorSpecifierStruct value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorSpecifierStructHelper.SQL2Java92010");
        CursorSpecifierStruct tmp = null;
        try {
            tmp = new oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct();
            tmp.fetchSize = oracle.express.idl.util.IntegerHelper.SQL2Java92010(value.getFetchsize());
            tmp.extent = oracle.express.idl.util.BooleanHelper.SQL2Java92010(value.getExtent());
            tmp.parentStartIndex = oracle.express.idl.util.BooleanHelper.SQL2Java92010(value.getParentstartindex());
            tmp.parentEndIndex = oracle.express.idl.util.BooleanHelper.SQL2Java92010(value.getParentendindex());
            tmp.numOutputs = oracle.express.idl.util.IntegerHelper.SQL2Java92010(value.getNumoutputs());
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorSpecifierStructHelper.SQL2Java92010");
        return tmp;
    }

    /**
     * Mirror of SQL2Java92010 that produces a SQLCursorSpecifierStruct. As in the other object
     * conversions, a null value ends in an OlapiException wrapping the NullPointerException.
     */
    public static SQLCursorSpecifierStruct Java2SQL92010(CursorSpecifierStruct value) {
        oracle.express.idl.util.OlapiTracer.enter("CursorSpecifierStructHelper.Java2SQL92010");
        SQLCursorSpecifierStruct tmp = null;
        try {
            tmp = new SQLCursorSpecifierStruct();
            tmp.setFetchsize(oracle.express.idl.util.IntegerHelper.Java2SQL92010(value.fetchSize));
            tmp.setExtent(oracle.express.idl.util.BooleanHelper.Java2SQL92010(value.extent));
            tmp.setParentstartindex(oracle.express.idl.util.BooleanHelper.Java2SQL92010(value.parentStartIndex));
            tmp.setParentendindex(oracle.express.idl.util.BooleanHelper.Java2SQL92010(value.parentEndIndex));
            tmp.setNumoutputs(oracle.express.idl.util.IntegerHelper.Java2SQL92010(value.numOutputs));
        } catch (Exception ex) {
            throw new oracle.express.idl.util.OlapiException(ex);
        }
        oracle.express.idl.util.OlapiTracer.leave("CursorSpecifierStructHelper.Java2SQL92010");
        return tmp;
    }

};
