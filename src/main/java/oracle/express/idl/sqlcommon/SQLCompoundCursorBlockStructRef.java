/*
 * Wraps a database REF that points at a SQLCOMPOUNDCURSORBLOCKSTRUCT object. create stores the REF
 * as it is and toDatum hands the same REF back. getValue dereferences it and builds the object
 * through the struct's factory, and setValue writes a struct back through the REF.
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

public class SQLCompoundCursorBlockStructRef implements ORAData, ORADataFactory
{
  /** The _SQL_BASETYPE identifies the SQL type associated to this class */
  public final static String _SQL_BASETYPE = "SYS.SQLCOMPOUNDCURSORBLOCKSTRUCT";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null in the shared factory instance; only create sets it.
   */
  REF _ref;

  private static final SQLCompoundCursorBlockStructRef _SQLCompoundCursorBlockStructRefFactory =
    new SQLCompoundCursorBlockStructRef();

  public static ORADataFactory
  getORADataFactory()
  { return _SQLCompoundCursorBlockStructRefFactory; }

  /* ORAData interface */
  public Datum
  toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /* ORADataFactory interface */
  public ORAData
  create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLCompoundCursorBlockStructRef r = new SQLCompoundCursorBlockStructRef();
    r._ref = (REF) d;
    return r;
  }

  public SQLCompoundCursorBlockStruct
  getValue() throws SQLException
  {
    // getSTRUCT fetches the referenced object, and the struct's create ignores the OracleTypes.REF
    // code passed along.
    return (SQLCompoundCursorBlockStruct)
      SQLCompoundCursorBlockStruct.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void
  setValue(SQLCompoundCursorBlockStruct c) throws SQLException
  {
    // Converts the struct on the REF's own connection, so the object is written back through the
    // same connection the REF came from.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
