/*
 * Holds a database reference to a SYS.SQLCURSORBLOCKSTRUCT object and passes it back unchanged
 * from toDatum. The shared factory's create wraps each non-null REF in a new instance. getValue
 * dereferences it through SQLCursorBlockStruct's factory, and setValue writes a replacement object
 * through the same reference.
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

public class SQLCursorBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLCURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  REF _ref;
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException 
  { return _ref; }

  private static final SQLCursorBlockStructRef _SQLCursorBlockStructRefFactory = new SQLCursorBlockStructRef();

  public static ORADataFactory getORADataFactory() 
  { return _SQLCursorBlockStructRefFactory; }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    // A SQL NULL reference becomes Java null instead of a wrapper with a null _ref.
    if (d == null) return null;
    SQLCursorBlockStructRef r = new SQLCursorBlockStructRef(); 
    r._ref = (REF)d;
    return r;
  }

  public SQLCursorBlockStruct getValue() throws SQLException 
  {
    // Reads the referenced object anew on every call; the REF type code argument is ignored by the
    // struct factory.
    return (SQLCursorBlockStruct) SQLCursorBlockStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(SQLCursorBlockStruct c) throws SQLException
  {
    // Converts c on the reference's own connection, so the STRUCT is built for the database that
    // stores it.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
