// Stand-in for the outside generated-type runtime's oracle.jpub.runtime.MutableArray: the element
// store behind the generated classes of SQL collection types. It keeps the typed Java array it is
// given (String[], RAW[], Integer[], ..., or the ORAData objects of an object-typed collection)
// and turns it into an ARRAY and back. Indexes count from 1, as in java.sql.Array.
package oracle.jpub.runtime;

import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.SQLException;
import java.util.Arrays;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.RAW;

/**
 * The elements of one SQL collection value.
 */
public class MutableArray
{
  private int _baseType;
  private ORADataFactory _factory;
  private Object[] _elements;
  private ARRAY _datum;
  private ArrayDescriptor _descriptor;

  /**
   * Makes the store over elements (null for a null collection); baseType is the elements' JDBC
   * type code and factory makes object-typed elements (null for the others).
   */
  public MutableArray(int baseType, Object[] elements, ORADataFactory factory)
  {
    _baseType = baseType;
    _elements = elements;
    _factory = factory;
  }

  /**
   * Makes the store over the elements of array, turned into Java values when first asked for.
   */
  public MutableArray(int baseType, ARRAY array, ORADataFactory factory)
  {
    _baseType = baseType;
    _datum = array;
    _descriptor = array.getDescriptor();
    _factory = factory;
  }

  /**
   * Returns the elements as Java values, reading them from the ARRAY on the first call: the
   * factory's objects for object-typed elements, RAW for binary ones, else the ARRAY's values.
   */
  private Object[] elements() throws SQLException
  {
    if (_datum != null)
    {
      Object[] values = (Object[]) _datum.getArray();
      if (_factory != null)
      {
        _elements = new ORAData[values.length];
        for (int i = 0; i < values.length; i++)
          _elements[i] = _factory.create((Datum) values[i], _baseType);
      }
      else if (values instanceof byte[][])
      {
        _elements = new RAW[values.length];
        for (int i = 0; i < values.length; i++)
          _elements[i] = new RAW((byte[]) values[i]);
      }
      else
        _elements = values;
      _datum = null;
    }
    return _elements;
  }

  /**
   * Returns an ARRAY holding the elements (ORAData ones as their Datums, RAW ones as byte[]), its
   * descriptor a new one of no type, or null for a null collection.
   */
  public Datum toDatum(Connection c, String sqlName) throws SQLException
  {
    Object[] elements = elements();
    if (elements == null)
      return null;
    Object[] values;
    if (_factory != null)
    {
      values = new Datum[elements.length];
      for (int i = 0; i < values.length; i++)
        values[i] = (elements[i] == null) ? null : ((ORAData) elements[i]).toDatum(c);
    }
    else if (elements instanceof RAW[])
    {
      values = new byte[elements.length][];
      for (int i = 0; i < values.length; i++)
        values[i] = ((RAW) elements[i]).getBytes();
    }
    else
      values = elements.clone();
    // In this stub sqlName is ignored and the descriptor has no type; the real runtime describes
    // the array as the named collection type, looked up over c.
    _descriptor = new ArrayDescriptor();
    return new ARRAY(_descriptor, values);
  }

  /**
   * Returns the number of elements.
   */
  public int length() throws SQLException
  {
    return elements().length;
  }

  /**
   * Returns how many of count elements exist from index on.
   */
  public int sliceLength(long index, int count) throws SQLException
  {
    return Math.max(0, Math.min(count, length() - (int) index + 1));
  }

  /**
   * Returns the JDBC type code of the elements.
   */
  public int getBaseType()
  {
    return _baseType;
  }

  /**
   * Returns the name of the JDBC type of the elements.
   */
  public String getBaseTypeName()
  {
    return JDBCType.valueOf(_baseType).getName();
  }

  /**
   * Returns the description of the collection type, once the collection has been read from or
   * turned into an ARRAY; null before.
   */
  public ArrayDescriptor getDescriptor()
  {
    return _descriptor;
  }

  /**
   * Returns the elements in the typed array they were given in.
   */
  public Object getObjectArray() throws SQLException
  {
    return elements();
  }

  /**
   * Returns count elements from index on (fewer at the end), in an array of the elements' type.
   */
  public Object getObjectArray(long index, int count) throws SQLException
  {
    return Arrays.copyOfRange(elements(), (int) index - 1, (int) index - 1 + sliceLength(index, count));
  }

  /**
   * Fills a with the elements from the first on, and returns it.
   */
  public Object getObjectArray(Object[] a) throws SQLException
  {
    return getObjectArray(1, a);
  }

  /**
   * Fills a with the elements from index on, and returns it.
   */
  public Object getObjectArray(long index, Object[] a) throws SQLException
  {
    System.arraycopy(elements(), (int) index - 1, a, 0, a.length);
    return a;
  }

  /**
   * Replaces the elements by a.
   */
  public void setObjectArray(Object[] a)
  {
    _elements = a;
    _datum = null;
  }

  /**
   * Puts the elements of a from index on, growing the collection as needed.
   */
  public void setObjectArray(Object[] a, long index) throws SQLException
  {
    Object[] elements = elements();
    int start = (int) index - 1;
    if (elements.length < start + a.length)
      elements = Arrays.copyOf(elements, start + a.length);
    System.arraycopy(a, 0, elements, start, a.length);
    _elements = elements;
  }

  /**
   * Returns the element at index.
   */
  public Object getObjectElement(long index) throws SQLException
  {
    return elements()[(int) index - 1];
  }

  /**
   * Puts element at index, growing the collection as needed.
   */
  public void setObjectElement(Object element, long index) throws SQLException
  {
    setObjectArray(new Object[] { element }, index);
  }
}
