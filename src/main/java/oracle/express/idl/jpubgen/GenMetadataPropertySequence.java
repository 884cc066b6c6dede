/*
 * Wraps a database collection named by _SQL_NAME whose elements are GenMetadataPropertyStruct
 * objects, exchanged with JDBC through ORAData and ORADataFactory. Each instance keeps its
 * elements in one MutableArray created with element code 2002, equal to
 * GenMetadataPropertyStruct._SQL_TYPECODE, and that class's factory. GenMetadataPropertyBagUnion
 * registers this class's factory for its slot 1, so fetched bag unions come back with this wrapper
 * for that attribute. create wraps a fetched ARRAY, and toDatum writes elements back as _SQL_NAME.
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

public class GenMetadataPropertySequence implements ORAData, ORADataFactory {

  public final static String _SQL_NAME = "SYS.GENMETADATAPROPERTYSEQUENCE";

  public final static int _SQL_TYPECODE = 2003;

  /**
   * Package-private so that create can assign the array built over the fetched datum.
   */
  MutableArray _array;

  /**
   * Returned by getORADataFactory and taken up by GenMetadataPropertyBagUnion's static
   * initializer.
   */
  private static final GenMetadataPropertySequence _GenMetadataPropertySequenceFactory = new GenMetadataPropertySequence();

  public static ORADataFactory getORADataFactory() {
    return _GenMetadataPropertySequenceFactory;
  }

  /* constructor */

  public GenMetadataPropertySequence() {
    this((oracle.express.idl.jpubgen.GenMetadataPropertyStruct[])null);
  }

  public GenMetadataPropertySequence(oracle.express.idl.jpubgen.GenMetadataPropertyStruct[] a)
  {
    // The code and element factory must match those in create so that both paths configure the
    // array alike.
    _array = new MutableArray(2002, a, oracle.express.idl.jpubgen.GenMetadataPropertyStruct.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    // SQL NULL maps to a Java null.
    if (d == null) return null;
    GenMetadataPropertySequence a = new GenMetadataPropertySequence();
    // Supersedes the array from the no-arg constructor; ClassCastException if d is not an ARRAY.
    a._array = new MutableArray(2002, (ARRAY) d, oracle.express.idl.jpubgen.GenMetadataPropertyStruct.getORADataFactory());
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

  public oracle.express.idl.jpubgen.GenMetadataPropertyStruct[] getArray() throws SQLException {
    // A typed target array sized by length() is passed in; the cast on the result fails unless the
    // returned array's runtime type is GenMetadataPropertyStruct[].
    return (oracle.express.idl.jpubgen.GenMetadataPropertyStruct[]) _array.getObjectArray(
      new oracle.express.idl.jpubgen.GenMetadataPropertyStruct[_array.length()]);
  }

  public oracle.express.idl.jpubgen.GenMetadataPropertyStruct[] getArray(long index, int count) throws SQLException {
    // The slice array's size comes from sliceLength(index, count), not from count itself.
    return (oracle.express.idl.jpubgen.GenMetadataPropertyStruct[]) _array.getObjectArray(
      index, new oracle.express.idl.jpubgen.GenMetadataPropertyStruct[_array.sliceLength(index, count)]);
  }

  public void setArray(oracle.express.idl.jpubgen.GenMetadataPropertyStruct[] a) throws SQLException {
    _array.setObjectArray(a);
  }

  public void setArray(oracle.express.idl.jpubgen.GenMetadataPropertyStruct[] a, long index) throws SQLException {
    _array.setObjectArray(a, index);
  }

  public oracle.express.idl.jpubgen.GenMetadataPropertyStruct getElement(long index) throws SQLException {
    // The cast fails unless the stored element is a GenMetadataPropertyStruct.
    return (oracle.express.idl.jpubgen.GenMetadataPropertyStruct) _array.getObjectElement(index);
  }

  public void setElement(oracle.express.idl.jpubgen.GenMetadataPropertyStruct a, long index) throws SQLException {
    _array.setObjectElement(a, index);
  }
}
