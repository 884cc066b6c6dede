/*
 * Wraps a database REF to a SYS.SQLDYNAMICDEFINITIONSTRUCT object as ORAData. create wraps an
 * incoming REF. getValue dereferences it into a SQLDynamicDefinitionStruct, and setValue writes
 * one back through the reference.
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

public class SQLDynamicDefinitionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLDYNAMICDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null until create assigns it, so a wrapper from the public constructor yields null from
   * toDatum and NullPointerException from getValue or setValue.
   */
  REF _ref;

  private static final SQLDynamicDefinitionStructRef _SQLDynamicDefinitionStructRefFactory = 
      new SQLDynamicDefinitionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLDynamicDefinitionStructRefFactory; }

  /* constructor */
  public SQLDynamicDefinitionStructRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /**
   * Null datum in, null out. Any datum other than a REF fails the cast, and sqlType is not used.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLDynamicDefinitionStructRef r = new SQLDynamicDefinitionStructRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * Wraps the STRUCT fetched through the REF with SQLDynamicDefinitionStruct's factory, which
   * ignores the OracleTypes.REF argument.
   */
  public SQLDynamicDefinitionStruct getValue() throws SQLException
  {
    return (SQLDynamicDefinitionStruct)
      SQLDynamicDefinitionStruct.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * The conversion uses the REF's own connection, and the resulting STRUCT replaces the referenced
   * object's value.
   */
  public void setValue(SQLDynamicDefinitionStruct c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
