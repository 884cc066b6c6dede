package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** A class that maps the SQL REF type "SYS.SQLOLAPIEXCEPTION".
 */
public class SQLOLAPIExceptionRef implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLOLAPIEXCEPTION"
   */
  public static final String _SQL_BASETYPE = "SYS.SQLOLAPIEXCEPTION";
  /**
   * The typecode of the Oracle Database type that maps to this class:
   * REF
   */
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  
  // ofType oracle.express.idl.sqlcommon.SQLOLAPIException
  // as SQLOLAPIEXCEPTION

  private static final SQLOLAPIExceptionRef _SQLOLAPIExceptionRefFactory =
    new SQLOLAPIExceptionRef();
  
  public static ORADataFactory
    getORADataFactory()
  { return _SQLOLAPIExceptionRefFactory; }
  
  // constructor
  public SQLOLAPIExceptionRef()
  {
  }
  
  public Datum
    toDatum(
      Connection c)
    throws SQLException
  {
    // Returns the stored REF unchanged; the connection argument is not used.
    return _ref;
  }

  public ORAData
    create(
      Datum d,
      int sqlType)
    throws SQLException
  {
    // A SQL NULL maps to null.
    if (d == null) return null;
    SQLOLAPIExceptionRef r = new SQLOLAPIExceptionRef();
    r._ref = (REF) d;
    return r;
  }
  
  public SQLOLAPIException
    getValue()
    throws SQLException
  {
    // The base factory's create dispatches by type name, so the result may be a subclass instance.
    return (SQLOLAPIException)
      SQLOLAPIException.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  
  public void
    setValue(
      SQLOLAPIException c)
    throws SQLException
  {
    // Persists through the REF on its own connection; a subclass instance writes under its own SQL
    // type name.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
