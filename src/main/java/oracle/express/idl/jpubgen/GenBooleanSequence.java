/*
 * Maps a database collection of integer elements to a Java object that holds its contents in a
 * MutableArray. Elements are plain Integer values, so no element factory is supplied. A collection
 * built by a constructor exists only in Java until toDatum converts it under _SQL_NAME. The
 * factory singleton's create wraps a collection that came from the database. Every accessor
 * forwards to the MutableArray, so index and bounds rules are the ones that class applies.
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

public class GenBooleanSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENBOOLEANSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenBooleanSequence _GenBooleanSequenceFactory = new GenBooleanSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenBooleanSequenceFactory; }
  // constructors
  public GenBooleanSequence() 
  { this((Integer[])null); }
  public GenBooleanSequence(Integer[] a)
  { _array = new MutableArray(5, a, null); }
  // ORAData interface
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /**
   * Returns null for a null datum, and a datum that is not an ARRAY fails the cast. Otherwise the
   * new instance's array is replaced by one wrapping d.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenBooleanSequence a = new GenBooleanSequence();
    a._array = new MutableArray(5, (ARRAY) d, null);
    return a; 
  }

  // array accessor methods
  public int length() throws SQLException
  { return _array.length(); }

  public int getBaseType() throws SQLException
  { return _array.getBaseType(); }
  
  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }
  
  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }

  // array element accessor methods
  public Integer[] getArray() throws SQLException
  { return ((Integer[])_array.getObjectArray()); }

  /**
   * Returns up to count elements starting at index, counted the way MutableArray counts them.
   */
  public Integer[] getArray(long index, int count) throws SQLException
 { return ((Integer[])_array.getObjectArray(index, count)); } 

  public void setArray(Integer[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * Writes the values of a into the collection, starting at position index.
   */
  public void setArray(Integer[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public Integer getElement(long index) throws SQLException
  { return ((Integer)_array.getObjectElement(index)); }

  /**
   * Replaces the single element at index with a.
   */
  public void setElement(Integer a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  
}
