/*
 * Holds a database REF to a SYS.SQLDATASEQUENCEUNION object and gives typed read and write access
 * to the referenced value.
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

public class SQLDataSequenceUnionRef  implements ORAData, ORADataFactory {
  public final static String _SQL_BASETYPE = "SYS.SQLDATASEQUENCEUNION";
  public final static int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  private final static SQLDataSequenceUnionRef _SQLDataSequenceUnionRefFactory =
    new SQLDataSequenceUnionRef();
  public static ORADataFactory getORADataFactory() { return _SQLDataSequenceUnionRefFactory; }

  /* constructor */
  public SQLDataSequenceUnionRef() {}

  public Datum toDatum(Connection c) throws SQLException {
    // Returns the stored REF unchanged, or null when the instance came from the no-argument
    // constructor rather than from create.
    return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    SQLDataSequenceUnionRef r = new SQLDataSequenceUnionRef();
    r._ref = (REF) d;
    return r;
  }
  public SQLDataSequenceUnion getValue() throws SQLException {
    // Dereferences the REF to get its STRUCT and wraps it through the SQLDataSequenceUnion
    // factory, which ignores the REF type code passed.
    return (SQLDataSequenceUnion) SQLDataSequenceUnion.getORADataFactory()
      .create(_ref.getSTRUCT(), OracleTypes.REF);
  }
  public void setValue(SQLDataSequenceUnion c) throws SQLException {
    // Builds the STRUCT with the connection the REF came from, then writes it back at the
    // referenced object.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
