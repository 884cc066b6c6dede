/*
 * Maps a database collection whose elements are GenConnectionParameterInfoStru objects to a Java
 * object backed by a MutableArray. MutableArray gets the element class's factory, so elements read
 * from the database come back as GenConnectionParameterInfoStru instances. Constructors assemble a
 * collection in Java, and the factory singleton's create wraps one fetched from the database.
 * toDatum converts the collection under _SQL_NAME, and the accessors delegate to the MutableArray.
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

public class GenConnectionParameterInfoSequ implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCONNECTIONPARAMETERINFOSEQU";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  private static final GenConnectionParameterInfoSequ _GenConnectionParameterInfoSequFactory = new GenConnectionParameterInfoSequ();

  public static ORADataFactory getORADataFactory()
  { return _GenConnectionParameterInfoSequFactory; }
  // constructors
  public GenConnectionParameterInfoSequ() 
  { this((GenConnectionParameterInfoStru[])null); }
  /**
   * The first argument is the element type code, paired with GenConnectionParameterInfoStru's
   * factory so that elements become objects of that class.
   */
  public GenConnectionParameterInfoSequ(GenConnectionParameterInfoStru[] a)
  { _array = new MutableArray(2002, a, GenConnectionParameterInfoStru.getORADataFactory()); }
  // ORAData interface
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /**
   * Returns null for a null datum; a datum that is not an ARRAY fails the cast. The new instance's
   * array is replaced by one wrapping d with the same type code and factory as the constructor.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenConnectionParameterInfoSequ a = new GenConnectionParameterInfoSequ();
    a._array = new MutableArray(2002, (ARRAY) d, GenConnectionParameterInfoStru.getORADataFactory());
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
  public GenConnectionParameterInfoStru[] getArray() throws SQLException
  { return ((GenConnectionParameterInfoStru[])_array.getObjectArray(new GenConnectionParameterInfoStru[_array.length()])); }

  /**
   * Allocates a typed array sized by sliceLength(index, count) so the returned array has the
   * element class as its type and the slice length MutableArray computes.
   */
  public GenConnectionParameterInfoStru[] getArray(long index, int count) throws SQLException
 { return ((GenConnectionParameterInfoStru[])_array.getObjectArray(index, new GenConnectionParameterInfoStru[_array.sliceLength(index, count)])); } 

  public void setArray(GenConnectionParameterInfoStru[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * Copies the elements of a into the collection, starting at position index.
   */
  public void setArray(GenConnectionParameterInfoStru[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public GenConnectionParameterInfoStru getElement(long index) throws SQLException
  { return ((GenConnectionParameterInfoStru)_array.getObjectElement(index)); }

  /**
   * Replaces the element at index with a.
   */
  public void setElement(GenConnectionParameterInfoStru a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
  
}
