/*
 * Converts JoinDefinitionStruct values between the Java struct and three other forms: a
 * GenJoinDefinitionStruct object, a flag-prefixed field sequence on an OlapiStreamable, and an
 * SQLJoinDefinitionStruct for the 92010 methods. Each method copies the same six fields through
 * the matching per-type helper, so adding a field means changing every method. These fields are
 * id, the base, joinee and comparison indexes, comparison rule and visibility. The stream reader
 * and writer must agree on field order, because only position identifies a value in the stream.
 * Every method wraps its work in OlapiTracer enter and leave calls under its own name.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.jpubgen.GenJoinDefinitionStruct;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.WstringHelper;

public class  JoinDefinitionStructHelper {
 
    /**
     * The private constructor keeps the class static-only.
     */
    private JoinDefinitionStructHelper() {
    }
    
    /**
     * Builds a new struct and fills each field from the matching getter on s, passing i to every
     * helper. A null s fails at s.getId() and, like any helper failure, is rethrown as an
     * OlapiException wrapping the cause, so the leave trace call is not reached.
     */
    public static JoinDefinitionStruct SQL2Java(InterfaceStub i, GenJoinDefinitionStruct s) {
        OlapiTracer.enter("JoinDefinitionStructHelper.SQL2Java");
        JoinDefinitionStruct j = null;
        try {
            j = new JoinDefinitionStruct();
            j.id = WstringHelper.SQL2Java(i, s.getId());
            j.baseIndex = ShortHelper.SQL2Java(i, s.getBaseindex());
            j.joineeIndex = ShortHelper.SQL2Java(i, s.getJoineeindex());
            j.comparisonIndex = ShortHelper.SQL2Java(i, s.getComparisonindex());
            j.comparisonRule = ComparisonRuleEnumHelper.SQL2Java(i, s.getComparisonrule());
            j.visible = BooleanHelper.SQL2Java(i, s.getVisible());
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("JoinDefinitionStructHelper.SQL2Java");
        return j;
    }
    
    /**
     * Mirrors the object reader by setting each field of a new GenJoinDefinitionStruct through the
     * helper's Java2SQL conversion. A null j fails on j.id and is rethrown wrapped in
     * OlapiException.
     */
    public static GenJoinDefinitionStruct Java2SQL(InterfaceStub i, JoinDefinitionStruct j) {
        OlapiTracer.enter("JoinDefinitionStructHelper.Java2SQL");
        GenJoinDefinitionStruct s = null;
        try {
            s = new GenJoinDefinitionStruct();
            s.setId(WstringHelper.Java2SQL(i, j.id));
            s.setBaseindex(ShortHelper.Java2SQL(i, j.baseIndex));
            s.setJoineeindex(ShortHelper.Java2SQL(i, j.joineeIndex));
            s.setComparisonindex(ShortHelper.Java2SQL(i, j.comparisonIndex));
            s.setComparisonrule(ComparisonRuleEnumHelper.Java2SQL(i, j.comparisonRule));
            s.setVisible(BooleanHelper.Java2SQL(i, j.visible));
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("JoinDefinitionStructHelper.Java2SQL");
        return s;
    }
    
    /**
     * Reads one presence byte first, and any nonzero value means a struct follows. For example, a
     * leading 1 makes it read id, the three indexes, rule and visibility in that order, while a
     * leading 0 returns null and reads nothing more.
     */
    public static JoinDefinitionStruct SQL2Java(InterfaceStub i, OlapiStreamable s) {
        OlapiTracer.enter("JoinDefinitionStructHelper.SQL2Java");
        JoinDefinitionStruct j = null;
        try {
            boolean read = (ByteHelper.SQL2Java(i, s) != 0);
            if (read) {
                j = new JoinDefinitionStruct();
                j.id = WstringHelper.SQL2Java(i, s);
                j.baseIndex = ShortHelper.SQL2Java(i, s);
                j.joineeIndex = ShortHelper.SQL2Java(i, s);
                j.comparisonIndex = ShortHelper.SQL2Java(i, s);
                j.comparisonRule = ComparisonRuleEnumHelper.SQL2Java(i, s);
                j.visible = BooleanHelper.SQL2Java(i, s);
            }
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("JoinDefinitionStructHelper.SQL2Java");
        return j;
    }
    
    /**
     * Writes byte 0 alone for a null struct, otherwise byte 1 followed by the six fields in
     * exactly the order the stream reader consumes them. Reordering either side would shift every
     * later value. This method has no try block, so helper exceptions reach the caller unwrapped.
     */
    public static void Java2SQL(InterfaceStub i, OlapiStreamable s, JoinDefinitionStruct j) {
        OlapiTracer.enter("JoinDefinitionStructHelper.Java2SQL");
        if (null == j) {
            ByteHelper.Java2SQL(i, s, (byte)0);
        } else {
            ByteHelper.Java2SQL(i, s, (byte)1);
            WstringHelper.Java2SQL(i, s, j.id);
            ShortHelper.Java2SQL(i, s, j.baseIndex);
            ShortHelper.Java2SQL(i, s, j.joineeIndex);
            ShortHelper.Java2SQL(i, s, j.comparisonIndex);
            ComparisonRuleEnumHelper.Java2SQL(i, s, j.comparisonRule);
            BooleanHelper.Java2SQL(i, s, j.visible);
        }
        OlapiTracer.leave("JoinDefinitionStructHelper.Java2SQL");
    }
    
    /**
     * Applies the same field mapping to SQLJoinDefinitionStruct using the helpers' 92010
     * conversions, which take no InterfaceStub. Failures, including a null s, are wrapped in
     * OlapiException.
     */
    public static oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct SQL2Java92010(oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct s) {
        OlapiTracer.enter("JoinDefinitionStructHelper.SQL2Java92010");
        oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct j = null;
        try {
            j = new oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct();
            j.id = WstringHelper.SQL2Java92010(s.getId());
            j.baseIndex = ShortHelper.SQL2Java92010(s.getBaseindex());
            j.joineeIndex = ShortHelper.SQL2Java92010(s.getJoineeindex());
            j.comparisonIndex = ShortHelper.SQL2Java92010(s.getComparisonindex());
            j.comparisonRule = ComparisonRuleEnumHelper.SQL2Java92010(s.getComparisonrule());
            j.visible = BooleanHelper.SQL2Java92010(s.getVisible());
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("JoinDefinitionStructHelper.SQL2Java92010");
        return j;
    }
    
    /**
     * Inverse of SQL2Java92010, building an SQLJoinDefinitionStruct from the six fields of j. A
     * null j surfaces as a wrapped OlapiException.
     */
    public static oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct Java2SQL92010(oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct j) {
        OlapiTracer.enter("JoinDefinitionStructHelper.Java2SQL92010");
        oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct s = null;
        try {
            s = new oracle.express.idl.sqlcommon.SQLJoinDefinitionStruct();
            s.setId(WstringHelper.Java2SQL92010(j.id));
            s.setBaseindex(ShortHelper.Java2SQL92010(j.baseIndex));
            s.setJoineeindex(ShortHelper.Java2SQL92010(j.joineeIndex));
            s.setComparisonindex(ShortHelper.Java2SQL92010(j.comparisonIndex));
            s.setComparisonrule(ComparisonRuleEnumHelper.Java2SQL92010(j.comparisonRule));
            s.setVisible(BooleanHelper.Java2SQL92010(j.visible));
        } catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("JoinDefinitionStructHelper.Java2SQL92010");
        return s;
    }
}
