package oracle.express.idl.ExpressOlapiDataCursorModule;

/** Mutable holder so a CursorBlockStruct can be passed as an out argument. */
public class CursorBlockStructHolder
{
  /** The held value; null until the callee sets it. */
  public CursorBlockStruct value;
}
