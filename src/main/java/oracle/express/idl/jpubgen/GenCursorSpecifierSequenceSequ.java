/*
 * Maps SYS.GENCURSORSPECIFIERSEQUENCESEQU, a collection whose elements are themselves
 * GenCursorSpecifierSequence collections, giving a two-level array. Its MutableArray converts each
 * element through GenCursorSpecifierSequence's factory, and that factory in turn wraps each inner
 * ARRAY around GenCursorSpecifierStruct elements. The static instance serves as the factory behind
 * create, toDatum builds the outer collection named _SQL_NAME, and the remaining methods forward
 * to the MutableArray.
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

public class GenCursorSpecifierSequenceSequ implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORSPECIFIERSEQUENCESEQU";

  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenCursorSpecifierSequenceSequ _GenCursorSpecifierSequenceSequFactory =
    new GenCursorSpecifierSequenceSequ();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorSpecifierSequenceSequFactory; }

  /* constructors */
  public GenCursorSpecifierSequenceSequ()
  {
    this((GenCursorSpecifierSequence [])null);
  }

  public GenCursorSpecifierSequenceSequ(GenCursorSpecifierSequence [] a)
  {
    // The element kind code here differs from the one the flat sequences pass, and the element
    // factory is the inner sequence's. create repeats both, so built and fetched instances agree.
    _array = new MutableArray(2003, a, GenCursorSpecifierSequence.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Creates a new wrapper and replaces its placeholder array with one over the fetched ARRAY.
    // sqlType is not read, and a null datum returns null.
    GenCursorSpecifierSequenceSequ a = new GenCursorSpecifierSequenceSequ();
    a._array = new MutableArray(2003, (ARRAY) d, GenCursorSpecifierSequence.getORADataFactory());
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
  public GenCursorSpecifierSequence[] getArray() throws SQLException
  {
    return (GenCursorSpecifierSequence[]) _array.getObjectArray(
      new GenCursorSpecifierSequence[_array.length()]);
  }

  /**
   * The destination length comes from sliceLength for this index and count, and elements are
   * copied into it starting at index.
   */
  public GenCursorSpecifierSequence[] getArray(long index, int count) throws SQLException
  {
    return (GenCursorSpecifierSequence[]) _array.getObjectArray(
      index, new GenCursorSpecifierSequence[_array.sliceLength(index, count)]);
  }

  public void setArray(GenCursorSpecifierSequence[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenCursorSpecifierSequence[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  /**
   * Returns an inner sequence wrapper; calling getElement on that wrapper reaches the individual
   * GenCursorSpecifierStruct values.
   */
  public GenCursorSpecifierSequence getElement(long index) throws SQLException
  {
    return (GenCursorSpecifierSequence) _array.getObjectElement(index);
  }

  public void setElement(GenCursorSpecifierSequence a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
