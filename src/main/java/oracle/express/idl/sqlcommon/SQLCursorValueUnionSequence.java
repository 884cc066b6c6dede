/*
 * Maps the SYS.SQLCURSORVALUEUNIONSEQUENCE collection to Java as SQLCursorValueUnion elements held
 * in a jpub MutableArray. The shared factory's create wraps an ARRAY from the database, and
 * toDatum rebuilds an ARRAY of the named type on a connection. The accessors read or replace the
 * whole array, a slice from an index, or a single element, with each element passing through
 * SQLCursorValueUnion's factory.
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

public class SQLCursorValueUnionSequence implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.SQLCURSORVALUEUNIONSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final SQLCursorValueUnionSequence _SQLCursorValueUnionSequenceFactory = new SQLCursorValueUnionSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorValueUnionSequenceFactory; }
  /* constructors */
  public SQLCursorValueUnionSequence()
  {
    this((SQLCursorValueUnion[])null);
  }
  public SQLCursorValueUnionSequence(SQLCursorValueUnion[] a)
  {
    // Element type code 2002 is java.sql.Types.STRUCT, since each element is a SQLCursorValueUnion
    // object.
    _array = new MutableArray(2002, a, SQLCursorValueUnion.getORADataFactory());
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum gives null; otherwise the datum must be an ARRAY or the cast in the next step
    // throws.
    if (d == null) return null;
    SQLCursorValueUnionSequence a = new SQLCursorValueUnionSequence();
    a._array = new MutableArray(2002, (ARRAY) d, SQLCursorValueUnion.getORADataFactory());
    return a;
  }
  public int length() throws SQLException
  {
    return _array.length();
  }
  public int getBaseType() throws SQLException
  {
    return _array.getBaseType();
  }
  public String getBaseTypeName() throws SQLException
  {
    return _array.getBaseTypeName();
  }
  public ArrayDescriptor getDescriptor() throws SQLException
  {
    return _array.getDescriptor();
  }
  /* array accessor methods */
  public SQLCursorValueUnion[] getArray() throws SQLException
  {
    // The array is presized to length() and typed as SQLCursorValueUnion[] so the cast on the
    // result holds.
    return (SQLCursorValueUnion[]) _array.getObjectArray(
      new SQLCursorValueUnion[_array.length()]);
  }
  public void setArray(SQLCursorValueUnion[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }
  public SQLCursorValueUnion[] getArray(long index, int count) throws SQLException
  {
    // sliceLength(index, count) decides how many elements the result array can hold.
    return (SQLCursorValueUnion[]) _array.getObjectArray(index,
      new SQLCursorValueUnion[_array.sliceLength(index, count)]);
  }
  public void setArray(SQLCursorValueUnion[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }
  public SQLCursorValueUnion getElement(long index) throws SQLException
  {
    return (SQLCursorValueUnion) _array.getObjectElement(index);
  }
  public void setElement(SQLCursorValueUnion a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
