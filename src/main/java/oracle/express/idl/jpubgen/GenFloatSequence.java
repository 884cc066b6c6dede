/*
 * Maps the SYS.GENFLOATSEQUENCE collection type to a Java array of Double, keeping the elements in
 * a MutableArray. The constructors wrap a caller-supplied array or none at all, and create wraps
 * an ARRAY fetched from the database. toDatum converts the content back under the SQL name. The
 * remaining methods read or replace the whole array, a slice or one element, each by delegating to
 * the MutableArray.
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

public class GenFloatSequence implements ORAData, ORADataFactory
{
	/**
	 * Built in both constructors and in create with the same first argument 6 and a null element
	 * factory.
	 */
	MutableArray _array;


  public static final String _SQL_NAME = "SYS.GENFLOATSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  /**
   * Shared instance used only as the factory that getORADataFactory hands out.
   */
  private static final GenFloatSequence _GenFloatSequenceFactory = new GenFloatSequence();


  public static ORADataFactory getORADataFactory()
  { return _GenFloatSequenceFactory; }

  /* constructors */
  public GenFloatSequence()
  { this((Double[]) null); }
  public GenFloatSequence(Double[] a)
  { _array = new MutableArray(6, a, null); }


  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }


  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenFloatSequence a = new GenFloatSequence();
    // Overwrites the array made by the default constructor. A datum that is not an ARRAY throws
    // ClassCastException.
    a._array = new MutableArray(6, (ARRAY) d, null);
    return a;
  }

  public int length() throws SQLException
  { return _array.length(); }

  public int getBaseType()  throws SQLException
  { return _array.getBaseType(); }

  public String getBaseTypeName()  throws SQLException
  { return _array.getBaseTypeName(); }

  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }

  /* array accessor methods */
  public Double[] getArray() throws SQLException
  { return (Double[]) _array.getObjectArray(); }

  /**
   * index and count are passed straight through, so their base and bounds rules are those of
   * MutableArray.
   */
  public Double[] getArray(long index, int count) throws SQLException
  { return (Double[]) _array.getObjectArray(index, count); }

  public void setArray(Double[] a) throws SQLException
  { _array.setObjectArray(a); }

  public void setArray(Double[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }

  public Double getElement(long index) throws SQLException
  { return (Double) _array.getObjectElement(index); }

  /**
   * Changes only the in-memory array. The database sees it after toDatum is called and the result
   * is bound.
   */
  public void setElement(Double a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
