package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * Parent start or end positions given by a formula instead of values: position i is i * factor +
 * offset.
 */
public class MultiplierBlockStruct implements Serializable
{
  /** Block id. */
  public short id;
  /** Added to each scaled position. */
  public int offset;
  /** Multiplies each position. */
  public int factor;
  /** Number of positions the block covers. */
  public int physicalExtent;
  /** Index of the dependency group outside this block. */
  public short exteriorDependencyGroupIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public MultiplierBlockStruct()
  {
  }
}
