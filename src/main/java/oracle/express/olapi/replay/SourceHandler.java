/*
 * Base for handlers that claim a node by name alone: a node is handled when its name equals the
 * subclass's getType, e.g. "Join" for JoinHandler.
 */
package oracle.express.olapi.replay;

abstract class SourceHandler extends XMLNodeHandler {

  SourceHandler(XMLNodeHandler h) {
    super(h);
  }

  protected abstract String getType();

  protected boolean canHandle(NodeContext node) {
    return node.isType(getType());
  }

}
