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

/**
 * <p>
 * Java mapping of the SQL collection type SYS.SQLWSTRINGSEQ, with String elements.
 */
public class SQLWstringSeq implements ORAData, ORADataFactory
{
  /**
   * <p>
   * The SQL name of this type.
   */
  public final static String _SQL_NAME = "SYS." +
"SQLWSTRINGSEQ";

  /**
   * <p>
   * The correct ORADataFactory getter should be used when finding the factory for this type.
   */
  public final static int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * <p>
   * MutableArray instance represents the contents of the collection.
   */
  MutableArray _array;

  /**
   * <p>
   * static factory instance
   */
  private final static SQLWstringSeq _SQLWstringSeqFactory =
    new SQLWstringSeq();

  /**
   * <p>
   * Get the factory object of this type. The factory object will be used to build instances of
   * this object. The correct ORADataFactory getter should be used when finding the factory for
   * this type.
   */
  public static ORADataFactory getORADataFactory()
  {
    return _SQLWstringSeqFactory;
  }

  /**
   * <p>
   * Construct an empty SQLWstringSeq object.
   */
  public SQLWstringSeq()
  {
    // Passing a null array yields a collection with no elements; the cast picks the String[]
    // constructor over any other one-argument overload.
    this((String[]) null);
  }

  /**
   * <p>
   * Construct an SQLWstringSeq object given array.
   * @param array - The array of strings containing the SQLWstringSeq.
   */
  public SQLWstringSeq(String[] array)
  {
    // The 12 is the element type code handed to MutableArray; create uses the same value so that
    // arrays built locally and arrays read from the database convert their elements alike.
    _array = new MutableArray(12, array, null);
  }

  /*
   * ORAData interface
   */

  /**
   * <p>
   * Get the ORAData representation for this object.
   */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /*
   * ORADataFactory interface
   */

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL collection maps to a Java null rather than to an empty SQLWstringSeq.
    if (d == null) return null;

    // The no-argument constructor builds a throwaway empty array, which the next line replaces
    // with one that wraps the database ARRAY.
    SQLWstringSeq r = new SQLWstringSeq();
    // The cast throws ClassCastException if the datum is not an ARRAY.
    r._array = new MutableArray(12, (ARRAY) d, null);
    return r;
  }

  /**
   * <p>
   * Get the length.
   */
  public int length() throws SQLException
  {
    return _array.length();
  }

  /**
   * <p>
   * Get the SQL type code of the array elements.
   */
  public int getBaseType() throws SQLException
  {
    return _array.getBaseType();
  }

  /**
   * <p>
   * Get the SQL type name of the array elements.
   */
  public String getBaseTypeName() throws SQLException
  {
    return _array.getBaseTypeName();
  }

  /*
   * SQLWstringSeq interface
   */

  /**
   * <p>
   * Get the array descriptor.
   */
  public ArrayDescriptor getDescriptor() throws SQLException
  {
    return _array.getDescriptor();
  }

  /**
   * <p>
   * Get the contents as a string array.
   */
  public String[] getArray () throws SQLException
  {
    // The cast holds only while MutableArray hands back a String[] for this element type.
    return (String[])_array.getObjectArray();
  }

  /**
   * <p>
   * Set the contents as a string array.
   */
  public void setArray(String[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  /**
   * <p>
   * Get a subarray starting with the given index.
   * @param index - The start index within the contained array.
   * @param count - The count of elements to return.
   */
  public String[] getArray (long index, int count) throws SQLException
  {
    // Index and count are passed straight to MutableArray, which applies its own base and range
    // rules.
    return (String[])_array.getObjectArray(index,count);
  }

  /**
   * <p>
   * Set the contents as a string array starting at the given index.
   * @param anArray - The array to store.
   * @param index - The index with which to start storing the given array.
   */
  public void setArray (String[] anArray, long index) throws SQLException
  {
    _array.setObjectArray(anArray, index);
  }

  /**
   * <p>
   * Get the element at the given index.
   */
  public String getElement (long index) throws SQLException
  {
    return (String)_array.getObjectElement(index);
  }

  /**
   * <p>
   * Set the element at the given index.
   */
  public void setElement (String element, long index) throws SQLException
  {
    _array.setObjectElement(element, index);
  }
}
