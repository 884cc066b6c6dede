/*
 * Maps a database collection of strings onto a MutableArray built with element type code 12 and no
 * element factory. The no-argument constructor starts from a null Java array. create swaps in an
 * array over a fetched ARRAY, and toDatum writes the current contents back under the collection's
 * SQL name. Every accessor passes straight through to MutableArray, and the element getters cast
 * its objects to String.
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

public class GenWstringSequence implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENWSTRINGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  MutableArray _array;

  /**
   * The shared instance is returned by getORADataFactory and serves as the factory for fetched
   * collections.
   */
  private static final GenWstringSequence _GenWstringSequenceFactory = new GenWstringSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenWstringSequenceFactory; }

  /* constructors */
  public GenWstringSequence()
  { this((String[]) null); }
  public GenWstringSequence(String[] a)
  { _array = new MutableArray(12, a, null); }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _array.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    // The array built by the new wrapper's constructor is discarded and replaced by one over the
    // fetched ARRAY. The same type code 12 keeps both paths consistent, and a datum that is not an
    // ARRAY throws ClassCastException.
    GenWstringSequence a = new GenWstringSequence(); a._array = new MutableArray(12, (ARRAY) d, null); return a;
  }
  /* array accessor methods */
  public int length() throws SQLException
  { return _array.length(); }
  public int getBaseType() throws SQLException
  { return _array.getBaseType(); }
  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }
  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }

  /* array element accessor methods */
  public String[] getArray() throws SQLException
  { return (String[]) _array.getObjectArray(); }
  /**
   * index and count select a slice and are handed to MutableArray unchanged, so its indexing and
   * bounds rules apply.
   */
  public String[] getArray(long index, int count) throws SQLException
  { return (String[]) _array.getObjectArray(index, count); }
  public void setArray(String[] a) throws SQLException
  { _array.setObjectArray(a); }
  public void setArray(String[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }
  /**
   * index is passed through unchanged, and the result is cast to String like the whole-array
   * getters.
   */
  public String getElement(long index) throws SQLException
  { return (String) _array.getObjectElement(index); }
  public void setElement(String a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
