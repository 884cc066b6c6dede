/*
 * Wraps a database REF that points at a SYS.SQLCURSORSPECIFIERSEQU object so JDBC can bind and
 * read it as ORAData. The shared factory's create wraps an incoming REF datum and toDatum hands
 * that same REF back. getValue dereferences it into a SQLCursorSpecifierSequ through that type's
 * factory, and setValue writes a wrapper back through the REF using the REF's own connection.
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

public class SQLCursorSpecifierSequRef implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.SQLCURSORSPECIFIERSEQU";
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null in the shared factory instance; getValue and setValue need a REF set by create.
   */
  REF _ref;

  private static final SQLCursorSpecifierSequRef _SQLCursorSpecifierSequRefFactory = new SQLCursorSpecifierSequRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorSpecifierSequRefFactory; }
  /* constructor */
  public SQLCursorSpecifierSequRef()
  {
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLCursorSpecifierSequRef r = new SQLCursorSpecifierSequRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLCursorSpecifierSequ getValue() throws SQLException
  {
    return (SQLCursorSpecifierSequ) SQLCursorSpecifierSequ.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLCursorSpecifierSequ c) throws SQLException
  {
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
