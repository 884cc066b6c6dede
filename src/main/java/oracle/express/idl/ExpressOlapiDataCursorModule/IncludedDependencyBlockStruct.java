package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/** A dependency group member that takes part in the fetch, with its spans. */
public class IncludedDependencyBlockStruct implements Serializable
{
  /** The value cursor block and the member it depends on. */
  public DependencyBlockStruct dependencyBlock;
  /** Span of each position; CursorBlock recomputes it from the physical extents. */
  public int[] spans;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public IncludedDependencyBlockStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public IncludedDependencyBlockStruct(DependencyBlockStruct dependencyBlock, int[] spans)
  {
    // Both arguments are kept by reference; spans is shared with the caller, so recomputing it in
    // place changes this struct too.
    this.dependencyBlock = dependencyBlock;
    this.spans = spans;
  }
}
