/*
 * Maps a database collection type, named by _SQL_NAME, to a Java array of
 * SQLCompoundCursorBlockStruct elements through the Oracle JDBC ORAData and ORADataFactory
 * interfaces. All state sits in one MutableArray. The constructors build it from a Java array,
 * while create wraps an ARRAY read from the database. Elements are converted by
 * SQLCompoundCursorBlockStruct's shared factory. toDatum turns the contents back into a database
 * value on a given connection, and the accessors read or replace elements of the wrapped array.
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

public class SQLCompoundCursorBlockSequence implements ORAData, ORADataFactory
{
  /** The _SQL_NAME identifies the SQL type associated to this class */
  public final static String _SQL_NAME = "SYS.SQLCOMPOUNDCURSORBLOCKSEQUENCE";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Backing store for every accessor; create replaces it wholesale in the new instance it returns.
   */
  MutableArray _array;

  /**
   * Shared instance handed out by getORADataFactory; its own array starts from null and it serves
   * only as the receiver for create calls.
   */
  private static final SQLCompoundCursorBlockSequence _SQLCompoundCursorBlockSequenceFactory =
    new SQLCompoundCursorBlockSequence();

  public static ORADataFactory
  getORADataFactory()
  { return _SQLCompoundCursorBlockSequenceFactory; }

  /* constructors */
  public SQLCompoundCursorBlockSequence()
  {
    // The cast sends the null to the array-taking constructor, so a default instance wraps a null
    // element array.
    this((SQLCompoundCursorBlockStruct[])null);
  }

  public SQLCompoundCursorBlockSequence(SQLCompoundCursorBlockStruct[] structs)
  {
    _array = new MutableArray(2002, structs, SQLCompoundCursorBlockStruct.getORADataFactory());
  }

  /* ORAData interface */
  public Datum
  toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData
  create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL comes back as a Java null, not as an empty sequence object.
    if (d == null) return null;
    SQLCompoundCursorBlockSequence sequence = new SQLCompoundCursorBlockSequence();
    // The datum must be an ARRAY, otherwise this cast throws ClassCastException; the sqlType
    // argument plays no part in building the result.
    sequence._array = new MutableArray(2002, (ARRAY) d,
                         SQLCompoundCursorBlockStruct.getORADataFactory());
    return sequence;
  }


  public int
  length() throws SQLException
  { return _array.length(); }

  public int
  getBaseType() throws SQLException
  { return _array.getBaseType(); }

  public String
  getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }

  public ArrayDescriptor
  getDescriptor() throws SQLException
  { return _array.getDescriptor(); }

  /* array accessor methods */
  public SQLCompoundCursorBlockStruct[]
  getArray() throws SQLException
  { return (SQLCompoundCursorBlockStruct[])
             _array.getObjectArray(new SQLCompoundCursorBlockStruct[_array.length()]); }

  public void
  setArray(SQLCompoundCursorBlockStruct[] structs) throws SQLException
  { _array.setObjectArray(structs); }

  /**
   * The result array is sized by sliceLength(index, count) rather than by count, so its length is
   * whatever MutableArray reports for that range.
   */
  public SQLCompoundCursorBlockStruct[]
  getArray(long index, int count) throws SQLException
  { return (SQLCompoundCursorBlockStruct[])
             _array.getObjectArray(
               index, new SQLCompoundCursorBlockStruct[_array.sliceLength(index, count)]); }

  /**
   * Overwrites elements from index onward with the given ones; the index convention is
   * MutableArray's.
   */
  public void
  setArray(SQLCompoundCursorBlockStruct[] structs, long index) throws SQLException
  { _array.setObjectArray(structs, index); }

  public SQLCompoundCursorBlockStruct
  getElement(long index) throws SQLException
  { return (SQLCompoundCursorBlockStruct) _array.getObjectElement(index); }

  /**
   * Changes only the local copy; toDatum must be called again to get a database value that
   * includes the new element.
   */
  public void
  setElement(SQLCompoundCursorBlockStruct element, long index) throws SQLException
  { _array.setObjectElement(element, index); }

}
