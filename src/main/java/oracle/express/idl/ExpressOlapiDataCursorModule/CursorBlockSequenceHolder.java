package oracle.express.idl.ExpressOlapiDataCursorModule;

/** Mutable holder so a CursorBlockStruct array can be passed as an out argument. */
public class CursorBlockSequenceHolder
{
  /** The held value; null until the callee sets it. */
  public CursorBlockStruct[] value;
}
