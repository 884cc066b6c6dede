/*
 * Maps a two-attribute database object type, named by _SQL_NAME, to a Java object whose attributes
 * are read and written by position through a MutableStruct. The public constructor gives an empty
 * two-slot struct, while create wraps a STRUCT read from the database. The shared factory from
 * getORADataFactory is what the sequence and ref classes use to turn database values into
 * instances.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLPersistentSourceIdStruct implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.SQLPERSISTENTSOURCEIDSTRUCT";
    public static final int _SQL_TYPECODE = 2002;
    protected MutableStruct _struct;
    /**
     * One type code per attribute, in attribute order. Index 0 backs getMetadataproviderid and
     * index 1 backs getPersistentid, and both getters cast to String.
     */
    private static int[] _sqlType;
    private static ORADataFactory[] _factory;
    protected static final SQLPersistentSourceIdStruct _SQLPersistentSourceIdStructFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLPersistentSourceIdStruct._SQLPersistentSourceIdStructFactory;
    }
    
    /**
     * With false, _struct stays null until create assigns it. Calling any accessor or toDatum
     * before then throws NullPointerException.
     */
    protected SQLPersistentSourceIdStruct(final boolean b) {
        if (b) {
            this._struct = new MutableStruct(new Object[2], SQLPersistentSourceIdStruct._sqlType, SQLPersistentSourceIdStruct._factory);
        }
    }
    
    public SQLPersistentSourceIdStruct() {
        this(true);
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._struct.toDatum(connection, "SYS.SQLPERSISTENTSOURCEIDSTRUCT");
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        return this.create(null, datum, n);
    }
    
    /**
     * A caller may pass an existing object to refill. When it is null, a new instance with no
     * struct of its own is made. A non-STRUCT datum throws ClassCastException.
     */
    protected ORAData create(SQLPersistentSourceIdStruct sqlPersistentSourceIdStruct, final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        if (sqlPersistentSourceIdStruct == null) {
            sqlPersistentSourceIdStruct = new SQLPersistentSourceIdStruct(false);
        }
        sqlPersistentSourceIdStruct._struct = new MutableStruct((STRUCT)datum, SQLPersistentSourceIdStruct._sqlType, SQLPersistentSourceIdStruct._factory);
        return sqlPersistentSourceIdStruct;
    }
    
    public String getMetadataproviderid() throws SQLException {
        return (String)this._struct.getAttribute(0);
    }
    
    public void setMetadataproviderid(final String s) throws SQLException {
        this._struct.setAttribute(0, s);
    }
    
    public String getPersistentid() throws SQLException {
        return (String)this._struct.getAttribute(1);
    }
    
    public void setPersistentid(final String s) throws SQLException {
        this._struct.setAttribute(1, s);
    }
    
    static {
        // Both arrays are set before the factory instance is built, so any constructor run from
        // this block already sees them. The factory entries stay null.
        SQLPersistentSourceIdStruct._sqlType = new int[] { 12, 12 };
        SQLPersistentSourceIdStruct._factory = new ORADataFactory[2];
        _SQLPersistentSourceIdStructFactory = new SQLPersistentSourceIdStruct(false);
    }
}
