/*
 * Maps the SQL object SYS.GENRANGEDEFINITIONSTRUCT, an id with a start and an end index, to Java.
 * Attributes live in a MutableStruct: the constructors fill an empty one, create wraps an incoming
 * STRUCT Datum, and toDatum converts back under _SQL_NAME. Each accessor reads or writes one fixed
 * slot.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenRangeDefinitionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENRANGEDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  
  protected MutableStruct _struct;
  
  /**
   * Slot order is id (VARCHAR), startindex (SMALLINT), endindex (SMALLINT); accessors use indices
   * 0, 1 and 2 to match.
   */
  private static int[] _sqlType =  { OracleTypes.VARCHAR,OracleTypes.SMALLINT,OracleTypes.SMALLINT, };
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  /**
   * Placed after _sqlType and _factory because its constructor calls _init_struct, which reads
   * them during static initialisation.
   */
  protected static final GenRangeDefinitionStruct _GenRangeDefinitionStructFactory = new GenRangeDefinitionStruct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenRangeDefinitionStructFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  {
    if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }
  public GenRangeDefinitionStruct()
  { 
    _init_struct(true); 
  }
  
  /**
   * For example ("R1", 2, 5) stores "R1" in slot 0, 2 in slot 1 and 5 in slot 2; each setter may
   * throw, and a throw leaves later slots unset.
   */
  public GenRangeDefinitionStruct(String id, Integer startindex, Integer endindex) throws SQLException
  { 
    _init_struct(true);
    setId(id);
    setStartindex(startindex);
    setEndindex(endindex);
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
  
  protected ORAData create(GenRangeDefinitionStruct o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    // Without a target a new object is made, and its empty struct is replaced by one wrapping d; a
    // null d returns null before anything is built.
    if (o == null) o = new GenRangeDefinitionStruct();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  /* accessor methods */
  public String getId() throws SQLException 
  { return (String)_struct.getAttribute(0); }
  
  public void setId(String value) throws SQLException 
  { _struct.setAttribute(0, value); }
  
  public Integer getStartindex() throws SQLException 
  { return (Integer)_struct.getAttribute(1); }
  
  public void setStartindex(Integer value) throws SQLException 
  { _struct.setAttribute(1, value); }
  
  public Integer getEndindex() throws SQLException 
  { return (Integer)_struct.getAttribute(2); }
  
  public void setEndindex(Integer value) throws SQLException 
  { _struct.setAttribute(2, value); }
}
