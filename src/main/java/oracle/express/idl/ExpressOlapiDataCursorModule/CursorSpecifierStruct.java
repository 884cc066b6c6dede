package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/**
 * What the server sends back for one cursor specification: fetch size, which of extent and parent
 * start and end are computed, and the number of outputs.
 */
public class CursorSpecifierStruct implements Serializable
{
  /** Fetch size of the cursor. */
  public int fetchSize;
  /** Whether the extent is computed. */
  public boolean extent;
  /** Whether the parent start positions are computed. */
  public boolean parentStartIndex;
  /** Whether the parent end positions are computed. */
  public boolean parentEndIndex;
  /** Number of outputs of the cursor. */
  public int numOutputs;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public CursorSpecifierStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public CursorSpecifierStruct(int fetchSize, boolean extent, boolean parentStartIndex,
                               boolean parentEndIndex, int numOutputs)
  {
    // A zero-arg instance has fetchSize 0, all three flags false and numOutputs 0 until the
    // helpers fill it.
    this.fetchSize = fetchSize;
    this.extent = extent;
    this.parentStartIndex = parentStartIndex;
    this.parentEndIndex = parentEndIndex;
    this.numOutputs = numOutputs;
  }
}
