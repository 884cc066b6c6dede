/*
 * Maps the object type named in _SQL_NAME to a Java object with a single attribute, a
 * SQLShortSequence collection, held in a MutableStruct. A shared instance built with false has no
 * struct and acts only as the ORADataFactory. create wraps a fetched STRUCT, and toDatum converts
 * the struct back for a connection. The attribute's factory slot is filled with SQLShortSequence's
 * factory, so the MutableStruct can map that attribute to a SQLShortSequence.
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

public class SQLShortSequ implements ORAData, ORADataFactory 
{
  public static final String _SQL_NAME = "SYS.SQLSHORTSEQU";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
    
  protected MutableStruct _struct;
    
  /**
   * Code 2003 is java.sql.Types.ARRAY, the attribute's JDBC type. That is why slot 0 of _factory
   * needs a collection factory rather than staying null.
   */
  private static int [] _sqlType =  { 2003 };
  private static ORADataFactory [] _factory = new ORADataFactory [1];
  /**
   * This runs before the shared instance below is created, following static text order. Any struct
   * built later therefore already sees the filled factory slot.
   */
  static
  {
     _factory[0] = SQLShortSequence.getORADataFactory();
  }
    
  protected static final SQLShortSequ _SQLShortSequFactory = new SQLShortSequ (false);
    
  public static ORADataFactory getORADataFactory ()
  {
    return _SQLShortSequFactory;
  }
    
  protected SQLShortSequ (boolean init)
  {
    if (init)
      _struct = new MutableStruct (new Object [1], _sqlType, _factory);
  }
    
  public SQLShortSequ ()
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
   * sqlType is ignored. A null datum returns null, and a datum that is not a STRUCT throws
   * ClassCastException.
   */
  protected ORAData create (SQLShortSequ o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLShortSequ (false);
    o._struct = new MutableStruct ((STRUCT) d, _sqlType, _factory);
    return o;
  }
    
  public SQLShortSequence getSeq () throws SQLException
  {
    return (SQLShortSequence)_struct.getAttribute (0);
  }

  public void setSeq (SQLShortSequence seq) throws SQLException
  {
    _struct.setAttribute (0, seq);
  }
}
