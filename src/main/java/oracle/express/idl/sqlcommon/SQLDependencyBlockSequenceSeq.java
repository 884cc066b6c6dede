/*
 * Maps the database collection type named by _SQL_NAME to a Java array of
 * SQLDependencyBlockSequence elements and back. A MutableArray holds the elements, and every
 * accessor delegates to it. Each element is itself a one-attribute struct wrapping a
 * SQLDependencyBlockSeq collection, so reading one element converts the whole nested collection
 * through the element factory. SQLDependencyBlockSequenceSequ holds one of these collections as
 * its only attribute.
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

public class SQLDependencyBlockSequenceSeq implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLDEPENDENCYBLOCKSEQUENCESEQ";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Backing collection. create replaces it outright after building a default instance.
   */
  MutableArray _array;

  /**
   * Shared instance used by JDBC and by SQLDependencyBlockSequenceSequ's factory table to turn
   * fetched arrays of this type into this class.
   */
  private static final SQLDependencyBlockSequenceSeq _SQLDependencyBlockSequenceSeqFactory = new SQLDependencyBlockSequenceSeq();

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockSequenceSeqFactory; }

  /* constructor */
  public SQLDependencyBlockSequenceSeq()
  {
    this((SQLDependencyBlockSequence[])null);
  }

  public SQLDependencyBlockSequenceSeq(SQLDependencyBlockSequence[] a)
  {
    // 2002 is the JDBC STRUCT code, because each element is the SQLDependencyBlockSequence object
    // type rather than a scalar.
    _array = new MutableArray(2002, a, SQLDependencyBlockSequence.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException 
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection maps to a Java null rather than to an empty wrapper.
    if (d == null) return null;
    SQLDependencyBlockSequenceSeq a = new SQLDependencyBlockSequenceSeq();
    a._array = new MutableArray(2002, (ARRAY) d, SQLDependencyBlockSequence.getORADataFactory());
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
  public SQLDependencyBlockSequence[] getArray() throws SQLException 
  {
    // The target array is sized from length(), so the cast to SQLDependencyBlockSequence[] holds
    // for the filled array.
    return (SQLDependencyBlockSequence[]) _array.getObjectArray(
      new SQLDependencyBlockSequence[_array.length()]);
  }

  public void setArray(SQLDependencyBlockSequence[] a) throws SQLException 
  {
    _array.setObjectArray(a);
  }

  public SQLDependencyBlockSequence[] getArray(long index, int count) throws SQLException 
  {
    // sliceLength sizes the result array for the requested index and count before it is filled
    // from index.
    return (SQLDependencyBlockSequence[]) _array.getObjectArray(index, 
      new SQLDependencyBlockSequence[_array.sliceLength(index, count)]);
  }

  public void setArray(SQLDependencyBlockSequence[] a, long index) throws SQLException 
  {
    _array.setObjectArray(a, index);
  }

  public SQLDependencyBlockSequence getElement(long index) throws SQLException 
  {
    return (SQLDependencyBlockSequence) _array.getObjectElement(index);
  }

  public void setElement(SQLDependencyBlockSequence a, long index) throws SQLException 
  {
    _array.setObjectElement(a, index);
  }
}
