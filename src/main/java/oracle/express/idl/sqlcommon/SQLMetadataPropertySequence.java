/*
 * Maps a database collection of SQLMetadataPropertyStruct elements to Java through a jpub
 * MutableArray. A fetched ARRAY becomes a wrapper through the shared factory's create, and toDatum
 * converts the current elements back into the collection named by _SQL_NAME on the given
 * connection. The length, descriptor and array accessors all delegate to the single MutableArray,
 * which converts each element with SQLMetadataPropertyStruct's factory.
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

public class SQLMetadataPropertySequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATAPROPERTYSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Replaced wholesale by create. The setters change elements here, and toDatum reads from here.
   */
  MutableArray _array;

  /**
   * Its no-argument constructor requests the struct factory, so initializing this class
   * initializes SQLMetadataPropertyStruct too.
   */
  private static final oracle.express.idl.sqlcommon.SQLMetadataPropertySequence _SQLMetadataPropertySequenceFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertySequence(
  );

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertySequenceFactory; }

  /* constructors */
  public SQLMetadataPropertySequence()
  {
    this((oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[])null);
  }

  public SQLMetadataPropertySequence(oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[] structs)
  {
    // With a null array, as the no-argument constructor passes, the wrapper begins without preset
    // elements.
    _array = new MutableArray(2002, structs, oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // Returns null for a null Datum instead of an empty collection, and sqlType plays no part.
    if (d == null) return null;
    oracle.express.idl.sqlcommon.SQLMetadataPropertySequence sequence = new oracle.express.idl.sqlcommon.SQLMetadataPropertySequence();
    // Overwrites the placeholder MutableArray the constructor just built, wrapping the fetched
    // ARRAY. Any other Datum kind throws ClassCastException.
    sequence._array = new MutableArray(2002, (ARRAY) d, oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct.getORADataFactory());
    return sequence;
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
  public oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[] getArray() throws SQLException
  { 
    // A destination of length() slots is passed in so that the returned Object[] can be cast to
    // the element array type.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[]) _array.getObjectArray(
      new oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[_array.length()]); 
  }

  public void setArray(oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[] structs) throws SQLException
  { _array.setObjectArray(structs); }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[] getArray(long index, int count) throws SQLException
  { 
    // Sized by sliceLength(index, count) rather than by count alone.
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[]) _array.getObjectArray(
      index, new oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[_array.sliceLength(index, count)]); 
  }

  public void setArray(oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct[] structs, long index) throws SQLException
  { _array.setObjectArray(structs, index); }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct getElement(long index) throws SQLException
  { 
    return (oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct) _array.getObjectElement(index);
  }

  public void setElement(oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct struct, long index) throws SQLException
  { _array.setObjectElement(struct, index); }

}
