/*
 * Maps a SQL collection of GenCursorValueUnion objects to a Java wrapper holding one MutableArray.
 * A shared factory prototype turns a database ARRAY into a fresh wrapper through create. toDatum
 * builds an ARRAY of the type in _SQL_NAME on the given connection. Each other method delegates to
 * _array, which converts each element with GenCursorValueUnion's factory.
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

/**
 Generated wrapper class for SYS.GENCURSORVALUEUNIONSEQUENCE :
  SQL collection data type
 **/

public class GenCursorValueUnionSequence
  implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENCURSORVALUEUNIONSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;

  /**
   * Only used as a factory; create never modifies it, returning a new wrapper each time.
   */
  private static final GenCursorValueUnionSequence _GenCursorValueUnionSequenceFactory = new GenCursorValueUnionSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValueUnionSequenceFactory; }

  /* constructors */
  public GenCursorValueUnionSequence()
  {
    // The cast chooses the array-taking constructor, the one that initialises _array.
    this((GenCursorValueUnion[])null);
  }

  public GenCursorValueUnionSequence(GenCursorValueUnion[] a)
  {
    // 2002 is java.sql.Types.STRUCT: elements are object values converted by GenCursorValueUnion's
    // factory.
    _array = new MutableArray(2002, a, GenCursorValueUnion.getORADataFactory());
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // SQL NULL stays null instead of becoming an empty sequence.
    if (d == null) return null;
    GenCursorValueUnionSequence a = new GenCursorValueUnionSequence();
    // The placeholder array from the no-arg constructor is swapped for one backed by d; a
    // non-ARRAY Datum throws ClassCastException.
    a._array = new MutableArray(2002, (ARRAY)d, GenCursorValueUnion.getORADataFactory());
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
  public GenCursorValueUnion[] getArray() throws SQLException
  { return (GenCursorValueUnion[])_array.getObjectArray(new GenCursorValueUnion[_array.length()]); }

  /**
   * Allocates sliceLength(index, count) slots, then copies elements starting at index.
   */
  public GenCursorValueUnion[] getArray(long index, int count) throws SQLException
  { return (GenCursorValueUnion[])_array.getObjectArray(index, new GenCursorValueUnion[_array.sliceLength(index, count)]); }

  public void setArray(GenCursorValueUnion[] a) throws SQLException
  { _array.setObjectArray(a); }

  public void setArray(GenCursorValueUnion[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public GenCursorValueUnion getElement(long index) throws SQLException
  { return (GenCursorValueUnion)_array.getObjectElement(index); }

  public void setElement(GenCursorValueUnion a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
