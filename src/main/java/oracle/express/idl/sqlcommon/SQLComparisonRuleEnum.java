/*
 * Maps a one-attribute database object type, holding a single integer in slot 0, onto a
 * MutableStruct. An instance made with the public constructor starts with an empty struct, is
 * filled by setValue and is serialized by toDatum. Otherwise create rebuilds one from a fetched
 * STRUCT. The shared factory instance is built without a struct.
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

public class SQLComparisonRuleEnum implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.SQLCOMPARISONRULEENUM";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  private static int[] _sqlType =
    { 5 };
  private static ORADataFactory[] _factory =
    new ORADataFactory[1];
  /**
   * init false leaves this factory's _struct null, so calling getValue or toDatum on it would
   * throw.
   */
  protected static final SQLComparisonRuleEnum _SQLComparisonRuleEnumFactory = new SQLComparisonRuleEnum(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLComparisonRuleEnumFactory; }
  /* constructors */
  protected SQLComparisonRuleEnum(boolean init)
  { if (init) _struct = new MutableStruct(new Object[1], _sqlType, _factory); }
  public SQLComparisonRuleEnum()
  { this(true); }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * A null datum returns null. Otherwise o, or a new uninitialized instance, gets a struct over
   * the STRUCT, and sqlType is unused.
   */
  protected ORAData create(SQLComparisonRuleEnum o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLComparisonRuleEnum(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public Integer getValue() throws SQLException
  { return (Integer) _struct.getAttribute(0); }
  public void setValue(Integer value) throws SQLException
  { _struct.setAttribute(0, value); }
}
