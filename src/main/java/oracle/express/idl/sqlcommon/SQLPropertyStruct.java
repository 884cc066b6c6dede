/*
 * Maps a two-attribute database object type, named by _SQL_NAME, to a Java object with a string
 * name and a string value, stored by position in a MutableStruct. The public constructor starts an
 * empty two-slot struct, and create wraps a STRUCT read from the database. Sequences and refs
 * obtain instances through the shared factory from getORADataFactory.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLPropertyStruct implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.SQLPROPERTYSTRUCT";
    public static final int _SQL_TYPECODE = 2002;
    protected MutableStruct _struct;
    /**
     * Type codes in attribute order: index 0 backs getName and index 1 backs getValue.
     */
    private static int[] _sqlType;
    private static ORADataFactory[] _factory;
    protected static final SQLPropertyStruct _SQLPropertyStructFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLPropertyStruct._SQLPropertyStructFactory;
    }
    
    /**
     * false leaves _struct null for create to fill. Accessors or toDatum called before then throw
     * NullPointerException.
     */
    protected SQLPropertyStruct(final boolean b) {
        if (b) {
            this._struct = new MutableStruct(new Object[2], SQLPropertyStruct._sqlType, SQLPropertyStruct._factory);
        }
    }
    
    public SQLPropertyStruct() {
        this(true);
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._struct.toDatum(connection, "SYS.SQLPROPERTYSTRUCT");
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        return this.create(null, datum, n);
    }
    
    /**
     * Refills the given object, or a fresh struct-less instance when it is null. A non-STRUCT
     * datum throws ClassCastException, and n is not read.
     */
    protected ORAData create(SQLPropertyStruct sqlPropertyStruct, final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        if (sqlPropertyStruct == null) {
            sqlPropertyStruct = new SQLPropertyStruct(false);
        }
        sqlPropertyStruct._struct = new MutableStruct((STRUCT)datum, SQLPropertyStruct._sqlType, SQLPropertyStruct._factory);
        return sqlPropertyStruct;
    }
    
    public String getName() throws SQLException {
        return (String)this._struct.getAttribute(0);
    }
    
    public void setName(final String s) throws SQLException {
        this._struct.setAttribute(0, s);
    }
    
    public String getValue() throws SQLException {
        return (String)this._struct.getAttribute(1);
    }
    
    public void setValue(final String s) throws SQLException {
        this._struct.setAttribute(1, s);
    }
    
    static {
        // Set before the factory instance is built, so constructors run from here see them. The
        // factory entries remain null.
        SQLPropertyStruct._sqlType = new int[] { 12, 12 };
        SQLPropertyStruct._factory = new ORADataFactory[2];
        _SQLPropertyStructFactory = new SQLPropertyStruct(false);
    }
}
