/*
 * Maps a three-attribute database object type, named by _SQL_NAME, to a Java object holding a
 * string id and two Integer bounds, stored by position in a MutableStruct. The public constructor
 * gives an empty three-slot struct, while create wraps a STRUCT read from the database. The shared
 * factory from getORADataFactory is how refs turn database values into instances, and toDatum
 * turns an instance back into one.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLRangeDefinitionStruct implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.SQLRANGEDEFINITIONSTRUCT";
    public static final int _SQL_TYPECODE = 2002;
    protected MutableStruct _struct;
    /**
     * Type codes in attribute order: index 0 is the id and indexes 1 and 2 are the start and end
     * bounds. The two bounds share one code.
     */
    private static int[] _sqlType;
    private static ORADataFactory[] _factory;
    protected static final SQLRangeDefinitionStruct _SQLRangeDefinitionStructFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLRangeDefinitionStruct._SQLRangeDefinitionStructFactory;
    }
    
    /**
     * false leaves _struct null until create assigns it. Any accessor or toDatum before then
     * throws NullPointerException.
     */
    protected SQLRangeDefinitionStruct(final boolean b) {
        if (b) {
            this._struct = new MutableStruct(new Object[3], SQLRangeDefinitionStruct._sqlType, SQLRangeDefinitionStruct._factory);
        }
    }
    
    public SQLRangeDefinitionStruct() {
        this(true);
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._struct.toDatum(connection, "SYS.SQLRANGEDEFINITIONSTRUCT");
    }
    
    public ORAData create(final Datum datum, final int n) throws SQLException {
        return this.create(null, datum, n);
    }
    
    /**
     * Refills the given object, or a new struct-less one when null. A null datum gives null, a
     * non-STRUCT datum throws ClassCastException, and n is never read.
     */
    protected ORAData create(SQLRangeDefinitionStruct sqlRangeDefinitionStruct, final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        if (sqlRangeDefinitionStruct == null) {
            sqlRangeDefinitionStruct = new SQLRangeDefinitionStruct(false);
        }
        sqlRangeDefinitionStruct._struct = new MutableStruct((STRUCT)datum, SQLRangeDefinitionStruct._sqlType, SQLRangeDefinitionStruct._factory);
        return sqlRangeDefinitionStruct;
    }
    
    public String getId() throws SQLException {
        return (String)this._struct.getAttribute(0);
    }
    
    public void setId(final String s) throws SQLException {
        this._struct.setAttribute(0, s);
    }
    
    /**
     * The cast to Integer throws ClassCastException if the stored attribute is some other numeric
     * class. A null attribute comes back as null.
     */
    public Integer getStartindex() throws SQLException {
        return (Integer)this._struct.getAttribute(1);
    }
    
    public void setStartindex(final Integer n) throws SQLException {
        this._struct.setAttribute(1, n);
    }
    
    public Integer getEndindex() throws SQLException {
        return (Integer)this._struct.getAttribute(2);
    }
    
    public void setEndindex(final Integer n) throws SQLException {
        this._struct.setAttribute(2, n);
    }
    
    static {
        // Assigned before the factory instance is built, so constructors run from this block see
        // them. The factory entries stay null.
        SQLRangeDefinitionStruct._sqlType = new int[] { 12, 5, 5 };
        SQLRangeDefinitionStruct._factory = new ORADataFactory[3];
        _SQLRangeDefinitionStructFactory = new SQLRangeDefinitionStruct(false);
    }
}
