package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * The part every cursor block shares: its id and where its positions lie, logically and in the
 * fetched data.
 */
public class IndexBlockStruct implements Serializable
{
  /** Block id; the index of the block in the lookup tables of CursorBlock. */
  public short id;
  /** Logical start offset of each group of positions. */
  public long[] logicalOffsets;
  /** Logical extent of each group, indexed by the parent position, or 0 without a parent. */
  public long[] logicalExtents;
  /** Index of the dependency group outside this block. */
  public short exteriorDependencyGroupIndex;
  /** Group boundaries in the fetched values: group g spans entries g to g+1. */
  public int[] physicalExtents;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public IndexBlockStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public IndexBlockStruct(short id, long[] logicalOffsets, long[] logicalExtents,
                          short exteriorDependencyGroupIndex, int[] physicalExtents)
  {
    // The arrays are kept by reference, not copied.
    this.id = id;
    this.logicalOffsets = logicalOffsets;
    this.logicalExtents = logicalExtents;
    this.exteriorDependencyGroupIndex = exteriorDependencyGroupIndex;
    // Group g is bounded by entries g and g+1, so n groups take n + 1 entries: two groups need
    // three.
    this.physicalExtents = physicalExtents;
  }
}
