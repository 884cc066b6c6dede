/*
 * Maps a six-attribute database object type, named by _SQL_NAME, to and from Java. Values sit by
 * position in the MutableStruct _struct: slot 0 is a String, slots 1, 2, 3 and 5 are Integers, and
 * slot 4 is a GenComparisonRuleEnum. Slot 4 is the only one given a nested factory, so
 * MutableStruct can build enum objects for it. The static instance from getORADataFactory wraps
 * STRUCT values read from the database, and toDatum converts an instance back to a STRUCT for a
 * given connection. Each getter casts the slot MutableStruct returns, and each setter writes one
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

public class GenJoinDefinitionStruct implements ORAData, ORADataFactory {
  public static final String  _SQL_NAME   = "SYS.GENJOINDEFINITIONSTRUCT";
  public static final int     _SQL_TYPECODE    = OracleTypes.STRUCT;

  protected MutableStruct _struct;
  
  /**
   * Six type codes in position order, one per attribute. Their count must equal the Object array
   * size in _init_struct.
   */
  private static int[] _sqlType =  { 12, 5, 5, 5, 2002, 5 };
  private static ORADataFactory[] _factory = new ORADataFactory[ 6 ];
  static {
    // Only slot 4 needs a factory, so MutableStruct can convert that value into the
    // GenComparisonRuleEnum its getter casts to. All other slots hold plain values and stay null.
    _factory[4] = GenComparisonRuleEnum.getORADataFactory();
  }
  /**
   * Built after the static fields and block above have run, because static initialisation follows
   * textual order, so its struct receives filled type and factory arrays.
   */
  protected static final GenJoinDefinitionStruct _GenJoinDefinitionStructFactory = new GenJoinDefinitionStruct();
  
  public static ORADataFactory
  getORADataFactory()
  { return _GenJoinDefinitionStructFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[ 6 ], _sqlType, _factory); }
  public GenJoinDefinitionStruct()
  { _init_struct(true); }
  /**
   * Fills all six slots through the setters after _init_struct has created the struct they write
   * into.
   */
  public GenJoinDefinitionStruct(java.lang.String id, Integer baseindex, Integer joineeindex, Integer comparisonindex, GenComparisonRuleEnum comparisonrule, Integer visible) throws SQLException
  { _init_struct(true);
    setId(id);
    setBaseindex(baseindex);
    setJoineeindex(joineeindex);
    setComparisonindex(comparisonindex);
    setComparisonrule(comparisonrule);
    setVisible(visible);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null d. Otherwise it puts a struct wrapping d into o, or into a new
   * instance when o is null. A d that is not a STRUCT fails the cast, and sqlType is ignored.
   */
  protected ORAData create(GenJoinDefinitionStruct o, Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    if (o == null) o = new GenJoinDefinitionStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }  
  public java.lang.String
  getId() throws SQLException
  { return (java.lang.String) _struct.getAttribute(0); }
  
  public void
  setId(java.lang.String id) throws SQLException
  { _struct.setAttribute(0, id); }
  
  public Integer
  getBaseindex() throws SQLException
  { return (Integer) _struct.getAttribute(1); }
  
  public void
  setBaseindex(Integer baseindex) throws SQLException
  { _struct.setAttribute(1, baseindex); }
  
  public Integer
  getJoineeindex() throws SQLException
  { return (Integer) _struct.getAttribute(2); }
  
  public void
  setJoineeindex(Integer joineeindex) throws SQLException
  { _struct.setAttribute(2, joineeindex); }
  
  public Integer
  getComparisonindex() throws SQLException
  { return (Integer) _struct.getAttribute(3); }
  
  public void
  setComparisonindex(Integer comparisonindex) throws SQLException
  { _struct.setAttribute(3, comparisonindex); }
  
  /**
   * The value comes from the position-4 factory set in the static block; without it the cast to
   * GenComparisonRuleEnum would not hold.
   */
  public GenComparisonRuleEnum
  getComparisonrule() throws SQLException
  { return (GenComparisonRuleEnum) _struct.getAttribute(4); }
  
  public void
  setComparisonrule(GenComparisonRuleEnum comparisonrule) throws SQLException
  { _struct.setAttribute(4, comparisonrule); }
  
  public Integer
  getVisible() throws SQLException
  { return (Integer) _struct.getAttribute(5); }
  
  public void
  setVisible(Integer visible) throws SQLException
  { _struct.setAttribute(5, visible); }
  }
