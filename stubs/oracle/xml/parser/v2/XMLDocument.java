// Stand-in for the outside XML parser's oracle.xml.parser.v2.XMLDocument: a DOM document whose
// nodes are XMLNodes (see NodeHandler); the work is done by the JDK's JAXP.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;

/**
 * A DOM document with printing and XPath selection.
 */
public interface XMLDocument extends XMLNode, Document
{
  /**
   * Sets the XML version written in the declaration when the document is printed.
   */
  void setVersion(String version);
}
