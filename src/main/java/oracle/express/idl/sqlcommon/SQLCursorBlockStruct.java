/*
 * Maps a six-attribute database object to a Java object backed by a MutableStruct, where every
 * attribute is a nested collection or object with its own converter. Indices 0 to 4 hold block
 * sequences, and index 5 holds a sequence of dependency groups. Callers fill new instances through
 * setters and convert them with toDatum, or get instances from the shared factory's create, which
 * wraps a STRUCT read from the database. The static block fills every factory slot before the
 * shared factory is created.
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

public class SQLCursorBlockStruct
               implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLCURSORBLOCKSTRUCT";
  public static final int    _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Indices 0 to 4 carry one type code and index 5 another, matching the collection factories in
   * slots 0 to 4 and the nested-object factory in slot 5.
   */
  private static int[] _sqlType =  { 2003,2003,2003,2003,2003,2002 };
  private static ORADataFactory[] _factory = new ORADataFactory[6];
  static
  {
    _factory[0] = SQLValueCursorBlockSequence.getORADataFactory();
    _factory[1] = SQLCompoundCursorBlockSequence.getORADataFactory();
    _factory[2] = SQLDataBlockSequence.getORADataFactory();
    // Parent start blocks and parent end blocks use the same sequence type, so slots 3 and 4 share
    // one factory and differ only by position.
    _factory[3] = SQLParentStartEndBlockSequence.getORADataFactory();
    _factory[4] = SQLParentStartEndBlockSequence.getORADataFactory();
    _factory[5] = SQLDependencyBlockSequenceSequ.getORADataFactory();
  }
  /**
   * Has no _struct; it is used only to call create.
   */
  protected static final SQLCursorBlockStruct _SQLCursorBlockStructFactory = new SQLCursorBlockStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorBlockStructFactory; }
  /* constructor */
  protected SQLCursorBlockStruct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[6], _sqlType, _factory); }

  /**
   * All six slots start null, and toDatum sends whichever ones the setters have not filled as
   * null.
   */
  public SQLCursorBlockStruct()
  { this(true); }

  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLCursorBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object maps to Java null.
    if (d == null) return null;
    if (o == null) o = new SQLCursorBlockStruct(false);
    // The cast throws ClassCastException if d is not a STRUCT. The shared tables make the getters
    // read the wrapped attributes by the same indices.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public SQLValueCursorBlockSequence getValuecursorblocks() throws SQLException
  { return (SQLValueCursorBlockSequence) _struct.getAttribute(0); }

  public void setValuecursorblocks(SQLValueCursorBlockSequence valuecursorblocks) throws SQLException
  { 
    _struct.setAttribute(0, valuecursorblocks); 
  }

  public SQLCompoundCursorBlockSequence getCompoundcursorblocks() throws SQLException
  { return (SQLCompoundCursorBlockSequence) _struct.getAttribute(1); }

  public void setCompoundcursorblocks(SQLCompoundCursorBlockSequence compoundcursorblocks) throws SQLException
  { 
    _struct.setAttribute(1, compoundcursorblocks); 
  }

  public SQLDataBlockSequence getDatablocks() throws SQLException
  { return (SQLDataBlockSequence) _struct.getAttribute(2); }

  public void setDatablocks(SQLDataBlockSequence datablocks) throws SQLException
  { 
    _struct.setAttribute(2, datablocks); 
  }

  public SQLParentStartEndBlockSequence getParentstartblocks() throws SQLException
  { return (SQLParentStartEndBlockSequence) _struct.getAttribute(3); }

  public void setParentstartblocks(SQLParentStartEndBlockSequence parentstartblocks) throws SQLException
  { 
    _struct.setAttribute(3, parentstartblocks); 
  }

  /**
   * Index 4 returns the same sequence type as index 3; mixing up the two indices would swap start
   * and end blocks without any type error.
   */
  public SQLParentStartEndBlockSequence getParentendblocks() throws SQLException
  { return (SQLParentStartEndBlockSequence) _struct.getAttribute(4); }

  public void setParentendblocks(SQLParentStartEndBlockSequence parentendblocks) throws SQLException
  { 
    _struct.setAttribute(4, parentendblocks); 
  }

  public SQLDependencyBlockSequenceSequ getDependencygroups() throws SQLException
  { return (SQLDependencyBlockSequenceSequ) _struct.getAttribute(5); }

  public void setDependencygroups(SQLDependencyBlockSequenceSequ dependencygroups) throws SQLException
  { 
    _struct.setAttribute(5, dependencygroups); 
  }

}
