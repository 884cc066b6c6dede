/*
 * Wraps the database collection type named by _SQL_NAME as a Java object whose elements are
 * Integer values, exchanging it with JDBC through ORAData and ORADataFactory. Each instance keeps
 * its elements in one MutableArray created with element code 4 and no element factory, and the
 * length, descriptor and element accessors all pass straight through to it. The singleton from
 * getORADataFactory builds new wrappers around fetched ARRAY values in create, while toDatum
 * converts the held elements back into _SQL_NAME on a connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class GenLongSequence implements ORAData, ORADataFactory {

  public final static String _SQL_NAME = "SYS.GENLONGSEQUENCE";

  public final static int _SQL_TYPECODE = 2003;

  /**
   * Package-private so that create can swap in the array built over the fetched datum.
   */
  MutableArray _array;

  private static final GenLongSequence _GenLongSequenceFactory = new GenLongSequence();

  public static ORADataFactory getORADataFactory() {
    return _GenLongSequenceFactory;
  }

  /* constructor */

  public GenLongSequence() {
    this((java.lang.Integer[])null);
  }

  public GenLongSequence(java.lang.Integer[] a)
  {
    // The code 4 and null element factory must match those used in create, so that locally built
    // and fetched objects are set up the same way.
    _array = new MutableArray(4, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    // SQL NULL comes back as a Java null, not as a wrapper.
    if (d == null) return null;
    GenLongSequence a = new GenLongSequence();
    // Discards the array made by the no-arg constructor; ClassCastException if d is not an ARRAY.
    a._array = new MutableArray(4, (ARRAY) d, null);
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

  public java.lang.Integer[] getArray() throws SQLException {
    // The Integer[] cast succeeds only if the delegate's returned array has that runtime type.
    return (java.lang.Integer[]) _array.getObjectArray();
  }

  public java.lang.Integer[] getArray(long index, int count) throws SQLException {
    return (java.lang.Integer[]) _array.getObjectArray(index, count);
  }

  public void setArray(java.lang.Integer[] a) throws SQLException {
    _array.setObjectArray(a);
  }

  public void setArray(java.lang.Integer[] a, long index) throws SQLException {
    _array.setObjectArray(a, index);
  }

  public java.lang.Integer getElement(long index) throws SQLException {
    return (java.lang.Integer) _array.getObjectElement(index);
  }

  public void setElement(java.lang.Integer a, long index) throws SQLException {
    _array.setObjectElement(a, index);
  }
}
