/*
 * Maps a database collection of SQLMetadataPropertyBagUnion elements to Java through a jpub
 * MutableArray. The shared factory's create wraps a fetched ARRAY, and toDatum turns the held
 * elements back into the collection named by _SQL_NAME. Every accessor reads or writes that one
 * MutableArray, converting elements with the union class's factory.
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

public class SQLMetadataPropertyBagSeq implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATAPROPERTYBAGSEQ";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * Built through the no-argument constructor, so initializing this class also initializes
   * SQLMetadataPropertyBagUnion, whose factory that constructor requests.
   */
  private static final oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq _SQLMetadataPropertyBagSeqFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq(
  );

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyBagSeqFactory; }

  /* constructors */
  public SQLMetadataPropertyBagSeq()
  {
    this((oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[])null);
  }

  public SQLMetadataPropertyBagSeq(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[] unions)
  {
    // A null array, as the no-argument constructor passes, starts the wrapper with no preset
    // elements.
    _array = new MutableArray(2002, unions, oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // sqlType is not used. A null Datum yields null, and a Datum that is not an ARRAY fails the
    // cast below with ClassCastException.
    if (d == null) return null;
    // The no-argument constructor builds a MutableArray that the next line discards.
    oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq seq = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq();
    seq._array = new MutableArray(2002, (ARRAY) d, oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion.getORADataFactory());
    return seq;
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
  public oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[] getArray() throws SQLException
  { 
    // Allocates exactly length() slots for MutableArray to fill, then casts the Object[] result
    // back to the element type.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[]) _array.getObjectArray(
      new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[_array.length()]); 
  }

  public void setArray(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[] unions) throws SQLException
  { _array.setObjectArray(unions); }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[] getArray(long index, int count) throws SQLException
  { 
    // The destination is sized by sliceLength(index, count) rather than by count, so its length is
    // whatever MutableArray reports for that range.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[]) _array.getObjectArray(
      index, new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[_array.sliceLength(index, count)]); 
  }

  public void setArray(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion[] unions, long index) throws SQLException
  { _array.setObjectArray(unions, index); }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion getElement(long index) throws SQLException
  { 
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion) _array.getObjectElement(index);
  }

  public void setElement(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion union, long index) throws SQLException
  { _array.setObjectElement(union, index); }

}
