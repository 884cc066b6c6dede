// Stand-in for the outside XML parser's oracle.xml.parser.v2.NodeFactory: makes empty documents,
// through the JDK's JAXP.
package oracle.xml.parser.v2;

/**
 * Makes XML documents.
 */
public class NodeFactory
{
  /**
   * Returns a new empty document.
   */
  public XMLDocument createDocument()
  {
    return (XMLDocument) NodeHandler.wrap(NodeHandler.newDocumentBuilder().newDocument());
  }
}
