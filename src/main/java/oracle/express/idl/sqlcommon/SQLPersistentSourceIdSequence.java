/*
 * Maps a database collection type, named by _SQL_NAME, to a Java object whose elements are
 * SQLPersistentSourceIdStruct values. All element storage and conversion goes through one
 * MutableArray. That array is built either from a Java array in the constructor or from a database
 * ARRAY in create. toDatum turns the held elements back into a database value on the given
 * connection.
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

public class SQLPersistentSourceIdSequence implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.SQLPERSISTENTSOURCEIDSEQUENCE";
    public static final int _SQL_TYPECODE = 2003;
    /**
     * Holds the elements. create swaps in a whole new MutableArray, so every accessor below reads
     * whichever array was installed last.
     */
    MutableArray _array;
    /**
     * Shared prototype used for its create method. It is assigned once, in the static block.
     */
    private static final SQLPersistentSourceIdSequence _SQLPersistentSourceIdSequenceFactory;
    
    public static ORADataFactory getORADataFactory() {
        return SQLPersistentSourceIdSequence._SQLPersistentSourceIdSequenceFactory;
    }
    
    public SQLPersistentSourceIdSequence() {
        this((SQLPersistentSourceIdStruct[])null);
    }
    
    public SQLPersistentSourceIdSequence(final SQLPersistentSourceIdStruct[] array) {
        // The element code passed here equals SQLPersistentSourceIdStruct._SQL_TYPECODE. The
        // element factory makes elements come back as that class, which the casts in getElement
        // and getArray depend on.
        this._array = new MutableArray(2002, array, SQLPersistentSourceIdStruct.getORADataFactory());
    }
    
    public Datum toDatum(final Connection connection) throws SQLException {
        return this._array.toDatum(connection, "SYS.SQLPERSISTENTSOURCEIDSEQUENCE");
    }
    
    /**
     * A null datum yields null, not an empty sequence. Any other datum must be an ARRAY or the
     * cast throws ClassCastException. The int argument is not read.
     */
    public ORAData create(final Datum datum, final int n) throws SQLException {
        if (datum == null) {
            return null;
        }
        // The throwaway array built by the default constructor is replaced on the next line.
        final SQLPersistentSourceIdSequence sqlPersistentSourceIdSequence = new SQLPersistentSourceIdSequence();
        sqlPersistentSourceIdSequence._array = new MutableArray(2002, (ARRAY)datum, SQLPersistentSourceIdStruct.getORADataFactory());
        return sqlPersistentSourceIdSequence;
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
    
    public SQLPersistentSourceIdStruct[] getArray() throws SQLException {
        // Allocating a typed array of exactly length() slots lets getObjectArray fill it, so the
        // cast to SQLPersistentSourceIdStruct[] succeeds instead of failing on a plain Object[].
        return (SQLPersistentSourceIdStruct[])this._array.getObjectArray((Object[])new SQLPersistentSourceIdStruct[this._array.length()]);
    }
    
    public void setArray(final SQLPersistentSourceIdStruct[] array) throws SQLException {
        this._array.setObjectArray((Object[])array);
    }
    
    public SQLPersistentSourceIdStruct[] getArray(final long n, final int n2) throws SQLException {
        // sliceLength sizes the typed target for the slice described by start n and count n2, for
        // the same reason as the whole-array getArray.
        return (SQLPersistentSourceIdStruct[])this._array.getObjectArray(n, (Object[])new SQLPersistentSourceIdStruct[this._array.sliceLength(n, n2)]);
    }
    
    public void setArray(final SQLPersistentSourceIdStruct[] array, final long n) throws SQLException {
        this._array.setObjectArray((Object[])array, n);
    }
    
    public SQLPersistentSourceIdStruct getElement(final long n) throws SQLException {
        return (SQLPersistentSourceIdStruct)this._array.getObjectElement(n);
    }
    
    public void setElement(final SQLPersistentSourceIdStruct sqlPersistentSourceIdStruct, final long n) throws SQLException {
        this._array.setObjectElement((Object)sqlPersistentSourceIdStruct, n);
    }
    
    static {
        _SQLPersistentSourceIdSequenceFactory = new SQLPersistentSourceIdSequence();
    }
}
