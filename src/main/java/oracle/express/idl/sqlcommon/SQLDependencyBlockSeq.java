/*
 * Maps the database collection type named by _SQL_NAME to a Java array of SQLDependencyBlockUnion
 * elements and back. A MutableArray holds the elements, and each accessor delegates to it.
 * Elements are converted by SQLDependencyBlockUnion's factory. create wraps a fetched ARRAY, and
 * toDatum rebuilds a database array for a connection. SQLDependencyBlockSequence holds one of
 * these collections as its only attribute.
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

public class SQLDependencyBlockSeq implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEPENDENCYBLOCKSEQ";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Backing collection. create replaces it outright after building a default instance.
   */
  MutableArray _array;

  /**
   * Shared instance returned to JDBC and to SQLDependencyBlockSequence's factory table so fetched
   * arrays of this type come back as this class.
   */
  private static final SQLDependencyBlockSeq _SQLDependencyBlockSeqFactory = new SQLDependencyBlockSeq();

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockSeqFactory; }

  /* constructor */
  public SQLDependencyBlockSeq()
  {
    this((SQLDependencyBlockUnion[])null);
  }

  public SQLDependencyBlockSeq(SQLDependencyBlockUnion[] a)
  {
    // 2002 is the JDBC STRUCT code, so each element is an object value handled by the union's
    // factory.
    _array = new MutableArray(2002, a, SQLDependencyBlockUnion.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException 
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection maps to a Java null, not to an empty wrapper.
    if (d == null) return null;
    SQLDependencyBlockSeq a = new SQLDependencyBlockSeq();
    a._array = new MutableArray(2002, (ARRAY) d, SQLDependencyBlockUnion.getORADataFactory());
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
  public SQLDependencyBlockUnion[] getArray() throws SQLException 
  {
    // Sizing the target from length() makes the cast to SQLDependencyBlockUnion[] valid for the
    // array that is filled.
    return (SQLDependencyBlockUnion[]) _array.getObjectArray(
      new SQLDependencyBlockUnion[_array.length()]);
  }

  public void setArray(SQLDependencyBlockUnion[] a) throws SQLException 
  {
    _array.setObjectArray(a);
  }

  public SQLDependencyBlockUnion[] getArray(long index, int count) throws SQLException 
  {
    // sliceLength sizes the result array for the requested index and count before elements are
    // copied in from index.
    return (SQLDependencyBlockUnion[]) _array.getObjectArray(index, 
      new SQLDependencyBlockUnion[_array.sliceLength(index, count)]);
  }

  public void setArray(SQLDependencyBlockUnion[] a, long index) throws SQLException 
  {
    _array.setObjectArray(a, index);
  }

  public SQLDependencyBlockUnion getElement(long index) throws SQLException 
  {
    return (SQLDependencyBlockUnion) _array.getObjectElement(index);
  }

  public void setElement(SQLDependencyBlockUnion a, long index) throws SQLException 
  {
    _array.setObjectElement(a, index);
  }
}
