package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/** Everything one fetch returns, with values in the Data2 format. */
public class CursorBlock2Struct implements Serializable
{
  /** Blocks of the value cursors. */
  public ValueCursorBlockStruct[] valueCursorBlocks;
  /** Blocks of the compound cursors. */
  public CompoundCursorBlockStruct[] compoundCursorBlocks;
  /** Fetched values. */
  public DataBlock2Struct[] dataBlocks;
  /** Parent start positions. */
  public ParentStartEndBlock2Union[] parentStartBlocks;
  /** Parent end positions. */
  public ParentStartEndBlock2Union[] parentEndBlocks;
  /** Dependency groups, each an array of members. */
  public DependencyBlockUnion[][] dependencyGroups;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public CursorBlock2Struct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public CursorBlock2Struct(ValueCursorBlockStruct[] valueCursorBlocks,
                            CompoundCursorBlockStruct[] compoundCursorBlocks,
                            DataBlock2Struct[] dataBlocks,
                            ParentStartEndBlock2Union[] parentStartBlocks,
                            ParentStartEndBlock2Union[] parentEndBlocks,
                            DependencyBlockUnion[][] dependencyGroups)
  {
    // Every array is kept by reference, not copied, so later changes to a passed array show in
    // this struct.
    this.valueCursorBlocks = valueCursorBlocks;
    this.compoundCursorBlocks = compoundCursorBlocks;
    this.dataBlocks = dataBlocks;
    this.parentStartBlocks = parentStartBlocks;
    this.parentEndBlocks = parentEndBlocks;
    // Each inner array is one group's members; Java allows the inner arrays to differ in length,
    // and any of them may be null.
    this.dependencyGroups = dependencyGroups;
  }
}
