package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** A class that maps the SQL REF type "SYS.SQLPARENTSTARTENDBLOCKUNION".
 */
public class SQLParentStartEndBlockUnionRef implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLPARENTSTARTENDBLOCKUNION"
   */
  public static final String _SQL_BASETYPE = "SYS.SQLPARENTSTARTENDBLOCKUNION";
  /**
   * The typecode of the Oracle Database type that maps to this class:
   * REF
   */
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null until create assigns it.
   */
  REF _ref;
  
  // ofType oracle.express.idl.sqlcommon.SQLParentStartEndBlockUnion
  // as SQLPARENTSTARTENDBLOCKUNION

  private static final SQLParentStartEndBlockUnionRef _SQLParentStartEndBlockUnionRefFactory =
    new SQLParentStartEndBlockUnionRef();
  
  /**
   * The shared instance acts only as a factory.
   */
  public static ORADataFactory
    getORADataFactory()
  { return _SQLParentStartEndBlockUnionRefFactory; }
  
  // constructor
  public SQLParentStartEndBlockUnionRef()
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
    // A SQL NULL REF maps to null.
    if (d == null) return null;
    SQLParentStartEndBlockUnionRef r = new SQLParentStartEndBlockUnionRef();
    r._ref = (REF) d;
    return r;
  }
  
  public SQLParentStartEndBlockUnion
    getValue()
    throws SQLException
  {
    // Fetches the referenced object on each call and returns a new wrapper.
    return (SQLParentStartEndBlockUnion)
      SQLParentStartEndBlockUnion.getORADataFactory().create(
        _ref.getSTRUCT(), _SQL_TYPECODE);
  }
  
  public void
    setValue(
      SQLParentStartEndBlockUnion c)
    throws SQLException
  {
    // Writes the union back through the REF on the REF's own connection.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
