/*
 * Maps a two-attribute database object named by _SQL_NAME to a Java object with a String id and a
 * GenMetadataPropertyValuesUnion propvalues, stored by index in a MutableStruct. Slot 1 has code
 * 2002 and GenMetadataPropertyValuesUnion's factory; slot 0 has code 12 and no factory.
 * GenMetadataPropertySequence uses this class's factory for its elements, so fetched property
 * sequences come back as arrays of this wrapper.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenMetadataPropertyStruct implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENMETADATAPROPERTYSTRUCT";
  public final static int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * Index i matches attribute index i in the accessors; the length must equal the two slots
   * allocated in _init_struct.
   */
  private static int[] _sqlType = { 12, 2002 };
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  /**
   * Static initializers run in textual order, so slot 1 is filled before the shared instance below
   * is constructed.
   */
  static
  {
    _factory[1] = GenMetadataPropertyValuesUnion.getORADataFactory();
  }
  /**
   * Must stay below the arrays and the static block, since its constructor passes both arrays to
   * MutableStruct.
   */
  protected static final GenMetadataPropertyStruct _GenMetadataPropertyStructFactory = new GenMetadataPropertyStruct();

  public static ORADataFactory getORADataFactory()
  { return _GenMetadataPropertyStructFactory; }

  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }

  public GenMetadataPropertyStruct()
  { 
    _init_struct(true); 
  }

  public GenMetadataPropertyStruct(java.lang.String id, oracle.express.idl.jpubgen.GenMetadataPropertyValuesUnion propvalues)
  throws SQLException
  { 
    // The struct has to exist before setId and setPropvalues write into it; a failing setter
    // aborts construction.
    _init_struct(true); 
    setId(id);
    setPropvalues(propvalues);
  }
  
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType); 
  }
  
  protected ORAData create(GenMetadataPropertyStruct o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    // A null o gives a new instance; a non-null o is rebound to d and returned. sqlType is
    // ignored.
    if (o == null) o = new GenMetadataPropertyStruct();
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

  public oracle.express.idl.jpubgen.GenMetadataPropertyValuesUnion getPropvalues() throws SQLException {
    // Succeeds only if attribute 1 holds a GenMetadataPropertyValuesUnion.
    return (oracle.express.idl.jpubgen.GenMetadataPropertyValuesUnion) _struct.getAttribute(1);
  }

  public void setPropvalues(oracle.express.idl.jpubgen.GenMetadataPropertyValuesUnion propvalues) throws SQLException {
    _struct.setAttribute(1, propvalues);
  }
}
