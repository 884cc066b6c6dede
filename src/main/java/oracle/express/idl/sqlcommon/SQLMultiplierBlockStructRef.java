package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** A class that maps the SQL REF type "SYS.SQLMULTIPLIERBLOCKSTRUCT".
 */
public class SQLMultiplierBlockStructRef implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLMULTIPLIERBLOCKSTRUCT"
   */
  public static final String _SQL_BASETYPE = "SYS.SQLMULTIPLIERBLOCKSTRUCT";
  /**
   * The typecode of the Oracle Database type that maps to this class:
   * REF
   */
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null until create assigns it; the factory instance never gets one.
   */
  REF _ref;
  
  // ofType oracle.express.idl.sqlcommon.SQLMultiplierBlockStruct
  // as SQLMULTIPLIERBLOCKSTRUCT

  private static final SQLMultiplierBlockStructRef _SQLMultiplierBlockStructRefFactory =
    new SQLMultiplierBlockStructRef();
  
  /**
   * The returned instance only creates wrappers and holds no REF itself.
   */
  public static ORADataFactory
    getORADataFactory()
  { return _SQLMultiplierBlockStructRefFactory; }
  
  // constructor
  public SQLMultiplierBlockStructRef()
  {
  }
  
  public Datum
    toDatum(
      Connection c)
    throws SQLException
  {
    return _ref;
  }

  public ORAData
    create(
      Datum d,
      int sqlType)
    throws SQLException
  {
    // A SQL NULL becomes a Java null instead of an empty wrapper.
    if (d == null) return null;
    SQLMultiplierBlockStructRef r = new SQLMultiplierBlockStructRef();
    r._ref = (REF) d;
    return r;
  }
  
  public SQLMultiplierBlockStruct
    getValue()
    throws SQLException
  {
    // Each call fetches the referenced object again and returns a new struct wrapper.
    return (SQLMultiplierBlockStruct)
      SQLMultiplierBlockStruct.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  
  public void
    setValue(
      SQLMultiplierBlockStruct c)
    throws SQLException
  {
    // Updates the referenced object in the database using the REF's connection.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
