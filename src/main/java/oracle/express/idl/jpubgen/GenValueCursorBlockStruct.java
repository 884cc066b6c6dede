/*
 * Maps the SQL object SYS.GENVALUECURSORBLOCKSTRUCT onto a MutableStruct with three attributes: an
 * index block as a GenIndexBlockStruct at position 0, starts as a GenLongSequence at 1, and an
 * Integer at 2. The static block installs the nested factories for positions 0 and 1 and then
 * builds the shared prototype. create wraps a database STRUCT into an instance whose getters hand
 * back converted nested objects. The setters write into the same _struct, and toDatum turns it
 * back into a STRUCT.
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

public class GenValueCursorBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENVALUECURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;
  /**
   * Shared with any subclass; every accessor reads or writes through it.
   */
  protected MutableStruct _struct;
  /**
   * One type code per attribute position; it must stay aligned with _factory and with the indices
   * used by the accessors.
   */
  private static int[] _sqlType = { 2002, 2003, 5 };
  /**
   * Slots 0 and 1 are filled in the static block; slot 2 stays null.
   */
  private static ORADataFactory[] _factory = new ORADataFactory[3];
  protected static final GenValueCursorBlockStruct _GenValueCursorBlockStructFactory;

  static
  {
    _factory[0] = GenIndexBlockStruct.getORADataFactory();
    _factory[1] = GenLongSequence.getORADataFactory();
    // Built after both factory slots are set.
    _GenValueCursorBlockStructFactory = new GenValueCursorBlockStruct();
  }

  public static ORADataFactory getORADataFactory()
  { return _GenValueCursorBlockStructFactory; }
  /* constructors */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[3], _sqlType, _factory); }
  public GenValueCursorBlockStruct()
  {
    _init_struct(true);
  }

  public GenValueCursorBlockStruct(GenIndexBlockStruct indexblock, GenLongSequence starts, Integer dependencyvaluecursorblockinde) throws SQLException
  {
    // The struct must be created before the three setters write into it.
    _init_struct(true);
    setIndexblock(indexblock);
    setStarts(starts);
    setDependencyvaluecursorblockinde(dependencyvaluecursorblockinde);
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null o makes the three-argument create allocate a new instance.
    return create(null, d, sqlType);
  }

  protected ORAData create(GenValueCursorBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenValueCursorBlockStruct();
    // Swaps the empty struct from the no-argument constructor for one that wraps d, using the
    // shared type and factory tables.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* accessor methods */
  public GenIndexBlockStruct getIndexblock() throws SQLException
  {
    // Position 0 is converted through GenIndexBlockStruct's factory.
    return (GenIndexBlockStruct) _struct.getAttribute(0);
  }

  public void setIndexblock(GenIndexBlockStruct indexblock) throws SQLException
  {
    _struct.setAttribute(0, indexblock);
  }

  public GenLongSequence getStarts() throws SQLException
  {
    // Position 1 is converted through GenLongSequence's factory.
    return (GenLongSequence) _struct.getAttribute(1);
  }

  public void setStarts(GenLongSequence starts) throws SQLException
  {
    _struct.setAttribute(1, starts);
  }

  public Integer getDependencyvaluecursorblockinde() throws SQLException
  {
    // No factory is set for position 2, so the cast relies on MutableStruct returning an Integer
    // there.
    return (Integer) _struct.getAttribute(2);
  }

  public void setDependencyvaluecursorblockinde(Integer dependencyvaluecursorblockinde) throws SQLException
  {
    _struct.setAttribute(2, dependencyvaluecursorblockinde);
  }

}
