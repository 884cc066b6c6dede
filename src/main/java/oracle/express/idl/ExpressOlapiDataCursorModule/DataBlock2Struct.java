package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * Fetched values of one block, with a bit mask of the NA values; as DataBlockStruct with dates as
 * Date objects.
 */
public class DataBlock2Struct implements Serializable
{
  /** Block id. */
  public short id;
  /** The values: literals or source ids. */
  public CursorValues2Union values;
  /** One bit per value, 32 per int; a set bit marks an NA value. */
  public int[] naMask;
  /** Index of the dependency group outside this block. */
  public short exteriorDependencyGroupIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public DataBlock2Struct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public DataBlock2Struct(short id, CursorValues2Union values, int[] naMask,
                          short exteriorDependencyGroupIndex)
  {
    // The arrays and the union are kept by reference, not copied; a caller that writes to naMask
    // after this call changes the block.
    this.id = id;
    this.values = values;
    // naMask needs one int for every 32 values: 100 values take 4 ints, and value 40 lies in
    // naMask[1].
    this.naMask = naMask;
    this.exteriorDependencyGroupIndex = exteriorDependencyGroupIndex;
  }
}
