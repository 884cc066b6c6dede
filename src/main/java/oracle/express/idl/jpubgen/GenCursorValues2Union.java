/*
 * Maps a four-attribute SQL object type to a Java object stored by position in a MutableStruct.
 * Slot 0 holds a discriminator, slot 1 a GenData2SequenceUnion of literals, slot 2 a
 * GenWstringSequence of transient source ids and slot 3 a GenPersistentSourceIdSequence. The
 * static _sqlType and _factory tables share those positions and tell the struct each attribute's
 * type code and converter. create wraps a database STRUCT, and toDatum produces a STRUCT of the
 * type in _SQL_NAME on the given connection. Each accessor touches exactly one slot by index.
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
 Generated wrapper class for SYS.GENCURSORVALUES2UNION :
  SQL object data type
 **/

public class GenCursorValues2Union implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENCURSORVALUES2UNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * java.sql.Types codes by position: SMALLINT, STRUCT, ARRAY, ARRAY; slot 0 is read back as
   * Integer.
   */
  private static int[] _sqlType =  { 5,2002,2003,2003 };
  /**
   * Only slot 0 lacks a factory, being a scalar; the two collection slots and the object slot each
   * need their wrapper's factory to convert.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  static {
    _factory[1] = GenData2SequenceUnion.getORADataFactory();
    _factory[2] = GenWstringSequence.getORADataFactory();
    _factory[3] = GenPersistentSourceIdSequence.getORADataFactory();
  }
  /**
   * Built after the static block runs, so all three factory entries are set first.
   */
  protected static final GenCursorValues2Union _GenCursorValues2UnionFactory = new GenCursorValues2Union();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValues2UnionFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }
  public GenCursorValues2Union()
  { _init_struct(true); }
  /**
   * Fills slots 0 to 3 in order through the setters so each value matches its type code in
   * _sqlType.
   */
  public GenCursorValues2Union(Integer cursorvalueunionid, GenData2SequenceUnion literals, GenWstringSequence transientsourceids, GenPersistentSourceIdSequence persistentsourceids) throws SQLException
  { _init_struct(true);
    setDiscriminator(cursorvalueunionid);
    setLiterals(literals);
    setTransientsourceids(transientsourceids);
    setPersistentsourceids(persistentsourceids);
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
   * With o null, as the public create passes, a new instance is made and its empty struct is
   * replaced by one over d.
   */
  protected ORAData create(GenCursorValues2Union o, Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object maps to null.
    if (d == null) return null;
    if (o == null) o = new GenCursorValues2Union();
    // ClassCastException if d is not a STRUCT.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer cursorvalueunionid) throws SQLException
  { _struct.setAttribute(0, cursorvalueunionid); }

  public GenData2SequenceUnion getLiterals() throws SQLException
  { return (GenData2SequenceUnion) _struct.getAttribute(1); }

  public void setLiterals(GenData2SequenceUnion literals) throws SQLException
  { _struct.setAttribute(1, literals); }

  public GenWstringSequence getTransientsourceids() throws SQLException
  { return (GenWstringSequence) _struct.getAttribute(2); }

  public void setTransientsourceids(GenWstringSequence transientsourceids) throws SQLException
  { _struct.setAttribute(2, transientsourceids); }

  public GenPersistentSourceIdSequence getPersistentsourceids() throws SQLException
  { return (GenPersistentSourceIdSequence) _struct.getAttribute(3); }

  public void setPersistentsourceids(GenPersistentSourceIdSequence persistentsourceids) throws SQLException
  { _struct.setAttribute(3, persistentsourceids); }

}
