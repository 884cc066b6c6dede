/*
 * Maps the SYS.SQLCURSORVALUEUNION object type to Java as four positional attributes in a jpub
 * MutableStruct: an integer discriminator, a SQLDataUnion literal, a string id and a
 * SQLPersistentSourceIdStruct id. Instances come from the public constructor with empty slots or
 * from the shared factory's create wrapping a database STRUCT, and toDatum builds a STRUCT of the
 * named type back. The setters do not check the discriminator against which member is filled.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLCursorValueUnion implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.SQLCURSORVALUEUNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Per-position JDBC codes: 5 SMALLINT, 2002 STRUCT, 12 VARCHAR, 2002 STRUCT, matching the
   * accessor indices 0 to 3.
   */
  private static int[] _sqlType = { 5,2002,12,2002 };
  private static ORADataFactory []_factory = new ORADataFactory [4];
  /**
   * Registers factories for the two struct attributes so MutableStruct converts them to
   * SQLDataUnion and SQLPersistentSourceIdStruct; the array must already exist, which the textual
   * order of the static fields guarantees.
   */
  static
  {
    _factory[1] = SQLDataUnion.getORADataFactory();
    _factory[3] = SQLPersistentSourceIdStruct.getORADataFactory();
  }
  protected static final SQLCursorValueUnion _SQLCursorValueUnionFactory = new SQLCursorValueUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLCursorValueUnionFactory; }

  /* constructors */
  protected SQLCursorValueUnion(boolean init)
  {
    if (init)
      _struct = new MutableStruct(new Object[4], _sqlType, _factory);
  }
  public SQLCursorValueUnion()
  {
    this(true);
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }
  protected ORAData create(SQLCursorValueUnion o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLCursorValueUnion(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* struct accessor methods */
  public Integer getDiscriminator() throws SQLException
  {
    return (Integer) _struct.getAttribute(0);
  }
  public void setDiscriminator(Integer c) throws SQLException
  {
    _struct.setAttribute(0, c);
  }
  public SQLDataUnion getLiteral() throws SQLException
  {
    return (SQLDataUnion) _struct.getAttribute(1);
  }
  public void setLiteral(SQLDataUnion c) throws SQLException
  {
    _struct.setAttribute(1, c);
  }
  public String getTransientsourceid() throws SQLException
  {
    return (String) _struct.getAttribute(2);
  }
  public void setTransientsourceid(String c) throws SQLException
  {
    _struct.setAttribute(2, c);
  }
  public SQLPersistentSourceIdStruct getPersistentsourceid() throws SQLException
  {
    return (SQLPersistentSourceIdStruct) _struct.getAttribute(3);
  }
  public void setPersistentsourceid(SQLPersistentSourceIdStruct c) throws SQLException
  {
    _struct.setAttribute(3, c);
  }
}
