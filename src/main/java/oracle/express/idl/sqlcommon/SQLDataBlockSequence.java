/*
 * Wraps a database collection of SQLDataBlockStruct objects as a Java object that the Oracle JDBC
 * driver can read and write. Each instance keeps its elements in a MutableArray, built either from
 * a Java array or from an ARRAY datum fetched from the database, and every accessor reads or
 * writes through that array. toDatum turns the elements back into a collection of the named SQL
 * type, and the shared factory instance is what callers use to wrap incoming values.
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

public class SQLDataBlockSequence  implements ORAData, ORADataFactory {
  public final static String _SQL_NAME = "SYS.SQLDATABLOCKSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;
  /**
   * Holds the elements; each element is converted through SQLDataBlockStruct's factory.
   */
  MutableArray _array;

  private static final SQLDataBlockSequence _SQLDataBlockSequenceFactory =
    new SQLDataBlockSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLDataBlockSequenceFactory; }
  /* constructor */
  public SQLDataBlockSequence()
  {
    this((SQLDataBlockStruct[])null);
  }

  public SQLDataBlockSequence(SQLDataBlockStruct[] a)
  {
    // 2002 is the JDBC STRUCT type code, so each element is handled as a structured value and
    // converted by SQLDataBlockStruct's factory; the no-argument constructor passes null here.
    _array = new MutableArray(2002, a, SQLDataBlockStruct.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Built with the default constructor only to get an instance; its array is replaced on the
    // next line.
    SQLDataBlockSequence a = new SQLDataBlockSequence();
    // The cast throws ClassCastException for any datum that is not an ARRAY, and sqlType is never
    // read.
    a._array = new MutableArray(2002, (ARRAY)d, SQLDataBlockStruct.getORADataFactory());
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
  public SQLDataBlockStruct[] getArray() throws SQLException
  {
    // The target array is sized from length(), so it matches the current element count.
    return (SQLDataBlockStruct[])_array.getObjectArray(
      new SQLDataBlockStruct[_array.length()]);
  }

  public void setArray(SQLDataBlockStruct[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public SQLDataBlockStruct[] getArray(long index, int count) throws SQLException
  {
    // The result is sized by sliceLength(index, count) rather than by count itself.
    return (SQLDataBlockStruct[])_array.getObjectArray(index,
      new SQLDataBlockStruct[_array.sliceLength(index, count)]);
  }

  public void setArray(SQLDataBlockStruct[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public SQLDataBlockStruct getElement(long index) throws SQLException
  {
    return (SQLDataBlockStruct)_array.getObjectElement(index);
  }

  public void setElement(SQLDataBlockStruct a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

}
