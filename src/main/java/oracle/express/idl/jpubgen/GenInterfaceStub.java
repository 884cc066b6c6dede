/*
 * Maps a two-attribute database object type, named by _SQL_NAME, to and from Java so JDBC can read
 * and write it. Attribute values live by position in the MutableStruct _struct: slot 0 holds a
 * BigDecimal and slot 1 a String, and each getter or setter reads or writes one slot. The static
 * instance returned by getORADataFactory acts as the factory. Its create wraps a STRUCT read from
 * the database, and toDatum turns an instance back into a STRUCT for a given connection.
 */
package oracle.express.idl.jpubgen;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenInterfaceStub implements ORAData, ORADataFactory {
  public static final String  _SQL_NAME   = "SYS.GENINTERFACESTUB";
  public static final int     _SQL_TYPECODE    = OracleTypes.STRUCT;

  protected MutableStruct _struct;
  
  /**
   * Type codes for the attributes in position order, which MutableStruct uses to convert each
   * slot. Its length must match the Object array built in _init_struct.
   */
  private static int[] _sqlType =  { 2, 12 };
  /**
   * Nested-type factories per position. Both slots stay null, since the getters read plain
   * BigDecimal and String values.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[ 2 ];
  /**
   * Static fields initialise in textual order, so _sqlType and _factory are already set when this
   * instance's constructor hands them to MutableStruct.
   */
  protected static final GenInterfaceStub _GenInterfaceStubFactory = new GenInterfaceStub();
  
  public static ORADataFactory
  getORADataFactory()
  { return _GenInterfaceStubFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[ 2 ], _sqlType, _factory); }
  public GenInterfaceStub()
  { _init_struct(true); }
  /**
   * _init_struct must run first, because the setters write into _struct.
   */
  public GenInterfaceStub(java.math.BigDecimal remoteobjectpointer, java.lang.String realinterfacename) throws SQLException
  { _init_struct(true);
    setRemoteobjectpointer(remoteobjectpointer);
    setRealinterfacename(realinterfacename);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null datum. Otherwise it reuses o, or makes a new instance when o is null,
   * and replaces its struct with one wrapping d. A d that is not a STRUCT fails the cast with
   * ClassCastException, and sqlType is not used.
   */
  protected ORAData create(GenInterfaceStub o, Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    if (o == null) o = new GenInterfaceStub();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }  
  public java.math.BigDecimal
  getRemoteobjectpointer() throws SQLException
  { return (java.math.BigDecimal) _struct.getAttribute(0); }
  
  public void
  setRemoteobjectpointer(java.math.BigDecimal remoteobjectpointer) throws SQLException
  { _struct.setAttribute(0, remoteobjectpointer); }
  
  public java.lang.String
  getRealinterfacename() throws SQLException
  { return (java.lang.String) _struct.getAttribute(1); }
  
  public void
  setRealinterfacename(java.lang.String realinterfacename) throws SQLException
  { _struct.setAttribute(1, realinterfacename); }
  }
