package oracle.express.idl.jpubgen;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/**
 * Maps to SYS.GENREMOTEOBJECTCLOSEDEXCEPTION.
 */
public class GenRemoteObjectClosedException extends GenOlapiException implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENREMOTEOBJECTCLOSEDEXCEPTION";  
  public static final int _SQL_TYPECODE = 2002;      

  /**
   * JDBC codes per attribute in order: VARCHAR, VARCHAR, NUMERIC. Index 2 (dummy) therefore reads
   * back as BigDecimal.
   */
  private static int[] _sqlType =  { 12,12,2 };
  /**
   * All entries are null because no attribute is itself a custom object type. Both arrays must be
   * initialized before the factory field below, since its constructor hands them to MutableStruct.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];

  /**
   * A ORADataFactory object for this class
   */
  protected static final GenRemoteObjectClosedException _GenRemoteObjectClosedExceptionFactory = new GenRemoteObjectClosedException();

  static
  {
    // Runs after the factory field is set, so the registered value is never null. The key equals
    // _SQL_NAME.
    _map.put("SYS.GENREMOTEOBJECTCLOSEDEXCEPTION", _GenRemoteObjectClosedExceptionFactory);
  }
  
  /**
   * return the ORADataFactory associated with this SQLJ custom class
   */
  public static ORADataFactory getORADataFactory()
  { return _GenRemoteObjectClosedExceptionFactory; }

/* constructors */
  protected void _init_struct(boolean init)
  { if (init) { _struct = new MutableStruct(new Object[3], _sqlType, _factory); } }

  public GenRemoteObjectClosedException()
  { _init_struct(true); }

  /**
   * Create a new instance and set static columns in the attribute type
   */
  public GenRemoteObjectClosedException(String name, String description, BigDecimal dummy) throws SQLException
  {
    // Must come before the setters, which write into _struct.
    _init_struct(true);
    setName(name);
    setDescription(description);
    setDummy(dummy);
  }


/* ORAData interface */
  public Datum	toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null target makes every call return a new instance, so the shared factory itself is never
    // filled.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenRemoteObjectClosedException o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenRemoteObjectClosedException();
    // Throws ClassCastException if the datum is not a STRUCT. This replaces the empty struct the
    // constructor allocated.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Create a new instance of this class with exact values for the object's attributes
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  {
    return create(null, d, sqlType);
  }

/* accessor methods */
  public BigDecimal getDummy() throws SQLException
  { return (BigDecimal) _struct.getAttribute(2); }

  public void setDummy(BigDecimal c) throws SQLException
  { _struct.setAttribute(2, c); }

}
