/*
 * Maps SYS.GENSHORTSEQUENCESEQUENCE, a collection whose elements are themselves GenShortSequence
 * collections. The backing MutableArray gets type code 2003 and GenShortSequence's factory, so
 * every element ARRAY is turned into a GenShortSequence through that factory. Building from a
 * GenShortSequence array or from a database ARRAY gives the same shape. toDatum converts the whole
 * nesting back into one ARRAY for a connection.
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

public class GenShortSequenceSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENSHORTSEQUENCESEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;
  /**
   * Building this prototype runs the constructor, which calls GenShortSequence.getORADataFactory
   * and so initializes that class first.
   */
  private static final GenShortSequenceSequence _GenShortSequenceSequenceFactory = new GenShortSequenceSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenShortSequenceSequenceFactory; }
  /* constructors */
  public GenShortSequenceSequence()
  {
    // The typed null selects the GenShortSequence[] constructor.
    this((GenShortSequence[])null);
  }

  public GenShortSequenceSequence(GenShortSequence[] a)
  {
    _array = new MutableArray(2003, a, GenShortSequence.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenShortSequenceSequence a = new GenShortSequenceSequence();
    // Uses the same type code and element factory as the constructor, so elements read from the
    // database and elements set from Java convert in the same way.
    a._array = new MutableArray(2003, (ARRAY) d, GenShortSequence.getORADataFactory());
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
  /* array accessor methods */
  public GenShortSequence[] getArray() throws SQLException
  {
    // Passes a presized GenShortSequence array of length() slots, so the returned array already
    // has the element type the cast needs. For example, a collection of 3 inner sequences fills a
    // 3-slot array.
    return (GenShortSequence[]) _array.getObjectArray(new GenShortSequence[_array.length()]);
  }

  public GenShortSequence[] getArray(long index, int count) throws SQLException
  {
    // The slice buffer is sized by sliceLength(index, count), not by count, so it matches what
    // MutableArray will copy.
    return (GenShortSequence[]) _array.getObjectArray(index, new GenShortSequence[_array.sliceLength(index, count)]);
  }

  public void setArray(GenShortSequence[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenShortSequence[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public GenShortSequence getElement(long index) throws SQLException
  {
    // The element is whatever GenShortSequence's factory produced for that position.
    return  (GenShortSequence) _array.getObjectElement(index);
  }

  public void setElement(GenShortSequence a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

}
