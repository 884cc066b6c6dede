/*
 * Wraps a database collection whose elements are SQLParentStartEndBlockUnion objects. Every
 * MutableArray here is given that class's factory, so fetched elements are read as union objects
 * rather than raw STRUCTs, and toDatum converts the collection back under _SQL_NAME. The shared
 * factory instance's create builds new wrappers from fetched data, and the other methods forward
 * length, type information and element access to the MutableArray.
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

public class SQLParentStartEndBlockSequence implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLPARENTSTARTENDBLOCKSEQUENCE"
   */
  public static final String _SQL_NAME = "SYS.SQLPARENTSTARTENDBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array; // array of SQLParentStartEndBlockUnion

  private static final SQLParentStartEndBlockSequence _SQLParentStartEndBlockSequenceFactory = new SQLParentStartEndBlockSequence();
    
  public static ORADataFactory getORADataFactory()
  { return _SQLParentStartEndBlockSequenceFactory; }
    
  /* constructor */
  public SQLParentStartEndBlockSequence()
  {
    this((SQLParentStartEndBlockUnion[])null);
  }
  public SQLParentStartEndBlockSequence(SQLParentStartEndBlockUnion[] a)
  {
    // The element factory given here lets reads return SQLParentStartEndBlockUnion objects; create
    // passes the same first argument and factory so built and fetched collections behave alike.
    _array = new MutableArray(2002, a, SQLParentStartEndBlockUnion.getORADataFactory());
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }


  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    // The new object first wraps a null array, which the next line replaces at once with the
    // fetched one.
    SQLParentStartEndBlockSequence a = new SQLParentStartEndBlockSequence();
    a._array = new MutableArray(2002, (ARRAY) d, SQLParentStartEndBlockUnion.getORADataFactory());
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
  
  public SQLParentStartEndBlockUnion[] getArray() throws SQLException
  { 
    // Passing a typed array sized to the current length makes the result a
    // SQLParentStartEndBlockUnion array, so the cast holds.
    return (SQLParentStartEndBlockUnion[])_array.getObjectArray(    
      new SQLParentStartEndBlockUnion[_array.length()]);
  }
  
  public void setArray(SQLParentStartEndBlockUnion[] a) throws SQLException
  {  
    _array.setObjectArray(a); 
  }
  
  public SQLParentStartEndBlockUnion[] getArray(long index, int count) throws SQLException
  { 
    // sliceLength sizes the typed target array to the window that index and count select, so the
    // returned array can be cast to the element type.
    return (SQLParentStartEndBlockUnion[])_array.getObjectArray(index,
      new SQLParentStartEndBlockUnion[_array.sliceLength(index, count)]); 
  }
  
  public void setArray(SQLParentStartEndBlockUnion[] a, long index) throws SQLException
  { 
    _array.setObjectArray(a, index); 
  } 
  
  public SQLParentStartEndBlockUnion getElement(long index) throws SQLException
  { 
    // The element comes back already converted by the element factory, so it can be cast directly.
    return (SQLParentStartEndBlockUnion)_array.getObjectElement(index); 
  }
  
  public void setElement(SQLParentStartEndBlockUnion a, long index) throws SQLException
  { 
    _array.setObjectElement(a, index); 
  }
}
