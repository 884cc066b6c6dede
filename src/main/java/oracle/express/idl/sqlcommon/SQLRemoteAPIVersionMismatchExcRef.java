/*
 * Wraps a database REF to a SYS.SQLREMOTEAPIVERSIONMISMATCHEXC object. create stores the REF it is
 * given. getValue reads the referenced object through the exception class's factory. setValue
 * converts an instance on the REF's own connection and writes it through the reference.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLRemoteAPIVersionMismatchExcRef implements ORAData, ORADataFactory
{
    public static final String _SQL_BASETYPE = "SYS.SQLREMOTEAPIVERSIONMISMATCHEXC";
    public static final int _SQL_TYPECODE = 2006;
    /**
     * Null until create sets it. A default instance returns null from toDatum and throws in
     * getValue and setValue.
     */
    REF _ref;
    private static final SQLRemoteAPIVersionMismatchExcRef _SQLRemoteAPIVersionMismatchExcRefFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLRemoteAPIVersionMismatchExcRef._SQLRemoteAPIVersionMismatchExcRefFactory;
    }
    
    /**
     * The connection argument is ignored; the stored REF is returned.
     */
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._ref;
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        final SQLRemoteAPIVersionMismatchExcRef sqlRemoteAPIVersionMismatchExcRef = new SQLRemoteAPIVersionMismatchExcRef();
        sqlRemoteAPIVersionMismatchExcRef._ref = (REF)datum;
        return sqlRemoteAPIVersionMismatchExcRef;
    }
    
    public SQLRemoteAPIVersionMismatchExc getValue() throws SQLException {
        // The int argument equals this class's _SQL_TYPECODE, and the factory's create does not
        // read it.
        return (SQLRemoteAPIVersionMismatchExc)SQLRemoteAPIVersionMismatchExc.getORADataFactory().create(this._ref.getSTRUCT(), 2006);
    }
    
    public void setValue(final SQLRemoteAPIVersionMismatchExc sqlRemoteAPIVersionMismatchExc) throws SQLException {
        this._ref.setValue((STRUCT)sqlRemoteAPIVersionMismatchExc.toDatum(this._ref.getJavaSqlConnection()));
    }
    
    static {
        _SQLRemoteAPIVersionMismatchExcRefFactory = new SQLRemoteAPIVersionMismatchExcRef();
    }
}
