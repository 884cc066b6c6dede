/*
 * Maps a database collection whose elements are GenCompoundCursorBlockStruct objects to a Java
 * object backed by a MutableArray. MutableArray receives the element type's factory, which lets it
 * turn database elements into GenCompoundCursorBlockStruct instances. Constructors build a
 * collection in Java, and the factory singleton's create wraps one fetched from the database.
 * toDatum converts the collection under _SQL_NAME, and the accessors forward to MutableArray.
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

public class GenCompoundCursorBlockSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCOMPOUNDCURSORBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenCompoundCursorBlockSequence _GenCompoundCursorBlockSequenceFactory = new GenCompoundCursorBlockSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenCompoundCursorBlockSequenceFactory; }
  // constructors
  public GenCompoundCursorBlockSequence() 
  { this((GenCompoundCursorBlockStruct[])null); }
  public GenCompoundCursorBlockSequence(GenCompoundCursorBlockStruct[] a)
  { _array = new MutableArray(2002, a, GenCompoundCursorBlockStruct.getORADataFactory()); }
  // ORAData interface
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /**
   * Returns null for a null datum, and a datum that is not an ARRAY fails the cast. Otherwise the
   * default instance's array is replaced by one wrapping d with the same type code and factory as
   * the constructor.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenCompoundCursorBlockSequence a = new GenCompoundCursorBlockSequence();
    a._array = new MutableArray(2002, (ARRAY) d, GenCompoundCursorBlockStruct.getORADataFactory());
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
  public GenCompoundCursorBlockStruct[] getArray() throws SQLException
  { return ((GenCompoundCursorBlockStruct[])_array.getObjectArray(new GenCompoundCursorBlockStruct[_array.length()])); }

  /**
   * Allocates a typed destination array sized by sliceLength(index, count), so the result really
   * is a GenCompoundCursorBlockStruct[] and the cast holds, with the slice length that
   * MutableArray computes.
   */
  public GenCompoundCursorBlockStruct[] getArray(long index, int count) throws SQLException
 { return ((GenCompoundCursorBlockStruct[])_array.getObjectArray(index, new GenCompoundCursorBlockStruct[_array.sliceLength(index, count)])); } 

  public void setArray(GenCompoundCursorBlockStruct[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * Writes the elements of a into the collection, starting at position index.
   */
  public void setArray(GenCompoundCursorBlockStruct[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public GenCompoundCursorBlockStruct getElement(long index) throws SQLException
  { return ((GenCompoundCursorBlockStruct)_array.getObjectElement(index)); }

  /**
   * Replaces the element at index with a, which MutableArray holds as a custom object.
   */
  public void setElement(GenCompoundCursorBlockStruct a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  
}
