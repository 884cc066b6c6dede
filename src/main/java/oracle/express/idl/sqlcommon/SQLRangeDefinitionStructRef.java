/*
 * Wraps a database REF to a SYS.SQLRANGEDEFINITIONSTRUCT object. create stores the REF handed in.
 * getValue reads the referenced object and converts it via the struct factory. setValue converts a
 * struct on the REF's own connection and writes it back through the reference.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLRangeDefinitionStructRef implements ORAData, ORADataFactory
{
    public static final String _SQL_BASETYPE = "SYS.SQLRANGEDEFINITIONSTRUCT";
    public static final int _SQL_TYPECODE = 2006;
    /**
     * Null until create assigns it; a default instance returns null from toDatum and throws in
     * getValue and setValue.
     */
    REF _ref;
    private static final SQLRangeDefinitionStructRef _SQLRangeDefinitionStructRefFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLRangeDefinitionStructRef._SQLRangeDefinitionStructRefFactory;
    }
    
    /**
     * Returns the stored REF; the connection is not consulted.
     */
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._ref;
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        final SQLRangeDefinitionStructRef sqlRangeDefinitionStructRef = new SQLRangeDefinitionStructRef();
        sqlRangeDefinitionStructRef._ref = (REF)datum;
        return sqlRangeDefinitionStructRef;
    }
    
    public SQLRangeDefinitionStruct getValue() throws SQLException {
        // The int argument equals this class's _SQL_TYPECODE and is not read by the struct
        // factory.
        return (SQLRangeDefinitionStruct)SQLRangeDefinitionStruct.getORADataFactory().create(this._ref.getSTRUCT(), 2006);
    }
    
    public void setValue(final SQLRangeDefinitionStruct sqlRangeDefinitionStruct) throws SQLException {
        this._ref.setValue((STRUCT)sqlRangeDefinitionStruct.toDatum(this._ref.getJavaSqlConnection()));
    }
    
    static {
        _SQLRangeDefinitionStructRefFactory = new SQLRangeDefinitionStructRef();
    }
}
