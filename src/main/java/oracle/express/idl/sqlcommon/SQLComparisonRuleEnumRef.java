/*
 * Wraps a database REF to a stored SQLComparisonRuleEnum. getValue follows the ref into a new enum
 * wrapper, setValue stores one back through the ref's connection, and the static instance acts as
 * factory.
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

public class SQLComparisonRuleEnumRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.SQLCOMPARISONRULEENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLComparisonRuleEnumRef _SQLComparisonRuleEnumRefFactory = new SQLComparisonRuleEnumRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLComparisonRuleEnumRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // A fresh wrapper is made for each datum; a datum that is not a REF throws ClassCastException.
    SQLComparisonRuleEnumRef r = new SQLComparisonRuleEnumRef(); r._ref = (REF) d; return r;
  }

  /**
   * The REF type code passed here is ignored by the enum factory's create.
   */
  public SQLComparisonRuleEnum getValue() throws SQLException
  { return (SQLComparisonRuleEnum) SQLComparisonRuleEnum.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }

  /**
   * c must be non-null. It is converted using the connection that owns the ref.
   */
  public void setValue(SQLComparisonRuleEnum c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
