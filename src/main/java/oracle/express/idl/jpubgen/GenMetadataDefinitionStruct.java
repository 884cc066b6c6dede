/*
 * Maps a three-attribute database object type, named by _SQL_NAME, to a Java object with three
 * String properties that are read and written by index through a MutableStruct. Slot i of the
 * struct lines up with slot i of _sqlType and _factory and with attribute index i in the
 * accessors: 0 id, 1 metadataproviderid, 2 persistentid. The shared instance from
 * getORADataFactory builds wrappers from fetched STRUCT values, and toDatum turns the held
 * attributes back into an object of type _SQL_NAME on the given connection.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenMetadataDefinitionStruct implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENMETADATADEFINITIONSTRUCT";
  public final static int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * All three slots carry code 12; the length must stay equal to the attribute count used in
   * _init_struct.
   */
  private static int[] _sqlType = { 12, 12, 12 };
  /**
   * Never filled, so every slot has a null factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Declared after _sqlType and _factory because static initializers run in textual order and this
   * constructor reads both arrays through _init_struct; placed above them, it would hand null
   * arrays to MutableStruct.
   */
  protected static final GenMetadataDefinitionStruct _GenMetadataDefinitionStructFactory = new GenMetadataDefinitionStruct();

  public static ORADataFactory getORADataFactory()
  { return _GenMetadataDefinitionStructFactory; }

  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }

  public GenMetadataDefinitionStruct()
  { 
    _init_struct(true); 
  }

  public GenMetadataDefinitionStruct(java.lang.String id, java.lang.String metadataproviderid, java.lang.String persistentid)
  throws SQLException
  { 
    // The struct must exist before the setters run, since each one writes into _struct.
    _init_struct(true); 
    setId(id);
    setMetadataproviderid(metadataproviderid);
    setPersistentid(persistentid);
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType); 
  }
  
  protected ORAData create(GenMetadataDefinitionStruct o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    // With a null o a fresh instance is built; a non-null o has its _struct replaced and is itself
    // returned. The sqlType argument is not used.
    if (o == null) o = new GenMetadataDefinitionStruct();
    // The cast throws ClassCastException if d is not a STRUCT.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* struct accessor methods */
  public java.lang.String getId() throws SQLException {
    return (java.lang.String) _struct.getAttribute(0);
  }

  public void setId(java.lang.String id) throws SQLException {
    _struct.setAttribute(0, id);
  }

  public java.lang.String getMetadataproviderid() throws SQLException {
    return (java.lang.String) _struct.getAttribute(1);
  }

  public void setMetadataproviderid(java.lang.String metadataproviderid) throws SQLException {
    _struct.setAttribute(1, metadataproviderid);
  }

  public java.lang.String getPersistentid() throws SQLException {
    return (java.lang.String) _struct.getAttribute(2);
  }

  public void setPersistentid(java.lang.String persistentid) throws SQLException {
    _struct.setAttribute(2, persistentid);
  }
}
