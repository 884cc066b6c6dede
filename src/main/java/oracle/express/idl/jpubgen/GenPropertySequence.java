/*
 * Maps the SQL collection SYS.GENPROPERTYSEQUENCE to Java as an array of GenPropertyStruct
 * elements. A MutableArray holds the elements and uses GenPropertyStruct's factory to turn each
 * STRUCT into a GenPropertyStruct. create wraps an incoming ARRAY Datum that way, and toDatum
 * rebuilds the collection under _SQL_NAME for a given connection. The accessors read and write
 * whole arrays, slices or single elements by delegating to the MutableArray.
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

public class GenPropertySequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENPROPERTYSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  
  MutableArray _array;
  
  /**
   * Shared instance returned by getORADataFactory; create ignores this instance's elements and
   * always builds a new object.
   */
  private static final GenPropertySequence _GenPropertySequenceFactory = new GenPropertySequence();
  
  public static ORADataFactory getORADataFactory()
   { return _GenPropertySequenceFactory; }
  /* constructors */
  public GenPropertySequence()
  { 
    // A null array starts the collection with no elements supplied; create replaces this
    // MutableArray when wrapping a database value.
    this((GenPropertyStruct[])null);
  }
  
  public GenPropertySequence(GenPropertyStruct[] a)
  {
    _array = new MutableArray(GenPropertyStruct._SQL_TYPECODE, a, GenPropertyStruct.getORADataFactory());
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenPropertySequence a = new GenPropertySequence();
    // The cast requires an ARRAY Datum; sqlType is not consulted.
    a._array = new MutableArray(GenPropertyStruct._SQL_TYPECODE, (ARRAY)d, GenPropertyStruct.getORADataFactory());
    return  a;
  }
  
  public int length() throws SQLException
  {
    return _array.length();
  }
  public int getBaseType() throws SQLException
  { 
    return _array.getBaseType(); 
  }
  
  public String getBaseTypeName() throws SQLException
  {
    return _array.getBaseTypeName();
  }
  
  public ArrayDescriptor getDescriptor() throws SQLException
  {
    return _array.getDescriptor(); 
  }
  
  /* array accessor methods */
  public GenPropertyStruct[] getArray() throws SQLException
  {
    return (GenPropertyStruct[])_array.getObjectArray(
      new GenPropertyStruct[_array.length()]);
  }
  
  public GenPropertyStruct[] getArray(long index, int count) throws SQLException
  {
    // sliceLength sizes the typed result array for the slice starting at index, and getObjectArray
    // fills it.
    return (GenPropertyStruct[])_array.getObjectArray(
      index, new GenPropertyStruct[_array.sliceLength(index, count)]);
  }
  
  public void setArray(GenPropertyStruct[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }
  
  public void setArray(GenPropertyStruct[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }
  
  public GenPropertyStruct getElement(long index) throws SQLException
  {
    return (GenPropertyStruct)_array.getObjectElement(index);
  }
  
  public void setElement(GenPropertyStruct a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
