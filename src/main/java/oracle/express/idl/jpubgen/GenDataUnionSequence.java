/*
 * Wraps the database collection type named in _SQL_NAME as a Java array of GenDataUnion elements,
 * all held in one MutableArray. Reading starts at the shared factory. Its create turns a fetched
 * ARRAY datum into a new wrapper, and each element is built through GenDataUnion's own factory.
 * Writing goes back through toDatum, which builds the collection on the connection it is given.
 * The get and set methods read or change that same MutableArray in place.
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

public class GenDataUnionSequence implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENDATAUNIONSEQUENCE";
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * This shared instance exists only so callers can invoke create on it; its own array is built
   * from a null element array.
   */
  private static final GenDataUnionSequence _GenDataUnionSequenceFactory = new GenDataUnionSequence();

  public static ORADataFactory
  getORADataFactory()
  { return _GenDataUnionSequenceFactory; }
  /* constructor */
  public GenDataUnionSequence()
  { this((GenDataUnion [])null);  }
  public GenDataUnionSequence(GenDataUnion [] a)
  { _array = new MutableArray(2002, a,GenDataUnion.getORADataFactory()); }
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    // A SQL NULL collection maps to a Java null, not to an empty sequence.
    if (d == null) return null;
    GenDataUnionSequence a = new GenDataUnionSequence();
    a._array = new MutableArray(2002, (ARRAY) d, GenDataUnion.getORADataFactory());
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
   public GenDataUnion [] getArray() throws SQLException
  { return (GenDataUnion [] ) _array.getObjectArray(new GenDataUnion[_array.length()]); }
  public GenDataUnion [] getArray(long index, int count) throws SQLException
  { return (GenDataUnion [] ) _array.getObjectArray(index, new GenDataUnion[_array.sliceLength(index,count)]); }
  public void setArray(GenDataUnion [] a) throws SQLException
  { _array.setObjectArray(a); }
  public void setArray(GenDataUnion [] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  public GenDataUnion getElement(long index) throws SQLException
  { return ( GenDataUnion ) _array.getObjectElement(index); }
  public void setElement(GenDataUnion a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
