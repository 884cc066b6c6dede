/*
 * Maps the SYS.SQLCURSORSPECIFIERSEQUENCE collection to Java as SQLCursorSpecifierStruct elements
 * held in a jpub MutableArray. The shared factory's create wraps an incoming ARRAY datum, and
 * toDatum turns the held elements back into an ARRAY of the named type on the given connection.
 * The accessors read or replace the whole array, a slice, or one element, each element passing
 * through SQLCursorSpecifierStruct's factory.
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

public class SQLCursorSpecifierSequence implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.SQLCURSORSPECIFIERSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final SQLCursorSpecifierSequence _SQLCursorSpecifierSequenceFactory = new SQLCursorSpecifierSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorSpecifierSequenceFactory; }
  /* constructors */
  public SQLCursorSpecifierSequence()
  {
    this((SQLCursorSpecifierStruct[])null);
  }
  public SQLCursorSpecifierSequence(SQLCursorSpecifierStruct[] a)
  {
    // 2002 is java.sql.Types.STRUCT, the element type code; the element factory turns each
    // database STRUCT into a SQLCursorSpecifierStruct.
    _array = new MutableArray(2002, a, SQLCursorSpecifierStruct.getORADataFactory());
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLCursorSpecifierSequence a = new SQLCursorSpecifierSequence();
    // Casts to ARRAY, so a datum of any other class raises ClassCastException; sqlType is not
    // read.
    a._array = new MutableArray(2002, (ARRAY) d, SQLCursorSpecifierStruct.getORADataFactory());
    return a;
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
  public SQLCursorSpecifierStruct[] getArray() throws SQLException
  {
    // Allocates a typed array of the current length, so the returned array has the element class
    // rather than Object and the cast holds.
    return (SQLCursorSpecifierStruct[]) _array.getObjectArray(
      new SQLCursorSpecifierStruct[_array.length()]);
  }
  public void setArray(SQLCursorSpecifierStruct[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }
  public SQLCursorSpecifierStruct[] getArray(long index, int count) throws SQLException
  {
    // The destination array is sized by MutableArray.sliceLength for the requested start index and
    // count.
    return (SQLCursorSpecifierStruct[]) _array.getObjectArray(index,
      new SQLCursorSpecifierStruct[_array.sliceLength(index, count)]);
  }
  public void setArray(SQLCursorSpecifierStruct[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }
  public SQLCursorSpecifierStruct getElement(long index) throws SQLException
  {
    return (SQLCursorSpecifierStruct) _array.getObjectElement(index);
  }
  public void setElement(SQLCursorSpecifierStruct a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
