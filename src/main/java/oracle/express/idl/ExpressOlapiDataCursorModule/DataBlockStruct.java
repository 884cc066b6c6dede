package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/** Fetched values of one block, with a bit mask of the NA values, in the older format. */
public class DataBlockStruct implements Serializable
{
  /** Block id. */
  public short id;
  /** The values: literals or source ids. */
  public CursorValuesUnion values;
  /** One bit per value, 32 per int; a set bit marks an NA value. */
  public int[] naMask;
  /** Index of the dependency group outside this block. */
  public short exteriorDependencyGroupIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public DataBlockStruct()
  {
  }
}
