/*
 * Wraps an Oracle REF that points at a SYS.GENDATABLOCK2STRUCT object, so JDBC code can pass and
 * dereference it as a typed Java value. The shared factory instance turns a fetched Datum into a
 * new wrapper through create, and toDatum returns the same REF when the value is bound. getValue
 * follows the REF to its STRUCT and builds a GenDataBlock2Struct through that class's factory.
 * setValue goes the other way, writing a converted struct back through the REF.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

// ** custom typecode for type: SYS.GENDATABLOCK2STRUCT
// ** constructor for: GenDataBlock2StructRef
public class GenDataBlock2StructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDATABLOCK2STRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Stays null for instances made by the no-argument constructor; only create fills it, so
   * getValue, setValue and toDatum need an instance from create or cast.
   */
  REF _ref;
  
  private static final GenDataBlock2StructRef _GenDataBlock2StructRefFactory = new GenDataBlock2StructRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataBlock2StructRefFactory; }
  // constructor
  public GenDataBlock2StructRef()
  {
  }
  
  //---------------------------------------------------------------
  // ORAData interface
  //---------------------------------------------------------------
  
  public Datum toDatum(Connection c) throws SQLException
  { 
    return _ref; 
  }
  
  //---------------------------------------------------------------
  // ORADataFactory interface
  //---------------------------------------------------------------
  
  public ORAData create(Datum d, int sqlType) throws SQLException 
  { 
    // A SQL NULL arrives as a null Datum and becomes a null wrapper rather than a wrapper around a
    // null REF; a Datum that is not a REF fails the cast below.
    if (d == null) return null;
    GenDataBlock2StructRef r = new GenDataBlock2StructRef();
    r._ref = (REF)d;
    return r;
  }
  
  public static GenDataBlock2StructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Rewraps the other object's Datum as this type; any failure, including a Datum that is not a
    // REF, is rethrown as an SQLException naming the source class.
    try { return (GenDataBlock2StructRef)getORADataFactory().create(
      o.toDatum(null), OracleTypes.REF); } 
    catch (Exception exn) 
    {
      throw new SQLException("Unable to convert "+o.getClass().getName()+
        " to GenDataBlock2StructRef: "+exn.toString());
    }
  }
  
  public GenDataBlock2Struct getValue() throws SQLException
  {
    return (GenDataBlock2Struct)GenDataBlock2Struct.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenDataBlock2Struct c) throws SQLException
  {
    // The struct is converted with the connection the REF belongs to, so the STRUCT is built for
    // the same session that stores it.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
  
}
