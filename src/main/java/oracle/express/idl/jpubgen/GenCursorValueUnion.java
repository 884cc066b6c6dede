/*
 * Maps a four-attribute SQL object type to a Java object whose attributes live by position in a
 * MutableStruct. The positions hold a discriminator, a GenDataUnion literal, a transient source id
 * string and a GenPersistentSourceIdStruct. The static _sqlType and _factory tables, indexed by
 * those same positions, give the struct each attribute's type code and the factory for nested
 * objects. create wraps a database STRUCT, and toDatum turns the struct back into one of the type
 * named in _SQL_NAME. Each getter and setter reads or writes a single slot by index.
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

/**
 Generated wrapper class for SYS.GENCURSORVALUEUNION :
  SQL object data type
 **/

public class GenCursorValueUnion implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENCURSORVALUEUNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * java.sql.Types codes by attribute position: SMALLINT, STRUCT, VARCHAR, STRUCT; the getters
   * cast slots 0 and 2 to Integer and String to match.
   */
  private static int[] _sqlType =  { 5,2002,12,2002 };
  /**
   * Slots 0 and 2 stay null because those attributes are scalars needing no factory; moving an
   * attribute means editing both tables and its accessor index together.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  static {
    _factory[1] = GenDataUnion.getORADataFactory();
    _factory[3] = GenPersistentSourceIdStruct.getORADataFactory();
  }
  /**
   * Declared after the static block, so the factory entries are filled before this instance's
   * struct is built from them.
   */
  protected static final GenCursorValueUnion _GenCursorValueUnionFactory = new GenCursorValueUnion();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValueUnionFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }
  public GenCursorValueUnion()
  { _init_struct(true); }
  /**
   * Each value goes through its setter, so it lands in the slot whose type code _sqlType gives.
   */
  public GenCursorValueUnion(Integer cursorvalueunionid, GenDataUnion literal, String transientsourceid, GenPersistentSourceIdStruct persistentsourceid) throws SQLException
  { _init_struct(true);
    setDiscriminator(cursorvalueunionid);
    setLiteral(literal);
    setTransientsourceid(transientsourceid);
    setPersistentsourceid(persistentsourceid);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * The public create passes null here, so a fresh instance is built; its empty struct is then
   * replaced by one backed by d.
   */
  protected ORAData create(GenCursorValueUnion o, Datum d, int sqlType) throws SQLException
  {
    // SQL NULL maps to a null reference, not an empty object.
    if (d == null) return null;
    if (o == null) o = new GenCursorValueUnion();
    // A Datum that is not a STRUCT fails with ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer cursorvalueunionid) throws SQLException
  { _struct.setAttribute(0, cursorvalueunionid); }

  public GenDataUnion getLiteral() throws SQLException
  { return (GenDataUnion) _struct.getAttribute(1); }

  public void setLiteral(GenDataUnion literal) throws SQLException
  { _struct.setAttribute(1, literal); }

  public String getTransientsourceid() throws SQLException
  { return (String) _struct.getAttribute(2); }

  public void setTransientsourceid(String transientsourceid) throws SQLException
  { _struct.setAttribute(2, transientsourceid); }

  public GenPersistentSourceIdStruct getPersistentsourceid() throws SQLException
  { return (GenPersistentSourceIdStruct) _struct.getAttribute(3); }

  public void setPersistentsourceid(GenPersistentSourceIdStruct persistentsourceid) throws SQLException
  { _struct.setAttribute(3, persistentsourceid); }

}
