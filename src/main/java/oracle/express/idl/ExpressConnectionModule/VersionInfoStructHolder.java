/*
 * Mutable box for one VersionInfoStruct in a public field, null unless assigned or given to the
 * constructor.
 */
package oracle.express.idl.ExpressConnectionModule;

/**
 * Holder class for : VersionInfoStruct
 */
public class VersionInfoStructHolder
{
  public VersionInfoStruct value;

  public VersionInfoStructHolder()
  {
  }

  public VersionInfoStructHolder(VersionInfoStruct s)
  {
    value = s;
  }
}
