/*
 * Maps the database object type named by _SQL_NAME to a Java object with three attributes, stored
 * in a MutableStruct. Attribute 0 is converted through SQLIndexBlockStruct's factory and attribute
 * 1 through SQLLongSequence's factory. Attribute 2 has no factory and is read as an Integer. The
 * shared factory instance builds new objects from STRUCT datums through create, and toDatum
 * converts them back.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLValueCursorBlockStruct
  implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLVALUECURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Type codes by attribute position. The index of each getter and setter must match its position
   * here and in _factory.
   */
  private static int[] _sqlType =  { 2002,2003,5 };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
 
  static 
  {
    // Slots 0 and 1 are filled before the shared instance below is built. Slot 2 stays null, so
    // that attribute is converted without a factory.
    _factory[0] = SQLIndexBlockStruct.getORADataFactory();
    _factory[1] = SQLLongSequence.getORADataFactory();
  }

  /**
   * The shared instance is built with false, so it has no struct and only serves as a factory for
   * create.
   */
  protected static final SQLValueCursorBlockStruct _SQLValueCursorBlockStructFactory = new SQLValueCursorBlockStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLValueCursorBlockStructFactory; }
  /* constructor */
  protected SQLValueCursorBlockStruct(boolean init)
  {
    // When init is false, _struct stays null until create assigns it. Accessors called before that
    // would fail.
    if (init)
      _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }

  public SQLValueCursorBlockStruct()
  { 
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  { 
    return _struct.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType);
  }
  
  protected ORAData create(SQLValueCursorBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // When no target object is given, a fresh one is made, so the shared factory instance itself
    // is never filled.
    if (o == null) o = new SQLValueCursorBlockStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  
  public SQLIndexBlockStruct getIndexblock() throws SQLException
  { 
    return (SQLIndexBlockStruct) _struct.getAttribute(0); 
  }
  
  public void setIndexblock(SQLIndexBlockStruct indexblock) throws SQLException
  { 
    _struct.setAttribute(0, indexblock);
  }
  
  public SQLLongSequence getStarts() throws SQLException
  {
    return (SQLLongSequence) _struct.getAttribute(1); 
  }
  
  public void setStarts(SQLLongSequence starts) throws SQLException
  { 
    _struct.setAttribute(1, starts);
  }
  
  public Integer getDependencyvaluecursorblockinde() throws SQLException
  {
    // The cast to Integer relies on this slot having no factory.
    return (Integer) _struct.getAttribute(2);
  }
  
  public void setDependencyvaluecursorblockinde(Integer dependencyvaluecursorblockinde) throws SQLException
  {
    _struct.setAttribute(2, dependencyvaluecursorblockinde);
  }
}
