/*
 * Maps the SQL object SYS.GENREMOTEAPIVERSIONMISMATCHEXC, a name, a description and a NUMBER
 * field, to Java as a subclass of GenOlapiException. It fills the inherited _struct with its own
 * three slot types and converts STRUCT Datums through create. At class load it registers its
 * factory in the inherited _map under the SQL type name.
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

public class GenRemoteAPIVersionMismatchExc extends GenOlapiException implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENREMOTEAPIVERSIONMISMATCHEXC";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  
  /**
   * Three slots, two VARCHAR then NUMBER; dummy is slot 2, and the name and description setters
   * come from the superclass.
   */
  private static int[] _sqlType =  { OracleTypes.VARCHAR,OracleTypes.VARCHAR,OracleTypes.NUMBER, };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  protected static final GenRemoteAPIVersionMismatchExc _GenRemoteAPIVersionMismatchExcFactory = new GenRemoteAPIVersionMismatchExc();
  
  public static ORADataFactory getORADataFactory()
  { return _GenRemoteAPIVersionMismatchExcFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  {
    // _struct is not declared here but inherited; this method gives it three slots with this
    // class's types.
    if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }
  public GenRemoteAPIVersionMismatchExc()
  { 
    _init_struct(true); 
  }
  
  public GenRemoteAPIVersionMismatchExc(String name, String description, BigDecimal dummy) throws SQLException
  { 
    _init_struct(true);
    setName(name);
    setDescription(description);
    setDummy(dummy);
  }
  
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { 
    return _struct.toDatum(c, _SQL_NAME); 
  }
  
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType); 
  }
  
  protected ORAData create(GenRemoteAPIVersionMismatchExc o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    if (o == null) o = new GenRemoteAPIVersionMismatchExc();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  /**
   * Builds a plain instance of this class from d by delegating to create with no target.
   */
  protected ORAData createExact(Datum d, int sqlType) throws SQLException
  { 
    return create(null, d, sqlType); 
  }

  public BigDecimal getDummy() throws SQLException 
  { return (BigDecimal)_struct.getAttribute(2); }
  
  public void setDummy(BigDecimal value) throws SQLException 
  { _struct.setAttribute(2, value); }
  
  /**
   * Runs after the factory field above is set, since static initialisers run in text order, so the
   * map receives a non-null factory.
   */
  static
  {
    _map.put("SYS.GENREMOTEAPIVERSIONMISMATCHEXC", _GenRemoteAPIVersionMismatchExcFactory);
  }
}
