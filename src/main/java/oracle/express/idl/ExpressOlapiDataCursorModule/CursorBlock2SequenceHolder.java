package oracle.express.idl.ExpressOlapiDataCursorModule;

/** Mutable holder so a CursorBlock2Struct array can be passed as an out argument. */
public class CursorBlock2SequenceHolder
{
  /** The held value; null until the callee sets it. */
  public CursorBlock2Struct[] value;
}
