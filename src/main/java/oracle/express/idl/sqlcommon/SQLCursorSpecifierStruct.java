/*
 * Maps the SYS.SQLCURSORSPECIFIERSTRUCT object type to Java as five integer attributes kept by
 * position in a jpub MutableStruct. Instances come from the public constructor with empty slots,
 * or from the shared factory's create wrapping a database STRUCT. toDatum rebuilds a STRUCT of the
 * named type from the current values.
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

public class SQLCursorSpecifierStruct implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.SQLCURSORSPECIFIERSTRUCT";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * JDBC codes per attribute position: 4 is java.sql.Types.INTEGER and 5 is SMALLINT; the order
   * must match the accessor indices 0 to 4.
   */
  private static int[] _sqlType = { 4,5,5,5,4 };
  /**
   * No slot is ever filled, so every attribute goes through MutableStruct without a custom
   * factory.
   */
  private static ORADataFactory []_factory = new ORADataFactory [5];
  protected static final SQLCursorSpecifierStruct _SQLCursorSpecifierStructFactory = new SQLCursorSpecifierStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorSpecifierStructFactory; }

  /* constructors */
  protected SQLCursorSpecifierStruct(boolean init)
  {
    // With false, _struct stays null until create assigns one, as for the shared factory instance.
    if (init)
      _struct = new MutableStruct(new Object[5], _sqlType, _factory);
  }
  public SQLCursorSpecifierStruct()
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
  protected ORAData create(SQLCursorSpecifierStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // o lets a caller fill an existing instance; a fresh one is made without an empty struct,
    // since the next line replaces it. sqlType is not read.
    if (o == null) o = new SQLCursorSpecifierStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* struct accessor methods */
  public Integer getFetchsize() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }
  public void setFetchsize(Integer c) throws SQLException
  {
    _struct.setAttribute(0, c);
  }
  public Integer getExtent() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }
  public void setExtent(Integer c) throws SQLException
  {
    _struct.setAttribute(1, c);
  }
  public Integer getParentstartindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(2);
  }
  public void setParentstartindex(Integer c) throws SQLException
  {
    _struct.setAttribute(2, c);
  }
  public Integer getParentendindex() throws SQLException
  {
    return (Integer) _struct.getAttribute(3);
  }
  public void setParentendindex(Integer c) throws SQLException
  {
    _struct.setAttribute(3, c);
  }
  public Integer getNumoutputs() throws SQLException
  {
    return (Integer) _struct.getAttribute(4);
  }
  public void setNumoutputs(Integer c) throws SQLException
  {
    _struct.setAttribute(4, c);
  }
}
