/*
 * Wraps a database REF to a SYS.GENPERSISTENTSOURCEIDSTRUCT object so JDBC can carry it as
 * ORAData. One shared instance serves as the factory: create wraps each incoming REF Datum in a
 * fresh instance, and toDatum hands that REF back unchanged. getValue and setValue read and write
 * the referenced object through GenPersistentSourceIdStruct's factory.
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

public class GenPersistentSourceIdStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENPERSISTENTSOURCEIDSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  
  /**
   * Filled only by create; other instances, including the shared factory, keep it null, so
   * getValue and setValue need an instance made by create.
   */
  REF _ref;
  
  public static ORADataFactory getORADataFactory()
  { return _GenPersistentSourceIdStructRefFactory; }
  
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenPersistentSourceIdStructRef r = new GenPersistentSourceIdStructRef(); 
    r._ref = (REF)d;
    return r;
  }
  
  public static GenPersistentSourceIdStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { 
        // No connection is passed to toDatum; any failure, such as a Datum that is not a REF, is
        // rethrown as an SQLException naming the source class.
        return (GenPersistentSourceIdStructRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); 
    }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert " + o.getClass().getName() + " to GenPersistentSourceIdStructRef: " + exn.toString()); }
  }
  
  public GenPersistentSourceIdStruct getValue() throws SQLException
  {
    return (GenPersistentSourceIdStruct)
      GenPersistentSourceIdStruct.getORADataFactory().create(_ref.getSTRUCT(), 
                                                             _SQL_TYPECODE); 
  }
  
  public void setValue(GenPersistentSourceIdStruct c) throws SQLException
  { 
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); 
  }
  
  private static final GenPersistentSourceIdStructRef _GenPersistentSourceIdStructRefFactory = new GenPersistentSourceIdStructRef(); 
}
