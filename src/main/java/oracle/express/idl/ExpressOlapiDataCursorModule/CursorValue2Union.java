package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

import oracle.express.idl.ExpressOlapiModule.Data2Union;
import oracle.express.idl.util.OlapiException;

/** One cursor value, as CursorValueUnion with the literal (0) in the Data2 format. */
public class CursorValue2Union implements Serializable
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

  /** Branch 0: a literal value. Throws BAD_OPERATION when another branch is set. */
  public Data2Union literal()
  {
    // Checking first turns a wrong-branch read into BAD_OPERATION rather than a ClassCastException
    // from the cast below.
    if (_disc != 0)
      throw new OlapiException("BAD_OPERATION", "literal");
    // On a new union this passes with discriminator 0 and returns null.
    return (Data2Union) _object;
  }

  /** Branch 1: the id of a transient source. Throws BAD_OPERATION when another branch is set. */
  public String transientSourceId()
  {
    if (_disc != 1)
      throw new OlapiException("BAD_OPERATION", "transientSourceId");
    // Null when branch 1 was set with null; the setters take null without checking.
    return (String) _object;
  }

  /** Branch 2: the id of a persistent source. Throws BAD_OPERATION when another branch is set. */
  public PersistentSourceIdStruct persistentSourceId()
  {
    if (_disc != 2)
      throw new OlapiException("BAD_OPERATION", "persistentSourceId");
    return (PersistentSourceIdStruct) _object;
  }

  /** Sets branch 0 (literal), replacing the discriminator and the value together. */
  public void literal(Data2Union value)
  {
    // Both fields change in one call, so the discriminator and the value agree once any setter
    // returns.
    _disc = (short) 0;
    _object = value;
  }

  /** Sets branch 1 (transientSourceId), replacing the discriminator and the value together. */
  public void transientSourceId(String value)
  {
    _disc = (short) 1;
    _object = value;
  }

  /** Sets branch 2 (persistentSourceId), replacing the discriminator and the value together. */
  public void persistentSourceId(PersistentSourceIdStruct value)
  {
    _disc = (short) 2;
    _object = value;
  }
}
