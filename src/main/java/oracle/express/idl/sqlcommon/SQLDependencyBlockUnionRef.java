/*
 * Wraps a database REF to a SYS.SQLDEPENDENCYBLOCKUNION object as ORAData. create wraps an
 * incoming REF. getValue dereferences it into a SQLDependencyBlockUnion, and setValue writes a
 * union value back through the reference.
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

public class SQLDependencyBlockUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLDEPENDENCYBLOCKUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Unset after the public constructor, leaving toDatum to return null and getValue or setValue to
   * fail with NullPointerException.
   */
  REF _ref;

  private static final SQLDependencyBlockUnionRef _SQLDependencyBlockUnionRefFactory = 
      new SQLDependencyBlockUnionRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLDependencyBlockUnionRefFactory; }

  /* constructor */
  public SQLDependencyBlockUnionRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /**
   * Returns null for a null datum and throws ClassCastException for anything other than a REF.
   * sqlType is ignored.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLDependencyBlockUnionRef r = new SQLDependencyBlockUnionRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * The STRUCT fetched through the REF goes to SQLDependencyBlockUnion's factory, which ignores
   * the OracleTypes.REF argument.
   */
  public SQLDependencyBlockUnion getValue() throws SQLException
  {
    return (SQLDependencyBlockUnion)
      SQLDependencyBlockUnion.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * The union is turned into a STRUCT on the connection the REF belongs to before being stored.
   */
  public void setValue(SQLDependencyBlockUnion c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
