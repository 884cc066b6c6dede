/*
 * Maps a two-attribute database object type onto a MutableStruct, with a string id in slot 0 and
 * an integer base index in slot 1. Instances made with the public constructor start with an empty
 * struct, filled by the setters and serialized by toDatum. The protected boolean constructor lets
 * the factory instance and create skip that allocation, because create always installs a struct
 * over the fetched STRUCT. The static type-code and factory arrays follow the slot order.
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

public class SQLBaseOnlyDefinitionStruct implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.SQLBASEONLYDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  private static int[] _sqlType =
    { 12, 5 };
  private static ORADataFactory[] _factory =
    new ORADataFactory[2];
  /**
   * This instance is built with init false, so its _struct is null and its getters, setters and
   * toDatum would throw; it serves only as a factory.
   */
  protected static final SQLBaseOnlyDefinitionStruct _SQLBaseOnlyDefinitionStructFactory = new SQLBaseOnlyDefinitionStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLBaseOnlyDefinitionStructFactory; }
  /* constructors */
  protected SQLBaseOnlyDefinitionStruct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }
  public SQLBaseOnlyDefinitionStruct()
  { this(true); }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * A null datum returns null. Otherwise o, or a new uninitialized instance, receives a
   * MutableStruct over the STRUCT; sqlType is not read.
   */
  protected ORAData create(SQLBaseOnlyDefinitionStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLBaseOnlyDefinitionStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public String getId() throws SQLException
  { return (String) _struct.getAttribute(0); }
  public void setId(String id) throws SQLException
  { _struct.setAttribute(0, id); }
  public Integer getBaseindex() throws SQLException
  { return (Integer) _struct.getAttribute(1); }
  public void setBaseindex(Integer baseindex) throws SQLException
  { _struct.setAttribute(1, baseindex); }
}
