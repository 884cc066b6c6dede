/*
 * Maps the SQL collection SYS.GENCURSORSPECIFIERSEQUENCE to an array of GenCursorSpecifierStruct
 * values. A MutableArray holds the elements and converts each one to or from a
 * GenCursorSpecifierStruct through that class's factory; every accessor here forwards to it. The
 * static instance is the factory the driver uses to wrap an ARRAY datum through create, and
 * toDatum goes the other way, building the collection named _SQL_NAME on a connection.
 * GenCursorSpecifierSequenceSequ uses this type's factory for its own elements.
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

public class GenCursorSpecifierSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORSPECIFIERSEQUENCE";

  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenCursorSpecifierSequence _GenCursorSpecifierSequenceFactory =
    new GenCursorSpecifierSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorSpecifierSequenceFactory; }

  /* constructors */
  public GenCursorSpecifierSequence()
  {
    this((GenCursorSpecifierStruct [])null);
  }

  public GenCursorSpecifierSequence(GenCursorSpecifierStruct [] a)
  {
    // The kind code and element factory must stay identical to those in create, so that sequences
    // built here and sequences fetched from the database treat elements alike.
    _array = new MutableArray(2002, a, GenCursorSpecifierStruct.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Builds a fresh wrapper and swaps its placeholder MutableArray for one over the fetched
    // ARRAY. sqlType is ignored, and a null datum yields null rather than an empty sequence.
    GenCursorSpecifierSequence a = new GenCursorSpecifierSequence();
    a._array = new MutableArray(2002, (ARRAY) d, GenCursorSpecifierStruct.getORADataFactory());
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
  public GenCursorSpecifierStruct[] getArray() throws SQLException
  {
    return (GenCursorSpecifierStruct[]) _array.getObjectArray(
      new GenCursorSpecifierStruct[_array.length()]);
  }

  /**
   * getObjectArray copies from index into a destination whose size sliceLength computes for this
   * index and count.
   */
  public GenCursorSpecifierStruct[] getArray(long index, int count) throws SQLException
  {
    return (GenCursorSpecifierStruct[]) _array.getObjectArray(
      index, new GenCursorSpecifierStruct[_array.sliceLength(index, count)]);
  }

  public void setArray(GenCursorSpecifierStruct[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenCursorSpecifierStruct[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public GenCursorSpecifierStruct getElement(long index) throws SQLException
  {
    return (GenCursorSpecifierStruct) _array.getObjectElement(index);
  }

  public void setElement(GenCursorSpecifierStruct a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
