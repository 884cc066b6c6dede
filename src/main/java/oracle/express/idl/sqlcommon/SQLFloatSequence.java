/*
 * Maps the database collection type named in _SQL_NAME to a Java sequence of Double values held in
 * a MutableArray. No element factory is given, since the elements are plain values and not mapped
 * objects. A shared instance serves as the factory for fetched ARRAY values, and the constructors
 * build local arrays from a Double[].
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

/*
** File Name  : SQLFloatSequence.java
** 
** Description: Java mapping of SYS.SQLFLOATSEQUENCE
*/

public class SQLFloatSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLFLOATSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;

  /**
   * Factory returned by getORADataFactory; create never modifies it and returns a new object.
   */
  private static final SQLFloatSequence _SQLFloatSequenceFactory = new SQLFloatSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLFloatSequenceFactory; }
  /* constructor */
  public SQLFloatSequence()
  { this((Double[])null); }
  /**
   * A null argument, as from the no-arg constructor, is passed straight through, and the factory
   * is null because the elements need no conversion object.
   */
  public SQLFloatSequence(Double[] a)
  { _array = new MutableArray(6, a, null); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection becomes a null reference rather than an empty sequence.
    if (d == null) return null;
    SQLFloatSequence a = new SQLFloatSequence();
    // Backs the new object with the fetched ARRAY; a Datum of any other kind fails the cast.
    a._array = new MutableArray(6, (ARRAY) d, null);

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
    
  /* array accessor methods */
  public Double[] getArray() throws SQLException
  { return (Double[]) _array.getObjectArray(); }

  public void setArray(Double[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * Unlike SQLErrorDescriptionSequence, no typed array is passed here, so the Double[] cast
   * depends on the runtime type of the array MutableArray returns.
   */
  public Double[] getArray(long index, int count) throws SQLException
  { return (Double[]) _array.getObjectArray(index, count); }

  public void setArray(Double[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  /**
   * Reads one element by index and casts it to Double.
   */
  public Double getElement(long index) throws SQLException
  { return (Double) _array.getObjectElement(index); }

  public void setElement(Double a, long index) throws SQLException
  { _array.setObjectElement(a, index); }

}
