/*
 * Maps the database collection type named in _SQL_NAME to a Java sequence of
 * SQLErrorDescriptionStruct elements, keeping all data in a MutableArray. A shared instance acts
 * as the factory: create wraps an ARRAY fetched from the database, while the constructors build a
 * local array from a Java array, and toDatum converts back under the SQL type name.
 * SQLErrorDescriptionStruct's factory is handed to MutableArray as the element factory, so element
 * conversion is left to that class.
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
** File Name  : SQLErrorDescriptionSequence.java
** 
** Description: Java mapping of SYS.SQLERRORDESCRIPTIONSEQUENCE
*/

public class SQLErrorDescriptionSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLERRORDESCRIPTIONSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;

  /**
   * Factory instance returned by getORADataFactory; it comes from the no-arg constructor and so
   * holds an empty array, but create never fills it and returns a separate object instead.
   */
  private static final SQLErrorDescriptionSequence _SQLErrorDescriptionSequenceFactory = new SQLErrorDescriptionSequence();

  public static ORADataFactory getORADataFactory()
  { return _SQLErrorDescriptionSequenceFactory; }
  /* constructor */
  public SQLErrorDescriptionSequence()
  { this((SQLErrorDescriptionStruct[])null); }
  /**
   * A null argument, as passed by the no-arg constructor, goes to MutableArray unchanged; 2002 is
   * the same element code that SQLErrorDescriptionStruct uses in its own _sqlType for
   * nested-object attributes.
   */
  public SQLErrorDescriptionSequence(SQLErrorDescriptionStruct[] a)
  { _array = new MutableArray(2002, a, SQLErrorDescriptionStruct.getORADataFactory()); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection maps to a null Java reference rather than to an empty sequence.
    if (d == null) return null;
    SQLErrorDescriptionSequence a = new SQLErrorDescriptionSequence();
    // Replaces the array made by the no-arg constructor with one backed by the fetched ARRAY; any
    // Datum that is not an ARRAY makes this cast throw ClassCastException.
    a._array = new MutableArray(2002, (ARRAY) d, SQLErrorDescriptionStruct.getORADataFactory());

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
  public SQLErrorDescriptionStruct[] getArray() throws SQLException
  { return (SQLErrorDescriptionStruct[]) _array.getObjectArray(
    new SQLErrorDescriptionStruct[_array.length()]); }

  /**
   * Replaces the whole element list with the given array.
   */
  public void setArray(SQLErrorDescriptionStruct[] a) throws SQLException
  { _array.setObjectArray(a); }

  /**
   * The result array is sized with sliceLength(index, count) and passed in already typed, so the
   * cast to SQLErrorDescriptionStruct[] matches the array actually returned; getArray() above does
   * the same using the full length.
   */
  public SQLErrorDescriptionStruct[] getArray(long index, int count) throws SQLException
  { return (SQLErrorDescriptionStruct[]) _array.getObjectArray(index,
    new SQLErrorDescriptionStruct[_array.sliceLength(index, count)]); }

  /**
   * Writes the given elements starting at index, leaving the rest of the sequence in place.
   */
  public void setArray(SQLErrorDescriptionStruct[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public SQLErrorDescriptionStruct getElement(long index) throws SQLException
  { return (SQLErrorDescriptionStruct) _array.getObjectElement(index); }

  public void setElement(SQLErrorDescriptionStruct a, long index) throws SQLException
  { _array.setObjectElement(a, index); }

}
