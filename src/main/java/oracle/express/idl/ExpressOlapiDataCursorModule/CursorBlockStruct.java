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
}
