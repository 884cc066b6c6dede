/*
 * Wraps a database collection of SQLDataUnion objects, the element type of SQLDataSequenceUnion's
 * last attribute. Elements are held in a MutableArray built from a Java array or from an ARRAY
 * datum. They are read and written as a whole array, a slice or a single index, and toDatum turns
 * them back into a SYS.SQLDATAUNIONSEQUENCE collection. The static factory is what
 * SQLDataSequenceUnion's _factory uses to wrap incoming values.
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

public class SQLDataUnionSequence  implements ORAData, ORADataFactory {
  public final static String _SQL_NAME = "SYS.SQLDATAUNIONSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;

  private static final SQLDataUnionSequence _SQLDataUnionSequenceFactory =
    new SQLDataUnionSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLDataUnionSequenceFactory; }
  /* constructor */
  public SQLDataUnionSequence()
  {
    this((SQLDataUnion[])null);
  }

  public SQLDataUnionSequence(SQLDataUnion[] a)
  {
    // 2002 is the JDBC STRUCT code, so each element is converted through SQLDataUnion's factory.
    _array = new MutableArray(2002, a, SQLDataUnion.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // The default-constructed array is discarded and replaced by one wrapping the datum, which
    // must be an ARRAY.
    SQLDataUnionSequence a = new SQLDataUnionSequence();
    a._array = new MutableArray(2002, (ARRAY)d, SQLDataUnion.getORADataFactory());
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
  public SQLDataUnion[] getArray() throws SQLException
  {
    // Sized by length(), so the copy matches the element count.
    return (SQLDataUnion[])_array.getObjectArray(
      new SQLDataUnion[_array.length()]);
  }

  public void setArray(SQLDataUnion[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public SQLDataUnion[] getArray(long index, int count) throws SQLException
  {
    // The slice array is sized by sliceLength(index, count), not by count directly.
    return (SQLDataUnion[])_array.getObjectArray(index,
      new SQLDataUnion[_array.sliceLength(index, count)]);
  }

  public void setArray(SQLDataUnion[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public SQLDataUnion getElement(long index) throws SQLException
  {
    return (SQLDataUnion)_array.getObjectElement(index);
  }

  public void setElement(SQLDataUnion a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

}
