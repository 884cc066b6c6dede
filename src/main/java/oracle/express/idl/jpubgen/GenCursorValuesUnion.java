/*
 * Maps a four-attribute SQL object type to a Java object whose values sit by position in a
 * MutableStruct. Slot 0 is a discriminator, slot 1 a GenDataSequenceUnion of literals, slot 2 a
 * GenWstringSequence of transient source ids, and slot 3 a GenPersistentSourceIdSequence. The
 * static _sqlType and _factory tables use those positions to tell the struct each type code and
 * which factory converts nested values. create wraps a database STRUCT; toDatum returns a STRUCT
 * of the type in _SQL_NAME built on the given connection. Each getter and setter works on one slot
 * by index.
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
 Generated wrapper class for SYS.GENCURSORVALUESUNION :
  SQL object data type
 **/

public class GenCursorValuesUnion implements ORAData, ORADataFactory
{
  public final static String _SQL_NAME = "SYS.GENCURSORVALUESUNION";
  public final static int _SQL_TYPECODE = OracleTypes.STRUCT;
  protected MutableStruct _struct;

  /**
   * java.sql.Types codes per slot: SMALLINT, STRUCT, ARRAY, ARRAY; the order must match the
   * accessor indexes.
   */
  private static int[] _sqlType =  { 5,2002,2003,2003 };
  /**
   * Slot 0 has no factory because it is a scalar; the other three slots get their wrapper classes'
   * factories below.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[4];
  static {
    _factory[1] = GenDataSequenceUnion.getORADataFactory();
    _factory[2] = GenWstringSequence.getORADataFactory();
    _factory[3] = GenPersistentSourceIdSequence.getORADataFactory();
  }
  /**
   * Its declaration follows the static block, so the factories are in place when this instance's
   * struct is created.
   */
  protected static final GenCursorValuesUnion _GenCursorValuesUnionFactory = new GenCursorValuesUnion();

  public static ORADataFactory getORADataFactory()
  { return _GenCursorValuesUnionFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[4], _sqlType, _factory); }
  public GenCursorValuesUnion()
  { _init_struct(true); }
  /**
   * Sets the four values through their setters in slot order, matching the type codes in _sqlType.
   */
  public GenCursorValuesUnion(Integer cursorvalueunionid, GenDataSequenceUnion literals, GenWstringSequence transientsourceids, GenPersistentSourceIdSequence persistentsourceids) throws SQLException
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
   * The public create passes null, so a new object is created and its blank struct replaced by one
   * wrapping d.
   */
  protected ORAData create(GenCursorValuesUnion o, Datum d, int sqlType) throws SQLException
  {
    // Null input yields null rather than an empty object.
    if (d == null) return null;
    if (o == null) o = new GenCursorValuesUnion();
    // Throws ClassCastException when d is not a STRUCT.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public Integer getDiscriminator() throws SQLException
  { return (Integer) _struct.getAttribute(0); }

  public void setDiscriminator(Integer cursorvalueunionid) throws SQLException
  { _struct.setAttribute(0, cursorvalueunionid); }

  public GenDataSequenceUnion getLiterals() throws SQLException
  { return (GenDataSequenceUnion) _struct.getAttribute(1); }

  public void setLiterals(GenDataSequenceUnion literals) throws SQLException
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
