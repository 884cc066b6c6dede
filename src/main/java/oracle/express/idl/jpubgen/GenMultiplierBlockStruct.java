/*
 * Maps a database object of five Integer attributes to Java and back, holding them in one
 * MutableStruct. The constructors build that struct empty, and create wraps it around a fetched
 * STRUCT. Each getter and setter reads or writes one fixed index of the struct, and toDatum
 * converts it back under _SQL_NAME. The singleton from getORADataFactory is the factory used when
 * reading such values.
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

/** Maps SQL type SYS.GENMULTIPLIERBLOCKSTRUCT with the attributes
  * id, offset, factor, physicalExtent and exteriorDependencyGroupIndex.
  */
public class GenMultiplierBlockStruct implements ORAData, ORADataFactory {
  public static final String _SQL_NAME = "SYS.GENMULTIPLIERBLOCKSTRUCT" ;
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT ;

  protected MutableStruct _struct;

  /**
   * Type code per attribute, indexed like the accessors below, so reordering or adding an
   * attribute means editing this array and the accessor indexes together.
   */
  private static int[] _sqlType =  { 5,4,4,4,5 };
  /**
   * Left all null, since every attribute is a plain Integer with no nested mapping.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[5];
  /**
   * Declared after _sqlType and _factory because static fields initialise in textual order, and
   * this constructor's _init_struct reads both arrays.
   */
  protected static final GenMultiplierBlockStruct _GenMultiplierBlockStructFactory = new GenMultiplierBlockStruct();

  public static ORADataFactory getORADataFactory() { return _GenMultiplierBlockStructFactory; }
  /* constructor */
  protected void _init_struct(boolean init) { if (init) _struct = new MutableStruct(new Object[5], _sqlType, _factory); }
  public GenMultiplierBlockStruct() { _init_struct(true); }
  /**
   * Fills indexes 0 to 4 of the empty struct made by _init_struct, one setter per argument.
   */
  public GenMultiplierBlockStruct(Integer id, Integer offset, Integer factor, Integer physicalExtent, Integer exteriorDependencyGroupIndex) throws SQLException { _init_struct(true); 
	setId(id);
	setOffset(offset);
	setFactor(factor);
	setPhysicalextent(physicalExtent);
	setExteriordependencygroupindex(exteriorDependencyGroupIndex);
  }
  /** Create a datum of type GenMultiplierBlockStruct
    * @param c the connection object
    */
  public Datum toDatum(Connection c) throws SQLException {
    return _struct.toDatum(c, _SQL_NAME);
  }
  /** Create a GenMultiplierBlockStruct
    * @param d the oracle.sql.STRUCT value
    * @param sqlType the type code
    */
  public ORAData create(Datum d, int sqlType) throws SQLException { return create(null, d, sqlType); }
  /**
   * A null datum gives null. Otherwise the fetched STRUCT is wrapped in a new MutableStruct that
   * replaces the empty one made by the default constructor.
   */
  protected ORAData create(GenMultiplierBlockStruct o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    if (o == null) o = new GenMultiplierBlockStruct();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getId() throws SQLException { return (Integer)_struct.getAttribute(0); }
  public void setId(Integer id) throws SQLException { _struct.setAttribute(0, id); }

  public Integer getOffset() throws SQLException { return (Integer)_struct.getAttribute(1); }
  public void setOffset(Integer offset) throws SQLException { _struct.setAttribute(1, offset); }

  public Integer getFactor() throws SQLException { return (Integer)_struct.getAttribute(2); }
  public void setFactor(Integer factor) throws SQLException { _struct.setAttribute(2, factor); }

  public Integer getPhysicalextent() throws SQLException { return (Integer)_struct.getAttribute(3); }
  public void setPhysicalextent(Integer physicalExtent) throws SQLException { _struct.setAttribute(3, physicalExtent); }

  public Integer getExteriordependencygroupindex() throws SQLException { return (Integer)_struct.getAttribute(4); }
  public void setExteriordependencygroupindex(Integer exteriorDependencyGroupIndex) throws SQLException { _struct.setAttribute(4, exteriorDependencyGroupIndex); }

}
