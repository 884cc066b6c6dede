/*
 * Wraps a database REF to a SYS.SQLCURSORSPECIFIERSTRUCT object. create wraps an incoming REF
 * datum and toDatum hands that same REF back. getValue fetches the referenced STRUCT and converts
 * it with SQLCursorSpecifierStruct's factory, whose create ignores the OracleTypes.REF code passed
 * here, and setValue writes a struct back through the REF on the REF's own connection.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLCursorSpecifierStructRef implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.SQLCURSORSPECIFIERSTRUCT";
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLCursorSpecifierStructRef _SQLCursorSpecifierStructRefFactory = new SQLCursorSpecifierStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorSpecifierStructRefFactory; }
  /* constructor */
  public SQLCursorSpecifierStructRef()
  {
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum maps to a null wrapper, not an empty one.
    if (d == null) return null;
    SQLCursorSpecifierStructRef r = new SQLCursorSpecifierStructRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLCursorSpecifierStruct getValue() throws SQLException
  {
    return (SQLCursorSpecifierStruct) SQLCursorSpecifierStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLCursorSpecifierStruct c) throws SQLException
  {
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
