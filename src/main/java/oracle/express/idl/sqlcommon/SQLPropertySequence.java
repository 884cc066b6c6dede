/*
 * Maps a database collection type, named by _SQL_NAME, to a Java object holding SQLPropertyStruct
 * elements. All storage and conversion go through one MutableArray, built from a Java array in the
 * constructor or from a database ARRAY in create. The shared factory from getORADataFactory
 * creates instances from database values, and toDatum converts them back on a given connection.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class SQLPropertySequence implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.SQLPROPERTYSEQUENCE";
    public static final int _SQL_TYPECODE = 2003;
    /**
     * Holds the elements. create replaces it wholesale, so accessors always see the most recently
     * installed array.
     */
    MutableArray _array;
    private static final SQLPropertySequence _SQLPropertySequenceFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLPropertySequence._SQLPropertySequenceFactory;
    }
    
    public SQLPropertySequence() {
        this((SQLPropertyStruct[])null);
    }
    
    public SQLPropertySequence(final SQLPropertyStruct[] array) {
        // The element code equals SQLPropertyStruct._SQL_TYPECODE. The element factory makes
        // elements come back as SQLPropertyStruct, which the casts in getElement and getArray
        // need.
        this._array = new MutableArray(2002, array, SQLPropertyStruct.getORADataFactory());
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._array.toDatum(connection, "SYS.SQLPROPERTYSEQUENCE");
    }
    
    /**
     * A null datum yields null. Any other datum must be an ARRAY or the cast throws
     * ClassCastException. The int argument is ignored.
     */
    public ORAData create(final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        final SQLPropertySequence sqlPropertySequence = new SQLPropertySequence();
        sqlPropertySequence._array = new MutableArray(2002, (ARRAY)datum, SQLPropertyStruct.getORADataFactory());
        return sqlPropertySequence;
    }
    
    public int length() throws SQLException {
        return this._array.length();
    }
    
    public int getBaseType() throws SQLException {
        return this._array.getBaseType();
    }
    
    public String getBaseTypeName() throws SQLException {
        return this._array.getBaseTypeName();
    }
    
    public ArrayDescriptor getDescriptor() throws SQLException {
        return this._array.getDescriptor();
    }
    
    public SQLPropertyStruct[] getArray() throws SQLException {
        // The typed array of exactly length() slots is filled by getObjectArray, which is what
        // lets the cast to SQLPropertyStruct[] succeed.
        return (SQLPropertyStruct[])this._array.getObjectArray((Object[])new SQLPropertyStruct[this._array.length()]);
    }
    
    public void setArray(final SQLPropertyStruct[] array) throws SQLException {
        this._array.setObjectArray((Object[])array);
    }
    
    public SQLPropertyStruct[] getArray(final long n, final int n2) throws SQLException {
        // sliceLength sizes the typed target for the slice given by start n and count n2.
        return (SQLPropertyStruct[])this._array.getObjectArray(n, (Object[])new SQLPropertyStruct[this._array.sliceLength(n, n2)]);
    }
    
    public void setArray(final SQLPropertyStruct[] array, final long n) throws SQLException {
        this._array.setObjectArray((Object[])array, n);
    }
    
    public SQLPropertyStruct getElement(final long n) throws SQLException {
        return (SQLPropertyStruct)this._array.getObjectElement(n);
    }
    
    public void setElement(final SQLPropertyStruct sqlPropertyStruct, final long n) throws SQLException {
        this._array.setObjectElement((Object)sqlPropertyStruct, n);
    }
    
    static {
        _SQLPropertySequenceFactory = new SQLPropertySequence();
    }
}
