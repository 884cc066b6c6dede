/*
 * Maps a database collection type to a Java array of SQLValueCursorBlockStruct objects held in a
 * MutableArray. Each element is converted through SQLValueCursorBlockStruct's factory, in both the
 * constructor and create. The shared factory instance builds new wrappers from fetched ARRAY
 * datums, and toDatum converts back using _SQL_NAME. Unlike the plain-valued sequences, the array
 * getters pass a typed destination array so that the result really has the element class.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class SQLValueCursorBlockSequence
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLVALUECURSORBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final SQLValueCursorBlockSequence _SQLValueCursorBlockSequenceFactory = new SQLValueCursorBlockSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLValueCursorBlockSequenceFactory; }
  /* constructor */
  public SQLValueCursorBlockSequence()
  {
    this((SQLValueCursorBlockStruct[])null);
  }
  
  public SQLValueCursorBlockSequence(SQLValueCursorBlockStruct[] a)
  {
    // The element factory lets MutableArray turn each fetched struct into a
    // SQLValueCursorBlockStruct. The code 2002 must stay equal to the one in create.
    _array = new MutableArray(2002, a, SQLValueCursorBlockStruct.getORADataFactory());
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A null datum returns null; sqlType plays no part.
    if (d == null) return null;
    SQLValueCursorBlockSequence a = new SQLValueCursorBlockSequence();
    // This replaces the empty array from the no-argument constructor. The datum must be an ARRAY
    // or the cast throws.
    a._array = new MutableArray(2002, (ARRAY) d, SQLValueCursorBlockStruct.getORADataFactory());
    return a;
  }
  
  public int length() throws SQLException
  {  return _array.length(); }
  public int getBaseType() throws SQLException
  {  return _array.getBaseType(); }
  
  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }
  
  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }
  
  /* array accessor methods */
  public SQLValueCursorBlockStruct[] getArray() throws SQLException
  { 
    // The destination is sized to the current length, so the returned array has runtime type
    // SQLValueCursorBlockStruct[] and the cast holds.
    return (SQLValueCursorBlockStruct[])_array.getObjectArray(
      new SQLValueCursorBlockStruct[_array.length()]);
  }
  public void setArray(SQLValueCursorBlockStruct[] a) throws SQLException
  { _array.setObjectArray(a); }
  
  public SQLValueCursorBlockStruct[] getArray(long index, int count) throws SQLException
  {
    // The destination is sized by whatever sliceLength reports for index and count, so a request
    // reaching past the end yields a shorter typed array rather than a null-padded one.
    return (SQLValueCursorBlockStruct[])_array.getObjectArray(
      index, new SQLValueCursorBlockStruct[_array.sliceLength(index, count)]);
  }
  public void setArray(SQLValueCursorBlockStruct[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  
  public SQLValueCursorBlockStruct getElement(long index) throws SQLException
  {  return (SQLValueCursorBlockStruct)_array.getObjectElement(index); }
  public void setElement(SQLValueCursorBlockStruct a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  }
