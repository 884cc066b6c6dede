/*
 * Maps the SQL collection SYS.GENCURSORMANAGERSEQUENCE to an array of GenInterfaceStub objects.
 * All state lives in one MutableArray, which converts each element through GenInterfaceStub's
 * factory; the length, base type and descriptor queries pass straight through to it. Reading from
 * the database goes through the static factory's create, which wraps an ARRAY datum. Writing goes
 * through toDatum, which builds the collection named _SQL_NAME on the given connection.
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

public class GenCursorManagerSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORMANAGERSEQUENCE";

  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenCursorManagerSequence _GenCursorManagerSequenceFactory =
    new GenCursorManagerSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorManagerSequenceFactory; }

  /* constructors */
  public GenCursorManagerSequence()
  {
    this((GenInterfaceStub [])null);
  }

  public GenCursorManagerSequence(GenInterfaceStub [] a)
  {
    // Uses the same element kind code and element factory as create, so instances built locally
    // and instances fetched from the database convert their elements the same way.
    _array = new MutableArray(2002, a, GenInterfaceStub.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // The MutableArray made by the default constructor is replaced at once by one over the
    // incoming ARRAY. The sqlType argument is not read.
    GenCursorManagerSequence a = new GenCursorManagerSequence();
    a._array = new MutableArray(2002, (ARRAY) d, GenInterfaceStub.getORADataFactory());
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
  public GenInterfaceStub[] getArray() throws SQLException
  {
    return (GenInterfaceStub[]) _array.getObjectArray(
      new GenInterfaceStub[_array.length()]);
  }

  /**
   * The destination is sized by sliceLength for this start and count, and getObjectArray fills it
   * from index onward.
   */
  public GenInterfaceStub[] getArray(long index, int count) throws SQLException
  {
    return (GenInterfaceStub[]) _array.getObjectArray(
      index, new GenInterfaceStub[_array.sliceLength(index, count)]);
  }

  public void setArray(GenInterfaceStub[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenInterfaceStub[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public GenInterfaceStub getElement(long index) throws SQLException
  {
    return (GenInterfaceStub) _array.getObjectElement(index);
  }

  public void setElement(GenInterfaceStub a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
