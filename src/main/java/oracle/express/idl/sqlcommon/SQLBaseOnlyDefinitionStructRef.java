/*
 * Wraps a database REF to a stored SQLBaseOnlyDefinitionStruct. create wraps a fetched REF,
 * getValue dereferences it into a struct, and setValue writes a struct back through the ref.
 * Unlike the other ref wrappers shown, it has no cast helper.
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

public class SQLBaseOnlyDefinitionStructRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.SQLBASEONLYDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLBaseOnlyDefinitionStructRef _SQLBaseOnlyDefinitionStructRefFactory = new SQLBaseOnlyDefinitionStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLBaseOnlyDefinitionStructRefFactory; }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // A new wrapper is made for each datum. A datum that is not a REF throws ClassCastException.
    SQLBaseOnlyDefinitionStructRef r = new SQLBaseOnlyDefinitionStructRef(); r._ref = (REF) d; return r;
  }

  /**
   * Reads the referenced STRUCT and lets the struct's factory wrap it; the type code argument is
   * ignored there.
   */
  public SQLBaseOnlyDefinitionStruct getValue() throws SQLException
  { return (SQLBaseOnlyDefinitionStruct) SQLBaseOnlyDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }

  /**
   * c must be non-null. It is serialized with the ref's own connection before being stored.
   */
  public void setValue(SQLBaseOnlyDefinitionStruct c) throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
}
