package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

/**
 * Parent start or end positions, as ParentStartEndBlockUnion with the data block (0) in the Data2
 * format.
 */
public class ParentStartEndBlock2Union implements Serializable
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

  /** Branch 0: positions as fetched values. Throws BAD_OPERATION when another branch is set. */
  public DataBlock2Struct dataBlock()
  {
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "dataBlock");
    // A new union reports branch 0, so this returns null rather than throwing until a setter runs.
    return (DataBlock2Struct) _object;
  }

  /** Branch 1: positions as a formula. Throws BAD_OPERATION when another branch is set. */
  public MultiplierBlockStruct multiplierBlock()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "multiplierBlock");
    return (MultiplierBlockStruct) _object;
  }

  /** Sets branch 0 (dataBlock), replacing the discriminator and the value together. */
  public void dataBlock(DataBlock2Struct value)
  {
    // Any value is accepted, null included; a later call to the other setter discards this value.
    _disc = (short) 0;
    _object = value;
  }

  /** Sets branch 1 (multiplierBlock), replacing the discriminator and the value together. */
  public void multiplierBlock(MultiplierBlockStruct value)
  {
    _disc = (short) 1;
    _object = value;
  }
}
