/*
 * Wraps a database REF to a SYS.SQLCURSORVALUESUNION object. create keeps an incoming REF datum
 * and toDatum returns it unchanged. getValue fetches the referenced STRUCT and turns it into a
 * SQLCursorValuesUnion through that class's factory, and setValue stores a wrapper's STRUCT
 * through the REF using the REF's own connection.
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

public class SQLCursorValuesUnionRef implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.SQLCURSORVALUESUNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Stays null in the shared factory instance; getValue and setValue need a REF set by create.
   */
  REF _ref;

  private static final SQLCursorValuesUnionRef _SQLCursorValuesUnionRefFactory = new SQLCursorValuesUnionRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorValuesUnionRefFactory; }
  /* constructor */
  public SQLCursorValuesUnionRef()
  {
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLCursorValuesUnionRef r = new SQLCursorValuesUnionRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLCursorValuesUnion getValue() throws SQLException
  {
    return (SQLCursorValuesUnion) SQLCursorValuesUnion.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLCursorValuesUnion c) throws SQLException
  {
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
