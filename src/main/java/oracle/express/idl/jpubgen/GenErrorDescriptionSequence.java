/*
 * Wraps SYS.GENERRORDESCRIPTIONSEQUENCE, a collection whose elements are GenErrorDescriptionStruct
 * objects, over a MutableArray. Both ways of building an instance give the MutableArray the
 * element factory, so fetched elements come back as GenErrorDescriptionStruct. toDatum converts
 * the sequence back by collection name. Accessors delegate to the MutableArray; the two array
 * getters hand it a typed receiving array sized to the result, which lets the returned array be
 * cast to GenErrorDescriptionStruct[].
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

public class GenErrorDescriptionSequence implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENERRORDESCRIPTIONSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * Factory instance; each create call builds a separate wrapper.
   */
  private static final GenErrorDescriptionSequence _GenErrorDescriptionSequenceFactory = new GenErrorDescriptionSequence();

  public static ORADataFactory getORADataFactory() {
    return _GenErrorDescriptionSequenceFactory;
  }

  /* constructors */
  public GenErrorDescriptionSequence() {
    // The cast picks the array overload for the null argument.
    this((GenErrorDescriptionStruct[]) null);
  }

  public GenErrorDescriptionSequence(GenErrorDescriptionStruct[] a) {
    // The element type code and factory match those used in create, so sequences built in Java and
    // fetched ones treat their elements the same way.
    _array = new MutableArray(2002, a,
        GenErrorDescriptionStruct.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null)
      return null;
    // Built empty, then its _array is replaced by one over the fetched ARRAY.
    GenErrorDescriptionSequence a = new GenErrorDescriptionSequence();
    // A datum that is not an ARRAY throws ClassCastException.
    a._array = new MutableArray(2002, (ARRAY) d,
        GenErrorDescriptionStruct.getORADataFactory());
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
  public GenErrorDescriptionStruct[] getArray() throws SQLException {
    // A GenErrorDescriptionStruct[] of the current length receives the elements, giving the result
    // the element type that the cast needs.
    return (GenErrorDescriptionStruct[]) _array
        .getObjectArray(new GenErrorDescriptionStruct[_array.length()]);
  }

  public GenErrorDescriptionStruct[] getArray(long index, int count)
      throws SQLException {
    // sliceLength(index, count) sizes the receiving array for the requested slice rather than for
    // the whole sequence.
    return (GenErrorDescriptionStruct[]) _array.getObjectArray(index,
        new GenErrorDescriptionStruct[_array.sliceLength(index, count)]);
  }

  public void setArray(GenErrorDescriptionStruct[] a) throws SQLException {
    _array.setObjectArray(a);
  }

  public void setArray(GenErrorDescriptionStruct[] a, long index)
      throws SQLException {
    // Writes the given elements starting at index.
    _array.setObjectArray(a, index);
  }

  public GenErrorDescriptionStruct getElement(long index) throws SQLException {
    // The element is cast to GenErrorDescriptionStruct.
    return (GenErrorDescriptionStruct) _array.getObjectElement(index);
  }

  public void setElement(GenErrorDescriptionStruct a, long index)
      throws SQLException {
    _array.setObjectElement(a, index);
  }
}
