/*
 * Maps a database collection type, named by _SQL_NAME, to a Java object whose elements are String
 * values held in a MutableArray. The shared factory instance builds a new wrapper from a fetched
 * ARRAY datum through create. toDatum converts the wrapper back into a datum of that type name on
 * a given connection. The accessors only forward to the MutableArray that a constructor or create
 * set.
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

public class SQLStringSequence
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLSTRINGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final SQLStringSequence _SQLStringSequenceFactory = new SQLStringSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLStringSequenceFactory; }
  /* constructor */
  public SQLStringSequence()
  {
    this((String[])null);
  }

  public SQLStringSequence(String[] a)
  {
    // The type code 12 is repeated in create; both must match so arrays made in Java and arrays
    // fetched from the database are handled the same way. No element factory is given.
    _array = new MutableArray(12, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields null instead of an empty sequence, and sqlType is ignored.
    if (d == null) return null;
    SQLStringSequence a = new SQLStringSequence();
    // This overwrites the array set up by the no-argument constructor. A datum that is not an
    // ARRAY fails the cast with ClassCastException.
    a._array = new MutableArray(12, (ARRAY) d, null);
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
  public String[] getArray() throws SQLException
  { return (String[])_array.getObjectArray(); }

  public void setArray(String[] a) throws SQLException
  { _array.setObjectArray(a); }

  public String[] getArray(long index, int count) throws SQLException
  { return (String[])_array.getObjectArray(index, count); }

  public void setArray(String[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public String getElement(long index) throws SQLException
  { return (String)_array.getObjectElement(index); }

  public void setElement(String a, long index) throws SQLException
  { _array.setObjectElement(a, index); }

}
