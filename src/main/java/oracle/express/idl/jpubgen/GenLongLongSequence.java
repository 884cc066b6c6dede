/*
 * Wraps a database collection type named by _SQL_NAME as a Java object holding BigDecimal
 * elements, so it can be passed to and read from JDBC through the ORAData and ORADataFactory
 * interfaces. All of an instance's state sits in one MutableArray built with element code 2 and no
 * element factory, and every accessor delegates to it. The shared instance from getORADataFactory
 * acts as the factory: create wraps a fetched ARRAY in a new object, and toDatum turns the held
 * elements back into a collection named _SQL_NAME on the given connection.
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

public class GenLongLongSequence implements ORAData, ORADataFactory {

  public final static String _SQL_NAME = "SYS.GENLONGLONGSEQUENCE";

  public final static int _SQL_TYPECODE = 2003;

  /**
   * Package-private so that create can replace it on the instance it has just built.
   */
  MutableArray _array;

  /**
   * Built with the no-arg constructor, so it carries an array over null; it is used only as a
   * factory here.
   */
  private static final GenLongLongSequence _GenLongLongSequenceFactory = new GenLongLongSequence();

  public static ORADataFactory getORADataFactory() {
    return _GenLongLongSequenceFactory;
  }

  /* constructor */

  public GenLongLongSequence() {
    this((java.math.BigDecimal[])null);
  }

  public GenLongLongSequence(java.math.BigDecimal[] a)
  {
    // The no-arg constructor's cast selects this overload; the element code 2 and null factory are
    // repeated in create, so changing one means changing both.
    _array = new MutableArray(2, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    // A null datum yields null rather than an empty wrapper.
    if (d == null) return null;
    GenLongLongSequence a = new GenLongLongSequence();
    // Replaces the array the no-arg constructor set up; the cast throws ClassCastException if d is
    // not an ARRAY.
    a._array = new MutableArray(2, (ARRAY) d, null);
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

  public java.math.BigDecimal[] getArray() throws SQLException {
    // The cast fails at run time unless the delegate returns an array whose runtime type is
    // BigDecimal[].
    return (java.math.BigDecimal[]) _array.getObjectArray();
  }

  public java.math.BigDecimal[] getArray(long index, int count) throws SQLException {
    return (java.math.BigDecimal[]) _array.getObjectArray(index, count);
  }

  public void setArray(java.math.BigDecimal[] a) throws SQLException {
    _array.setObjectArray(a);
  }

  public void setArray(java.math.BigDecimal[] a, long index) throws SQLException {
    _array.setObjectArray(a, index);
  }

  public java.math.BigDecimal getElement(long index) throws SQLException {
    return (java.math.BigDecimal) _array.getObjectElement(index);
  }

  public void setElement(java.math.BigDecimal a, long index) throws SQLException {
    _array.setObjectElement(a, index);
  }
}
