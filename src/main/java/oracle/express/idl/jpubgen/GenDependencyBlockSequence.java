/*
 * Maps the SQL collection SYS.GENDEPENDENCYBLOCKSEQUENCE, whose elements are
 * GenDependencyBlockUnion objects, onto a MutableArray. When reading, the union's factory builds
 * each element from its database STRUCT. toDatum turns the Java elements back into an ARRAY of the
 * named type. GenDependencyBlockSequenceSequ nests this class one level further.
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

public class GenDependencyBlockSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDEPENDENCYBLOCKSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * create replaces this outright, so a wrapper holds either elements supplied from Java or a
   * fetched ARRAY, not both.
   */
  MutableArray _array;

  public static ORADataFactory getORADataFactory()
  {
    return _GenDependencyBlockSequenceFactory;
  }
  private static final GenDependencyBlockSequence _GenDependencyBlockSequenceFactory = new GenDependencyBlockSequence();

  public GenDependencyBlockSequence()
  {
    // Starts with a null element array; create builds its result this way and then swaps in the
    // fetched ARRAY.
    this((GenDependencyBlockUnion[])null);
  }

  public GenDependencyBlockSequence(GenDependencyBlockUnion[] a)
  {
    // 2002 is java.sql.Types.STRUCT, the SQL type of each element; the union factory converts each
    // element STRUCT into a GenDependencyBlockUnion.
    _array = new MutableArray(2002, a, GenDependencyBlockUnion.getORADataFactory());
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }

  /**
   * sqlType is ignored. A null Datum yields null, and a Datum that is not an ARRAY fails the cast.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenDependencyBlockSequence a = new GenDependencyBlockSequence();
    a._array = new MutableArray(2002, (ARRAY) d, GenDependencyBlockUnion.getORADataFactory());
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

  public GenDependencyBlockUnion[] getArray() throws SQLException
  {
    return (GenDependencyBlockUnion[]) _array.getObjectArray(
      new GenDependencyBlockUnion[_array.length()]);
  }

  /**
   * The result is sized by sliceLength(index, count) rather than by count, so its length follows
   * what MutableArray reports for that range.
   */
  public GenDependencyBlockUnion[] getArray(long index, int count) throws SQLException
  {
    return (GenDependencyBlockUnion[]) _array.getObjectArray(
      index, new GenDependencyBlockUnion[_array.sliceLength(index, count)]);
  }

  public void setArray(GenDependencyBlockUnion[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(GenDependencyBlockUnion[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public GenDependencyBlockUnion getElement(long index) throws SQLException
  {
    return (GenDependencyBlockUnion) _array.getObjectElement(index);
  }

  public void setElement(GenDependencyBlockUnion a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }
}
