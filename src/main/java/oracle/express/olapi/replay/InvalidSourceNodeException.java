/*
 * Signals that a Source could not be built from an XML definition node, optionally wrapping the
 * cause; the message names the node when one was supplied.
 */
package oracle.express.olapi.replay;

public class InvalidSourceNodeException extends NestedNodeContextException {

  public InvalidSourceNodeException(Class origin, NodeContext root) {
    this(origin, root, null);
  }

  public InvalidSourceNodeException(Class origin, NodeContext root, Exception e) {
    super(origin, root, e);
  }

  public String getErrorMessage() {
    StringBuffer sb = new StringBuffer();
    sb.append("Could not create a source definition");
    // The node is appended in its string form, which NodeContext renders as its name or name:id.
    if (_node != null)
      sb.append(" from node ").append(_node);

    return sb.toString();
  }

}
