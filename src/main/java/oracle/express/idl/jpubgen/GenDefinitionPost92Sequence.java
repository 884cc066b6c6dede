/*
 * Maps the database collection named in _SQL_NAME to a Java array of GenDefinitionPost92Union
 * elements, kept in one MutableArray. The shared factory's create wraps a fetched ARRAY datum.
 * Each element is converted through GenDefinitionPost92Union's factory into that class's 14-slot
 * struct wrapper. toDatum sends the current contents back to the database on the given connection,
 * and the accessors read or replace elements of the same array.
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

public class GenDefinitionPost92Sequence implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENDEFINITIONPOST92SEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * This shared factory instance is built from a null element array and is used only to call
   * create.
   */
  private static final GenDefinitionPost92Sequence _GenDefinitionPost92SequenceFactory = new GenDefinitionPost92Sequence();

  public static ORADataFactory
  getORADataFactory()
  { return _GenDefinitionPost92SequenceFactory; }
  /* constructor */
  public GenDefinitionPost92Sequence()
  { this((GenDefinitionPost92Union [])null);  }
  public GenDefinitionPost92Sequence(GenDefinitionPost92Union [] a)
  { _array = new MutableArray(2002, a,GenDefinitionPost92Union.getORADataFactory()); }
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A SQL NULL collection yields Java null, not an empty sequence.
    if (d == null) return null;
    GenDefinitionPost92Sequence a = new GenDefinitionPost92Sequence();
    // The empty array from the no-argument constructor is replaced, so the result reads straight
    // from the fetched ARRAY.
    a._array = new MutableArray(2002, (ARRAY) d, GenDefinitionPost92Union.getORADataFactory());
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
   public GenDefinitionPost92Union [] getArray() throws SQLException
  { return (GenDefinitionPost92Union [] ) _array.getObjectArray(new GenDefinitionPost92Union[_array.length()]); }
  public GenDefinitionPost92Union [] getArray(long index, int count) throws SQLException
  { return (GenDefinitionPost92Union [] ) _array.getObjectArray(index, new GenDefinitionPost92Union[_array.sliceLength(index,count)]); }
  public void setArray(GenDefinitionPost92Union [] a) throws SQLException
  { _array.setObjectArray(a); }
  public void setArray(GenDefinitionPost92Union [] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  public GenDefinitionPost92Union getElement(long index) throws SQLException
  { return ( GenDefinitionPost92Union ) _array.getObjectElement(index); }
  public void setElement(GenDefinitionPost92Union a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
