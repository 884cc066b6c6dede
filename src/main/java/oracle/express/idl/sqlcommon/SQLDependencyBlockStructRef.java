/*
 * Wraps a database REF to a SYS.SQLDEPENDENCYBLOCKSTRUCT object for binding and fetching as
 * ORAData. create builds a wrapper around an incoming REF. getValue dereferences it into a
 * SQLDependencyBlockStruct, and setValue stores one back through the same reference.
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

public class SQLDependencyBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLDEPENDENCYBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null in wrappers made by the public constructor, where toDatum returns null and getValue or
   * setValue throw NullPointerException.
   */
  REF _ref;

  private static final SQLDependencyBlockStructRef _SQLDependencyBlockStructRefFactory = 
      new SQLDependencyBlockStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockStructRefFactory; }

  /* constructor */
  public SQLDependencyBlockStructRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /**
   * Null in gives null out, and a non-REF datum fails the cast. The sqlType argument plays no
   * part.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLDependencyBlockStructRef r = new SQLDependencyBlockStructRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * Fetches the target as a STRUCT and wraps it with SQLDependencyBlockStruct's factory. The
   * OracleTypes.REF passed along is ignored by that factory's create.
   */
  public SQLDependencyBlockStruct getValue() throws SQLException
  {
    return (SQLDependencyBlockStruct)
      SQLDependencyBlockStruct.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * Builds the STRUCT on the REF's connection so the value matches the session that owns the
   * reference.
   */
  public void setValue(SQLDependencyBlockStruct c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
