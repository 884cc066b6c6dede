package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/**
 * One member of a dependency group: excluded from the fetch (0) or included with its spans (1).
 */
public class DependencyBlockUnion implements Serializable
{
  /** The value of the branch set last; primitive branches hold it boxed. */
  private Object _object;
  /**
   * Branch number of _object. A new union has discriminator 0 and a null value until a setter runs.
   */
  private short _disc;

  /** The helpers switch on this to pick the accessor; it names the branch set last. */
  public short discriminator()
  {
    return _disc;
  }

  /** Branch 0: a member left out of the fetch. Throws BAD_OPERATION when another branch is set. */
  public DependencyBlockStruct excludedDependencyBlock()
  {
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "excludedDependencyBlock");
    // A new union reports branch 0 with a null value, so this returns null instead of throwing
    // until a setter runs.
    return (DependencyBlockStruct) _object;
  }

  /**
   * Branch 1: a member taking part in the fetch. Throws BAD_OPERATION when another branch is set.
   */
  public IncludedDependencyBlockStruct includedDependencyBlock()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "includedDependencyBlock");
    return (IncludedDependencyBlockStruct) _object;
  }

  /**
   * Sets branch 0 (excludedDependencyBlock), replacing the discriminator and the value together.
   */
  public void excludedDependencyBlock(DependencyBlockStruct value)
  {
    // Any value is accepted, null included; from here on only the discriminator decides which
    // getter succeeds and which throws.
    _disc = (short) 0;
    _object = value;
  }

  /**
   * Sets branch 1 (includedDependencyBlock), replacing the discriminator and the value together.
   */
  public void includedDependencyBlock(IncludedDependencyBlockStruct value)
  {
    _disc = (short) 1;
    _object = value;
  }
}
