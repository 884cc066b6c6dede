/*
 * Adapts the untyped RequestLink chain to NodeContext: the final Object overloads cast and
 * delegate to the NodeContext versions that subclasses implement, and any exception from doHandle
 * leaves as InvalidSourceNodeException.
 */
package oracle.express.olapi.replay;

public abstract class XMLNodeHandler extends RequestLink {

  public XMLNodeHandler(XMLNodeHandler next) {
    super(next);
  }

  protected abstract Object doHandle(NodeContext node) throws Exception;

  protected abstract boolean canHandle(NodeContext o);

  protected final boolean canHandle(Object o) {
    return canHandle((NodeContext) o);
  }

  /**
   * An InvalidSourceNodeException passes through unchanged so it is not wrapped twice; any other
   * exception is wrapped with this handler's class and the node.
   */
  protected final Object doHandle(Object o) throws InvalidSourceNodeException {
    try
    {
      return doHandle((NodeContext) o);
    }
    catch (InvalidSourceNodeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new InvalidSourceNodeException(getClass(), (NodeContext) o, e);
    }
  }

}
