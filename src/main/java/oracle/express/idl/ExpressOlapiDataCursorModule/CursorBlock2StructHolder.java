package oracle.express.idl.ExpressOlapiDataCursorModule;

/** Mutable holder so a CursorBlock2Struct can be passed as an out argument. */
public class CursorBlock2StructHolder
{
  /** The held value; null until the callee sets it. */
  public CursorBlock2Struct value;
}
