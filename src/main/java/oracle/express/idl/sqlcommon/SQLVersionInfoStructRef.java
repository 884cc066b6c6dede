/*
 * Wraps a database REF to a SYS.SQLVERSIONINFOSTRUCT object. create stores a fetched REF. getValue
 * fetches the referenced STRUCT and converts it through SQLVersionInfoStruct's factory. setValue
 * converts an object to a STRUCT on the REF's connection and writes it through the REF.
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

public class SQLVersionInfoStructRef
  implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLVERSIONINFOSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * This is null in the shared factory instance, so getValue and setValue require an instance made
   * by create.
   */
  REF _ref;

  private static final SQLVersionInfoStructRef _SQLVersionInfoStructRefFactory = new SQLVersionInfoStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLVersionInfoStructRefFactory; }
  public Datum toDatum(Connection c) throws SQLException
  {
      // Returns the held REF unchanged; the connection is unused.
      return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {

    if (d == null) return null;
    SQLVersionInfoStructRef r = new SQLVersionInfoStructRef();
    // A non-REF datum throws ClassCastException here.
    r._ref = (REF) d;
    return r;
  }

  public SQLVersionInfoStruct getValue() throws SQLException
  {
    return(SQLVersionInfoStruct)SQLVersionInfoStruct.getORADataFactory().create(_ref.getSTRUCT(),OracleTypes.REF);
  }

  public void setValue(SQLVersionInfoStruct c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
