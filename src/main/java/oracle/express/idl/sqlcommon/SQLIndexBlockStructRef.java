/*
 * Holds a database REF to a stored index block object. create wraps a REF datum handed in by JDBC,
 * getValue dereferences it into an SQLIndexBlockStruct, and setValue writes a struct back through
 * the same REF using the REF's own connection.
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

public class SQLIndexBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLINDEXBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLIndexBlockStructRef _SQLIndexBlockStructRefFactory = new SQLIndexBlockStructRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLIndexBlockStructRefFactory; }
  /* constructor */
  public SQLIndexBlockStructRef()
  {
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // Returns the wrapped REF as is, so the connection argument plays no part. On an instance made
    // by the public constructor it is still null.
    return _ref;
  }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLIndexBlockStructRef r = new SQLIndexBlockStructRef();
    r._ref = (REF)d;
    return r;
  }

  /**
   * Fetches the referenced STRUCT and converts it with the struct class's shared factory. The
   * result holds its own MutableStruct, so setter calls on it change the database only after
   * setValue.
   */
  public SQLIndexBlockStruct getValue() throws SQLException
  {
    return (SQLIndexBlockStruct) SQLIndexBlockStruct.getORADataFactory().create(
       _ref.getSTRUCT(), OracleTypes.REF);
  }

  public void setValue(SQLIndexBlockStruct c) throws SQLException
  {
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
