/*
 * Wraps a database REF to a SYS.SQLREMOTEAUTHENTICATIONEXCEPTI object. create stores a REF datum
 * in a new wrapper, and toDatum hands that same REF back. getValue dereferences the REF into a
 * SQLRemoteAuthenticationExcepti through that class's factory. setValue writes such an object back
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

public class SQLRemoteAuthenticationExceptiRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLREMOTEAUTHENTICATIONEXCEPTI";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  
  REF _ref;
    
  private static final SQLRemoteAuthenticationExceptiRef _SQLRemoteAuthenticationExceptiRefFactory = new SQLRemoteAuthenticationExceptiRef ();
  
  public static ORADataFactory getORADataFactory ()
  {
    return _SQLRemoteAuthenticationExceptiRefFactory;
  }
  
  public SQLRemoteAuthenticationExceptiRef () { }
  
  public Datum toDatum (Connection c) throws SQLException
  {
    return _ref;
  }
  
  /**
   * Each call builds a fresh wrapper, so the shared factory instance never holds a REF. A non-REF
   * datum throws ClassCastException.
   */
  public ORAData create (Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLRemoteAuthenticationExceptiRef r = new SQLRemoteAuthenticationExceptiRef ();
    r._ref = (REF) d;
    return r;
  }
 
  public SQLRemoteAuthenticationExcepti getValue () throws SQLException
  {
    // getSTRUCT fetches the referenced object. The OracleTypes.REF code passed along is ignored by
    // the struct factory's create, which uses only the datum.
    return (SQLRemoteAuthenticationExcepti)SQLRemoteAuthenticationExcepti.getORADataFactory ().create (_ref.getSTRUCT (), OracleTypes.REF);
  }
  
  public void setValue (SQLRemoteAuthenticationExcepti c) throws SQLException
  {
    // The object is converted using the REF's own connection, so the STRUCT is built for the
    // session the REF came from.
    _ref.setValue ((STRUCT)c.toDatum (_ref.getJavaSqlConnection ()));
  }
}
