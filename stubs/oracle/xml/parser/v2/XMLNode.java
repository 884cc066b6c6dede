// Stand-in for the outside XML parser's oracle.xml.parser.v2.XMLNode: a DOM node that can print
// itself and select nodes by XPath. Every node of a document made by NodeFactory or DOMParser is
// one (see NodeHandler); the work is done by the JDK's JAXP.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A DOM node with printing and XPath selection.
 */
public interface XMLNode extends Node
{
  /**
   * Writes this node and its descendants as XML text to out.
   */
  void print(PrintWriter out) throws IOException;

  /**
   * Returns the nodes that the XPath expression xpath selects from this node.
   */
  NodeList selectNodes(String xpath) throws XSLException;
}
