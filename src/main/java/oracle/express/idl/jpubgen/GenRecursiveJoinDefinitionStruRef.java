/*
 * Wraps a database REF to a SYS.GENRECURSIVEJOINDEFINITIONSTRU object as ORAData. The shared
 * factory's create wraps each REF Datum in a new instance. getValue follows the REF and builds a
 * GenRecursiveJoinDefinitionStru from the fetched STRUCT, and setValue converts one on the REF's
 * connection and writes it through the REF.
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

public class GenRecursiveJoinDefinitionStruRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENRECURSIVEJOINDEFINITIONSTRU";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  
  /**
   * Null except on instances produced by create, so getValue and setValue need such an instance.
   */
  REF _ref;
  
  public static ORADataFactory getORADataFactory()
  { return _GenRecursiveJoinDefinitionStruRefFactory; }
  
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenRecursiveJoinDefinitionStruRef r = new GenRecursiveJoinDefinitionStruRef(); 
    r._ref = (REF)d;
    return r;
  }
  
  public static GenRecursiveJoinDefinitionStruRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { 
        // toDatum is called with a null connection; any exception, including a failed REF cast, is
        // rethrown as an SQLException with o's class name and the cause text.
        return (GenRecursiveJoinDefinitionStruRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); 
    }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert " + o.getClass().getName() + " to GenRecursiveJoinDefinitionStruRef: " + exn.toString()); }
  }
  
  public GenRecursiveJoinDefinitionStru getValue() throws SQLException
  {
    return (GenRecursiveJoinDefinitionStru)
      GenRecursiveJoinDefinitionStru.getORADataFactory().create(_ref.getSTRUCT(), 
                                                             _SQL_TYPECODE); 
  }
  
  public void setValue(GenRecursiveJoinDefinitionStru c) throws SQLException
  { 
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); 
  }
  
  private static final GenRecursiveJoinDefinitionStruRef _GenRecursiveJoinDefinitionStruRefFactory = new GenRecursiveJoinDefinitionStruRef(); 
}
