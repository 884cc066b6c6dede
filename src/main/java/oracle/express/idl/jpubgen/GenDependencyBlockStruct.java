/*
 * Maps the SQL object type SYS.GENDEPENDENCYBLOCKSTRUCT, a pair of small integers, to Java through
 * a two-slot MutableStruct. create wraps a fetched STRUCT, toDatum rebuilds one on a connection,
 * and the two attributes are read and set at positions 0 and 1.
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

public class GenDependencyBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDEPENDENCYBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Both attributes are java.sql.Types.SMALLINT (5). There are no nested objects, so every entry
   * of _factory below stays null and no static block is needed.
   */
  private static int[] _sqlType =
  {
    5, 5
  };
  
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  
  public static ORADataFactory getORADataFactory()
  {
    return _GenDependencyBlockStructFactory;
  }
  /**
   * Declared after _sqlType and _factory so that both are already set when this constructor runs
   * during class initialization.
   */
  protected static final GenDependencyBlockStruct _GenDependencyBlockStructFactory = new GenDependencyBlockStruct();

  protected void _init_struct(boolean init)
  {
    if(init) _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public GenDependencyBlockStruct()
  {
    this._init_struct(true);
  }
  /**
   * Stores both values through the setters; a null argument leaves that attribute null.
   */
  public GenDependencyBlockStruct(
    Integer valuecursorblockindex,
    Integer dependentindex
  ) throws SQLException
  {
    this._init_struct(true);
    this.setValuecursorblockindex(valuecursorblockindex);
    this.setDependentindex(dependentindex);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  /**
   * sqlType is ignored. When o is given, its attributes are replaced by those of d; otherwise a
   * new instance is made. A null d yields null, and a non-STRUCT d fails the cast.
   */
  protected ORAData create(GenDependencyBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenDependencyBlockStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getValuecursorblockindex() throws SQLException
  {
    // Returns null when the attribute is null.
    return (Integer) _struct.getAttribute(0);
  }

  public void setValuecursorblockindex(Integer valuecursorblockindex) throws SQLException
  {
    _struct.setAttribute(0, valuecursorblockindex);
  }

  public Integer getDependentindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }

  public void setDependentindex(Integer dependentindex) throws SQLException
  {
    _struct.setAttribute(1, dependentindex);
  }
}
