/*
 * Wraps a database REF that points to a SYS.SQLUNMATCHEDINPUTSEXCEPTION object. create stores a
 * fetched REF. getValue fetches the referenced STRUCT and converts it through
 * SQLUnmatchedInputsException's factory. setValue turns an object back into a STRUCT on the REF's
 * own connection and writes it through the REF.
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

public class SQLUnmatchedInputsExceptionRef
  implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLUNMATCHEDINPUTSEXCEPTION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * This is null in the shared factory instance, so getValue and setValue need an instance
   * returned by create.
   */
  REF _ref;
  private static final SQLUnmatchedInputsExceptionRef _SQLUnmatchedInputsExceptionRefFactory = new SQLUnmatchedInputsExceptionRef();
  public static ORADataFactory getORADataFactory()
  { return _SQLUnmatchedInputsExceptionRefFactory; }
  public Datum toDatum(Connection c) throws SQLException
  {
      // Returns the held REF as is; the connection argument is not used.
      return _ref;
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLUnmatchedInputsExceptionRef r = new SQLUnmatchedInputsExceptionRef();
    // A non-REF datum throws ClassCastException here.
    r._ref = (REF) d;
    return r;
  }

  public SQLUnmatchedInputsException getValue() throws SQLException
  {
    return (SQLUnmatchedInputsException) SQLUnmatchedInputsException.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(SQLUnmatchedInputsException c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }

}
