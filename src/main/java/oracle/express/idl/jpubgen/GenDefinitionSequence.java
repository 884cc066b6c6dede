/*
 * Maps the database collection named in _SQL_NAME to a Java array of GenDefinitionUnion elements,
 * held in a single MutableArray. The shared factory's create wraps a fetched ARRAY datum, and
 * elements are converted through GenDefinitionUnion's factory when read. toDatum sends the current
 * contents back on the given connection. The getters and setters work on that same array, either
 * whole, as a slice from an index or one element at a time.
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

public class GenDefinitionSequence implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENDEFINITIONSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * This shared factory instance comes from the no-argument constructor, so its own array is built
   * from null.
   */
  private static final GenDefinitionSequence _GenDefinitionSequenceFactory = new GenDefinitionSequence();

  public static ORADataFactory
  getORADataFactory()
  { return _GenDefinitionSequenceFactory; }
  /* constructor */
  public GenDefinitionSequence()
  { this((GenDefinitionUnion [])null);  }
  public GenDefinitionSequence(GenDefinitionUnion [] a)
  { _array = new MutableArray(2002, a,GenDefinitionUnion.getORADataFactory()); }
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A SQL NULL collection gives Java null, not an empty sequence.
    if (d == null) return null;
    GenDefinitionSequence a = new GenDefinitionSequence();
    // The array made by the no-argument constructor is discarded in favour of one backed by the
    // fetched ARRAY.
    a._array = new MutableArray(2002, (ARRAY) d, GenDefinitionUnion.getORADataFactory());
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
   public GenDefinitionUnion [] getArray() throws SQLException
  { return (GenDefinitionUnion [] ) _array.getObjectArray(new GenDefinitionUnion[_array.length()]); }
  public GenDefinitionUnion [] getArray(long index, int count) throws SQLException
  { return (GenDefinitionUnion [] ) _array.getObjectArray(index, new GenDefinitionUnion[_array.sliceLength(index,count)]); }
  public void setArray(GenDefinitionUnion [] a) throws SQLException
  { _array.setObjectArray(a); }
  public void setArray(GenDefinitionUnion [] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  public GenDefinitionUnion getElement(long index) throws SQLException
  { return ( GenDefinitionUnion ) _array.getObjectElement(index); }
  public void setElement(GenDefinitionUnion a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
