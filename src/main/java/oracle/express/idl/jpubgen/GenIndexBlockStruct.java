/*
 * Maps the SYS.GENINDEXBLOCKSTRUCT object type, which has five attributes: a SMALLINT id, two
 * long-long sequences of logical offsets and extents, a SMALLINT exterior dependency group index,
 * and a long sequence of physical extents. A static block wires factories for the three sequence
 * attributes. Values sit in a MutableStruct that _init_struct builds empty or create rebuilds from
 * a fetched STRUCT. Each getter and setter reaches its attribute by fixed position, and toDatum
 * converts the struct back under the SQL name for binding.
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

public class GenIndexBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENINDEXBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
	protected MutableStruct _struct;

  /**
   * Order defines the attribute positions 0 to 4 used by every accessor and by _factory below.
   */
  private static int[] _sqlType =  { OracleTypes.SMALLINT,
    OracleTypes.ARRAY,
    OracleTypes.ARRAY,
    OracleTypes.SMALLINT,
    OracleTypes.ARRAY};
  /**
   * Slots 0 and 3 stay null for the SMALLINT attributes. Slots 1, 2 and 4 build the nested
   * sequence objects.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[5];
  /**
   * Comes before the shared instance, so that instance's struct is built with the filled factory
   * array.
   */
  static
  {
    _factory[1] = GenLongLongSequence.getORADataFactory();
    _factory[2] = GenLongLongSequence.getORADataFactory();
    _factory[4] = GenLongSequence.getORADataFactory();
  }
  protected static final GenIndexBlockStruct _GenIndexBlockStructFactory =
    new GenIndexBlockStruct();

  public static ORADataFactory getORADataFactory()
  { return _GenIndexBlockStructFactory; }

  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[5], _sqlType,  _factory); }

  public GenIndexBlockStruct()
  { _init_struct(true); }

  public GenIndexBlockStruct(Integer id, GenLongLongSequence logicaloffsets,
    GenLongLongSequence logicalextents, Integer exteriordependencygroupindex,
    GenLongSequence physicalextents) throws SQLException
  {
    // Builds the empty five-slot struct before the setters write positions 0 to 4 in order.
    _init_struct(true);
    setId(id);
    setLogicaloffsets(logicaloffsets);
    setLogicalextents(logicalextents);
    setExteriordependencygroupindex(exteriordependencygroupindex);
    setPhysicalextents(physicalextents);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  protected ORAData create(GenIndexBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenIndexBlockStruct();
    // Discards the empty struct from o's constructor and wraps the fetched STRUCT. A datum that is
    // not a STRUCT throws ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public Integer getId() throws SQLException
  {
		// Cast to Integer, so any other object at attribute 0 throws ClassCastException.
		return (Integer) _struct.getAttribute(0);
  }
  public void setId(Integer id) throws SQLException
  {
  	_struct.setAttribute(0, id);
  }
  public GenLongLongSequence getLogicaloffsets() throws SQLException
  {
	  // Positions 1 and 2 share a type, so swapping them would still compile but mix offsets and
	  // extents.
	  return (GenLongLongSequence) _struct.getAttribute(1);
  }
  public void setLogicaloffsets(GenLongLongSequence logicaloffsets) throws SQLException
  {
  	_struct.setAttribute(1, logicaloffsets);
  }
  public GenLongLongSequence getLogicalextents() throws SQLException
  {
	  return (GenLongLongSequence) _struct.getAttribute(2);
  }
  public void setLogicalextents(GenLongLongSequence logicalextents) throws SQLException
  {
  	_struct.setAttribute(2, logicalextents);
  }
  public Integer getExteriordependencygroupindex() throws SQLException
  {
		// Attribute 3 is the second SMALLINT and is read with the same Integer cast as the id.
		return (Integer) _struct.getAttribute(3);
  }
  public void setExteriordependencygroupindex(Integer exteriordependencygroupindex) throws SQLException
  {
  	_struct.setAttribute(3, exteriordependencygroupindex);
  }
  public GenLongSequence getPhysicalextents() throws SQLException
  {
	  // Attribute 4 comes from the GenLongSequence factory in _factory[4], matching this cast.
	  return (GenLongSequence) _struct.getAttribute(4);
  }
  public void setPhysicalextents(GenLongSequence physicalextents) throws SQLException
  {
  	_struct.setAttribute(4, physicalextents);
  }
}
