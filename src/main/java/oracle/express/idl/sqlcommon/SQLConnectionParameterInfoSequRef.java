/*
 * Wraps a database REF to a SQLCONNECTIONPARAMETERINFOSEQU object. create keeps the REF unchanged
 * and toDatum returns that same REF. getValue dereferences it into a
 * SQLConnectionParameterInfoSequ via that class's factory, and setValue stores a new value through
 * the REF.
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

public class SQLConnectionParameterInfoSequRef implements ORAData, ORADataFactory
{
  /** The _SQL_BASETYPE identifies the SQL type associated to this class */
  public final static String _SQL_BASETYPE = "SYS.SQLCONNECTIONPARAMETERINFOSEQU";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Left null in the factory instance; assigned only by create.
   */
  REF _ref;

  private static final SQLConnectionParameterInfoSequRef _SQLConnectionParameterInfoSequRefFactory =
    new SQLConnectionParameterInfoSequRef();

  public static ORADataFactory
  getORADataFactory()
  { return _SQLConnectionParameterInfoSequRefFactory; }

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
    SQLConnectionParameterInfoSequRef r = new SQLConnectionParameterInfoSequRef();
    r._ref = (REF) d;
    return r;
  }

  public SQLConnectionParameterInfoSequ
  getValue() throws SQLException
  {
    // The referenced object is fetched by getSTRUCT, and the OracleTypes.REF argument is ignored
    // by the target create.
    return (SQLConnectionParameterInfoSequ)
      SQLConnectionParameterInfoSequ.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void
  setValue(SQLConnectionParameterInfoSequ c) throws SQLException
  {
    // Conversion uses the REF's connection, so the written object travels over the connection the
    // REF belongs to.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
