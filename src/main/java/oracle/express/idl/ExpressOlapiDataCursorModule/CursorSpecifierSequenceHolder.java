package oracle.express.idl.ExpressOlapiDataCursorModule;

/** Mutable holder so a CursorSpecifierStruct array can be passed as an out argument. */
public class CursorSpecifierSequenceHolder
{
  /** The held value; null until the callee sets it. */
  public CursorSpecifierStruct[] value;
}
