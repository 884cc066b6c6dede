/*
 * Holds a database REF to a SYS.SQLDATABLOCKSTRUCT object, so the object can be read or written
 * through the reference instead of being passed by value.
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

public class SQLDataBlockStructRef  implements ORAData, ORADataFactory {
  public final static String _SQL_BASETYPE = "SYS.SQLDATABLOCKSTRUCT";
  public final static int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  private final static SQLDataBlockStructRef _SQLDataBlockStructRefFactory =
    new SQLDataBlockStructRef();
  public static ORADataFactory getORADataFactory() { return _SQLDataBlockStructRefFactory; }

  /* constructor */
  public SQLDataBlockStructRef() {}

  public Datum toDatum(Connection c) throws SQLException {
    // Returns the stored REF itself; an instance made by the no-argument constructor returns null.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    SQLDataBlockStructRef r = new SQLDataBlockStructRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLDataBlockStruct getValue() throws SQLException {
    // Fetches the referenced STRUCT and wraps it through SQLDataBlockStruct's factory; that create
    // does not read the REF type code passed.
    return (SQLDataBlockStruct) SQLDataBlockStruct.getORADataFactory()
      .create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLDataBlockStruct c) throws SQLException {
    // Converts the value using the REF's own connection, then stores it at the referenced object.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
