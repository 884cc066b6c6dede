/*
 * Wraps a database REF to the exception object type. create stores a fetched REF, toDatum returns
 * it unchanged, getValue dereferences it into a SQLExpressException via that class's factory, and
 * setValue converts an exception object on the REF's connection and writes it through the
 * reference.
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

/*
** File Name  : SQLExpressExceptionRef.java
** 
** Description: Java mapping of REF to SYS.SQLEXPRESSEXCEPTION
*/

public class SQLExpressExceptionRef
  implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE =
    "SYS.SQLEXPRESSEXCEPTION";
  public static final int _SQL_TYPECODE =
    OracleTypes.REF;
  /**
   * Null unless create set it, in which case getValue and setValue throw NullPointerException.
   */
  REF _ref;

  private static final SQLExpressExceptionRef _SQLExpressExceptionRefFactory =
    new SQLExpressExceptionRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLExpressExceptionRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLExpressExceptionRef r = new SQLExpressExceptionRef();
    r._ref = (REF) d;

    return r;
  }
  public SQLExpressException getValue() throws SQLException
  {
    // The REF type code passed here is ignored, because SQLExpressException.create does not use
    // sqlType.
    return (SQLExpressException)
      SQLExpressException.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  /**
   * Converting on the REF's connection keeps the new value in the session that owns the reference.
   */
  public void setValue(SQLExpressException c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
