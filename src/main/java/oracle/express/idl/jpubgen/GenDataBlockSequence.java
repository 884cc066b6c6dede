/*
 * Maps the database collection SYS.GENDATABLOCKSEQUENCE to Java, with each element read and
 * written as a GenDataBlockStruct. All storage sits in a MutableArray, built from a Java array by
 * the constructor or from a fetched ARRAY by the shared factory's create. In both cases elements
 * are converted through GenDataBlockStruct's factory. The accessors forward to that MutableArray,
 * and toDatum turns it back into a database ARRAY under this type's SQL name when the value is
 * bound.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

// ** custom typecode for type: SYS.GENDATABLOCKSEQUENCE
// ** constructors for: GenDataBlockSequence,GenDataBlockSequence
public class GenDataBlockSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDATABLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;
  
  private static final GenDataBlockSequence _GenDataBlockSequenceFactory = new GenDataBlockSequence();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataBlockSequenceFactory; }
  // constructor
  public GenDataBlockSequence(
    GenDataBlockStruct[] a) 
  {
    // 2002 is the type code passed for the elements, and the element factory lets MutableArray
    // build GenDataBlockStruct objects from raw elements and turn them back; the given Java array
    // is handed over as is.
    _array = new MutableArray(2002, a, GenDataBlockStruct.getORADataFactory());
  }
  // constructor
  public GenDataBlockSequence()
  {
    // Passes a null element array; when create wraps a fetched ARRAY, it replaces this
    // MutableArray right after this constructor runs.
    this((GenDataBlockStruct[])null);
  }
  
  //---------------------------------------------------------------
  // ORAData interface
  //---------------------------------------------------------------
  
  public Datum toDatum(Connection c) throws SQLException
  { 
    return _array.toDatum(c, _SQL_NAME); 
  }
  
  //---------------------------------------------------------------
  // ORADataFactory interface
  //---------------------------------------------------------------
  
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    // SQL NULL maps to a null Java object; otherwise a fresh wrapper gets a MutableArray reading
    // the fetched ARRAY, so the shared factory instance itself is never changed.
    if (d == null) return null;
    GenDataBlockSequence a = new GenDataBlockSequence();
    a._array = new MutableArray(2002, (ARRAY)d, GenDataBlockStruct.getORADataFactory());
    return a;
  }
  
  // array accessor methods
  public int length() throws SQLException
  { return _array.length(); }
  
  public int getBaseType() throws SQLException
  { return _array.getBaseType(); }
  
  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }
  
  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }
  
  // array element accessor methods
  public GenDataBlockStruct[] getArray() throws SQLException
  { return (GenDataBlockStruct[]) _array.getObjectArray(
    new GenDataBlockStruct[_array.length()]); }
  
  /**
   * The result array is sized by sliceLength for the given start index and count, and
   * getObjectArray fills it from that index.
   */
  public GenDataBlockStruct[] getArray(long index, int count)
    throws SQLException
  { return (GenDataBlockStruct[]) _array.getObjectArray(index,
    new GenDataBlockStruct[_array.sliceLength(index, count)]); }
  
  public void setArray(GenDataBlockStruct[] a) throws SQLException
  { _array.setObjectArray(a); }
  
  /**
   * Writes the given elements starting at index instead of replacing the collection through the
   * one-argument setArray.
   */
  public void setArray(GenDataBlockStruct[] a, long index) 
    throws SQLException
  { _array.setObjectArray(a, index); }
  
  public GenDataBlockStruct getElement(long index) throws SQLException
  { return (GenDataBlockStruct) _array.getObjectElement(index); }
  
  public void setElement(GenDataBlockStruct a, long index)
    throws SQLException
  { _array.setObjectElement(a, index); }
  
}
