/*
 * Maps the database object type SYS.GENCURSORBLOCKSTRUCT to Java as six collection attributes:
 * value cursor blocks, compound cursor blocks, data blocks, parent start blocks, parent end blocks
 * and dependency groups. A single MutableStruct stores them, and each accessor pair uses a fixed
 * index 0 to 5. The factory singleton wraps database STRUCTs, and toDatum converts back under
 * _SQL_NAME, with each attribute converted by the sequence factory at the same position in
 * _factory.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenCursorBlockStruct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORBLOCKSTRUCT";
  public static final int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * Every attribute is an ARRAY (2003). Index i here, _factory[i] and the accessor index i must
   * agree.
   */
  private static int[] _sqlType = { 2003,2003,2003,2003,2003,2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[6];
  static
  {
    _factory[0] = GenValueCursorBlockSequence.getORADataFactory();
    _factory[1] = GenCompoundCursorBlockSequence.getORADataFactory();
    _factory[2] = GenDataBlockSequence.getORADataFactory();
    // Indices 3 and 4 get the same GenParentStartEndBlockSequence factory since both attributes
    // share that type.
    _factory[3] = GenParentStartEndBlockSequence.getORADataFactory();
    _factory[4] = GenParentStartEndBlockSequence.getORADataFactory();
    _factory[5] = GenDependencyBlockSequenceSequ.getORADataFactory();
  }
  /**
   * Placed after the static block on purpose: static fields initialize in textual order, and this
   * constructor hands _sqlType and _factory to MutableStruct, which would otherwise receive null.
   */
  protected static final GenCursorBlockStruct _GenCursorBlockStructFactory = new GenCursorBlockStruct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenCursorBlockStructFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[6], _sqlType, _factory); }
  public GenCursorBlockStruct()
  { _init_struct(true); }
  /**
   * Assigns attributes in order 0 through 5. A SQLException from any setter stops construction.
   */
  public GenCursorBlockStruct(GenValueCursorBlockSequence valueCursorBlocks, GenCompoundCursorBlockSequence compoundCursorBlocks, GenDataBlockSequence dataBlocks, GenParentStartEndBlockSequence parentStartBlocks, GenParentStartEndBlockSequence parentEndBlocks, GenDependencyBlockSequenceSequ dependencyGroups) throws SQLException
  { _init_struct(true);
    setValuecursorblocks(valueCursorBlocks);
    setCompoundcursorblocks(compoundCursorBlocks);
    setDatablocks(dataBlocks);
    setParentstartblocks(parentStartBlocks);
    setParentendblocks(parentEndBlocks);
    setDependencygroups(dependencyGroups);
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * Reuses o when supplied, else creates a new instance. A null datum returns null, and sqlType
   * plays no part.
   */
  protected ORAData create(GenCursorBlockStruct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenCursorBlockStruct();
    // The database STRUCT replaces the empty struct from the constructor. ClassCastException
    // results if d is not a STRUCT.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  /* accessor methods */
  public GenValueCursorBlockSequence getValuecursorblocks() throws SQLException
  { return (GenValueCursorBlockSequence) _struct.getAttribute(0); }

  public void setValuecursorblocks(GenValueCursorBlockSequence valueCursorBlocks) throws SQLException
  { _struct.setAttribute(0, valueCursorBlocks); }

  public GenCompoundCursorBlockSequence getCompoundcursorblocks() throws SQLException
  { return (GenCompoundCursorBlockSequence) _struct.getAttribute(1); }

  public void setCompoundcursorblocks(GenCompoundCursorBlockSequence compoundCursorBlocks) throws SQLException
  { _struct.setAttribute(1, compoundCursorBlocks); }

  public GenDataBlockSequence getDatablocks() throws SQLException
  { return (GenDataBlockSequence) _struct.getAttribute(2); }

  public void setDatablocks(GenDataBlockSequence dataBlocks) throws SQLException
  { _struct.setAttribute(2, dataBlocks); }

  /**
   * Start blocks sit at index 3 and end blocks at index 4. Since both share one type, a swapped
   * index would pass the cast unnoticed.
   */
  public GenParentStartEndBlockSequence getParentstartblocks() throws SQLException
  { return (GenParentStartEndBlockSequence) _struct.getAttribute(3); }

  public void setParentstartblocks(GenParentStartEndBlockSequence parentStartBlocks) throws SQLException
  { _struct.setAttribute(3, parentStartBlocks); }

  public GenParentStartEndBlockSequence getParentendblocks() throws SQLException
  { return (GenParentStartEndBlockSequence) _struct.getAttribute(4); }

  public void setParentendblocks(GenParentStartEndBlockSequence parentEndBlocks) throws SQLException
  { _struct.setAttribute(4, parentEndBlocks); }

  public GenDependencyBlockSequenceSequ getDependencygroups() throws SQLException
  { return (GenDependencyBlockSequenceSequ) _struct.getAttribute(5); }

  public void setDependencygroups(GenDependencyBlockSequenceSequ dependencyGroups) throws SQLException
  { _struct.setAttribute(5, dependencyGroups); }

}
