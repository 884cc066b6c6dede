/*
 * Maps the SYS.SQLDOUBLESEQUENCE collection type to Java as a MutableArray of Double. Values read
 * from the database arrive through create, which wraps an ARRAY. toDatum turns the elements back
 * into an ARRAY of that type on a given connection. The remaining methods pass whole-array, slice
 * and single-element reads and writes straight to the MutableArray.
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

public class SQLDoubleSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDOUBLESEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Unlike the struct wrappers, the singleton and every other instance get a MutableArray from the
   * constructor.
   */
  MutableArray _array;

  private static final SQLDoubleSequence _SQLDoubleSequenceFactory = 
      new SQLDoubleSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLDoubleSequenceFactory; }

  /* constructor */
  public SQLDoubleSequence()
  {
    // The cast picks the Double[] constructor over the inherited ambiguity of a bare null.
    this((Double[])null);
  }
  public SQLDoubleSequence(Double[] values)
  {
    // 8 is the JDBC type code for DOUBLE. The null factory means elements are plain numbers, not
    // nested objects.
    _array = new MutableArray(8, values, null);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /**
   * The new wrapper's constructor first builds an empty MutableArray, which is then replaced by
   * one over the incoming ARRAY. Null in gives null out, a non-ARRAY fails the cast, and sqlType
   * is ignored.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLDoubleSequence sequence = new SQLDoubleSequence();
    sequence._array = new MutableArray(8, (ARRAY) d, null);
    return sequence;
  }

  /**
   * These four queries forward to the MutableArray without any processing.
   */
  public int length() throws SQLException { return _array.length(); }
  public int getBaseType() throws SQLException { return _array.getBaseType(); }
    public String getBaseTypeName() throws SQLException
    { return _array.getBaseTypeName(); }
  public ArrayDescriptor getDescriptor() throws SQLException {
    return _array.getDescriptor(); }

  /* array accessor methods */
  public Double[] getArray() throws SQLException
  { return (Double[]) _array.getObjectArray(); }

  public void setArray(Double[] values) throws SQLException
  { _array.setObjectArray(values); }

  /**
   * Returns count elements starting at index, with both values passed to MutableArray unchanged.
   */
  public Double[] getArray(long index, int count) throws SQLException
  { return (Double[]) _array.getObjectArray(index, count); }

  public void setArray(Double[] values, long index) throws SQLException
  { _array.setObjectArray(values, index); }

  /**
   * The element at index is cast to Double; the same forwarding applies to setElement below.
   */
  public Double getElement(long index) throws SQLException
  { return (Double) _array.getObjectElement(index); }

  public void setElement(Double value, long index) throws SQLException
  { _array.setObjectElement(value, index); }

}
