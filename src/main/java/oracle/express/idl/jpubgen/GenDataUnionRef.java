/*
 * Wraps an Oracle REF to a SYS.GENDATAUNION object for JDBC use. The shared factory's create puts
 * a fetched REF Datum into a new instance, and toDatum returns that REF for binding. getValue
 * dereferences it into a GenDataUnion through that class's factory. setValue converts a
 * GenDataUnion to a STRUCT on the REF's connection and stores it through the REF.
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

// ** custom typecode for type: SYS.GENDATAUNION
// ** constructor for: GenDataUnionRef
public class GenDataUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDATAUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Only create assigns this, so instances from the no-argument constructor hold null here.
   */
  REF _ref;
  
  private static final GenDataUnionRef _GenDataUnionRefFactory = new GenDataUnionRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataUnionRefFactory; }
  // constructor
  public GenDataUnionRef()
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
    // SQL NULL gives a null wrapper, and a Datum that is not a REF fails the cast below.
    if (d == null) return null;
    GenDataUnionRef r = new GenDataUnionRef();
    r._ref = (REF)d;
    return r;
  }
  
  public static GenDataUnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Rewraps the other object's Datum as this type and reports any failure as an SQLException
    // naming the source class.
    try { return (GenDataUnionRef)getORADataFactory().create(
      o.toDatum(null), OracleTypes.REF); } 
    catch (Exception exn) 
    {
      throw new SQLException("Unable to convert "+o.getClass().getName()+
        " to GenDataUnionRef: "+exn.toString());
    }
  }
  
  public GenDataUnion getValue() throws SQLException
  {
    return (GenDataUnion)GenDataUnion.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenDataUnion c) throws SQLException
  {
    // Converts with the REF's connection so the STRUCT is built for the session that stores it.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
  
}
