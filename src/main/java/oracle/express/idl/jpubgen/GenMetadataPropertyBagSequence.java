/*
 * Wraps a database collection named by _SQL_NAME whose elements are GenMetadataPropertyBagUnion
 * objects, exchanging it with JDBC through ORAData and ORADataFactory. Each instance holds one
 * MutableArray built with element code 2002, the same value as
 * GenMetadataPropertyBagUnion._SQL_TYPECODE, and that class's factory as its element factory.
 * create wraps a fetched ARRAY, toDatum writes the elements back as _SQL_NAME on a connection, and
 * the accessors read or write single elements or ranges by index.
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

public class GenMetadataPropertyBagSequence implements ORAData, ORADataFactory {

  public final static String _SQL_NAME = "SYS.GENMETADATAPROPERTYBAGSEQUENCE";

  public final static int _SQL_TYPECODE = 2003;

  /**
   * Package-private so that create can replace it on the instance it constructs.
   */
  MutableArray _array;

  private static final GenMetadataPropertyBagSequence _GenMetadataPropertyBagSequenceFactory = new GenMetadataPropertyBagSequence();

  public static ORADataFactory getORADataFactory() {
    return _GenMetadataPropertyBagSequenceFactory;
  }

  /* constructor */

  public GenMetadataPropertyBagSequence() {
    this((oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[])null);
  }

  public GenMetadataPropertyBagSequence(oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[] a)
  {
    // The element code and factory here must stay identical to those in create, or locally built
    // and fetched objects would carry differently configured arrays.
    _array = new MutableArray(2002, a, oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    // A null datum gives null, not an empty sequence.
    if (d == null) return null;
    GenMetadataPropertyBagSequence a = new GenMetadataPropertyBagSequence();
    // Replaces the array left by the no-arg constructor; the cast throws ClassCastException if d
    // is not an ARRAY.
    a._array = new MutableArray(2002, (ARRAY) d, oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion.getORADataFactory());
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

  public oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[] getArray() throws SQLException {
    // Unlike the plain-valued sequences, this supplies a target array of the element class, sized
    // by length(); the cast on the result fails at run time unless the returned array is a
    // GenMetadataPropertyBagUnion[].
    return (oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[]) _array.getObjectArray(
      new oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[_array.length()]);
  }

  public oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[] getArray(long index, int count) throws SQLException {
    // The target array is sized by sliceLength(index, count) rather than by count directly, and
    // index is passed on unchanged.
    return (oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[]) _array.getObjectArray(
      index, new oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[_array.sliceLength(index, count)]);
  }

  public void setArray(oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[] a) throws SQLException {
    _array.setObjectArray(a);
  }

  public void setArray(oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion[] a, long index) throws SQLException {
    _array.setObjectArray(a, index);
  }

  public oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion getElement(long index) throws SQLException {
    // The element cast fails unless the stored element is a GenMetadataPropertyBagUnion.
    return (oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion) _array.getObjectElement(index);
  }

  public void setElement(oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion a, long index) throws SQLException {
    _array.setObjectElement(a, index);
  }
}
