/*
 * Maps the database collection type named by _SQL_NAME to a Java array of SQLDefinitionUnion
 * elements and back. A MutableArray holds the elements, and every accessor delegates to it.
 * Elements are converted through the SQLDefinitionUnion factory. create wraps an ARRAY fetched
 * from the database, and toDatum rebuilds a database array for a given connection.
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

public class SQLDefinitionSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEFINITIONSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Backing collection. create replaces it outright, so the array built by the no-argument
   * constructor inside create is discarded.
   */
  MutableArray _array;

  /**
   * Shared instance handed to JDBC and to containing wrappers so they can call create when reading
   * this collection type.
   */
  private static final SQLDefinitionSequence _SQLDefinitionSequenceFactory = new SQLDefinitionSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLDefinitionSequenceFactory; }

  /* constructor */
  public SQLDefinitionSequence()
  {
    this((SQLDefinitionUnion[])null);
  }

  public SQLDefinitionSequence(SQLDefinitionUnion[] a)
  {
    // 2002 is the JDBC STRUCT type code, so each element is treated as an object value and built
    // or unpacked by the SQLDefinitionUnion factory.
    _array = new MutableArray(2002, a, SQLDefinitionUnion.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException 
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection becomes a Java null rather than an empty wrapper, so callers must
    // check the result.
    if (d == null) return null;
    SQLDefinitionSequence a = new SQLDefinitionSequence();
    a._array = new MutableArray(2002, (ARRAY) d, SQLDefinitionUnion.getORADataFactory());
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
  public SQLDefinitionUnion[] getArray() throws SQLException 
  {
    // The target array is sized from the current length, so the cast to SQLDefinitionUnion[] holds
    // for the array that is filled.
    return (SQLDefinitionUnion[]) _array.getObjectArray(
      new SQLDefinitionUnion[_array.length()]);
  }

  public void setArray(SQLDefinitionUnion[] a) throws SQLException 
  {
    _array.setObjectArray(a);
  }

  public SQLDefinitionUnion[] getArray(long index, int count) throws SQLException 
  {
    // sliceLength sizes the result array for the requested index and count before it is filled
    // from index onward.
    return (SQLDefinitionUnion[]) _array.getObjectArray(index, 
      new SQLDefinitionUnion[_array.sliceLength(index, count)]);
  }

  public void setArray(SQLDefinitionUnion[] a, long index) throws SQLException 
  {
    _array.setObjectArray(a, index);
  }

  public SQLDefinitionUnion getElement(long index) throws SQLException 
  {
    return (SQLDefinitionUnion) _array.getObjectElement(index);
  }

  public void setElement(SQLDefinitionUnion a, long index) throws SQLException 
  {
    _array.setObjectElement(a, index);
  }
}
