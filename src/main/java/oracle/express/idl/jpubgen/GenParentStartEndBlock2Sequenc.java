/*
 * Wraps a database collection of GenParentStartEndBlock2Union objects so it can move between Java
 * and SQL through the Oracle ORAData interfaces. A MutableArray holds the elements, and the
 * element factory handed to it turns each STRUCT element into a union object when read. The shared
 * static instance acts only as the factory the driver calls to build wrappers from ARRAY data,
 * while toDatum goes the other way under the SQL collection name.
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

public class GenParentStartEndBlock2Sequenc implements ORAData, ORADataFactory
{
    public static final String _SQL_NAME = "SYS.GENPARENTSTARTENDBLOCK2SEQUENC";
    /**
     * 2003 equals java.sql.Types.ARRAY, marking this as a SQL collection type.
     */
    public static final int _SQL_TYPECODE = 2003;

    /**
     * Holds the elements; create replaces it wholesale, and every accessor below delegates to it.
     */
    MutableArray _array;

    private static final GenParentStartEndBlock2Sequenc _GenParentStartEndBlock2SequencFactory = new GenParentStartEndBlock2Sequenc();

    public static ORADataFactory getORADataFactory() { return _GenParentStartEndBlock2SequencFactory; }
    /* constructors */
    public GenParentStartEndBlock2Sequenc()
    {
        // The cast selects the array constructor; null means no elements are supplied up front.
        this((GenParentStartEndBlock2Union[])null);
    }

    public GenParentStartEndBlock2Sequenc(GenParentStartEndBlock2Union[] a)
    {
        // 2002, java.sql.Types.STRUCT, is the element type, and the union factory converts each
        // element.
        _array = new MutableArray(2002, a, GenParentStartEndBlock2Union.getORADataFactory());
    }

    /* ORAData interface */
    public Datum toDatum(Connection c) throws SQLException
    {
        return _array.toDatum(c, _SQL_NAME);
    }

    /* ORADataFactory interface */
    public ORAData create(Datum d, int sqlType) throws SQLException
    {
        // A SQL NULL collection maps to a Java null rather than an empty wrapper; a Datum that is
        // not an ARRAY fails the cast with ClassCastException.
        if (d == null) return null;
        // The new wrapper's empty array is discarded at once for one backed by the incoming ARRAY;
        // sqlType is not consulted.
        GenParentStartEndBlock2Sequenc a = new GenParentStartEndBlock2Sequenc();
        a._array = new MutableArray(2002, (ARRAY) d, GenParentStartEndBlock2Union.getORADataFactory());
        return a;
    }
  
    public int length() throws SQLException { return _array.length(); }
    public int getBaseType() throws SQLException { return _array.getBaseType(); }
    public String getBaseTypeName() throws SQLException  { return _array.getBaseTypeName(); }
    public ArrayDescriptor getDescriptor() throws SQLException  { return _array.getDescriptor(); }
  
    /* array accessor methods */
    public GenParentStartEndBlock2Union[] getArray() throws SQLException
    {
        // The destination is sized from length(), so a 3-element collection yields a 3-slot union
        // array filled through the element factory.
        return (GenParentStartEndBlock2Union[]) _array.getObjectArray(
            new GenParentStartEndBlock2Union[_array.length()]);
    }
    
    public GenParentStartEndBlock2Union[] getArray(long index, int count) throws SQLException
    {
        // sliceLength(index, count) sizes the destination so the requested slice fits.
        return (GenParentStartEndBlock2Union[]) _array.getObjectArray(index,
        new GenParentStartEndBlock2Union[_array.sliceLength(index, count)]);
    }
    
    public void setArray(GenParentStartEndBlock2Union[] a) throws SQLException
    {
        _array.setObjectArray(a);
    }
    
    public void setArray(GenParentStartEndBlock2Union[] a, long index) throws SQLException
    {
        _array.setObjectArray(a, index);  
    }
  
    public GenParentStartEndBlock2Union getElement(long index) throws SQLException
    {
        return (GenParentStartEndBlock2Union) _array.getObjectElement(index);
    }
  
    public void setElement(GenParentStartEndBlock2Union a, long index) throws SQLException
    {
        _array.setObjectElement(a, index);  
    }
}
