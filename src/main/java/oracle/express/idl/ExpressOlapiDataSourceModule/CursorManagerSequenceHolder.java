package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;

/** Mutable holder so an array of cursor managers can be passed as an out argument. */
public class CursorManagerSequenceHolder
{
  /** The held value; null until the callee sets it. */
  public CursorManagerInterface[] value;
}
