/*
 * Maps a three-attribute database object type to a Java object: a nested GenIndexBlockStruct
 * followed by two integer group indexes. The values live in a MutableStruct. The constructor, the
 * accessors, _sqlType and _factory all share attribute positions 0, 1 and 2. The factory
 * singleton's create wraps a STRUCT from the database, and toDatum converts the struct back under
 * _SQL_NAME. The nested attribute is read through GenIndexBlockStruct's factory.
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

public class GenCompoundCursorBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCOMPOUNDCURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * One type code per attribute, in position order: the first belongs to the nested object and the
   * other two to the integers.
   */
  private static int[] _sqlType =  { 2002,5,5 };
  /**
   * Slots line up with attribute positions; only slot 0 gets a factory below, so only the first
   * attribute is read as a custom object.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Static initializers run in textual order, so this block fills slot 0 before the singleton
   * below is built, and the singleton's struct already sees the nested factory.
   */
  static
  {
    _factory[0] = GenIndexBlockStruct.getORADataFactory();
  }
  protected static final GenCompoundCursorBlockStruct _GenCompoundCursorBlockStructFactory = new GenCompoundCursorBlockStruct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenCompoundCursorBlockStructFactory; }
  // constructor
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }
  public GenCompoundCursorBlockStruct()
  { _init_struct(true); }
  /**
   * All three setters run after _init_struct has created the struct they write into; positions 0,
   * 1 and 2 follow the parameter order.
   */
  public GenCompoundCursorBlockStruct(GenIndexBlockStruct indexblock, Integer interiordependencygroupindex, Integer extentdependencygroupindex) throws SQLException
  { _init_struct(true);
    setIndexblock(indexblock); 
    setInteriordependencygroupindex(interiordependencygroupindex);
    setExtentdependencygroupindex(extentdependencygroupindex);
  }
  // ORAData interface
  
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null datum; otherwise fills o, or a new instance, with a struct wrapping d.
   * d must be a STRUCT, and the shared _factory converts its nested attribute.
   */
  protected ORAData create(GenCompoundCursorBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenCompoundCursorBlockStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  
  // accessor methods
  public GenIndexBlockStruct getIndexblock() throws SQLException
  { return (GenIndexBlockStruct) _struct.getAttribute(0); }

  /**
   * Stores the nested object at position 0, the only slot with a factory in _factory.
   */
  public void setIndexblock(GenIndexBlockStruct indexblock) throws SQLException
  { _struct.setAttribute(0, indexblock); }

  public Integer getInteriordependencygroupindex() throws SQLException
  { return (Integer) _struct.getAttribute(1); }

  /**
   * Writes position 1, which matches the second entry of _sqlType.
   */
  public void setInteriordependencygroupindex(Integer interiordependencygroupindex) throws SQLException
  { _struct.setAttribute(1, interiordependencygroupindex); }

  public Integer getExtentdependencygroupindex() throws SQLException
  { return (Integer) _struct.getAttribute(2); }

  /**
   * Writes position 2, the last attribute; the struct has no later slots.
   */
  public void setExtentdependencygroupindex(Integer extentdependencygroupindex) throws SQLException
  { _struct.setAttribute(2, extentdependencygroupindex); }
}
