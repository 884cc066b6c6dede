package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * Block of a compound cursor: its index block and the dependency groups of its interior and of its
 * extent.
 */
public class CompoundCursorBlockStruct implements Serializable
{
  /** Id and extents of the block. */
  public IndexBlockStruct indexBlock;
  /** Index of the dependency group of the child cursors. */
  public short interiorDependencyGroupIndex;
  /** Index of the dependency group the extent depends on. */
  public short extentDependencyGroupIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public CompoundCursorBlockStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public CompoundCursorBlockStruct(IndexBlockStruct indexBlock, short interiorDependencyGroupIndex,
                                   short extentDependencyGroupIndex)
  {
    // The block is kept by reference, not copied, so later changes to it show through here.
    this.indexBlock = indexBlock;
    // As shorts, these indexes reach at most 32767; the zero-arg constructor leaves both at 0 and
    // indexBlock null.
    this.interiorDependencyGroupIndex = interiorDependencyGroupIndex;
    this.extentDependencyGroupIndex = extentDependencyGroupIndex;
  }
}
