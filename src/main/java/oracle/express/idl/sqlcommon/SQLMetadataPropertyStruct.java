/*
 * Wraps a two-attribute database object type in a jpub MutableStruct: a String id at index 0 and a
 * SQLMetadataPropertyValuesUnion at index 1. The shared factory's create wraps a fetched STRUCT,
 * and toDatum rebuilds the object named by _SQL_NAME. The getters and setters each address one of
 * the two indexes.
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

public class SQLMetadataPropertyStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATAPROPERTYSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  private static int[] _sqlType =  { 12,2002 };
  /**
   * Slot 0 is left null, so getId casts the raw attribute to String. Slot 1 supplies the converter
   * for the values union.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  static
  {
    _factory[1] = oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion.getORADataFactory();
  }
  /**
   * A factory-only instance: with init false, no MutableStruct is allocated.
   */
  protected static final oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct _SQLMetadataPropertyStructFactory = new oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataPropertyStructFactory; }

  /* constructors */
  protected SQLMetadataPropertyStruct(boolean init)
  { if (init) { _struct = new MutableStruct(new Object[2], _sqlType, _factory); } }

  /**
   * init true allocates a two-slot struct whose attributes start out null.
   */
  public SQLMetadataPropertyStruct()
  {
    this(true);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct struct, Datum d, int sqlType) throws SQLException
  {
    // A null Datum gives null. A Datum that is not a STRUCT fails the cast, and sqlType is not
    // read.
    if (d == null) return null;
    if (struct == null) struct = new oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct(false);
    struct._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return struct;
  }

  /* accessor methods */
  public String getId() throws SQLException
  { return (String) _struct.getAttribute(0); }

  public void setId(String id) throws SQLException
  { _struct.setAttribute(0, id); }

  public oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion getPropvalues() throws SQLException
  { return (oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion) _struct.getAttribute(1); }

  public void setPropvalues(oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion propvalues) throws SQLException
  { _struct.setAttribute(1, propvalues); }

}
