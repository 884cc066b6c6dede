/*
 * Maps the SQL object type SYS.GENCURSORSPECIFIERSTRUCT to a Java bean backed by a MutableStruct
 * with five attributes, each read and written as Integer. Each accessor works on one attribute at
 * a fixed position, from 0 for fetchsize through 4 for numoutputs. The order of _sqlType, the
 * attribute indexes and the SQL type's attributes must therefore agree. The static instance is the
 * factory: create wraps a fetched STRUCT, and toDatum builds one under _SQL_NAME. It is the
 * element type of GenCursorSpecifierSequence and the target of GenCursorSpecifierStructRef.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenCursorSpecifierStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORSPECIFIERSTRUCT";

  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Holds one type code per attribute, in attribute order. Its length must stay five to match the
   * Object[5] slots and the factory array.
   */
  private static int [] _sqlType =
    { 4,5,5,5,4 };

  /**
   * Every entry stays null, since every accessor works with Integer and no slot needs a converting
   * factory.
   */
  private static ORADataFactory [] _factory = new ORADataFactory[5];

  protected static final GenCursorSpecifierStruct _GenCursorSpecifierStructFactory =
    new GenCursorSpecifierStruct();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorSpecifierStructFactory; }

  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[5], _sqlType, _factory); }

  public GenCursorSpecifierStruct()
  {
    _init_struct(true);
  }

  /**
   * Starts from five empty slots, then sets each attribute in index order, 0 through 4.
   */
  public GenCursorSpecifierStruct(Integer fetchsize,Integer extent,Integer parentstartindex,
        Integer parentendindex,Integer numoutputs) throws SQLException
  {
    _init_struct(true);
    setFetchsize(fetchsize);
    setExtent(extent);
    setParentstartindex(parentstartindex);
    setParentendindex(parentendindex);
    setNumoutputs(numoutputs);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * Lets a caller supply an existing instance to fill; otherwise a new one is made, and its empty
   * MutableStruct is replaced at once by one over the STRUCT. sqlType is never read.
   */
  protected ORAData create(GenCursorSpecifierStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenCursorSpecifierStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* accessor methods */
  public Integer getFetchsize() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }

  public void setFetchsize(Integer fetchsize) throws SQLException
  {
    _struct.setAttribute(0, fetchsize);
  }

  public Integer getExtent() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }

  public void setExtent(Integer extent) throws SQLException
  {
    _struct.setAttribute(1, extent);
  }

  public Integer getParentstartindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(2);
  }

  public void setParentstartindex(Integer parentstartindex) throws SQLException
  {
    _struct.setAttribute(2, parentstartindex);
  }

  public Integer getParentendindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(3);
  }

  public void setParentendindex(Integer parentendindex) throws SQLException
  {
    _struct.setAttribute(3, parentendindex);
  }

  public Integer getNumoutputs() throws SQLException
  {
    return (Integer) _struct.getAttribute(4);
  }

  public void setNumoutputs(Integer numoutputs) throws SQLException
  {
    _struct.setAttribute(4, numoutputs);
  }
}
