package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** A class that maps the SQL REF type "SYS.SQLMETADATAPROPERTYVALUESUNION".
 */
public class SQLMetadataPropertyValuesUnionRef implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLMETADATAPROPERTYVALUESUNION"
   */
  public static final String _SQL_BASETYPE = "SYS.SQLMETADATAPROPERTYVALUESUNION";
  /**
   * The typecode of the Oracle Database type that maps to this class:
   * REF
   */
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Holds the database REF; it is null until create assigns it, so getValue, setValue and toDatum
   * all depend on this instance coming from create.
   */
  REF _ref;
  
  // ofType oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion
  // as SQLMETADATAPROPERTYVALUESUNION

  private static final SQLMetadataPropertyValuesUnionRef _SQLMetadataPropertyValuesUnionRefFactory =
    new SQLMetadataPropertyValuesUnionRef();
  
  /**
   * The shared instance only serves as a factory; its own _ref stays null.
   */
  public static ORADataFactory
    getORADataFactory()
  { return _SQLMetadataPropertyValuesUnionRefFactory; }
  
  // constructor
  public SQLMetadataPropertyValuesUnionRef()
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
    // A SQL NULL maps to a Java null rather than a wrapper around a null REF.
    if (d == null) return null;
    SQLMetadataPropertyValuesUnionRef r = new SQLMetadataPropertyValuesUnionRef();
    r._ref = (REF) d;
    return r;
  }
  
  public SQLMetadataPropertyValuesUnion
    getValue()
    throws SQLException
  {
    // Dereferences the REF with a fresh fetch on every call and builds a new union object from the
    // result.
    return (SQLMetadataPropertyValuesUnion)
      SQLMetadataPropertyValuesUnion.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  
  public void
    setValue(
      SQLMetadataPropertyValuesUnion c)
    throws SQLException
  {
    // Writes through the REF, so the referenced row changes in the database; the struct is built
    // on the REF's own connection.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
