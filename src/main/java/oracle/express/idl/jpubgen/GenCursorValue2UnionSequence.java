/*
 * Maps a SQL collection whose elements are GenCursorValue2Union objects to a Java wrapper that
 * holds a single MutableArray. The shared factory instance turns a database ARRAY into a new
 * wrapper through create. toDatum rebuilds an ARRAY of the type named in _SQL_NAME on the given
 * connection. Each length, descriptor and element accessor below delegates to _array, which
 * converts elements with GenCursorValue2Union's factory.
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
 Generated wrapper class for SYS.GENCURSORVALUE2UNIONSEQUENCE :
  SQL collection data type
 **/

public class GenCursorValue2UnionSequence
  implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENCURSORVALUE2UNIONSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;

  /**
   * Stateless prototype, used only as a factory, so every create call builds a separate wrapper
   * instead of changing this one.
   */
  private static final GenCursorValue2UnionSequence _GenCursorValue2UnionSequenceFactory = new GenCursorValue2UnionSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValue2UnionSequenceFactory; }

  /* constructors */
  public GenCursorValue2UnionSequence()
  {
    // The cast selects the array overload, which is the constructor that sets up _array.
    this((GenCursorValue2Union[])null);
  }

  public GenCursorValue2UnionSequence(GenCursorValue2Union[] a)
  {
    // Element type code 2002 is java.sql.Types.STRUCT, so MutableArray treats each element as an
    // object and converts it with the element class's factory.
    _array = new MutableArray(2002, a, GenCursorValue2Union.getORADataFactory());
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A SQL NULL collection becomes a null Java reference rather than an empty wrapper.
    if (d == null) return null;
    GenCursorValue2UnionSequence a = new GenCursorValue2UnionSequence();
    // Replaces the empty array from the no-arg constructor with one backed by d; a Datum that is
    // not an ARRAY fails here with ClassCastException.
    a._array = new MutableArray(2002, (ARRAY)d, GenCursorValue2Union.getORADataFactory());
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
  public GenCursorValue2Union[] getArray() throws SQLException
  { return (GenCursorValue2Union[])_array.getObjectArray(new GenCursorValue2Union[_array.length()]); }

  /**
   * The result array is sized by sliceLength(index, count) before MutableArray fills it starting
   * at index.
   */
  public GenCursorValue2Union[] getArray(long index, int count) throws SQLException
  { return (GenCursorValue2Union[])_array.getObjectArray(index, new GenCursorValue2Union[_array.sliceLength(index, count)]); }

  public void setArray(GenCursorValue2Union[] a) throws SQLException
  { _array.setObjectArray(a); }

  public void setArray(GenCursorValue2Union[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public GenCursorValue2Union getElement(long index) throws SQLException
  { return (GenCursorValue2Union)_array.getObjectElement(index); }

  public void setElement(GenCursorValue2Union a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
