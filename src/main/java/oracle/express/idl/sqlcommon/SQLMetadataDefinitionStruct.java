/*
 * Maps a database object type of three string attributes, an id, a metadata provider id and a
 * persistent id, onto a Java object backed by a MutableStruct. Build it with the public
 * constructor and setters, then send it with toDatum. Incoming STRUCTs are wrapped by the shared
 * factory's create. No attribute needs a custom factory.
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

public class SQLMetadataDefinitionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLMETADATADEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Holds three type codes, one per string attribute, in the order the accessor indices 0 to 2
   * use. _factory stays all null.
   */
  private static int[] _sqlType =  { 12, 12, 12 };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * A struct-less instance, made with init false, that serves only as the factory from
   * getORADataFactory.
   */
  protected static final SQLMetadataDefinitionStruct _SQLMetadataDefinitionStructFactory = new SQLMetadataDefinitionStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLMetadataDefinitionStructFactory; }
  /* constructors */
  protected SQLMetadataDefinitionStruct(boolean init)
  { if(init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }

  public SQLMetadataDefinitionStruct()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null datum. Otherwise it casts to STRUCT and wraps it in a new
   * MutableStruct on the supplied object, or on a new bare one when o is null.
   */
  protected ORAData create(SQLMetadataDefinitionStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLMetadataDefinitionStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public String getId() throws SQLException
  { return (String)_struct.getAttribute(0); }

  public void setId(String id) throws SQLException
  { _struct.setAttribute(0, id); }

  public String getMetadataproviderid() throws SQLException
  { return (String)_struct.getAttribute(1); }

  public void setMetadataproviderid(String metadataProviderId) throws SQLException
  { _struct.setAttribute(1, metadataProviderId); }

  public String getPersistentid() throws SQLException
  { return (String)_struct.getAttribute(2); }

  public void setPersistentid(String persistentId) throws SQLException
  { _struct.setAttribute(2, persistentId); }

}
