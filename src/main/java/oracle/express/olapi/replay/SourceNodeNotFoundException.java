/*
 * Reports a failed node lookup, keeping the XPath or step name that was tried, plus optionally the
 * node the search started from and the underlying cause.
 */
package oracle.express.olapi.replay;

public class SourceNodeNotFoundException extends NestedNodeContextException {

  private String _xPath;

  public SourceNodeNotFoundException(Class origin, NodeContext root, String xpath, Exception e) {
    super(origin, root, e);

    _xPath = xpath;
  }

  /**
   * NodeContext uses this form for navigation steps, passing names such as "firstChild" or
   * "nextSibling" in place of a path.
   */
  public SourceNodeNotFoundException(Class origin, String xpath, Exception e) {
    this(origin, null, xpath, e);
  }

  public SourceNodeNotFoundException(Class origin, NodeContext root, String xpath) {
    this(origin, root, xpath, null);
  }

  public SourceNodeNotFoundException(Class origin, String xPath) {
    this(origin, null, xPath, null);
  }

  public String getErrorMessage() {
    // the constructors without a NodeContext leave _node null
    String id = (_node != null) ? _node.getID() : "";
    return "Node could not be located: " + id + "[" + getXPath() + "]";
  }

  public String getXPath() {
    return _xPath;
  }
}
