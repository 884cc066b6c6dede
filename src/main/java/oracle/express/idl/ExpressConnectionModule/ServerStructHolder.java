/*
 * Mutable box holding one ServerStruct in a public field, null unless set or passed to the
 * constructor.
 */
package oracle.express.idl.ExpressConnectionModule;

/**
 * Holder class for : ServerStruct
 *
 */
public class ServerStructHolder
{
  public oracle.express.idl.ExpressConnectionModule.ServerStruct value;

  public ServerStructHolder()
  {
  }

  public ServerStructHolder(oracle.express.idl.ExpressConnectionModule.ServerStruct s)
  {
    value = s;
  }
}
