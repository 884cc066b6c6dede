/*
 * Maps a database object type, named by _SQL_NAME, whose only attribute is an Integer value. The
 * value lives in a MutableStruct built from one-entry _sqlType and _factory tables. The public
 * constructor makes an empty slot, create wraps a STRUCT read from the database, and toDatum
 * converts it back on a connection. getValue and setValue read and write attribute 0.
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

public class SQLConnectionParameterTypeEnum implements ORAData, ORADataFactory
{
  /** The _SQL_NAME identifies the SQL type associated to this class */
  public final static String _SQL_NAME = "SYS.SQLCONNECTIONPARAMETERTYPEENUM";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  private static int[] _sqlType =
  {
      5,
  };
  /**
   * No static block fills the single slot, so it stays null; the Integer attribute needs no custom
   * mapping.
   */
  private static ORADataFactory[] _factory =
  new ORADataFactory[1];

  /**
   * Built with init false, so it has no _struct and is used only to call create.
   */
  protected static final SQLConnectionParameterTypeEnum _SQLConnectionParameterTypeEnumFactory =
    new SQLConnectionParameterTypeEnum(false);

  public static ORADataFactory
  getORADataFactory()
  { return _SQLConnectionParameterTypeEnumFactory; }

  /* constructor */
  protected SQLConnectionParameterTypeEnum(boolean init)
  {
    // Without init, _struct is null until create assigns it, so such an instance is not usable
    // directly.
    if(init)
      _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }

  public SQLConnectionParameterTypeEnum()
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
  create(SQLConnectionParameterTypeEnum typeEnum, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // Fills a passed-in instance when one is given; the public create passes null and gets a new
    // object.
    if (typeEnum == null) typeEnum = new SQLConnectionParameterTypeEnum(false);
    typeEnum._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return typeEnum;
  }

  /* accessor methods */
  public Integer getValue() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setValue(Integer value) throws SQLException
  { _struct.setAttribute(0, value); }

}
