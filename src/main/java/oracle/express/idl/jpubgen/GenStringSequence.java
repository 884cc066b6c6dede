/*
 * Holds a SYS.GENSTRINGSEQUENCE collection as String elements in a MutableArray with element type
 * code 12 and no element factory. Instances come from a String array through the constructors or
 * from a database ARRAY through the shared factory's create. toDatum rebuilds an ARRAY from the
 * current contents. The size, type, descriptor and accessor methods all delegate to the one _array
 * field.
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

public class GenStringSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENSTRINGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;
  /**
   * Prototype with a null element array, used only as the factory.
   */
  private static final GenStringSequence _GenStringSequenceFactory = new GenStringSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenStringSequenceFactory; }
  /* constructors */
  public GenStringSequence()
  {
    // The typed null picks the String[] constructor.
    this((String[])null);
  }

  public GenStringSequence(String[] a)
  {
    // Type code 12 with no factory must stay in step with create, or the two construction paths
    // would disagree.
    _array = new MutableArray(12, a, null);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenStringSequence a = new GenStringSequence();
    // Swaps the constructor's empty array for one that wraps the incoming ARRAY.
    a._array = new MutableArray(12, (ARRAY) d, null);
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
  public String[] getArray() throws SQLException
  {
    // The cast relies on MutableArray returning a String[] at runtime.
    return (String[]) _array.getObjectArray();
  }

  public String[] getArray(long index, int count) throws SQLException
  {
    return (String[]) _array.getObjectArray(index, count);
  }

  public void setArray(String[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(String[] a, long index) throws SQLException
  {
    // Writes the elements of a into the collection starting at index; the placement rules are
    // MutableArray's.
    _array.setObjectArray(a, index);
  }

  public String getElement(long index) throws SQLException
  {
    return  (String) _array.getObjectElement(index);
  }

  public void setElement(String a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

}
