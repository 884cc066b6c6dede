/*
 * Maps SYS.GENDEPENDENCYBLOCKSEQUENCESEQU, a collection whose elements are themselves
 * GenDependencyBlockSequence collections. Data therefore nests three levels deep: this outer
 * array, each inner sequence, and the GenDependencyBlockUnion elements inside that sequence.
 * Reading runs create here, then the inner sequence's factory for each element, and then the union
 * factory for each inner element. toDatum turns the whole structure back into an ARRAY of the
 * named type.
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

public class GenDependencyBlockSequenceSequ implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDEPENDENCYBLOCKSEQUENCESEQU";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * create replaces this outright, so values set before wrapping a fetched ARRAY are lost.
   */
  MutableArray _array;

  public static ORADataFactory getORADataFactory()
  {
    return _GenDependencyBlockSequenceSequFactory;
  }
  private static final GenDependencyBlockSequenceSequ _GenDependencyBlockSequenceSequFactory = new GenDependencyBlockSequenceSequ();

  public GenDependencyBlockSequenceSequ()
  {
    this((GenDependencyBlockSequence[])null);
  }

  public GenDependencyBlockSequenceSequ(GenDependencyBlockSequence[] a)
  {
    // 2003 is java.sql.Types.ARRAY. The inner sequence uses 2002 instead, because each element
    // here is a collection rather than an object.
    _array = new MutableArray(2003, a, GenDependencyBlockSequence.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /**
   * sqlType is ignored. A null Datum yields null, and any Datum that is not an ARRAY fails the
   * cast with ClassCastException.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenDependencyBlockSequenceSequ a = new GenDependencyBlockSequenceSequ();
    a._array = new MutableArray(2003, (ARRAY) d, GenDependencyBlockSequence.getORADataFactory());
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

  /**
   * Passes a typed array sized to length(), so the returned array has the element type that the
   * cast to GenDependencyBlockSequence[] needs.
   */
  public GenDependencyBlockSequence[] getArray() throws SQLException
  {
    return (GenDependencyBlockSequence[]) _array.getObjectArray(
      new GenDependencyBlockSequence[_array.length()]);
  }

  public GenDependencyBlockSequence[] getArray(long index, int count) throws SQLException
  {
    // The slice array is sized by sliceLength, not by count.
    return (GenDependencyBlockSequence[]) _array.getObjectArray(
      index, new GenDependencyBlockSequence[_array.sliceLength(index, count)]);
  }

  public void setArray(GenDependencyBlockSequence[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenDependencyBlockSequence[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public GenDependencyBlockSequence getElement(long index) throws SQLException
  {
    return (GenDependencyBlockSequence) _array.getObjectElement(index);
  }

  public void setElement(GenDependencyBlockSequence a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
