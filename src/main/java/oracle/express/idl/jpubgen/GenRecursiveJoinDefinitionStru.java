/*
 * Maps the ten-attribute SQL object SYS.GENRECURSIVEJOINDEFINITIONSTRU to Java: an id, several
 * SMALLINT indexes and flags, a nested comparison-rule object and an INTEGER iteration limit. A
 * MutableStruct holds the values in fixed slots 0 to 9: constructors fill an empty struct, create
 * wraps a STRUCT Datum, and toDatum converts back under _SQL_NAME. Slot 5 alone is converted
 * through GenComparisonRuleEnum's factory, so reads and writes of that slot pass
 * GenComparisonRuleEnum objects.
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

public class GenRecursiveJoinDefinitionStru implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENRECURSIVEJOINDEFINITIONSTRU";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  
  protected MutableStruct _struct;
  
  /**
   * Slot types in accessor order: 0 id, 1 baseindex, 2 joineeindex, 3 comparisonindex, 4
   * parentindex, 5 comparisonrule, 6 parentsfirst, 7 parentsrestrictedtobase, 8 Visible, 9
   * maxiterations; a change here must match the accessor indices and _factory.
   */
  private static int[] _sqlType =  { OracleTypes.VARCHAR,OracleTypes.SMALLINT,
                                     OracleTypes.SMALLINT,OracleTypes.SMALLINT,
                                     OracleTypes.SMALLINT,OracleTypes.STRUCT,
                                     OracleTypes.SMALLINT,OracleTypes.SMALLINT,
                                     OracleTypes.SMALLINT,OracleTypes.INTEGER };
  /**
   * Sized to the ten slots; entries left null mark attributes with no ORAData factory.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[10];
  static
  {
    // Only the STRUCT slot gets a factory, letting MutableStruct build a GenComparisonRuleEnum for
    // it. This block runs before the factory instance below is constructed, because static
    // initialisers run in text order.
    _factory[5] = GenComparisonRuleEnum.getORADataFactory();
  }
  
  /**
   * Must follow _sqlType, _factory and the static block, since its constructor calls _init_struct,
   * which reads both arrays.
   */
  protected static final GenRecursiveJoinDefinitionStru _GenRecursiveJoinDefinitionStruFactory = new GenRecursiveJoinDefinitionStru();
  
  public static ORADataFactory getORADataFactory()
  { return _GenRecursiveJoinDefinitionStruFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  {
    if (init) _struct = new MutableStruct(new Object[10], _sqlType, _factory);
  }
  public GenRecursiveJoinDefinitionStru()
  { 
    _init_struct(true); 
  }
  
  /**
   * Sets the ten slots in order 0 to 9 through the setters; if one throws, later slots stay unset.
   * The parameter Visible goes to slot 8.
   */
  public GenRecursiveJoinDefinitionStru(String id, Integer baseindex,
                                              Integer joineeindex, Integer comparisonindex, 
                                              Integer parentindex, GenComparisonRuleEnum comparisonrule,
                                              Integer parentsfirst, Integer parentsrestrictedtobase, 
                                              Integer Visible, Integer maxiterations) throws SQLException
  { 
    _init_struct(true);
    setId(id);
    setBaseindex(baseindex);
    setJoineeindex(joineeindex);
    setComparisonindex(comparisonindex);
    setParentindex(parentindex);
    setComparisonrule(comparisonrule);
    setParentsfirst(parentsfirst);
    setParentsrestrictedtobase(parentsrestrictedtobase);
    setVisible(Visible);
    setMaxiterations(maxiterations);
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
  
  /**
   * A null d returns null; otherwise o, or a new object if o is null, gets a struct wrapping d,
   * and whatever o held before is discarded.
   */
  protected ORAData create(GenRecursiveJoinDefinitionStru o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    if (o == null) o = new GenRecursiveJoinDefinitionStru();
    o._struct = new MutableStruct((STRUCT)d, _sqlType, _factory);
    return o;
  }
  
  /* accessor methods */
  public String getId() throws SQLException 
  { return (String)_struct.getAttribute(0); }
  
  public void setId(String value) throws SQLException 
  { _struct.setAttribute(0, value); }
  
  public Integer getBaseindex() throws SQLException 
  { return (Integer)_struct.getAttribute(1); }
  
  public void setBaseindex(Integer value) throws SQLException 
  { _struct.setAttribute(1, value); }

  public Integer getJoineeindex() throws SQLException 
  { return (Integer)_struct.getAttribute(2); }
  
  public void setJoineeindex(Integer value) throws SQLException 
  { _struct.setAttribute(2, value); }

  public Integer getComparisonindex() throws SQLException 
  { return (Integer)_struct.getAttribute(3); }
  
  public void setComparisonindex(Integer value) throws SQLException 
  { _struct.setAttribute(3, value); }

  public Integer getParentindex() throws SQLException 
  { return (Integer)_struct.getAttribute(4); }
  
  public void setParentindex(Integer value) throws SQLException 
  { _struct.setAttribute(4, value); }

  /**
   * Relies on slot 5 holding a GenComparisonRuleEnum, as built through the factory registered in
   * the static block.
   */
  public GenComparisonRuleEnum getComparisonrule() throws SQLException 
  { return (GenComparisonRuleEnum)_struct.getAttribute(5); }
  
  public void setComparisonrule(GenComparisonRuleEnum value) throws SQLException 
  { _struct.setAttribute(5, value); }

  public Integer getParentsfirst() throws SQLException 
  { return (Integer)_struct.getAttribute(6); }
  
  public void setParentsfirst(Integer value) throws SQLException 
  { _struct.setAttribute(6, value); }

  public Integer getParentsrestrictedtobase() throws SQLException 
  { return (Integer)_struct.getAttribute(7); }
  
  public void setParentsrestrictedtobase(Integer value) throws SQLException 
  { _struct.setAttribute(7, value); }

  public Integer getVisible() throws SQLException 
  { return (Integer)_struct.getAttribute(8); }
  
  public void setVisible(Integer value) throws SQLException 
  { _struct.setAttribute(8, value); }

  public Integer getMaxiterations() throws SQLException 
  { return (Integer)_struct.getAttribute(9); }
  
  public void setMaxiterations(Integer value) throws SQLException 
  { _struct.setAttribute(9, value); }
}
