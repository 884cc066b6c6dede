/*
 * Maps a database collection type, named by _SQL_NAME, whose elements are GenInterfaceStub
 * objects. Elements are held in the MutableArray _array, which converts each one through
 * GenInterfaceStub's factory. The accessors read or replace the whole array, a slice or a single
 * element by index. The static instance from getORADataFactory builds wrappers around ARRAY values
 * read from the database, and toDatum turns the collection back into an ARRAY for a given
 * connection.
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

public class GenInterfaceStubSequence implements ORAData, ORADataFactory {
  public static final String  _SQL_NAME   = "SYS.GENINTERFACESTUBSEQUENCE";
  public static final int     _SQL_TYPECODE    = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenInterfaceStubSequence _GenInterfaceStubSequenceFactory = new GenInterfaceStubSequence();
  
  public static ORADataFactory
  getORADataFactory()
  { return _GenInterfaceStubSequenceFactory; }
  /* constructors */
  public GenInterfaceStubSequence()
  { this((GenInterfaceStub[])null); }
  /**
   * Passes a through unchanged, so the no-argument constructor wraps a null array. The same
   * element type code 2002 is also given to MutableArray in create.
   */
  public GenInterfaceStubSequence(GenInterfaceStub[] a)
  { _array = new MutableArray(2002, a, GenInterfaceStub.getORADataFactory()); }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    // Returns null for a null d. Otherwise it starts from a null-backed instance and swaps in an
    // array wrapping d, which must be an ARRAY or the cast throws. sqlType is ignored.
    GenInterfaceStubSequence a = new GenInterfaceStubSequence();
    a._array = new MutableArray(2002, (ARRAY) d, GenInterfaceStub.getORADataFactory());
    return a;
  }
  public int
  length() throws SQLException
  { return _array.length(); }
  
  public int
  getBaseType() throws SQLException
  { return _array.getBaseType(); }
  
  public String
  getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }
  
  public ArrayDescriptor
  getDescriptor() throws SQLException
  { return _array.getDescriptor(); }
  
  public GenInterfaceStub[]
  getArray() throws SQLException
  { return (GenInterfaceStub[]) _array.getObjectArray(new GenInterfaceStub[_array.length()]); }
  
  public GenInterfaceStub[]
  getArray(long index, int count) throws SQLException
  { return (GenInterfaceStub[]) _array.getObjectArray(index, new GenInterfaceStub[_array.sliceLength(index, count)]); }
  
  public void
  setArray(GenInterfaceStub[] a) throws SQLException
  { _array.setObjectArray(a); }
  
  public void
  setArray(GenInterfaceStub[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  
  public GenInterfaceStub
  getElement(long index) throws SQLException
  { return (GenInterfaceStub) _array.getObjectElement(index); }
  
  public void
  setElement(GenInterfaceStub a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  
  }
