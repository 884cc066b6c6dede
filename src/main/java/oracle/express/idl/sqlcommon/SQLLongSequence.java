/*
 * Wraps a database collection of Integer values in a MutableArray for passing through JDBC.
 * SQLIndexBlockStruct uses its factory for its physical extents attribute. Instances come either
 * from a Java Integer array, for sending with toDatum, or from create wrapping an ARRAY datum read
 * back. Elements are then read and written through the array and element accessors.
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

public class SQLLongSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLLONGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Filled by both constructors and by create. The same code 4 goes to MutableArray each time, and
   * the getters cast results to Integer.
   */
  MutableArray _array;
  private static final SQLLongSequence _SQLLongSequenceFactory = new SQLLongSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLLongSequenceFactory; }

  /* constructor */
  public SQLLongSequence()
  {
    // The cast picks the Integer[] constructor, since a bare null would be ambiguous. The shared
    // factory instance is also created through this path with no initial elements.
    this((java.lang.Integer[])null);
  }
  public SQLLongSequence(java.lang.Integer[] a)
  {
    _array = new MutableArray(4, a, null);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // Returns null for a null datum, and the cast rejects anything but an ARRAY. The empty array
    // from the no-arg constructor is replaced by one that wraps the incoming datum.
    if (d == null) return null;
    SQLLongSequence a = new SQLLongSequence();
    a._array = new MutableArray(4, (ARRAY) d, null);
    return a;
  }

  public int length() throws SQLException
  { return _array.length(); }

  public int getBaseType() throws SQLException
  { return _array.getBaseType(); }

  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }

  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }

  /* array accessor methods */
  public java.lang.Integer[] getArray() throws SQLException
  { return (java.lang.Integer[]) _array.getObjectArray(); }

  public void setArray(java.lang.Integer[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * Fetches count elements beginning at index, under MutableArray's own index rules, as an Integer
   * array.
   */
  public java.lang.Integer[] getArray(long index, int count) throws SQLException
  { return (java.lang.Integer[]) _array.getObjectArray(index, count); }

  public void setArray(java.lang.Integer[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public java.lang.Integer getElement(long index) throws SQLException
  { return (java.lang.Integer)_array.getObjectElement(index); }

  public void setElement(java.lang.Integer a, long index) throws SQLException
  { _array.setObjectElement(a, index); }

}
