/*
 * Maps a two-string database object type, holding a name and a description, to Java, and also
 * serves as the base for several related types. The shared factory instance sends create calls to
 * createFromFactory, which reads the incoming STRUCT's SQL type name, fills the static _map with
 * the registered factories on first use, and lets the matching factory's createExact build the
 * object. A fetched value therefore comes back as the class its database type name is registered
 * to. The accessors read or write the two attribute slots by index.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLOLAPIException implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLOLAPIEXCEPTION"
   */
  public static final String _SQL_NAME = "SYS.SQLOLAPIEXCEPTION";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;
  
  /**
   * Slot 0 holds the name and slot 1 the description, matching the accessor indices.
   */
  private static int[] _sqlType =  { OracleTypes.VARCHAR, OracleTypes.VARCHAR };
  private static ORADataFactory[] _factory = new ORADataFactory[2];
    
  protected static final SQLOLAPIException _SQLOLAPIExceptionFactory = new SQLOLAPIException(false);
    
  public static ORADataFactory getORADataFactory()
  { return _SQLOLAPIExceptionFactory; }


  /**
   * Keys are full SQL type names; every value must be a SQLOLAPIException instance, because
   * lookups cast the result to that class.
   */
  protected static Hashtable _map = new Hashtable(); // maps sqlTypeNames -> ORADataFactories
  /**
   * Set to true just before init runs, so later lookups skip re-registering the factories.
   */
  protected static boolean _initialized = false;  // used as part of lazy initialization of _map

  /**
   * Registers one factory per database type name; a type that is neither listed here nor found
   * after dropping its leading prefix makes createFromFactory throw.
   */
  protected static void init() 
  {  
    // register factories for subclasses
    _map.put("SYS.SQLOLAPIEXCEPTION", SQLOLAPIException._SQLOLAPIExceptionFactory);
    _map.put("SYS.SQLREMOTEAUTHENTICATIONEXCEPTI", SQLRemoteAuthenticationExcepti._SQLRemoteAuthenticationExceptiFactory);
    _map.put("SYS.SQLREMOTEAPIVERSIONMISMATCHEXC", SQLRemoteAPIVersionMismatchExc._SQLRemoteAPIVersionMismatchExcFactory);
    _map.put("SYS.SQLEXPRESSEXCEPTION", SQLExpressException._SQLExpressExceptionFactory);
    _map.put("SYS.SQLREMOTEOBJECTCLOSEDEXCEPTION", SQLRemoteObjectClosedException._SQLRemoteObjectClosedExceptionFactory);
    _map.put("SYS.SQLREMOTETASKINTERRUPTEDEXCEPT", SQLRemoteTaskInterruptedExcept._SQLRemoteTaskInterruptedExceptFactory);
    _map.put("SYS.SQLREMOTESPECIFICATIONUPDATENE", SQLRemoteSpecificationUpdateNe._SQLRemoteSpecificationUpdateNeFactory);
    _map.put("SYS.SQLINVALIDINDEXSPECIFICATIONEX", SQLInvalidIndexSpecificationEx._SQLInvalidIndexSpecificationExFactory);
    _map.put("SYS.SQLUNMATCHEDINPUTSEXCEPTION", SQLUnmatchedInputsException._SQLUnmatchedInputsExceptionFactory);
  }
  
  /* constructor */
  protected SQLOLAPIException(boolean init) { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }
  /**
   * Unlike the factory instance, objects made here get an empty two-slot struct ready for the
   * setters.
   */
  public SQLOLAPIException() { this(true);}
  
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }


  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  protected ORAData create(SQLOLAPIException o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    // A null o routes through the type-name dispatch instead of building this class directly;
    // passing an existing o only replaces that object's struct.
    if (o == null) return createFromFactory("SQLOLAPIException", d, sqlType);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Builds exactly this class with no lookup; createFromFactory calls it on whichever registered
   * factory matched the type name.
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  {
    SQLOLAPIException o = new SQLOLAPIException(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  protected ORAData createFromFactory(String targetClassName, Datum d, int sqlType) throws SQLException
  {
    String sqlTypeName = ((STRUCT) d).getSQLTypeName();
  
    if (!_initialized) { _initialized = true; init(); }
  
    // Direct match first: a STRUCT typed SYS.SQLEXPRESSEXCEPTION finds the factory registered
    // under that name.
    SQLOLAPIException o = (SQLOLAPIException) _map.get(sqlTypeName); // get factory for this type
    if (o == null)
    {
      int dotPos;

      // try dropping the prefix
      if ((dotPos = sqlTypeName.indexOf(".")) >= 0)
      {
        // Drops everything up to and including the first dot, so A.SYS.SQLOLAPIEXCEPTION becomes
        // SYS.SQLOLAPIEXCEPTION; a hit is stored under the full name so the next lookup matches
        // directly.
        o = (SQLOLAPIException) _map.get(sqlTypeName.substring(dotPos+1));
        if (o != null) _map.put(sqlTypeName, o);  // cache result
      }

      if (o == null)
      {
        // Reached when neither form of the name is registered; the message names both the database
        // type and the requested class.
        throw new SQLException("Unable to convert a "+sqlTypeName+" to a "+targetClassName+" or a subclass of "+targetClassName);
      }
    }
    return o.createExact(d, sqlType);
  }

  public String
    getName()
    throws SQLException
  {
    return (String)
      _struct.getAttribute(0);
  }

  public void
    setName(
      String name)
    throws SQLException
  {             
    _struct.setAttribute(0, name);
  }
  
  public String
    getDescription()
    throws SQLException
  {
    return (String)
      _struct.getAttribute(1);
  }

  public void
    setDescription(
      String description)
    throws SQLException
  {                    
    _struct.setAttribute(1, description);
  }
}
