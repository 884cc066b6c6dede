/*
 * Maps SYS.GENVALUECURSORBLOCKSEQUENCE, a collection of GenValueCursorBlockStruct objects. The
 * backing MutableArray is built with type code 2002 and GenValueCursorBlockStruct's factory, so
 * every STRUCT element read from the database becomes a GenValueCursorBlockStruct. Instances come
 * from a Java array through the constructors or from a database ARRAY through create, and toDatum
 * turns the contents back into an ARRAY. The typed getArray overloads pass presized buffers so the
 * element type survives the cast.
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

public class GenValueCursorBlockSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENVALUECURSORBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;
  MutableArray _array;
  /**
   * Building this prototype calls GenValueCursorBlockStruct.getORADataFactory, which initializes
   * that class and its own nested factories first.
   */
  private static final GenValueCursorBlockSequence _GenValueCursorBlockSequenceFactory = new GenValueCursorBlockSequence();

  public static ORADataFactory getORADataFactory()
  { return _GenValueCursorBlockSequenceFactory; }
  /* constructors */
  public GenValueCursorBlockSequence()
  {
    // The typed null selects the GenValueCursorBlockStruct[] constructor.
    this((GenValueCursorBlockStruct[])null);
  }

  public GenValueCursorBlockSequence(GenValueCursorBlockStruct[] a)
  {
    // Type code 2002 and this element factory must match those in create, so both paths convert
    // elements the same way.
    _array = new MutableArray(2002, a, GenValueCursorBlockStruct.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenValueCursorBlockSequence a = new GenValueCursorBlockSequence();
    // Replaces the empty array made by the constructor with one that wraps the incoming ARRAY and
    // the same element factory.
    a._array = new MutableArray(2002, (ARRAY) d, GenValueCursorBlockStruct.getORADataFactory());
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
  public GenValueCursorBlockStruct[] getArray() throws SQLException
  {
    // Passes a GenValueCursorBlockStruct buffer of length() slots so the returned array has the
    // right component type. For example, 4 blocks fill a 4-slot array.
    return (GenValueCursorBlockStruct[]) _array.getObjectArray(new GenValueCursorBlockStruct[_array.length()]);
  }

  public GenValueCursorBlockStruct[] getArray(long index, int count) throws SQLException
  {
    // The slice buffer is sized by sliceLength(index, count) so it matches the number of elements
    // MutableArray copies.
    return (GenValueCursorBlockStruct[]) _array.getObjectArray(index, new GenValueCursorBlockStruct[_array.sliceLength(index, count)]);
  }

  public void setArray(GenValueCursorBlockStruct[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenValueCursorBlockStruct[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public GenValueCursorBlockStruct getElement(long index) throws SQLException
  {
    // The element has already been built by GenValueCursorBlockStruct's factory.
    return  (GenValueCursorBlockStruct) _array.getObjectElement(index);
  }

  public void setElement(GenValueCursorBlockStruct a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

}
