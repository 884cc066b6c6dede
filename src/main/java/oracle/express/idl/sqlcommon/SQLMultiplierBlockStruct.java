/*
 * Maps the five-attribute database object type named in _SQL_NAME to Java, keeping its values in a
 * MutableStruct whose slot order follows _sqlType. One shared instance, built without a struct,
 * acts as the factory: its create wraps a fetched STRUCT in a fresh object. The public constructor
 * instead starts an empty struct whose slots are filled through the setters and then turned back
 * into a database value by toDatum. Each getter and setter reads or writes one slot at a fixed
 * index.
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

public class SQLMultiplierBlockStruct implements ORAData, ORADataFactory
{
  /**
   * The name of the Oracle Database type that maps to this class:
   * "SYS.SQLMULTIPLIERBLOCKSTRUCT"
   */
  public static final String _SQL_NAME = "SYS.SQLMULTIPLIERBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;
  
  /**
   * Slot order fixes the indices the accessors use: 0 and 4 are SMALLINT, 1 to 3 are INTEGER, so
   * reordering this array means changing the accessor indices to match.
   */
  private static int[] _sqlType =  { OracleTypes.SMALLINT, OracleTypes.INTEGER, OracleTypes.INTEGER, OracleTypes.INTEGER, OracleTypes.SMALLINT };
  /**
   * All five entries stay null because no attribute is itself a mapped object type that needs
   * converting.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[5];
    
  /**
   * Built with init false, so it holds no struct; calling toDatum or an accessor on it would
   * dereference a null _struct, so it should only receive create calls.
   */
  protected static final SQLMultiplierBlockStruct _SQLMultiplierBlockStructFactory = new SQLMultiplierBlockStruct(false);
    
  public static ORADataFactory getORADataFactory()
  { return _SQLMultiplierBlockStructFactory; }
    
  /* constructor */
  protected SQLMultiplierBlockStruct(boolean init) { if (init) _struct = new MutableStruct(new Object[5], _sqlType, _factory); }
  public SQLMultiplierBlockStruct() { this(true);}
  
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }


  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  /**
   * A null datum yields null rather than an empty object; a null o gets a fresh uninitialised
   * object, which then receives its own MutableStruct over the fetched STRUCT.
   */
  protected ORAData create(SQLMultiplierBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLMultiplierBlockStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer
    getId()
    throws SQLException
  {
    return (Integer)
      _struct.getAttribute(0);
  }

  public void
    setId(
      Integer id)
    throws SQLException
  {               
    _struct.setAttribute(0, id);
  }
  
  public Integer
    getOffset()
    throws SQLException
  {
    return (Integer)
      _struct.getAttribute(1);
  }

  public void
    setOffset(
      Integer offset)
    throws SQLException
  {                
    _struct.setAttribute(1, offset);
  }
  
  public Integer
    getFactor()
    throws SQLException
  {
    return (Integer)
      _struct.getAttribute(2);
  }

  public void
    setFactor(
      Integer factor)
    throws SQLException
  {                   
    _struct.setAttribute(2, factor);
  }
  
  public Integer
    getPhysicalextent()
    throws SQLException
  {
    return (Integer)
      _struct.getAttribute(3);
  }

  public void
    setPhysicalextent(
      Integer physicalextent)
    throws SQLException
  {                  
    _struct.setAttribute(3, physicalextent);
  }
  
  public Integer
    getExteriordependencygroupindex()
    throws SQLException
  {
    return (Integer)
      _struct.getAttribute(4);
  }

  public void
    setExteriordependencygroupindex(
      Integer exteriordependencygroupindex)
    throws SQLException
  {                               
    // Index 4 is the last slot, the fifth of the five that the public constructor allocates.
    _struct.setAttribute(4, exteriordependencygroupindex);
  }
}
