/*
 * Maps the database collection SYS.GENCURSORBLOCK2SEQUENCE to Java as a MutableArray whose
 * elements are STRUCTs converted by GenCursorBlock2Struct's factory. Instances start empty or from
 * a Java array, or come from a database ARRAY through create. The accessors read and write the
 * whole collection, a slice, or single elements, and toDatum turns it back into an ARRAY under
 * _SQL_NAME.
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

public class GenCursorBlock2Sequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORBLOCK2SEQUENCE";
  /**
   * 2003 is the java.sql.Types code for ARRAY.
   */
  public static final int _SQL_TYPECODE = 2003;

  MutableArray _array;

  private static final GenCursorBlock2Sequence _GenCursorBlock2SequenceFactory = new GenCursorBlock2Sequence();
  
  public static ORADataFactory getORADataFactory()
  { return _GenCursorBlock2SequenceFactory; }
  
  /* constructors */
  public GenCursorBlock2Sequence()
  { this((GenCursorBlock2Struct[]) null); }
  public GenCursorBlock2Sequence(GenCursorBlock2Struct[] a)
  {
    // Element type 2002 (STRUCT) and the element factory tell MutableArray how to turn each
    // database element into a GenCursorBlock2Struct. A null a is what the no-argument constructor
    // passes.
    _array = new MutableArray(2002, a, GenCursorBlock2Struct.getORADataFactory());
  }
  
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenCursorBlock2Sequence a = new GenCursorBlock2Sequence();
    // The temporary empty array from the default constructor is replaced by one wrapping the
    // incoming ARRAY. A cast failure occurs if d is not an ARRAY.
    a._array = new MutableArray(2002, (ARRAY) d, GenCursorBlock2Struct.getORADataFactory());
    return a;
  }
  
  /* array accessor methods */
  public int length() throws SQLException
  { return _array.length(); }
  
  public int getBaseType() throws SQLException
  { return _array.getBaseType(); }
  
  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }
  
  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }
  
  public GenCursorBlock2Struct[] getArray() throws SQLException
  {
    // Sizes the typed target array from length() so that MutableArray fills it in place and the
    // result has the right component type for the cast.
    return (GenCursorBlock2Struct[]) _array.getObjectArray(new GenCursorBlock2Struct[_array.length()]);
  }
  
  
  public GenCursorBlock2Struct[] getArray(long index, int count) throws SQLException
  {
    // sliceLength limits count to what exists from index onward, so the returned array can be
    // shorter than count.
    return (GenCursorBlock2Struct[]) _array.getObjectArray(index, new GenCursorBlock2Struct[_array.sliceLength(index, count)]);
  }
  
  public void setArray(GenCursorBlock2Struct[] a) throws SQLException
  { _array.setObjectArray(a); }
  
  public void setArray(GenCursorBlock2Struct[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  
  public GenCursorBlock2Struct getElement(long index) throws SQLException
  { return (GenCursorBlock2Struct) _array.getObjectElement(index); }
  
  public void setElement(GenCursorBlock2Struct a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  
}
