/*
 * Wraps an Oracle REF to a SYS.GENDATASEQUENCEUNION object so it can travel through JDBC as a
 * typed value. The shared factory's create puts a fetched REF Datum into a new instance, and
 * toDatum returns that REF unchanged. getValue dereferences the REF into a STRUCT and builds a
 * GenDataSequenceUnion from it through that class's factory. setValue converts one back on the
 * REF's connection and writes it through the REF.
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

// ** custom typecode for type: SYS.GENDATASEQUENCEUNION
// ** constructor for: GenDataSequenceUnionRef
public class GenDataSequenceUnionRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENDATASEQUENCEUNION";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Null until create assigns it, so an instance from the no-argument constructor cannot be
   * dereferenced, written or bound meaningfully.
   */
  REF _ref;
  
  private static final GenDataSequenceUnionRef _GenDataSequenceUnionRefFactory = new GenDataSequenceUnionRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenDataSequenceUnionRefFactory; }
  // constructor
  public GenDataSequenceUnionRef()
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
    // SQL NULL gives a null wrapper; any Datum other than a REF fails the cast below.
    if (d == null) return null;
    GenDataSequenceUnionRef r = new GenDataSequenceUnionRef();
    r._ref = (REF)d;
    return r;
  }
  
  public static GenDataSequenceUnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // Goes through the other object's Datum and rewraps it; any exception is turned into an
    // SQLException naming the source class.
    try { return (GenDataSequenceUnionRef)getORADataFactory().create(
      o.toDatum(null), OracleTypes.REF); } 
    catch (Exception exn) 
    {
      throw new SQLException("Unable to convert "+o.getClass().getName()+
        " to GenDataSequenceUnionRef: "+exn.toString());
    }
  }
  
  public GenDataSequenceUnion getValue() throws SQLException
  {
    return (GenDataSequenceUnion)GenDataSequenceUnion.getORADataFactory().create(
      _ref.getSTRUCT(), OracleTypes.REF);
  }
  
  public void setValue(GenDataSequenceUnion c) throws SQLException
  {
    // Builds the STRUCT with the REF's own connection, so it belongs to the session that stores
    // it.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection()));
  }
  
}
