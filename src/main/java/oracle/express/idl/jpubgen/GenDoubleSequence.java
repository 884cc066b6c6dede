/*
 * Wraps the SQL collection SYS.GENDOUBLESEQUENCE as an array of Double, backed by a MutableArray.
 * Instances come from the constructors for Java-side data, or from the shared factory's create for
 * a fetched ARRAY. toDatum converts back by collection name on the given connection. Whole-array,
 * slice and single-element access, as well as the length and descriptor queries, all delegate to
 * the MutableArray.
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

public class GenDoubleSequence implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENDOUBLESEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * Factory instance returned by getORADataFactory; create builds a new wrapper for each call.
   */
  private static final GenDoubleSequence _GenDoubleSequenceFactory = new GenDoubleSequence();

  public static ORADataFactory getORADataFactory() {
    return _GenDoubleSequenceFactory;
  }

  /* constructors */
  public GenDoubleSequence() {
    // The cast picks the Double[] overload for the null argument.
    this((Double[]) null);
  }

  public GenDoubleSequence(Double[] a) {
    // The first argument is the element type code, the same one used in create; the factory is
    // null because the elements are plain numbers, not object types.
    _array = new MutableArray(8, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null)
      return null;
    // Made through the no-arg constructor, then its _array is replaced by one wrapping the fetched
    // ARRAY.
    GenDoubleSequence a = new GenDoubleSequence();
    // A datum that is not an ARRAY throws ClassCastException.
    a._array = new MutableArray(8, (ARRAY) d, null);
    return a;
  }

  public int length() throws SQLException {
    return _array.length();
  }

  public int getBaseType() throws SQLException {
    return _array.getBaseType();
  }

  public String getBaseTypeName() throws SQLException {
    return _array.getBaseTypeName();
  }

  public ArrayDescriptor getDescriptor() throws SQLException {
    return _array.getDescriptor();
  }

  /* array accessor methods */
  public Double[] getArray() throws SQLException {
    // The untyped result is cast to Double[].
    return (Double[]) _array.getObjectArray();
  }

  public Double[] getArray(long index, int count) throws SQLException {
    // Returns count elements starting at index.
    return (Double[]) _array.getObjectArray(index, count);
  }

  public void setArray(Double[] a) throws SQLException {
    _array.setObjectArray(a);
  }

  public void setArray(Double[] a, long index) throws SQLException {
    // Writes the given elements starting at index.
    _array.setObjectArray(a, index);
  }

  public Double getElement(long index) throws SQLException {
    return (Double) _array.getObjectElement(index);
  }

  public void setElement(Double a, long index) throws SQLException {
    _array.setObjectElement(a, index);
  }
}
