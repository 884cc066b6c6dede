package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.idl.util.OlapiException;

/** Elements of a constant list: literal values (0) or indexes into the definition list (1). */
public class ConstantListValuesUnion implements Serializable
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

  /** Branch 0: literal values. Throws BAD_OPERATION when another branch is set. */
  public DataSequenceUnion literals()
  {
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "literals");
    // A fresh union reports branch 0, so literals() returns null, not an exception, before any
    // setter runs.
    return (DataSequenceUnion) _object;
  }

  /**
   * Branch 1: indexes of source definitions in the definition list. Throws BAD_OPERATION when
   * another branch is set.
   */
  public short[] sequenceIndices()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "sequenceIndices");
    // The array itself is returned, not a copy; changes to it change the union.
    return (short[]) _object;
  }

  /** Sets branch 0 (literals), replacing the discriminator and the value together. */
  public void literals(DataSequenceUnion value)
  {
    _disc = (short) 0;
    _object = value;
  }

  /** Sets branch 1 (sequenceIndices), replacing the discriminator and the value together. */
  public void sequenceIndices(short[] value)
  {
    // The array is stored as given, null included; literals() throws afterwards.
    _disc = (short) 1;
    _object = value;
  }
}
