/*
 * Wraps a database collection of GenPersistentSourceIdStruct objects so it can travel through the
 * Oracle ORAData interfaces. A MutableArray stores the elements and uses the struct's factory to
 * convert each STRUCT element into a Java object on read. The static instance is just the factory
 * the driver calls for incoming ARRAY data, and toDatum converts back under the SQL collection
 * name.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class GenPersistentSourceIdSequence implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.GENPERSISTENTSOURCEIDSEQUENCE";
    /**
     * 2003 equals java.sql.Types.ARRAY.
     */
    public static final int _SQL_TYPECODE = 2003;

    /**
     * Every accessor delegates here; create replaces it with an array wrapping the database value.
     */
    MutableArray _array;

    private static final GenPersistentSourceIdSequence _GenPersistentSourceIdSequenceFactory = new GenPersistentSourceIdSequence();

    public static ORADataFactory getORADataFactory() { return _GenPersistentSourceIdSequenceFactory; }
    /* constructors */
    public GenPersistentSourceIdSequence()
    {
        // The cast selects the array constructor, with null meaning no initial elements.
        this((GenPersistentSourceIdStruct[])null);
    }

    public GenPersistentSourceIdSequence(GenPersistentSourceIdStruct[] a)
    {
        // Elements are STRUCTs, code 2002, converted by the GenPersistentSourceIdStruct factory.
        _array = new MutableArray(2002, a, GenPersistentSourceIdStruct.getORADataFactory());
    }

    /* ORAData interface */
    public Datum toDatum(Connection c) throws SQLException
    {
        return _array.toDatum(c, _SQL_NAME);
    }

    /* ORADataFactory interface */
    public ORAData create(Datum d, int sqlType) throws SQLException
    {
        // SQL NULL maps to Java null; a Datum that is not an ARRAY fails the cast with
        // ClassCastException.
        if (d == null) return null;
        // The fresh wrapper's empty array is overwritten at once; sqlType is ignored.
        GenPersistentSourceIdSequence a = new GenPersistentSourceIdSequence();
        a._array = new MutableArray(2002, (ARRAY) d, GenPersistentSourceIdStruct.getORADataFactory());
        return a;
    }
  
    public int length() throws SQLException { return _array.length(); }
    public int getBaseType() throws SQLException { return _array.getBaseType(); }
    public String getBaseTypeName() throws SQLException  { return _array.getBaseTypeName(); }
    public ArrayDescriptor getDescriptor() throws SQLException  { return _array.getDescriptor(); }
  
    /* array accessor methods */
    public GenPersistentSourceIdStruct[] getArray() throws SQLException
    {
        // With 2 elements, length() returns 2 and a 2-slot array is filled with converted structs.
        return (GenPersistentSourceIdStruct[]) _array.getObjectArray(
            new GenPersistentSourceIdStruct[_array.length()]);
    }
    
    public GenPersistentSourceIdStruct[] getArray(long index, int count) throws SQLException
    {
        // sliceLength(index, count) gives the destination size for the requested slice.
        return (GenPersistentSourceIdStruct[]) _array.getObjectArray(index,
        new GenPersistentSourceIdStruct[_array.sliceLength(index, count)]);
    }
    
    public void setArray(GenPersistentSourceIdStruct[] a) throws SQLException
    {
        _array.setObjectArray(a);
    }
    
    public void setArray(GenPersistentSourceIdStruct[] a, long index) throws SQLException
    {
        _array.setObjectArray(a, index);  
    }
  
    public GenPersistentSourceIdStruct getElement(long index) throws SQLException
    {
        return (GenPersistentSourceIdStruct) _array.getObjectElement(index);
    }
  
    public void setElement(GenPersistentSourceIdStruct a, long index) throws SQLException
    {
        _array.setObjectElement(a, index);  
    }
}
