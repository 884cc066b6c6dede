/*
 * Maps the database object type named in _SQL_NAME to a Java subclass of SQLOLAPIException whose
 * three attributes live in a MutableStruct. The shared instance built with false has no struct and
 * acts only as the ORADataFactory. create wraps a fetched STRUCT, and toDatum turns the struct
 * into a STRUCT for a connection. The static block registers the shared instance in the inherited
 * _map keyed by the type name.
 */
package oracle.express.idl.sqlcommon;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLRemoteSpecificationUpdateNe extends SQLOLAPIException implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLREMOTESPECIFICATIONUPDATENE";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
    
  /**
   * JDBC type codes per attribute: 12 is java.sql.Types.VARCHAR and 2 is NUMERIC. The _factory
   * array is never filled, so every attribute is handled without a nested factory.
   */
  private static int [] _sqlType =  { 12,12,2 };
  private static ORADataFactory [] _factory = new ORADataFactory [3];
    
  protected static final SQLRemoteSpecificationUpdateNe _SQLRemoteSpecificationUpdateNeFactory = new SQLRemoteSpecificationUpdateNe (false);
    
  public static ORADataFactory getORADataFactory ()
  {
    return _SQLRemoteSpecificationUpdateNeFactory;
  }

  /**
   * Static initializers run in text order, so the factory field above is set before this block
   * puts it into the map. Moving the block higher would store null.
   */
  static
  {
       _map.put (_SQL_NAME, _SQLRemoteSpecificationUpdateNeFactory);
  }
    
  protected SQLRemoteSpecificationUpdateNe (boolean init)
  {
    if (init)
      _struct = new MutableStruct (new Object [3], _sqlType, _factory);
  }
    
  public SQLRemoteSpecificationUpdateNe ()
  {
    this (true);
  }
    
  public Datum toDatum (Connection c) throws SQLException
  {
    return _struct.toDatum (c, _SQL_NAME);
  }
    
  public ORAData create (Datum d, int sqlType) throws SQLException
  {
    return create (null, d, sqlType);
  }
    
  /**
   * sqlType is unused. A null datum gives null, and a datum that is not a STRUCT throws
   * ClassCastException.
   */
  protected ORAData create (SQLRemoteSpecificationUpdateNe o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLRemoteSpecificationUpdateNe (false);
    o._struct = new MutableStruct ((STRUCT) d, _sqlType, _factory);
    return o;
  }
    
  protected ORAData createExact (Datum d, int sqlType) throws SQLException 
  { 
    return create (null, d, sqlType);
  }
    
  public BigDecimal getDummy () throws SQLException
  {
    // Attribute 2 is the NUMERIC one, which explains the BigDecimal cast.
    return (BigDecimal)_struct.getAttribute (2);
  }

  public void setDummy (BigDecimal dummy) throws SQLException
  {
    _struct.setAttribute (2, dummy);
  }
}
