/*
 * Wraps a database REF to a SYS.SQLPERSISTENTSOURCEIDSTRUCT object, so the object is read or
 * overwritten through the reference rather than held by value. create stores the REF it is given.
 * getValue reads the referenced object and converts it with the struct class's factory. setValue
 * converts a struct on the REF's own connection and writes it back.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLPersistentSourceIdStructRef implements ORAData, ORADataFactory
{
    public static final String _SQL_BASETYPE = "SYS.SQLPERSISTENTSOURCEIDSTRUCT";
    public static final int _SQL_TYPECODE = 2006;
    /**
     * Null until create assigns it. An instance from the implicit constructor returns null from
     * toDatum and throws in getValue and setValue.
     */
    REF _ref;
    private static final SQLPersistentSourceIdStructRef _SQLPersistentSourceIdStructRefFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLPersistentSourceIdStructRef._SQLPersistentSourceIdStructRefFactory;
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        // The connection is not used; the stored REF is returned as is.
        return this._ref;
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        final SQLPersistentSourceIdStructRef sqlPersistentSourceIdStructRef = new SQLPersistentSourceIdStructRef();
        sqlPersistentSourceIdStructRef._ref = (REF)datum;
        return sqlPersistentSourceIdStructRef;
    }
    
    public SQLPersistentSourceIdStruct getValue() throws SQLException {
        // The int argument equals this class's _SQL_TYPECODE, and the struct factory does not read
        // it.
        return (SQLPersistentSourceIdStruct)SQLPersistentSourceIdStruct.getORADataFactory().create(this._ref.getSTRUCT(), 2006);
    }
    
    public void setValue(final SQLPersistentSourceIdStruct sqlPersistentSourceIdStruct) throws SQLException {
        this._ref.setValue((STRUCT)sqlPersistentSourceIdStruct.toDatum(this._ref.getJavaSqlConnection()));
    }
    
    static {
        _SQLPersistentSourceIdStructRefFactory = new SQLPersistentSourceIdStructRef();
    }
}
