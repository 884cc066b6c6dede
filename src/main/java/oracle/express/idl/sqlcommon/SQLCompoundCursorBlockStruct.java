/*
 * Maps a database object type, named by _SQL_NAME, to a Java object with three attributes: a
 * nested SQLIndexBlockStruct and two Integer group indexes. Values live in a MutableStruct built
 * from the parallel _sqlType and _factory tables, whose positions match the attribute indexes 0 to
 * 2 used by the accessors. The public constructor starts with three empty slots. create instead
 * wraps a STRUCT read from the database, and toDatum converts the values back on a given
 * connection.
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

public class SQLCompoundCursorBlockStruct implements ORAData, ORADataFactory
{
  /** The _SQL_NAME identifies the SQL type associated to this class */
  public final static String _SQL_NAME = "SYS.SQLCOMPOUNDCURSORBLOCKSTRUCT";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * One type code per attribute position; it must stay in step with _factory and with the accessor
   * indexes.
   */
  private static int[] _sqlType =
  {
    2002,    5,    5,
  };
  private static ORADataFactory[] _factory =
  new ORADataFactory[3];

  /**
   * Only position 0 needs a factory, to turn the nested value into a SQLIndexBlockStruct;
   * positions 1 and 2 stay null because they hold plain Integer values. Static initializers run in
   * textual order, so this block fills the table before the factory instance below is built.
   */
  static
  {
    _factory[0] = SQLIndexBlockStruct.getORADataFactory();

  }

  /**
   * Built with init false, so it holds no _struct and exists only to receive create calls.
   */
  protected static final SQLCompoundCursorBlockStruct _SQLCompoundCursorBlockStructFactory =
    new SQLCompoundCursorBlockStruct(false);

  public static ORADataFactory
  getORADataFactory()
  { return _SQLCompoundCursorBlockStructFactory; }

  /* constructor */
  protected SQLCompoundCursorBlockStruct(boolean init)
  {
    // With init false, _struct stays null until create assigns it, so accessors and toDatum cannot
    // be used on such an instance before then.
    if(init)
      _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }

  public SQLCompoundCursorBlockStruct()
  {
    this(true);
  }

  /* ORAData interface */
  public Datum
  toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData
  create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  protected ORAData
  create(SQLCompoundCursorBlockStruct struct, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Callers may pass an existing instance to be filled. The public create passes null, so each
    // call yields a fresh object.
    if (struct == null) struct = new SQLCompoundCursorBlockStruct(false);
    struct._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return struct;
  }

  /* accessor methods */
  public SQLIndexBlockStruct getIndexblock() throws SQLException
  { return (SQLIndexBlockStruct) _struct.getAttribute(0); }

  public void setIndexblock(SQLIndexBlockStruct indexblock) throws SQLException
  { _struct.setAttribute(0, indexblock); }

  public Integer getInteriordependencygroupindex() throws SQLException
  { return (Integer) _struct.getAttribute(1); }

  public void setInteriordependencygroupindex(Integer interiordependencygroupindex) throws SQLException
  { _struct.setAttribute(1, interiordependencygroupindex); }

  public Integer getExtentdependencygroupindex() throws SQLException
  { return (Integer) _struct.getAttribute(2); }

  public void setExtentdependencygroupindex(Integer extentdependencygroupindex) throws SQLException
  { _struct.setAttribute(2, extentdependencygroupindex); }

}
