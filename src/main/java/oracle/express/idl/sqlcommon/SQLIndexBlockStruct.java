/*
 * Maps a five-attribute database object type onto a Java object whose values live in one
 * MutableStruct. To send one to the database, build it with the public constructor, fill it
 * through the setters, then call toDatum. Values read back go through the shared factory's create,
 * which wraps the incoming STRUCT. Attributes 1, 2 and 4 are collections that convert through the
 * sequence classes' factories. So _sqlType, _factory and the indices in the getters and setters
 * must all keep the same attribute order.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class SQLIndexBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.SQLINDEXBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  protected MutableStruct _struct;

  /**
   * Holds one JDBC type code per attribute, in attribute order. Its length of five must match the
   * Object array the init constructor allocates and the indices 0 to 4 used by the accessors.
   */
  private static int[] _sqlType =  { 5, 2003, 2003, 5, 2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[5];
  /**
   * Only slots 1, 2 and 4 get a factory, and these are the slots the getters cast to sequence
   * classes. Slots 0 and 3 stay null.
   */
  static
  {
    _factory[1] = SQLLongLongSequence.getORADataFactory();
    _factory[2] = SQLLongLongSequence.getORADataFactory();
    _factory[4] = SQLLongSequence.getORADataFactory();
  }
  /**
   * Built with init false, so it has no struct of its own and serves as the object
   * getORADataFactory hands out. It is declared after the static block, so _factory is already
   * filled when it exists.
   */
  protected static final SQLIndexBlockStruct _SQLIndexBlockStructFactory = new SQLIndexBlockStruct(false);

  public static ORADataFactory getORADataFactory()
  { return _SQLIndexBlockStructFactory; }
  /* constructors */
  protected SQLIndexBlockStruct(boolean init)
  { if(init) _struct = new MutableStruct(new Object[5], _sqlType, _factory); }

  public SQLIndexBlockStruct()
  { this(true); }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Returns null for a null datum rather than an empty object. Otherwise it casts the datum to
   * STRUCT, which throws ClassCastException for any other Datum kind. It reuses o when a caller
   * supplies one and creates a bare instance when o is null.
   */
  protected ORAData create(SQLIndexBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new SQLIndexBlockStruct(false);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public Integer getId() throws SQLException
  { return (Integer)_struct.getAttribute(0); }

  public void setId(Integer id) throws SQLException
  { _struct.setAttribute(0, id); }

  public SQLLongLongSequence getLogicaloffsets() throws SQLException
  { return (SQLLongLongSequence)_struct.getAttribute(1); }

  public void setLogicaloffsets(SQLLongLongSequence logicalOffsets) throws SQLException
  { _struct.setAttribute(1, logicalOffsets); }

  public SQLLongLongSequence getLogicalextents() throws SQLException
  { return (SQLLongLongSequence)_struct.getAttribute(2); }

  public void setLogicalextents(SQLLongLongSequence logicalExtents) throws SQLException
  { _struct.setAttribute(2, logicalExtents); }

  public Integer getExteriordependencygroupindex() throws SQLException
  { return (Integer)_struct.getAttribute(3); }

  public void setExteriordependencygroupindex(Integer exteriorDependencyGroupIndex) throws SQLException
  { _struct.setAttribute(3, exteriorDependencyGroupIndex); }

  public SQLLongSequence getPhysicalextents() throws SQLException
  { return (SQLLongSequence)_struct.getAttribute(4); }

  public void setPhysicalextents(SQLLongSequence physicalExtents) throws SQLException
  { _struct.setAttribute(4, physicalExtents); }

}
