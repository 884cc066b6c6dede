/*
 * Holds a database REF to a SYS.SQLDATAUNION object, so the referenced value can be fetched or
 * overwritten as a SQLDataUnion.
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

public class SQLDataUnionRef  implements ORAData, ORADataFactory {
  public final static String _SQL_BASETYPE = "SYS.SQLDATAUNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  private final static SQLDataUnionRef _SQLDataUnionRefFactory =
    new SQLDataUnionRef();
  public static ORADataFactory getORADataFactory() { return _SQLDataUnionRefFactory; }

  /* constructor */
  public SQLDataUnionRef() {}

  public Datum toDatum(Connection c) throws SQLException {
    // The REF is returned as is; it stays null unless create made the instance.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    SQLDataUnionRef r = new SQLDataUnionRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLDataUnion getValue() throws SQLException {
    // Reads the STRUCT behind the REF and turns it into a SQLDataUnion through that class's
    // factory.
    return (SQLDataUnion) SQLDataUnion.getORADataFactory()
      .create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLDataUnion c) throws SQLException {
    // The value is converted with the REF's own connection before it is written through the REF.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
