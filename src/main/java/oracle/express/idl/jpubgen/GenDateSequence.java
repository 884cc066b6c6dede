/*
 * Maps the database collection named in _SQL_NAME to a Java array of java.sql.Timestamp values
 * held in a MutableArray. The shared factory's create wraps a fetched ARRAY datum. toDatum turns
 * the current contents back into a datum on the given connection. The other methods read or
 * replace elements of that one array.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class GenDateSequence implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENDATESEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * This shared factory instance is built by the no-argument constructor, so its own array starts
   * from null.
   */
  private static final GenDateSequence _GenDateSequenceFactory = new GenDateSequence();

  public static ORADataFactory
  getORADataFactory()
  { return _GenDateSequenceFactory; }
  /* constructor */
  public GenDateSequence()
  { this((Timestamp [])null);  }
  public GenDateSequence(Timestamp [] a)
  { _array = new MutableArray(91, a,null ); }
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A SQL NULL collection comes back as Java null rather than an empty sequence.
    if (d == null) return null;
    GenDateSequence a = new GenDateSequence();
    // The array made by the no-argument constructor is replaced by one backed by the fetched
    // ARRAY.
    a._array = new MutableArray(91, (ARRAY) d, null);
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
   public Timestamp [] getArray() throws SQLException
  { return (Timestamp [] ) _array.getObjectArray(); }
  public Timestamp [] getArray(long index, int count) throws SQLException
  { return (Timestamp [] ) _array.getObjectArray(index, count); }
  public void setArray(Timestamp [] a) throws SQLException
  { _array.setObjectArray(a); }
  public void setArray(Timestamp [] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  public Timestamp getElement(long index) throws SQLException
  { return ( Timestamp ) _array.getObjectElement(index); }
  public void setElement(Timestamp a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
