/*
 * Wraps a three-attribute database object type in a jpub MutableStruct: an Integer discriminator
 * at index 0, a SQLMetadataPropertySequence at index 1 and an Integer notfound at index 2. The
 * shared factory's create wraps a fetched STRUCT, and toDatum rebuilds the object named by
 * _SQL_NAME. Each getter or setter reads or writes one index of that struct.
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

public class SQLMetadataPropertyBagUnion implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATAPROPERTYBAGUNION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  private static int[] _sqlType =  { 5,2003,5 };
  /**
   * Only slot 1 is filled. Slots 0 and 2 stay null, and their getters cast the raw attribute to
   * Integer.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  static
  {
    // Requesting the sequence factory here initializes SQLMetadataPropertySequence, and through it
    // the struct and values-union classes, before this class finishes initializing.
    _factory[1] = oracle.express.idl.sqlcommon.SQLMetadataPropertySequence.getORADataFactory();
  }
  protected static final oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion _SQLMetadataPropertyBagUnionFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyBagUnionFactory; }

  /* constructors */
  protected SQLMetadataPropertyBagUnion(boolean init)
  { if (init) { _struct = new MutableStruct(new Object[3], _sqlType, _factory); } }

  /**
   * init true allocates three null attribute slots. An instance made with false has a null _struct
   * and is usable only as a factory until create assigns one.
   */
  public SQLMetadataPropertyBagUnion()
  {
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion union, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (union == null) union = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion(false);
    // The sqlType argument is ignored, and a non-STRUCT Datum fails the cast.
    union._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return union;
  }

  /* accessor methods */
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer discriminator) throws SQLException
  { _struct.setAttribute(0, discriminator); }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertySequence getProperties() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLMetadataPropertySequence) _struct.getAttribute(1); }

  public void setProperties(oracle.express.idl.sqlcommon.SQLMetadataPropertySequence properties) throws SQLException
  { _struct.setAttribute(1, properties); }

  public Integer getNotfound() throws SQLException
  { return (Integer) _struct.getAttribute(2); }

  public void setNotfound(Integer notfound) throws SQLException
  { _struct.setAttribute(2, notfound); }

}
