package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * Everything one fetch returns, in the older format; CursorBlock converts it to CursorBlock2Struct.
 */
public class CursorBlockStruct implements Serializable
{
  /** Blocks of the value cursors. */
  public ValueCursorBlockStruct[] valueCursorBlocks;
  /** Blocks of the compound cursors. */
  public CompoundCursorBlockStruct[] compoundCursorBlocks;
  /** Fetched values. */
  public DataBlockStruct[] dataBlocks;
  /** Parent start positions. */
  public ParentStartEndBlockUnion[] parentStartBlocks;
  /** Parent end positions. */
  public ParentStartEndBlockUnion[] parentEndBlocks;
  /** Dependency groups, each an array of members. */
  public DependencyBlockUnion[][] dependencyGroups;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public CursorBlockStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public CursorBlockStruct(ValueCursorBlockStruct[] valueCursorBlocks,
                           CompoundCursorBlockStruct[] compoundCursorBlocks,
                           DataBlockStruct[] dataBlocks,
                           ParentStartEndBlockUnion[] parentStartBlocks,
                           ParentStartEndBlockUnion[] parentEndBlocks,
                           DependencyBlockUnion[][] dependencyGroups)
  {
    this.valueCursorBlocks = valueCursorBlocks;
    this.compoundCursorBlocks = compoundCursorBlocks;
    this.dataBlocks = dataBlocks;
    this.parentStartBlocks = parentStartBlocks;
    this.parentEndBlocks = parentEndBlocks;
    this.dependencyGroups = dependencyGroups;
  }
}
