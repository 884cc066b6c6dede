/*
 * Maps a database collection type, named by _SQL_NAME, to a Java object whose elements are Integer
 * values held in a MutableArray. The shared factory instance turns a fetched ARRAY datum into a
 * new wrapper through create. toDatum turns a wrapper back into a datum of that type name on a
 * given connection. Every accessor forwards to whichever MutableArray a constructor or create
 * installed.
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

public class SQLShortSequence
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLSHORTSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final SQLShortSequence _SQLShortSequenceFactory = new SQLShortSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLShortSequenceFactory; }
  /* constructor */
  public SQLShortSequence()
  {
    this((Integer[])null);
  }

  public SQLShortSequence(Integer[] a)
  {
    // The type code 5 also appears in create; keep the two equal so that arrays built in Java and
    // arrays read from the database are treated alike. No element factory is passed.
    _array = new MutableArray(5, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection becomes a Java null rather than an empty wrapper, and sqlType is never
    // consulted.
    if (d == null) return null;
    SQLShortSequence a = new SQLShortSequence();
    // This replaces the empty array the constructor just built. The cast requires an ARRAY datum,
    // so any other Datum subtype throws ClassCastException.
    a._array = new MutableArray(5, (ARRAY) d, null);
    return a;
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
  public Integer[] getArray() throws SQLException
  { return (Integer[])_array.getObjectArray(); }

  public void setArray(Integer[] a) throws SQLException
  { _array.setObjectArray(a); }

  public Integer[] getArray(long index, int count) throws SQLException
  { return (Integer[])_array.getObjectArray(index, count); }

  public void setArray(Integer[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public Integer getElement(long index) throws SQLException
  { return (Integer)_array.getObjectElement(index); }

  public void setElement(Integer a, long index) throws SQLException
  { _array.setObjectElement(a, index); }

}
