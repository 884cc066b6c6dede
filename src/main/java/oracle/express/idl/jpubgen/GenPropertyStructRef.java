/*
 * Wraps a database REF to a SYS.GENPROPERTYSTRUCT object as ORAData. The shared factory instance's
 * create puts each REF Datum in a new wrapper. getValue follows the REF and builds a
 * GenPropertyStruct from the fetched STRUCT, while setValue converts a GenPropertyStruct on the
 * REF's own connection and writes it through the REF.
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

public class GenPropertyStructRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENPROPERTYSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.REF;
  
  REF _ref;
  
  public static ORADataFactory getORADataFactory()
  { return _GenPropertyStructRefFactory; }
  
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    GenPropertyStructRef r = new GenPropertyStructRef(); 
    r._ref = (REF)d;
    return r;
  }
  
  public static GenPropertyStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { 
        // Re-wraps whatever Datum o yields, without a connection; a non-REF Datum or any other
        // failure becomes an SQLException naming o's class.
        return (GenPropertyStructRef)getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); 
    }
    catch (Exception exn) 
    { throw new SQLException("Unable to convert " + o.getClass().getName() + " to GenPropertyStructRef: " + exn.toString()); }
  }
  
  public GenPropertyStruct getValue() throws SQLException
  {
    return (GenPropertyStruct)
      GenPropertyStruct.getORADataFactory().create(_ref.getSTRUCT(), 
                                                             _SQL_TYPECODE); 
  }
  
  public void setValue(GenPropertyStruct c) throws SQLException
  { 
    // The REF's connection is used for the conversion, so the STRUCT is built for the connection
    // the REF belongs to.
    _ref.setValue((STRUCT)c.toDatum(_ref.getJavaSqlConnection())); 
  }
  
  private static final GenPropertyStructRef _GenPropertyStructRefFactory = new GenPropertyStructRef(); 
}
