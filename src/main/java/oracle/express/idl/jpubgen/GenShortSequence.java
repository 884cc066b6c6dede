/*
 * Holds a SYS.GENSHORTSEQUENCE collection as Integer elements, backed by a MutableArray built with
 * element type code 5 and no element factory. An instance comes either from an Integer array
 * through the constructors or from a database ARRAY through the shared factory's create. toDatum
 * packs the current contents back into an ARRAY for a connection. The length, type and descriptor
 * queries and every element and slice accessor delegate to the same _array, so they all see one
 * state.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class GenShortSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENSHORTSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;
  /**
   * Factory instance built with a null element array; it exists to serve create.
   */
  private static final GenShortSequence _GenShortSequenceFactory = new GenShortSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenShortSequenceFactory; }
  /* constructors */
  public GenShortSequence()
  {
    // The cast to Integer[] makes the null select the array constructor.
    this((Integer[])null);
  }

  public GenShortSequence(Integer[] a)
  {
    // Type code 5 and the null factory must match the ones create uses, so that arrays built in
    // Java and arrays read from the database are handled alike.
    _array = new MutableArray(5, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenShortSequence a = new GenShortSequence();
    // Replaces the empty MutableArray the no-argument constructor just built with one that wraps
    // the incoming ARRAY.
    a._array = new MutableArray(5, (ARRAY) d, null);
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
  public Integer[] getArray() throws SQLException
  {
    // The cast needs MutableArray to return an array whose runtime type is Integer[].
    return (Integer[]) _array.getObjectArray();
  }

  public Integer[] getArray(long index, int count) throws SQLException
  {
    // index and count are passed straight through, so their base and bounds are whatever
    // MutableArray enforces.
    return (Integer[]) _array.getObjectArray(index, count);
  }

  public void setArray(Integer[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(Integer[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public Integer getElement(long index) throws SQLException
  {
    return  (Integer) _array.getObjectElement(index);
  }

  public void setElement(Integer a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

}
