package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * Block of a value cursor: its index block, the physical start of each group, and the value cursor
 * block it depends on.
 */
public class ValueCursorBlockStruct implements Serializable
{
  /** Id and extents of the block. */
  public IndexBlockStruct indexBlock;
  /** Index of the first fetched value of each group. */
  public int[] starts;
  /** Index of the value cursor block this one depends on, or -1 for none. */
  public short dependencyValueCursorBlockIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public ValueCursorBlockStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public ValueCursorBlockStruct(IndexBlockStruct indexBlock, int[] starts,
                                short dependencyValueCursorBlockIndex)
  {
    // indexBlock and starts are kept by reference. starts holds one entry per group, and -1 as the
    // last argument means the block depends on no other.
    this.indexBlock = indexBlock;
    this.starts = starts;
    this.dependencyValueCursorBlockIndex = dependencyValueCursorBlockIndex;
  }
}
