/*
 * Maps a six-attribute database object type describing a join onto a Java object backed by a
 * MutableStruct. The attributes are a string id, three integer indices, a comparison rule and a
 * visible flag held as an integer. Java-built instances go out through toDatum, and incoming
 * STRUCTs come in through the shared factory's create. Attribute 4 converts through
 * SQLComparisonRuleEnum's factory, so the type codes, the factory slots and the accessor indices
 * must stay aligned.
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

public class SQLJoinDefinitionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLJOINDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Holds six type codes in attribute order. The code at index 4 differs from the rest, and that
   * index is the only slot given a factory in the static block below, matching the cast in
   * getComparisonrule.
   */
  private static int[] _sqlType =  { 12, 5, 5, 5, 2002, 5 };
  private static ORADataFactory[] _factory = new ORADataFactory[6];
  static
  {
    _factory[4] = SQLComparisonRuleEnum.getORADataFactory();
  }
  /**
   * Declared after the static block so _factory[4] is already set. It has no struct and is used
   * only as the factory returned by getORADataFactory.
   */
  protected static final SQLJoinDefinitionStruct _SQLJoinDefinitionStructFactory = new SQLJoinDefinitionStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLJoinDefinitionStructFactory; }
  /* constructors */
  protected SQLJoinDefinitionStruct(boolean init)
  { if(init) _struct = new MutableStruct(new Object[6], _sqlType, _factory); }

  public SQLJoinDefinitionStruct()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null when the datum is null. A non-null datum must be a STRUCT, and the cast throws
   * otherwise. The caller's object is reused when supplied, and a struct-less instance is made
   * when it is not.
   */
  protected ORAData create(SQLJoinDefinitionStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLJoinDefinitionStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public String getId() throws SQLException
  { return (String)_struct.getAttribute(0); }

  public void setId(String id) throws SQLException
  { _struct.setAttribute(0, id); }

  public Integer getBaseindex() throws SQLException
  { return (Integer)_struct.getAttribute(1); }

  public void setBaseindex(Integer baseIndex) throws SQLException
  { _struct.setAttribute(1, baseIndex); }

  public Integer getJoineeindex() throws SQLException
  { return (Integer)_struct.getAttribute(2); }

  public void setJoineeindex(Integer joineeIndex) throws SQLException
  { _struct.setAttribute(2, joineeIndex); }

  public Integer getComparisonindex() throws SQLException
  { return (Integer)_struct.getAttribute(3); }

  public void setComparisonindex(Integer comparisonIndex) throws SQLException
  { _struct.setAttribute(3, comparisonIndex); }

  public SQLComparisonRuleEnum getComparisonrule() throws SQLException
  { return (SQLComparisonRuleEnum)_struct.getAttribute(4); }

  public void setComparisonrule(SQLComparisonRuleEnum comparisonRule) throws SQLException
  { _struct.setAttribute(4, comparisonRule); }

  /**
   * The visible attribute is an Integer rather than a boolean. No range check is made here, so
   * whatever number is set is stored.
   */
  public Integer getVisible() throws SQLException
  { return (Integer)_struct.getAttribute(5); }

  public void setVisible(Integer visible) throws SQLException
  { _struct.setAttribute(5, visible); }

}
