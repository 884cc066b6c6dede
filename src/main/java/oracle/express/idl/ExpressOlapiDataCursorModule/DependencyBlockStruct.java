package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/** One member of a dependency group: a value cursor block and the member it depends on. */
public class DependencyBlockStruct implements Serializable
{
  /** Index of the value cursor block. */
  public short valueCursorBlockIndex;
  /** Index in the group of the member this one depends on, or negative for none. */
  public short dependentIndex;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public DependencyBlockStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public DependencyBlockStruct(short valueCursorBlockIndex, short dependentIndex)
  {
    // dependentIndex is stored unchecked; it must be a member index in the same group, or negative
    // for none.
    this.valueCursorBlockIndex = valueCursorBlockIndex;
    this.dependentIndex = dependentIndex;
  }
}
