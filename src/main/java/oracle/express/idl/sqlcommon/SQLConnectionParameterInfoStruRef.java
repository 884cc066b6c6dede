/*
 * Wraps a database REF to a SQLCONNECTIONPARAMETERINFOSTRU object. create stores the REF as given
 * and toDatum returns that same REF. getValue dereferences it into a
 * SQLConnectionParameterInfoStru through that class's factory, and setValue writes a struct back
 * through the REF.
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

public class SQLConnectionParameterInfoStruRef implements ORAData, ORADataFactory
{
  /** The _SQL_BASETYPE identifies the SQL type associated to this class */
  public final static String _SQL_BASETYPE = "SYS.SQLCONNECTIONPARAMETERINFOSTRU";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null in the shared factory instance; set only when create wraps a datum.
   */
  REF _ref;

  private static final SQLConnectionParameterInfoStruRef _SQLConnectionParameterInfoStruRefFactory =
    new SQLConnectionParameterInfoStruRef();

  public static ORADataFactory
  getORADataFactory()
  { return _SQLConnectionParameterInfoStruRefFactory; }

  /* ORAData interface */
  public Datum
  toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /* ORADataFactory interface */
  public ORAData
  create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLConnectionParameterInfoStruRef r = new SQLConnectionParameterInfoStruRef();
    r._ref = (REF) d;
    return r;
  }

  public SQLConnectionParameterInfoStru
  getValue() throws SQLException
  {
    // getSTRUCT loads the referenced object; the target create does not use the OracleTypes.REF
    // code it receives.
    return (SQLConnectionParameterInfoStru)
      SQLConnectionParameterInfoStru.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void
  setValue(SQLConnectionParameterInfoStru c) throws SQLException
  {
    // Uses the REF's own connection for conversion, tying the write to the connection the REF was
    // read on.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
