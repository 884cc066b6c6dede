/*
 * Represents a three-attribute database exception object type as a Java class that extends
 * SQLOLAPIException, so it can be thrown and also read from or written to the database like a
 * struct. When the class initialises, its shared factory is put into the inherited _map under its
 * SQL type name. Creation follows the same null-check-then-wrap path as the struct classes. This
 * class adds an accessor only for attribute 2.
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

public class SQLInvalidIndexSpecificationEx extends SQLOLAPIException implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLINVALIDINDEXSPECIFICATIONEX";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * Holds the type codes for the three attributes, in order. _factory is never filled, so no slot
   * gets a custom conversion.
   */
  private static int[] _sqlType =  { 12, 12, 2 };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Must come before the static block. Static initialisers run in text order, so the factory has
   * to exist before it is put into _map, or null would be registered.
   */
  protected static final SQLInvalidIndexSpecificationEx _SQLInvalidIndexSpecificationExFactory = new SQLInvalidIndexSpecificationEx(false);

  static
  {
    _map.put("SYS.SQLINVALIDINDEXSPECIFICATIONEX", _SQLInvalidIndexSpecificationExFactory);
  }
  public static ORADataFactory getORADataFactory()
  { return _SQLInvalidIndexSpecificationExFactory; }
  /* constructors */
  protected SQLInvalidIndexSpecificationEx(boolean init)
  { if(init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }

  public SQLInvalidIndexSpecificationEx()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  protected ORAData create(SQLInvalidIndexSpecificationEx o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLInvalidIndexSpecificationEx(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /**
   * Always builds a new instance of exactly this class from the datum. It applies the same null
   * handling as create and never takes a caller's object to reuse.
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }

  /* accessor methods */
  public java.math.BigDecimal getDummy() throws SQLException
  { return (java.math.BigDecimal)_struct.getAttribute(2); }

  public void setDummy(java.math.BigDecimal dummy) throws SQLException
  { _struct.setAttribute(2, dummy); }

}
