/*
 * Maps a database object type, named by _SQL_NAME, that has one attribute holding a
 * SQLConnectionParameterInfoSeq collection. The value lives in a MutableStruct built from
 * one-entry _sqlType and _factory tables. The public constructor makes an empty slot, create wraps
 * a STRUCT read from the database, and toDatum converts back on a connection. getSeq and setSeq
 * read and write attribute 0.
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

public class SQLConnectionParameterInfoSequ implements ORAData, ORADataFactory
{
  /** The _SQL_NAME identifies the SQL type associated to this class */
  public final static String _SQL_NAME = "SYS.SQLCONNECTIONPARAMETERINFOSEQU";
  /** The _SQL_TYPECODE identifies the SQL type code associated to this class */
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Single type code for the only attribute, position 0; it must stay in step with _factory.
   */
  private static int[] _sqlType =
  {
    2003,
  };
  private static ORADataFactory[] _factory =
  new ORADataFactory[1];

  /**
   * Registers the collection factory so that attribute 0 reads back as a
   * SQLConnectionParameterInfoSeq. Static initializers run in textual order, so this happens
   * before the factory instance below is created.
   */
  static
  {
    _factory[0] = SQLConnectionParameterInfoSeq.getORADataFactory();

  }

  /**
   * Made with init false and so has no _struct; it only serves create calls.
   */
  protected static final SQLConnectionParameterInfoSequ _SQLConnectionParameterInfoSequFactory =
    new SQLConnectionParameterInfoSequ(false);

  public static ORADataFactory
  getORADataFactory()
  { return _SQLConnectionParameterInfoSequFactory; }

  /* constructor */
  protected SQLConnectionParameterInfoSequ(boolean init)
  {
    // Without init, _struct remains null until create sets it, so such an instance must not be
    // read or converted first.
    if(init)
      _struct = new MutableStruct(new Object[1], _sqlType, _factory);
  }

  public SQLConnectionParameterInfoSequ()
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
  create(SQLConnectionParameterInfoSequ sequ, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // A caller-supplied instance is filled in place; the public create passes null and receives a
    // new one.
    if (sequ == null) sequ = new SQLConnectionParameterInfoSequ(false);
    sequ._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return sequ;
  }

  /* accessor methods */
  public SQLConnectionParameterInfoSeq getSeq() throws SQLException
  { return (SQLConnectionParameterInfoSeq) _struct.getAttribute(0); }

  public void setSeq(SQLConnectionParameterInfoSeq seq) throws SQLException
  { _struct.setAttribute(0, seq); }

}
