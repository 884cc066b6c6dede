/*
 * Maps the object type named in _SQL_NAME to a Java object whose two string attributes, name at
 * index 0 and description at index 1, are held in a MutableStruct. A shared instance built with
 * false has no struct and serves only as the ORADataFactory. create wraps a fetched STRUCT, and
 * toDatum turns the struct back into a STRUCT for a connection. Unlike the exception mappings,
 * this class has no superclass here and does not register itself in any map.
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

public class SQLServerStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLSERVERSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
    
  protected MutableStruct _struct;
    
  /**
   * Both attributes use JDBC type code 12, java.sql.Types.VARCHAR, which is why the getters cast
   * to String. The _factory slots stay null.
   */
  private static int [] _sqlType =  { 12,12 };
  private static ORADataFactory [] _factory = new ORADataFactory [2];
    
  protected static final SQLServerStruct _SQLServerStructFactory = new SQLServerStruct (false);
    
  public static ORADataFactory getORADataFactory ()
  {
    return _SQLServerStructFactory;
  }
    
  protected SQLServerStruct (boolean init)
  {
    if (init)
       _struct = new MutableStruct (new Object [2], _sqlType, _factory);
  }
    
  public SQLServerStruct ()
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
   * sqlType is never read. A null datum yields null, and a datum that is not a STRUCT throws
   * ClassCastException.
   */
  protected ORAData create (SQLServerStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLServerStruct (false);
    o._struct = new MutableStruct ((STRUCT) d, _sqlType, _factory);
    return o;
  }
    
  public String getName () throws SQLException
  {
    return (String)_struct.getAttribute (0);
  }

  public void setName (String name) throws SQLException
  {
    _struct.setAttribute (0, name);
  }
  public String getDescription () throws SQLException
  {
    return (String)_struct.getAttribute (1);
  }

  public void setDescription (String description) throws SQLException
  {
    _struct.setAttribute (1, description);
  }
}
