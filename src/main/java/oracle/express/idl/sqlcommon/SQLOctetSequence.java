/*
 * Wraps a database collection of Integer values, named by _SQL_NAME, in a MutableArray with no
 * element factory, since the elements are plain numbers. The shared factory instance turns a
 * fetched ARRAY into a new object through create, while the constructors wrap a given Java array
 * or none. The remaining methods forward length, type information and whole-array, slice and
 * single-element access to the MutableArray.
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

public class SQLOctetSequence implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLOCTETSEQUENCE"
   */
  public static final String _SQL_NAME = "SYS.SQLOCTETSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array; // array of Integer

  private static final SQLOctetSequence _SQLOctetSequenceFactory = new SQLOctetSequence();
    
  public static ORADataFactory getORADataFactory()
  { return _SQLOctetSequenceFactory; }
    
  /* constructor */
  public SQLOctetSequence()
  {
    this((Integer[])null);
  }
  public SQLOctetSequence(Integer[] a)
  {
    // create passes the same first argument and null factory, so built and fetched collections are
    // wrapped alike.
    _array = new MutableArray(5, a, null);
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }


  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    // The fresh object first wraps a null array, which the next line replaces with the fetched
    // ARRAY.
    SQLOctetSequence a = new SQLOctetSequence();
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
  
  public Integer[] getArray() throws SQLException
  { 
    // The cast relies on the MutableArray handing back an Integer array, matching what the
    // constructor was given.
    return (Integer[])_array.getObjectArray(); 
  }
  
  public void setArray(Integer[] a) throws SQLException
  {  
    _array.setObjectArray(a); 
  }
  
  public Integer[] getArray(long index, int count) throws SQLException
  { 
    return (Integer[])_array.getObjectArray(index, count); 
  }
  
  public void setArray(Integer[] a, long index) throws SQLException
  { 
    _array.setObjectArray(a, index); 
  } 
  
  public Integer getElement(long index) throws SQLException
  { 
    return (Integer)_array.getObjectElement(index); 
  }
  
  public void setElement(Integer a, long index) throws SQLException
  { 
    _array.setObjectElement(a, index); 
  }

}
