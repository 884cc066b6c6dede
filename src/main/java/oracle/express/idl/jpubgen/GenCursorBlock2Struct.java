/*
 * Maps the database object type SYS.GENCURSORBLOCK2STRUCT to Java as a struct of six collection
 * attributes: value cursor blocks, compound cursor blocks, data blocks, parent start blocks,
 * parent end blocks and dependency groups. One MutableStruct holds them, and each getter and
 * setter uses a fixed position from 0 to 5. The factory singleton builds instances from database
 * STRUCTs, and toDatum writes them back under _SQL_NAME. Each attribute is converted by the
 * matching sequence factory in _factory.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class GenCursorBlock2Struct implements ORAData, ORADataFactory
{
  public static final String _SQL_NAME = "SYS.GENCURSORBLOCK2STRUCT";
  public static final int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * All six attributes are ARRAY (2003), and position i here pairs with _factory[i] and the
   * accessors using index i.
   */
  private static int[] _sqlType = { 2003,2003,2003,2003,2003,2003 };
  private static ORADataFactory[] _factory = new ORADataFactory[6];
  static
  {
    _factory[0] = GenValueCursorBlockSequence.getORADataFactory();
    _factory[1] = GenCompoundCursorBlockSequence.getORADataFactory();
    _factory[2] = GenDataBlock2Sequence.getORADataFactory();
    // Positions 3 and 4 share the same GenParentStartEndBlock2Sequenc factory because both
    // attributes have that type.
    _factory[3] = GenParentStartEndBlock2Sequenc.getORADataFactory();
    _factory[4] = GenParentStartEndBlock2Sequenc.getORADataFactory();
    _factory[5] = GenDependencyBlockSequenceSequ.getORADataFactory();
  }
  /**
   * Must stay below the static block: its constructor passes _sqlType and _factory to
   * MutableStruct, and static fields are initialized in textual order, so earlier placement would
   * pass null arrays.
   */
  protected static final GenCursorBlock2Struct _GenCursorBlock2StructFactory = new GenCursorBlock2Struct();
  
  public static ORADataFactory getORADataFactory()
  { return _GenCursorBlock2StructFactory; }
  /* constructor */
  protected void _init_struct(boolean init)
  { if (init) _struct = new MutableStruct(new Object[6], _sqlType, _factory); }
  public GenCursorBlock2Struct()
  { _init_struct(true); }
  /**
   * Sets attributes in positional order 0 to 5. Any setter's SQLException aborts construction.
   */
  public GenCursorBlock2Struct(GenValueCursorBlockSequence valueCursorBlocks, GenCompoundCursorBlockSequence compoundCursorBlocks, GenDataBlock2Sequence dataBlocks, GenParentStartEndBlock2Sequenc parentStartBlocks, GenParentStartEndBlock2Sequenc parentEndBlocks, GenDependencyBlockSequenceSequ dependencyGroups) throws SQLException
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
   * The optional o lets a caller reuse an existing instance. A null datum gives null, and sqlType
   * is ignored.
   */
  protected ORAData create(GenCursorBlock2Struct o, Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    if (o == null) o = new GenCursorBlock2Struct();
    // Replaces the empty struct made by the constructor with one over the database STRUCT. A
    // non-STRUCT datum throws ClassCastException.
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

  public GenDataBlock2Sequence getDatablocks() throws SQLException
  { return (GenDataBlock2Sequence) _struct.getAttribute(2); }

  public void setDatablocks(GenDataBlock2Sequence dataBlocks) throws SQLException
  { _struct.setAttribute(2, dataBlocks); }

  /**
   * Position 3 holds start blocks and position 4 end blocks. Both have the same type, so swapping
   * indices would not be caught by a cast.
   */
  public GenParentStartEndBlock2Sequenc getParentstartblocks() throws SQLException
  { return (GenParentStartEndBlock2Sequenc) _struct.getAttribute(3); }

  public void setParentstartblocks(GenParentStartEndBlock2Sequenc parentStartBlocks) throws SQLException
  { _struct.setAttribute(3, parentStartBlocks); }

  public GenParentStartEndBlock2Sequenc getParentendblocks() throws SQLException
  { return (GenParentStartEndBlock2Sequenc) _struct.getAttribute(4); }

  public void setParentendblocks(GenParentStartEndBlock2Sequenc parentEndBlocks) throws SQLException
  { _struct.setAttribute(4, parentEndBlocks); }

  public GenDependencyBlockSequenceSequ getDependencygroups() throws SQLException
  { return (GenDependencyBlockSequenceSequ) _struct.getAttribute(5); }

  public void setDependencygroups(GenDependencyBlockSequenceSequ dependencyGroups) throws SQLException
  { _struct.setAttribute(5, dependencyGroups); }

}
