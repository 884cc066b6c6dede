/*
 * Maps a database collection type, named by _SQL_NAME, to a Java array of
 * SQLConnectionParameterInfoStru elements through the Oracle JDBC ORAData and ORADataFactory
 * interfaces. A single MutableArray holds all state. It is filled from a Java array by the
 * constructors, or from an ARRAY fetched from the database by create. Each element is converted
 * through SQLConnectionParameterInfoStru's shared factory. toDatum rebuilds a database value on
 * the given connection, and the accessors read or overwrite the wrapped elements.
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

public class SQLConnectionParameterInfoSeq implements ORAData, ORADataFactory
{
  /** The _SQL_NAME identifies the SQL type associated to this class */
  public final static String _SQL_NAME = "SYS.SQLCONNECTIONPARAMETERINFOSEQ";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Holds the elements for every accessor; create gives each new instance its own array.
   */
  MutableArray _array;

  /**
   * Returned by getORADataFactory; it wraps a null element array and is used only to call create.
   */
  private static final SQLConnectionParameterInfoSeq _SQLConnectionParameterInfoSeqFactory =
    new SQLConnectionParameterInfoSeq();

  public static ORADataFactory
  getORADataFactory()
  { return _SQLConnectionParameterInfoSeqFactory; }

  /* constructors */
  public SQLConnectionParameterInfoSeq()
  {
    // The cast routes the null to the array constructor, so the default instance starts from a
    // null element array.
    this((SQLConnectionParameterInfoStru[])null);
  }

  public SQLConnectionParameterInfoSeq(SQLConnectionParameterInfoStru[] strus)
  {
    _array = new MutableArray(2002, strus, SQLConnectionParameterInfoStru.getORADataFactory());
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
    // A SQL NULL maps to a Java null rather than to an empty sequence.
    if (d == null) return null;
    SQLConnectionParameterInfoSeq seq = new SQLConnectionParameterInfoSeq();
    // Anything other than an ARRAY fails this cast with ClassCastException; sqlType does not
    // influence the result.
    seq._array = new MutableArray(2002, (ARRAY) d,
                         SQLConnectionParameterInfoStru.getORADataFactory());
    return seq;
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
  public SQLConnectionParameterInfoStru[]
  getArray() throws SQLException
  { return (SQLConnectionParameterInfoStru[])
             _array.getObjectArray(new SQLConnectionParameterInfoStru[_array.length()]); }

  public void
  setArray(SQLConnectionParameterInfoStru[] strus) throws SQLException
  { _array.setObjectArray(strus); }

  /**
   * The returned array length comes from sliceLength(index, count), not from count directly.
   */
  public SQLConnectionParameterInfoStru[]
  getArray(long index, int count) throws SQLException
  { return (SQLConnectionParameterInfoStru[])
             _array.getObjectArray(
               index, new SQLConnectionParameterInfoStru[_array.sliceLength(index, count)]); }

  /**
   * Writes the given elements starting at index, under MutableArray's index convention.
   */
  public void
  setArray(SQLConnectionParameterInfoStru[] strus, long index) throws SQLException
  { _array.setObjectArray(strus, index); }

  public SQLConnectionParameterInfoStru
  getElement(long index) throws SQLException
  { return (SQLConnectionParameterInfoStru) _array.getObjectElement(index); }

  /**
   * Only the in-memory copy changes; a fresh toDatum call is needed to carry it to the database.
   */
  public void
  setElement(SQLConnectionParameterInfoStru element, long index) throws SQLException
  { _array.setObjectElement(element, index); }

}
