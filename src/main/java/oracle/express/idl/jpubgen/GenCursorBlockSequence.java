/*
 * Maps the database collection SYS.GENCURSORBLOCKSEQUENCE to Java as a MutableArray of STRUCT
 * elements converted by GenCursorBlockStruct's factory. Instances start empty or from a Java
 * array, or are built from a database ARRAY by create. Access covers the whole array, a slice, or
 * one element, and toDatum converts back to an ARRAY under _SQL_NAME.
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

public class GenCursorBlockSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORBLOCKSEQUENCE";
  /**
   * 2003 is the java.sql.Types code for ARRAY.
   */
  public static final int _SQL_TYPECODE = 2003;

  MutableArray _array;

  private static final GenCursorBlockSequence _GenCursorBlockSequenceFactory = new GenCursorBlockSequence();
  
  public static ORADataFactory getORADataFactory()
  { return _GenCursorBlockSequenceFactory; }
  
  /* constructors */
  public GenCursorBlockSequence()
  { this((GenCursorBlockStruct[]) null); }
  public GenCursorBlockSequence(GenCursorBlockStruct[] a)
  {
    // Element code 2002 (STRUCT) together with the element factory lets MutableArray convert each
    // database element to GenCursorBlockStruct. The default constructor passes a null a.
    _array = new MutableArray(2002, a, GenCursorBlockStruct.getORADataFactory());
  }
  
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenCursorBlockSequence a = new GenCursorBlockSequence();
    // Swaps the empty array made by the default constructor for one over the incoming ARRAY. A
    // non-ARRAY datum fails the cast.
    a._array = new MutableArray(2002, (ARRAY) d, GenCursorBlockStruct.getORADataFactory());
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
  
  public GenCursorBlockStruct[] getArray() throws SQLException
  {
    // The target is allocated at length() with the element type, so MutableArray fills it and the
    // downcast succeeds.
    return (GenCursorBlockStruct[]) _array.getObjectArray(new GenCursorBlockStruct[_array.length()]);
  }
  
  
  public GenCursorBlockStruct[] getArray(long index, int count) throws SQLException
  {
    // The result size comes from sliceLength, which limits count to the elements available from
    // index, so fewer than count may come back.
    return (GenCursorBlockStruct[]) _array.getObjectArray(index, new GenCursorBlockStruct[_array.sliceLength(index, count)]);
  }
  
  public void setArray(GenCursorBlockStruct[] a) throws SQLException
  { _array.setObjectArray(a); }
  
  public void setArray(GenCursorBlockStruct[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  
  public GenCursorBlockStruct getElement(long index) throws SQLException
  { return (GenCursorBlockStruct) _array.getObjectElement(index); }
  
  public void setElement(GenCursorBlockStruct a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  
}
