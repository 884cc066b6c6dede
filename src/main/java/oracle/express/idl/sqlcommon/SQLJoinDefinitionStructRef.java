/*
 * Holds a database REF to a stored join definition object. create wraps an incoming REF datum,
 * getValue dereferences it into an SQLJoinDefinitionStruct, and setValue writes a struct back over
 * the same REF through the REF's own connection.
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

public class SQLJoinDefinitionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLJOINDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLJoinDefinitionStructRef _SQLJoinDefinitionStructRefFactory = new SQLJoinDefinitionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLJoinDefinitionStructRefFactory; }
  /* constructor */
  public SQLJoinDefinitionStructRef()
  {
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // Returns the REF itself, so the connection argument is not used. It is null on an instance
    // from the public constructor.
    return _ref;
  }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLJoinDefinitionStructRef r = new SQLJoinDefinitionStructRef();
    r._ref = (REF)d;
    return r;
  }

  public SQLJoinDefinitionStruct getValue() throws SQLException
  {
    // Reads the referenced STRUCT and converts it with the struct class's factory. Changes to the
    // returned object are written back only by setValue.
    return (SQLJoinDefinitionStruct) SQLJoinDefinitionStruct.getORADataFactory().create(
       _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(SQLJoinDefinitionStruct c) throws SQLException
  {
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
