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

/** Maps SQL collection type SYS.GENOCTETSEQUENCE with Integer elements.
  */
public class GenOctetSequence implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENOCTETSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY ;

  /**
   * Package-private and replaced by create. The default constructor's array is overwritten there.
   */
  MutableArray _array;

  private static final GenOctetSequence _GenOctetSequenceFactory =
    new GenOctetSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenOctetSequenceFactory; }
  /* constructor */
  public GenOctetSequence()
  { this((Integer[]) null); }
  /**
   * The leading constructor argument must match the one create passes to MutableArray, so both
   * paths build arrays alike.
   */
  public GenOctetSequence(Integer[] a)
  { _array = new MutableArray(5, a, null); }
  /**
   * The literal equals _SQL_NAME; rename both together.
   */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, "SYS.GENOCTETSEQUENCE"); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // SQL NULL collection maps to Java null rather than to an empty sequence.
    if (d == null) return null;
    // The default constructor builds a placeholder array that the next line replaces with one
    // wrapping the datum.
    GenOctetSequence a = new GenOctetSequence();
    // Requires an ARRAY datum; other Datum types throw ClassCastException.
    a._array = new MutableArray(5, (ARRAY) d, null);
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
  /** Returns the elements of this SQL ARRAY object as Integers.
  */
  public Integer[] getArray() throws SQLException { 
    return (Integer[]) _array.getObjectArray(); 
  }
  
  /** Returns a slice of the SQL ARRAY starting at position index
      and containing up to count successive elements.
  */
  public Integer[] getArray(long index, int count) throws SQLException { 
    return (Integer[]) _array.getObjectArray(index, count); 
  }
  
  /** Sets the contents of this SQL ARRAY object to the Integers passed.
  */
  public void setArray(Integer[] a) throws SQLException { 
    _array.setObjectArray(a); 
  }
  
  /** Sets the elements starting at position index of the SQL ARRAY
      to the Integers passed.
  */
  public void setArray(Integer[] a, long index) throws SQLException { 
    _array.setObjectArray(a, index); 
  }
  
  /** Returns the array element at the given index.
  */
  public Integer getElement(long index) throws SQLException { 
    return (Integer) _array.getObjectElement(index); 
  }
  
  /** Updates the array element at the given index to the Integer passed.
  */
  public void setElement(Integer a, long index) throws SQLException { 
    _array.setObjectElement(a, index);
  }
  
}
