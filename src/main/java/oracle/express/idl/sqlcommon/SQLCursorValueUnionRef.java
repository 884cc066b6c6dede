/*
 * Wraps a database REF to a SYS.SQLCURSORVALUEUNION object. create stores an incoming REF datum,
 * with null staying null, and toDatum returns that REF. getValue reads the referenced STRUCT and
 * builds a SQLCursorValueUnion through its factory, and setValue converts a wrapper to a STRUCT on
 * the REF's connection and writes it through the REF.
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

public class SQLCursorValueUnionRef implements ORAData, ORADataFactory
{
  public final static String _SQL_BASETYPE = "SYS.SQLCURSORVALUEUNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Set only by create; null in the shared factory instance.
   */
  REF _ref;

  private static final SQLCursorValueUnionRef _SQLCursorValueUnionRefFactory = new SQLCursorValueUnionRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorValueUnionRefFactory; }
  /* constructor */
  public SQLCursorValueUnionRef()
  {
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLCursorValueUnionRef r = new SQLCursorValueUnionRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLCursorValueUnion getValue() throws SQLException
  {
    return (SQLCursorValueUnion) SQLCursorValueUnion.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLCursorValueUnion c) throws SQLException
  {
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
}
