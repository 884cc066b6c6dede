/*
 * Maps the two-attribute SQL object SYS.GENDYNAMICDEFINITIONSTRUCT: a String id in slot 0 and an
 * Integer current index in slot 1, held in a MutableStruct. Instances are made by the
 * constructors, or by the shared factory's create from a fetched STRUCT. toDatum converts them
 * back. Each getter and setter reads or writes one fixed slot.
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

public class GenDynamicDefinitionStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENDYNAMICDEFINITIONSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
 
  protected MutableStruct _struct;

  /**
   * Type codes in attribute order. This array, _factory and the Object[2] in _init_struct must all
   * have one entry per attribute, two here.
   */
  private static int[] _sqlType =  { 12, 5 };
  /**
   * Both slots are empty because neither attribute is an object type.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[2];
  /**
   * Declared after the arrays it needs, so they are already set when its constructor runs.
   */
  protected static final GenDynamicDefinitionStruct _GenDynamicDefinitionStructFactory = new GenDynamicDefinitionStruct();
 
  public static ORADataFactory getORADataFactory()
  { return _GenDynamicDefinitionStructFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[2], _sqlType, _factory); }
  public GenDynamicDefinitionStruct()
  { _init_struct(true); }
  /**
   * Each setter writes its own slot; for example, currentindex goes into slot 1.
   */
  public GenDynamicDefinitionStruct(String id, Integer currentindex) throws SQLException
  { 
    _init_struct(true);
    setId(id);
    setCurrentindex(currentindex);
  }
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Fills o, or a new instance when o is null; sqlType is ignored.
   */
  protected ORAData create(GenDynamicDefinitionStruct o, Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    if (o == null) o = new GenDynamicDefinitionStruct();
    // A non-STRUCT datum throws ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public String getId() throws SQLException { return (String) _struct.getAttribute(0); }
  public void setId(String id) throws SQLException { _struct.setAttribute(0, id); }
  public Integer getCurrentindex() throws SQLException { return (Integer) _struct.getAttribute(1); }
  public void setCurrentindex(Integer currentindex) throws SQLException { _struct.setAttribute(1, currentindex); }
}
