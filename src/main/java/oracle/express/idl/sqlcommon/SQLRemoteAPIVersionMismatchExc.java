/*
 * Maps a three-attribute database object type, named by _SQL_NAME, onto an exception class whose
 * attribute storage, the _struct field, and the _map of factories are inherited from
 * SQLOLAPIException. Construction and create mirror the plain struct classes. The public
 * constructor makes an empty three-slot struct, and create wraps a STRUCT read from the database.
 * The static block registers the shared factory so the superclass map can reach this subtype by
 * its SQL name.
 */
package oracle.express.idl.sqlcommon;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLRemoteAPIVersionMismatchExc extends SQLOLAPIException implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.SQLREMOTEAPIVERSIONMISMATCHEXC";
    public static final int _SQL_TYPECODE = 2002;
    /**
     * Type codes in attribute order for all three slots. Only slot 2 has an accessor in this
     * class, read back as BigDecimal.
     */
    private static int[] _sqlType;
    private static ORADataFactory[] _factory;
    protected static final SQLRemoteAPIVersionMismatchExc _SQLRemoteAPIVersionMismatchExcFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLRemoteAPIVersionMismatchExc._SQLRemoteAPIVersionMismatchExcFactory;
    }
    
    /**
     * false leaves the inherited _struct unset for create to fill.
     */
    protected SQLRemoteAPIVersionMismatchExc(final boolean b) {
        if (b) {
            this._struct = new MutableStruct(new Object[3], SQLRemoteAPIVersionMismatchExc._sqlType, SQLRemoteAPIVersionMismatchExc._factory);
        }
    }
    
    public SQLRemoteAPIVersionMismatchExc() {
        this(true);
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._struct.toDatum(connection, "SYS.SQLREMOTEAPIVERSIONMISMATCHEXC");
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        return this.create(null, datum, n);
    }
    
    /**
     * Refills the given object, or a new struct-less instance when null. A non-STRUCT datum throws
     * ClassCastException, and n is not read.
     */
    protected ORAData create(SQLRemoteAPIVersionMismatchExc sqlRemoteAPIVersionMismatchExc, final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        if (sqlRemoteAPIVersionMismatchExc == null) {
            sqlRemoteAPIVersionMismatchExc = new SQLRemoteAPIVersionMismatchExc(false);
        }
        sqlRemoteAPIVersionMismatchExc._struct = new MutableStruct((STRUCT)datum, SQLRemoteAPIVersionMismatchExc._sqlType, SQLRemoteAPIVersionMismatchExc._factory);
        return sqlRemoteAPIVersionMismatchExc;
    }
    
    /**
     * Takes the same path as create, always yielding an instance of exactly this class.
     */
    protected ORAData createExact(final Datum datum, final int n) throws SQLException {
        return this.create(null, datum, n);
    }
    
    public BigDecimal getDummy() throws SQLException {
        return (BigDecimal)this._struct.getAttribute(2);
    }
    
    public void setDummy(final BigDecimal bigDecimal) throws SQLException {
        this._struct.setAttribute(2, bigDecimal);
    }
    
    static {
        // Both arrays are set before the factory instance is built and registered.
        SQLRemoteAPIVersionMismatchExc._sqlType = new int[] { 12, 12, 2 };
        SQLRemoteAPIVersionMismatchExc._factory = new ORADataFactory[3];
        _SQLRemoteAPIVersionMismatchExcFactory = new SQLRemoteAPIVersionMismatchExc(false);
        // register this subtype's factory under its SQL type name in the shared map
        SQLRemoteAPIVersionMismatchExc._map.put("SYS.SQLREMOTEAPIVERSIONMISMATCHEXC", SQLRemoteAPIVersionMismatchExc._SQLRemoteAPIVersionMismatchExcFactory);
    }
}
