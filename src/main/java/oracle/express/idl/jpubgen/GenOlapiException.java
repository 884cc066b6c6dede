/*
 * Maps a database object with name and description string attributes, and chooses how to build a
 * fetched value from its runtime SQL type name. Reading goes through create to createFromFactory.
 * That method looks the type name up in a static registry filled once by init, then calls
 * createExact on the factory it finds. The accessors and toDatum work on the MutableStruct in
 * _struct, converting under _SQL_NAME.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/** Maps SQL type SYS.GENOLAPIEXCEPTION with the attributes name and description.
  * Subtypes are resolved through a registry keyed by SQL type name.
  */
public class GenOlapiException implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENOLAPIEXCEPTION" ;
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT ;

  protected MutableStruct _struct;

  /**
   * Index 0 is name and index 1 is description. _factory stays all null because both attributes
   * are plain strings.
   */
  private static int[] _sqlType =  { 12,12 };
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  protected static final GenOlapiException _GenOlapiExceptionFactory = new GenOlapiException();

  public static ORADataFactory getORADataFactory() { return _GenOlapiExceptionFactory; }
  /**
   * Registry from SQL type name to a factory singleton. It is filled by init and extended during
   * lookups with full names resolved in createFromFactory.
   */
  protected static Hashtable _map = new Hashtable();
  protected static boolean _initialized = false;

  /**
   * Synchronized and guarded by _initialized so the registry is filled only once. It runs on first
   * lookup rather than at class load.
   */
  protected static synchronized void init() {
    if (!_initialized) {
      _initialized = true;
      _map.put("SYS.GENOLAPIEXCEPTION", oracle.express.idl.jpubgen.GenOlapiException.getORADataFactory());
      _map.put("SYS.GENEXPRESSEXCEPTION", oracle.express.idl.jpubgen.GenExpressException.getORADataFactory());
      _map.put("SYS.GENREMOTEOBJECTCLOSEDEXCEPTION", oracle.express.idl.jpubgen.GenRemoteObjectClosedException.getORADataFactory());
      _map.put("SYS.GENREMOTETASKINTERRUPTEDEXCEPT", oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept.getORADataFactory());
      _map.put("SYS.GENINVALIDMETADATAEXCEPTION", oracle.express.idl.jpubgen.GenInvalidMetadataException.getORADataFactory());
      _map.put("SYS.GENREMOTEAUTHENTICATIONEXCEPTI", oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti.getORADataFactory());
      _map.put("SYS.GENREMOTEAPIVERSIONMISMATCHEXC", oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc.getORADataFactory());
      _map.put("SYS.GENREMOTESPECIFICATIONUPDATENE", oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe.getORADataFactory());
      _map.put("SYS.GENINVALIDINDEXSPECIFICATIONEX", oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx.getORADataFactory());
      _map.put("SYS.GENUNMATCHEDINPUTSEXCEPTION", oracle.express.idl.jpubgen.GenUnmatchedInputsException.getORADataFactory());
    }
  }
  /* constructor */
  protected void _init_struct(boolean init) { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }
  public GenOlapiException() { _init_struct(true); }
  public GenOlapiException(String name, String description) throws SQLException { _init_struct(true); 
	setName(name);
	setDescription(description);
  }
  /** Create a datum of type GenOlapiException
    * @param c the connection object
    */
  public Datum toDatum(Connection c) throws SQLException {
    return _struct.toDatum(c, _SQL_NAME);
  }
  /** Create a GenOlapiException
    * @param d the oracle.sql.STRUCT value
    * @param sqlType the type code
    */
  public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }
  protected ORAData create(GenOlapiException o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    // With no instance to fill, the class choice goes to the registry. A fetched
    // SYS.GENEXPRESSEXCEPTION, for example, is built by the factory registered for that name.
    if (o == null) return createFromFactory("GenOlapiException", d, sqlType);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Wraps the STRUCT in an instance of exactly this class without any registry lookup.
   * createFromFactory calls it on the chosen factory, so routing it through createFromFactory
   * would loop.
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException {
    GenOlapiException o = new GenOlapiException();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  protected ORAData createFromFactory(String baseTypeName, Datum d, int sqlType) throws SQLException {
    String typeName = ((STRUCT)d).getSQLTypeName();
    int pos;
    init();
    // The cast needs every registered factory to be a GenOlapiException or a subclass, otherwise a
    // ClassCastException is raised here.
    GenOlapiException factory = (GenOlapiException) _map.get(typeName);
    if (factory == null) {
      // retry without the schema prefix and cache the result under the full name
      if ((pos = typeName.indexOf(".")) >= 0) {
        // For example, "SCHEMA.T" is looked up again as "T".
        factory = (GenOlapiException) _map.get(typeName.substring(pos+1));
        if (factory != null) _map.put(typeName, factory);
      }
      // If neither name is registered, the read fails with a SQLException naming both the fetched
      // type and baseTypeName.
      if (factory == null) {
        throw new SQLException("Unable to convert a "+typeName+" to a "+baseTypeName+" or a subclass of "+baseTypeName);
      }
    }
    return factory.createExact(d, sqlType); 
  }

  public String getName() throws SQLException { return (String)_struct.getAttribute(0); }
  public void setName(String name) throws SQLException { _struct.setAttribute(0, name); }

  public String getDescription() throws SQLException { return (String)_struct.getAttribute(1); }
  public void setDescription(String description) throws SQLException { _struct.setAttribute(1, description); }

}
