/*
 * Wraps a database REF to a SYS.GENRANGEDEFINITIONSTRUCT object as ORAData. create puts each REF
 * Datum in a new wrapper and toDatum returns it unchanged. getValue fetches the referenced STRUCT
 * and builds a GenRangeDefinitionStruct from it, and setValue writes a converted
 * GenRangeDefinitionStruct back through the REF.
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

public class GenRangeDefinitionStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENRANGEDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  
  /**
   * Set only by create; the shared factory instance and any default-constructed one hold null
   * here.
   */
  REF _ref;
  
  public static ORADataFactory getORADataFactory()
  { return _GenRangeDefinitionStructRefFactory; }
  
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenRangeDefinitionStructRef r = new GenRangeDefinitionStructRef(); 
    r._ref = (REF)d;
    return r;
  }
  
  public static GenRangeDefinitionStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { 
        return (GenRangeDefinitionStructRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); 
    }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert " + o.getClass().getName() + " to GenRangeDefinitionStructRef: " + exn.toString()); }
  }
  
  public GenRangeDefinitionStruct getValue() throws SQLException
  {
    // Requires a non-null _ref; the struct factory receives the REF type code, which its create
    // does not consult.
    return (GenRangeDefinitionStruct)
      GenRangeDefinitionStruct.getORADataFactory().create(_ref.getSTRUCT(), 
                                                             _SQL_TYPECODE); 
  }
  
  public void setValue(GenRangeDefinitionStruct c) throws SQLException
  { 
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); 
  }
  
  private static final GenRangeDefinitionStructRef _GenRangeDefinitionStructRefFactory = new GenRangeDefinitionStructRef(); 
}
