package oracle.express.idl.ExpressOlapiModule;

/** Mutable holder so a short array can be passed as an out argument. */
public class ShortSequenceHolder
{
  /** The held value; null until the callee sets it. */
  public short[] value;
}
