/*
 * Maps the one-attribute SQL object SYS.GENDOMAINENUM to Java, keeping its single Integer in a
 * MutableStruct. Instances are built by the constructors, or by the shared factory when a STRUCT
 * datum arrives from the database. toDatum converts the held struct back on the connection given.
 * A value set through the constructor or setValue sits in attribute 0 until toDatum is called.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/** An enumeration of Domain Ids */

public class GenDomainEnum implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDOMAINENUM";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
 
  protected MutableStruct _struct;

  /**
   * SQL type codes, one per attribute in attribute order; index 0 is the slot that getValue and
   * setValue use.
   */
  private static int[] _sqlType =  { 5 };
  /**
   * One slot per attribute, left empty because the single attribute is a plain value and not a
   * nested object type.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[1];
  /**
   * Declared after _sqlType and _factory, so both arrays exist when this instance's constructor
   * runs during class initialization.
   */
  protected static final GenDomainEnum _GenDomainEnumFactory = new GenDomainEnum();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDomainEnumFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[1], _sqlType, _factory); }
  public GenDomainEnum()
  { _init_struct(true); }
  public GenDomainEnum(Integer value) throws SQLException
  {
    _init_struct(true);
    setValue(value);
  }
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Fills the given instance, or a new one when o is null; sqlType is not used.
   */
  protected ORAData create(GenDomainEnum o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    if (o == null) o = new GenDomainEnum();
    // Replaces the empty struct from the no-arg constructor with one backed by the database value;
    // a non-STRUCT datum throws ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getValue() throws SQLException { 
    // Reads slot 0 and casts it to Integer.
    return (Integer) _struct.getAttribute(0); 
  }
  public void setValue(Integer value) throws SQLException { 
    _struct.setAttribute(0, value); 
  } 
}
