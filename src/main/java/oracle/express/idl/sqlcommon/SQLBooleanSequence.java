/*
 * Maps a database collection onto a MutableArray with element type code 5, and exposes its
 * elements as Integer values. The no-argument constructor wraps a null Java array. create rebuilds
 * the backing array from a fetched ARRAY, and toDatum writes the contents back under the
 * collection's SQL name. All length, descriptor and element accessors delegate to MutableArray,
 * and the element getters cast to Integer or Integer[].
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

public class SQLBooleanSequence implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.SQLBOOLEANSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final SQLBooleanSequence _SQLBooleanSequenceFactory = new SQLBooleanSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLBooleanSequenceFactory; }

  /* constructors */
  public SQLBooleanSequence()
  { this((Integer[]) null); }
  /**
   * The element type code 5 here and in create must agree, since both paths feed the same Integer
   * casts.
   */
  public SQLBooleanSequence(Integer[] a)
  { _array = new MutableArray(5, a, null); }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    // The constructor's array is replaced by one over the fetched ARRAY. A null datum gives null,
    // and a datum that is not an ARRAY throws ClassCastException.
    SQLBooleanSequence a = new SQLBooleanSequence(); a._array = new MutableArray(5, (ARRAY) d, null); return a;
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

  /* array element accessor methods */
  public Integer[] getArray() throws SQLException
  { return (Integer[]) _array.getObjectArray(); }
  public void setArray(Integer[] a) throws SQLException
  { _array.setObjectArray(a); }
  /**
   * index and count are passed to MutableArray unchanged, so its index base and bounds checks
   * decide what is valid.
   */
  public Integer[] getArray(long index, int count) throws SQLException
  { return (Integer[]) _array.getObjectArray(index, count); }
  public void setArray(Integer[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  public Integer getElement(long index) throws SQLException
  { return (Integer) _array.getObjectElement(index); }
  /**
   * Replaces a single element in place; the index rules are those of MutableArray.
   */
  public void setElement(Integer a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
