package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

import oracle.express.idl.ExpressOlapiModule.Data2SequenceUnion;
import oracle.express.idl.util.OlapiException;

/** The values of a data block, as CursorValuesUnion with the literals (0) in the Data2 format. */
public class CursorValues2Union implements Serializable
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
  public Data2SequenceUnion literals()
  {
    // Checking first turns a wrong-branch read into BAD_OPERATION rather than a ClassCastException
    // from the cast below.
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "literals");
    // On a new union this passes with discriminator 0 and returns null.
    return (Data2SequenceUnion) _object;
  }

  /** Branch 1: ids of transient sources. Throws BAD_OPERATION when another branch is set. */
  public String[] transientSourceIds()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "transientSourceIds");
    // The array itself is returned, not a copy, so changing it changes the union's value; null
    // when set with null.
    return (String[]) _object;
  }

  /** Branch 2: ids of persistent sources. Throws BAD_OPERATION when another branch is set. */
  public PersistentSourceIdStruct[] persistentSourceIds()
  {
    if (_disc != 2)
      throw new OlapiException("BAD_OPERATION", "persistentSourceIds");
    return (PersistentSourceIdStruct[]) _object;
  }

  /** Sets branch 0 (literals), replacing the discriminator and the value together. */
  public void literals(Data2SequenceUnion value)
  {
    // Both fields change in one call, so the discriminator and the value agree once any setter
    // returns.
    _disc = (short) 0;
    _object = value;
  }

  /** Sets branch 1 (transientSourceIds), replacing the discriminator and the value together. */
  public void transientSourceIds(String[] value)
  {
    _disc = (short) 1;
    _object = value;
  }

  /** Sets branch 2 (persistentSourceIds), replacing the discriminator and the value together. */
  public void persistentSourceIds(PersistentSourceIdStruct[] value)
  {
    _disc = (short) 2;
    _object = value;
  }
}
