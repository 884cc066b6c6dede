/*
 * Wraps a database object type with a single attribute, a SQLMetadataPropertyBagSeq collection, in
 * a jpub MutableStruct. The shared factory's create wraps a fetched STRUCT, and toDatum rebuilds
 * the object named by _SQL_NAME. getSeq and setSeq read and write attribute 0, which is converted
 * with the factory held in _factory[0].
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

public class SQLMetadataPropertyBagSequence implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATAPROPERTYBAGSEQUENCE";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Per-attribute type codes and factories, indexed alike. The pair at index 0 describes the seq
   * attribute.
   */
  private static int[] _sqlType =  { 2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  static
  {
    _factory[0] = oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq.getORADataFactory();
  }
  /**
   * Created with init false, so the singleton holds no MutableStruct and serves only as a factory.
   */
  protected static final oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence _SQLMetadataPropertyBagSequenceFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyBagSequenceFactory; }

  /* constructors */
  protected SQLMetadataPropertyBagSequence(boolean init)
  { if (init) { _struct = new MutableStruct(new Object[1], _sqlType, _factory); } }

  /**
   * this(true) is the only path that allocates the one-slot struct. Instances made with false keep
   * _struct null until create sets it.
   */
  public SQLMetadataPropertyBagSequence()
  {
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence sequence, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (sequence == null) sequence = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSequence(false);
    // sqlType is ignored, and the Datum must be a STRUCT or the cast throws.
    sequence._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return sequence;
  }

  /* accessor methods */
  public oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq getSeq() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq) _struct.getAttribute(0); }

  public void setSeq(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagSeq seq) throws SQLException
  { _struct.setAttribute(0, seq); }

}
