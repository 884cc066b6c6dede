/*
 * Wraps one DOM node of a replay XML document and gives handlers access to its name, attributes,
 * text and related nodes. Navigation by XPath, first child, next sibling or child enumeration goes
 * through the subclass's createNode, so each step yields a wrapper bound to the same
 * XMLDocumentFactory. Lookup failures surface as SourceNodeNotFoundException carrying the path or
 * step tried, and create turns the node into the object it defines.
 */
package oracle.express.olapi.replay;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

abstract class NodeContext {

  protected Node _node;
  protected XMLDocumentFactory _factory;
  protected String _nodeName;

  /**
   * A null node is rejected up front; an empty node name is stored as null, so getNodeName returns
   * null rather than "".
   */
  public NodeContext(Node node, XMLDocumentFactory factory) throws NullSourceNodeException {
    if (node == null)
      throw new NullSourceNodeException(getClass());

    _node = node;
    _factory = factory;
    _nodeName = _node.getNodeName();
    if ("".equals(_nodeName))
      _nodeName = null;

  }

  public String getNodeName() {
    return _nodeName;
  }

  /**
   * Returns "" both when the attribute is absent and when the node has no attribute map, because
   * the resulting NullPointerException is caught; callers cannot tell a missing attribute from an
   * empty one.
   */
  public String getAttributeByName(String key) {
    try
    {
      Attr a = (Attr) _node.getAttributes().getNamedItem(key);

      return a.getValue();
    }
    catch (NullPointerException e)
    {
      return "";
    }
  }

  public final String getID() {
    return getAttributeByName("id");
  }

  /**
   * Returns the data of the first direct text child only, not all text concatenated, or "" if
   * there is none; for <A>x<B/>y</A> it returns "x".
   */
  public String getText() {
    String result = "";
    try
    {
      for (Node child = _node.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child.getNodeType() == Node.TEXT_NODE)
        {
          Text node = (Text) child;

          result = node.getData();

          break;
        }
      }
    }
    catch (Exception e)
    {

    }
    catch (Throwable e)
    {

    }

    return result;
  }

  /**
   * Exact, case-sensitive comparison with the node name.
   */
  public boolean isType(String type) {
    return _nodeName.equals(type);
  }

  /**
   * A Definition node with id "join3" prints as "Definition:join3"; without an id, just the name.
   */
  public String toString() {

    StringBuffer sb = new StringBuffer();

    sb.append(getNodeName());
    String id = getID();
    if (id != null && id.length() != 0)
      sb.append(':').append(id);

    return sb.toString();
  }

  /**
   * Only the first match is used; any exception raised while selecting or wrapping, such as from
   * an empty or null result, is rethrown as SourceNodeNotFoundException with this node and the
   * path.
   */
  public NodeContext find(String xpath) throws SourceNodeNotFoundException {
    try
    {
      NodeList nl = _factory.selectNodes(_node, xpath);

      return createNode(nl.item(0));
    }
    catch (Exception nfe)
    {
      throw new SourceNodeNotFoundException(getClass(), this, xpath, nfe);
    }
  }

  public NodeContext findDefinition() throws SourceNodeNotFoundException {
    return find("//Definition[@id='" + getID() + "']");
  }

  /**
   * Counts every DOM child, including text and comment nodes, so it can exceed the number of
   * elements.
   */
  public int getChildrenCount() {
    return _node.getChildNodes().getLength();
  }

  public Enumeration getChildEnumeration() {
    return new ChildEnumeration();
  }

  public NodeContext getFirstChild() throws SourceNodeNotFoundException {
    try
    {
      return createNode(_node.getFirstChild());
    }
    catch (Exception e)
    {
      throw new SourceNodeNotFoundException(getClass(), "firstChild", e);
    }
  }

  public NodeContext getNextSibling() throws SourceNodeNotFoundException {
    try
    {
      return createNode(_node.getNextSibling());
    }
    catch (Exception e)
    {
      throw new SourceNodeNotFoundException(getClass(), "nextSibling", e);
    }
  }

  public abstract Object create() throws InvalidSourceNodeException;

  protected abstract NodeContext createNode(Node node) throws InvalidSourceNodeException,
    NullSourceNodeException;

  /**
   * Snapshots the child list and its length when created. nextElement steps over every child in
   * order, returns null for a child that createNode rejects as invalid, and releases the list
   * after the last one.
   */
  private class ChildEnumeration implements Enumeration {
    private NodeList _list;
    private int _length;
    private int _current;

    public ChildEnumeration() {
      _list = _node.getChildNodes();
      _length = _list.getLength();
      _current = 0;
    }

    public boolean hasMoreElements() {
      return _current < _length;
    }

    public Object nextElement() throws NoSuchElementException {
      NodeContext node = null;
      try
      {
        Node current = _list.item(_current++);
        node = createNode(current);
      }
      catch (NullPointerException e)
      {
        throw new NoSuchElementException();
      }
      catch (oracle.express.olapi.replay.NullSourceNodeException e)
      {
        throw new NoSuchElementException();
      }
      catch (oracle.express.olapi.replay.InvalidSourceNodeException e)
      {
        // node remains null
      }
      finally
      {
        // Once the list is released, a further nextElement call hits a NullPointerException and so
        // throws NoSuchElementException.
        if (_current >= _length)
          _list = null;
      }
      return node;
    }

  }

}
