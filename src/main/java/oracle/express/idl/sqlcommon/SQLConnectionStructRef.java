/*
 * Holds a database reference to a SYS.SQLCONNECTIONSTRUCT object and hands it back unchanged from
 * toDatum. The shared factory's create stores an incoming REF in a new wrapper. getValue fetches
 * the referenced object and converts it through SQLConnectionStruct's factory, and setValue writes
 * a struct back through the same reference.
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

public class SQLConnectionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLCONNECTIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException 
  { return _ref; }

  private static final SQLConnectionStructRef _SQLConnectionStructRefFactory = new SQLConnectionStructRef();

  public static ORADataFactory getORADataFactory() 
  { return _SQLConnectionStructRefFactory; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    // A SQL NULL reference yields null, not a wrapper whose _ref is null.
    if (d == null) return null;
    SQLConnectionStructRef r = new SQLConnectionStructRef(); 
    r._ref = (REF)d;
    return r;
  }

  public SQLConnectionStruct getValue() throws SQLException 
  {
    // Fetches the referenced STRUCT on every call. The REF type code passed here is ignored by
    // SQLConnectionStruct's create.
    return (SQLConnectionStruct) SQLConnectionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(SQLConnectionStruct c) throws SQLException
  {
    // Converts c on the connection the reference belongs to, so the new value is built on the same
    // database that stores it.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
