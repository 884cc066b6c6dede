/*
 * Maps a database object type, named by _SQL_NAME, to a Java object with six attributes: name,
 * description, required flag, choices, value and type. Values sit in a MutableStruct whose layout
 * comes from the parallel _sqlType and _factory tables, indexed 0 to 5 exactly as the accessors
 * index them. The public constructor starts with six empty slots. create wraps a STRUCT read from
 * the database, and toDatum converts back on a connection. Attribute 3 is a SQLWstringSequence and
 * attribute 5 a SQLConnectionParameterTypeEnum, each built by that type's own factory.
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

public class SQLConnectionParameterInfoStru implements ORAData, ORADataFactory
{
  /** The _SQL_NAME identifies the SQL type associated to this class */
  public final static String _SQL_NAME = "SYS.SQLCONNECTIONPARAMETERINFOSTRU";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Position i holds the type code for attribute i as read by the accessors, so reordering either
   * side breaks the mapping.
   */
  private static int[] _sqlType =
  {
      12,  12,   5,2002,  12,2002,
  };
  private static ORADataFactory[] _factory =
  new ORADataFactory[6];

  /**
   * Only positions 3 and 5 hold custom-mapped types; the String and Integer attributes keep null
   * factory slots. This block runs before the factory instance below because static initializers
   * run in textual order.
   */
  static
  {
    _factory[3] = SQLWstringSequence.getORADataFactory();


    _factory[5] = SQLConnectionParameterTypeEnum.getORADataFactory();

  }

  /**
   * Created with init false, so it has no _struct and exists only to service create.
   */
  protected static final SQLConnectionParameterInfoStru _SQLConnectionParameterInfoStruFactory =
    new SQLConnectionParameterInfoStru(false);

  public static ORADataFactory
  getORADataFactory()
  { return _SQLConnectionParameterInfoStruFactory; }

  /* constructor */
  protected SQLConnectionParameterInfoStru(boolean init)
  {
    // When init is false, _struct stays null until create assigns it, and the accessors and
    // toDatum need it set.
    if(init)
      _struct = new MutableStruct(new Object[6], _sqlType, _factory);
  }

  public SQLConnectionParameterInfoStru()
  {
    this(true);
  }

  /* ORAData interface */
  public Datum
  toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData
  create(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

  protected ORAData
  create(SQLConnectionParameterInfoStru stru, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // An instance passed in is reused; the public create passes null, so each call builds a new
    // object.
    if (stru == null) stru = new SQLConnectionParameterInfoStru(false);
    stru._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return stru;
  }

  /* accessor methods */
  public String getName() throws SQLException
  { return (String) _struct.getAttribute(0); }

  public void setName(String name) throws SQLException
  { _struct.setAttribute(0, name); }

  public String getDescription() throws SQLException
  { return (String) _struct.getAttribute(1); }

  public void setDescription(String description) throws SQLException
  { _struct.setAttribute(1, description); }

  public Integer getRequired() throws SQLException
  { return (Integer) _struct.getAttribute(2); }

  public void setRequired(Integer required) throws SQLException
  { _struct.setAttribute(2, required); }

  public SQLWstringSequence getChoices() throws SQLException
  { return (SQLWstringSequence) _struct.getAttribute(3); }

  public void setChoices(SQLWstringSequence choices) throws SQLException
  { _struct.setAttribute(3, choices); }

  /**
   * Reads attribute 4, a String; unlike getValue in the Ref classes, it does no dereferencing.
   */
  public String getValue() throws SQLException
  { return (String) _struct.getAttribute(4); }

  public void setValue(String value) throws SQLException
  { _struct.setAttribute(4, value); }

  public SQLConnectionParameterTypeEnum getType() throws SQLException
  { return (SQLConnectionParameterTypeEnum) _struct.getAttribute(5); }

  public void setType(SQLConnectionParameterTypeEnum type) throws SQLException
  { _struct.setAttribute(5, type); }

}
