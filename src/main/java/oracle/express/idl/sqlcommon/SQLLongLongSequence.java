/*
 * Wraps a database collection of BigDecimal values in a MutableArray so it can pass to and from
 * JDBC. SQLIndexBlockStruct uses its factory for its logical offsets and logical extents
 * attributes. An instance either starts from a Java array and is sent with toDatum, or is built by
 * create from an ARRAY datum read back. Element access then goes through the getArray, setArray,
 * getElement and setElement forms.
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

public class SQLLongLongSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLLONGLONGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Backing store for both construction paths. Each path passes the same leading code 2 to
   * MutableArray, and every getter casts results to BigDecimal.
   */
  MutableArray _array;
  private static final SQLLongLongSequence _SQLLongLongSequenceFactory = new SQLLongLongSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLLongLongSequenceFactory; }

  /* constructor */
  public SQLLongLongSequence()
  {
    // The cast selects the BigDecimal[] constructor, since a bare null would be ambiguous. Passing
    // null gives no initial elements, and the shared factory instance is built this way.
    this((java.math.BigDecimal[])null);
  }
  public SQLLongLongSequence(java.math.BigDecimal[] a)
  {
    _array = new MutableArray(2, a, null);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields null, and a datum that is not an ARRAY fails the cast. A fresh instance
    // is made first and then its _array is replaced, so the array set up by the no-arg constructor
    // is thrown away.
    if (d == null) return null;
    SQLLongLongSequence a = new SQLLongLongSequence();
    a._array = new MutableArray(2, (ARRAY) d, null);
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
  public java.math.BigDecimal[] getArray() throws SQLException
  { return (java.math.BigDecimal[]) _array.getObjectArray(); }

  public void setArray(java.math.BigDecimal[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * Reads count elements starting at index, with the numbering rules of MutableArray, and casts
   * the result to a BigDecimal array.
   */
  public java.math.BigDecimal[] getArray(long index, int count) throws SQLException
  { return (java.math.BigDecimal[]) _array.getObjectArray(index, count); }

  public void setArray(java.math.BigDecimal[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public java.math.BigDecimal getElement(long index) throws SQLException
  { return (java.math.BigDecimal)_array.getObjectElement(index); }

  public void setElement(java.math.BigDecimal a, long index) throws SQLException
  { _array.setObjectElement(a, index); }

}
