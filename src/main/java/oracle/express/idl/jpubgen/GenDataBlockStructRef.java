/*
 * Wraps an Oracle REF to a SYS.GENDATABLOCKSTRUCT object for use from JDBC. The shared factory's
 * create wraps a fetched REF Datum in a new instance, and toDatum returns that REF unchanged for
 * binding. getValue dereferences the REF into a GenDataBlockStruct through that class's factory.
 * setValue converts a GenDataBlockStruct to a STRUCT on the REF's connection and stores it through
 * the REF.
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

// ** custom typecode for type: SYS.GENDATABLOCKSTRUCT
// ** constructor for: GenDataBlockStructRef
public class GenDataBlockStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDATABLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Remains null after the no-argument constructor; only create sets it, so the other methods need
   * an instance from create or cast.
   */
  REF _ref;
  
  private static final GenDataBlockStructRef _GenDataBlockStructRefFactory = new GenDataBlockStructRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataBlockStructRefFactory; }
  // constructor
  public GenDataBlockStructRef()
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
    // A null Datum, meaning SQL NULL, yields a null wrapper; a non-REF Datum fails the cast that
    // follows.
    if (d == null) return null;
    GenDataBlockStructRef r = new GenDataBlockStructRef();
    r._ref = (REF)d;
    return r;
  }
  
  public static GenDataBlockStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Converts via the other object's Datum and rewraps it; every exception, a ClassCastException
    // included, becomes an SQLException that names the source class.
    try { return (GenDataBlockStructRef)getORADataFactory().create(
      o.toDatum(null), OracleTypes.REF); } 
    catch (Exception exn) 
    {
      throw new SQLException("Unable to convert "+o.getClass().getName()+
        " to GenDataBlockStructRef: "+exn.toString());
    }
  }
  
  public GenDataBlockStruct getValue() throws SQLException
  {
    return (GenDataBlockStruct)GenDataBlockStruct.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenDataBlockStruct c) throws SQLException
  {
    // Uses the REF's own connection to build the STRUCT, keeping the conversion and the store in
    // one session.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
  
}
