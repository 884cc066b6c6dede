/*
 * Wraps a database collection of GenParentStartEndBlockUnion objects for transfer through the
 * Oracle ORAData interfaces. Elements sit in a MutableArray that uses the union's factory to turn
 * each STRUCT element into a Java object when read. The static singleton is the factory the driver
 * invokes for incoming ARRAY data, and toDatum converts back under the SQL collection name.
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

public class GenParentStartEndBlockSequence implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.GENPARENTSTARTENDBLOCKSEQUENCE";
    /**
     * 2003 equals java.sql.Types.ARRAY.
     */
    public static final int _SQL_TYPECODE = 2003;

    /**
     * Backs every accessor; create swaps in an array wrapping the database ARRAY.
     */
    MutableArray _array;

    private static final GenParentStartEndBlockSequence _GenParentStartEndBlockSequenceFactory = new GenParentStartEndBlockSequence();

    public static ORADataFactory getORADataFactory() { return _GenParentStartEndBlockSequenceFactory; }
    /* constructors */
    public GenParentStartEndBlockSequence()
    {
        // The cast picks the array constructor; null supplies no initial elements.
        this((GenParentStartEndBlockUnion[])null);
    }

    public GenParentStartEndBlockSequence(GenParentStartEndBlockUnion[] a)
    {
        // Elements are STRUCTs, code 2002, each built through the union factory.
        _array = new MutableArray(2002, a, GenParentStartEndBlockUnion.getORADataFactory());
    }

    /* ORAData interface */
    public Datum toDatum(Connection c) throws SQLException
    {
        return _array.toDatum(c, _SQL_NAME);
    }

    /* ORADataFactory interface */
    public ORAData create(Datum d, int sqlType) throws SQLException
    {
        // SQL NULL becomes Java null; a non-ARRAY Datum fails the cast with ClassCastException.
        if (d == null) return null;
        // The empty array made here is immediately replaced, and sqlType plays no part.
        GenParentStartEndBlockSequence a = new GenParentStartEndBlockSequence();
        a._array = new MutableArray(2002, (ARRAY) d, GenParentStartEndBlockUnion.getORADataFactory());
        return a;
    }
  
    public int length() throws SQLException { return _array.length(); }
    public int getBaseType() throws SQLException { return _array.getBaseType(); }
    public String getBaseTypeName() throws SQLException  { return _array.getBaseTypeName(); }
    public ArrayDescriptor getDescriptor() throws SQLException  { return _array.getDescriptor(); }
  
    /* array accessor methods */
    public GenParentStartEndBlockUnion[] getArray() throws SQLException
    {
        // For a 4-element collection, length() gives 4 and the 4-slot array is filled with union
        // objects.
        return (GenParentStartEndBlockUnion[]) _array.getObjectArray(
            new GenParentStartEndBlockUnion[_array.length()]);
    }
    
    public GenParentStartEndBlockUnion[] getArray(long index, int count) throws SQLException
    {
        // The destination length comes from sliceLength(index, count) so it fits the requested
        // slice.
        return (GenParentStartEndBlockUnion[]) _array.getObjectArray(index,
        new GenParentStartEndBlockUnion[_array.sliceLength(index, count)]);
    }
    
    public void setArray(GenParentStartEndBlockUnion[] a) throws SQLException
    {
        _array.setObjectArray(a);
    }
    
    public void setArray(GenParentStartEndBlockUnion[] a, long index) throws SQLException
    {
        _array.setObjectArray(a, index);  
    }
  
    public GenParentStartEndBlockUnion getElement(long index) throws SQLException
    {
        return (GenParentStartEndBlockUnion) _array.getObjectElement(index);
    }
  
    public void setElement(GenParentStartEndBlockUnion a, long index) throws SQLException
    {
        _array.setObjectElement(a, index);  
    }
}
