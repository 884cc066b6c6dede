/*
 * Converts RangeDefinitionStruct values, an id plus startIndex and endIndex, between the Java
 * struct and three other forms. These are a GenRangeDefinitionStruct, a flagged OlapiStreamable
 * sequence, and an SQLRangeDefinitionStruct for the 92010 methods. Each method passes the three
 * fields through WstringHelper and ShortHelper in the order id, start, end, and the stream pair
 * relies on that order matching. No method compares startIndex with endIndex, so any pair of
 * values is carried across without a range check.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenRangeDefinitionStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class  RangeDefinitionStructHelper {
 
    /**
     * The private constructor keeps the class static-only.
     */
    private RangeDefinitionStructHelper() {
    }
    
    /**
     * Builds a new struct from the three getters of s. Any exception, including the
     * NullPointerException from a null s, is rethrown as OlapiException, and the leave trace call
     * is then skipped.
     */
    public static RangeDefinitionStruct SQL2Java(InterfaceStub i, GenRangeDefinitionStruct s) {
        OlapiTracer.enter("RangeDefinitionStructHelper.SQL2Java");
        RangeDefinitionStruct r = null;
        try {
            r = new RangeDefinitionStruct();
            r.id = WstringHelper.SQL2Java(i, s.getId());
            r.startIndex = ShortHelper.SQL2Java(i, s.getStartindex());
            r.endIndex = ShortHelper.SQL2Java(i, s.getEndindex());
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("RangeDefinitionStructHelper.SQL2Java");
        return r;
    }
    
    /**
     * Copies id, start and end into a new GenRangeDefinitionStruct through the helpers' Java2SQL
     * conversions. A null r fails on r.id and is rethrown wrapped.
     */
    public static GenRangeDefinitionStruct Java2SQL(InterfaceStub i, RangeDefinitionStruct r) {
        OlapiTracer.enter("RangeDefinitionStructHelper.Java2SQL");
        GenRangeDefinitionStruct s = null;
        try {
            s = new GenRangeDefinitionStruct();
            s.setId(WstringHelper.Java2SQL(i, r.id));
            s.setStartindex(ShortHelper.Java2SQL(i, r.startIndex));
            s.setEndindex(ShortHelper.Java2SQL(i, r.endIndex));
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("RangeDefinitionStructHelper.Java2SQL");
        return s;
    }
    
    /**
     * Reads the presence byte first. A nonzero value, for example 1, is followed by id, startIndex
     * and endIndex, while 0 returns null without reading further.
     */
    public static RangeDefinitionStruct SQL2Java(InterfaceStub i, OlapiStreamable s) {
        OlapiTracer.enter("RangeDefinitionStructHelper.SQL2Java");
        RangeDefinitionStruct r = null;
        try {
            boolean read = (ByteHelper.SQL2Java(i, s) != 0);
            if (read) {
                r = new RangeDefinitionStruct();
                r.id = WstringHelper.SQL2Java(i, s);
                r.startIndex = ShortHelper.SQL2Java(i, s);
                r.endIndex = ShortHelper.SQL2Java(i, s);
            }
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("RangeDefinitionStructHelper.SQL2Java");
        return r;
    }
    
    /**
     * Writes flag 0 alone for null, otherwise flag 1, id, startIndex and endIndex in the order the
     * reader expects. Errors are not wrapped here because there is no try block.
     */
    public static void Java2SQL(InterfaceStub i, OlapiStreamable s, RangeDefinitionStruct r) {
        OlapiTracer.enter("RangeDefinitionStructHelper.Java2SQL");
        if (null == r) {
            ByteHelper.Java2SQL(i, s, (byte)0);
        } else {
            ByteHelper.Java2SQL(i, s, (byte)1);
            WstringHelper.Java2SQL(i, s, r.id);
            ShortHelper.Java2SQL(i, s, r.startIndex);
            ShortHelper.Java2SQL(i, s, r.endIndex);
        }
        OlapiTracer.leave("RangeDefinitionStructHelper.Java2SQL");
    }
    
    /**
     * Converts SQLRangeDefinitionStruct field by field through the 92010 helper methods, which
     * need no InterfaceStub.
     */
    public static oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct SQL2Java92010(oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct s) {
        OlapiTracer.enter("RangeDefinitionStructHelper.SQL2Java92010");
        oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct r = null;
        try {
            r = new oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct();
            r.id = WstringHelper.SQL2Java92010(s.getId());
            r.startIndex = ShortHelper.SQL2Java92010(s.getStartindex());
            r.endIndex = ShortHelper.SQL2Java92010(s.getEndindex());
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("RangeDefinitionStructHelper.SQL2Java92010");
        return r;
    }
    
    /**
     * Reverse of SQL2Java92010. A null r fails on r.id and is rethrown wrapped in OlapiException.
     */
    public static oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct Java2SQL92010(oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct r) {
        OlapiTracer.enter("RangeDefinitionStructHelper.Java2SQL92010");
        oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct s = null;
        try {
            s = new oracle.express.idl.sqlcommon.SQLRangeDefinitionStruct();
            s.setId(WstringHelper.Java2SQL92010(r.id));
            s.setStartindex(ShortHelper.Java2SQL92010(r.startIndex));
            s.setEndindex(ShortHelper.Java2SQL92010(r.endIndex));
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("RangeDefinitionStructHelper.Java2SQL92010");
        return s;
    }
}
