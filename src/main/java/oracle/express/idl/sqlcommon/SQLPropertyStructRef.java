/*
 * Wraps a database REF to a SYS.SQLPROPERTYSTRUCT object. create stores the REF, getValue reads
 * the referenced object through the struct factory, and setValue converts a struct on the REF's
 * own connection and writes it through the reference.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLPropertyStructRef implements ORAData, ORADataFactory
{
    public static final String _SQL_BASETYPE = "SYS.SQLPROPERTYSTRUCT";
    public static final int _SQL_TYPECODE = 2006;
    /**
     * Null until create sets it, so a default instance's toDatum returns null and getValue throws.
     */
    REF _ref;
    private static final SQLPropertyStructRef _SQLPropertyStructRefFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLPropertyStructRef._SQLPropertyStructRefFactory;
    }
    
    /**
     * The connection argument is not used.
     */
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._ref;
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        final SQLPropertyStructRef sqlPropertyStructRef = new SQLPropertyStructRef();
        sqlPropertyStructRef._ref = (REF)datum;
        return sqlPropertyStructRef;
    }
    
    public SQLPropertyStruct getValue() throws SQLException {
        // 2006 matches this class's _SQL_TYPECODE. SQLPropertyStruct.create ignores it.
        return (SQLPropertyStruct)SQLPropertyStruct.getORADataFactory().create(this._ref.getSTRUCT(), 2006);
    }
    
    public void setValue(final SQLPropertyStruct sqlPropertyStruct) throws SQLException {
        this._ref.setValue((STRUCT)sqlPropertyStruct.toDatum(this._ref.getJavaSqlConnection()));
    }
    
    static {
        _SQLPropertyStructRefFactory = new SQLPropertyStructRef();
    }
}
