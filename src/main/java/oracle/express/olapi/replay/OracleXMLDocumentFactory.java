/*
 * Implements XMLDocumentFactory with the Oracle XML parser: it creates version-1.0 documents,
 * parses from a Reader, prints nodes and runs XPath selections. It is reached through the lazily
 * created singleton from getInstance, which returns null when the parser classes cannot be loaded.
 * Parse and XPath errors come back as null rather than exceptions, so callers must check results.
 */
package oracle.express.olapi.replay;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NodeFactory;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class OracleXMLDocumentFactory implements XMLDocumentFactory {

  private static OracleXMLDocumentFactory _instance = null;
  protected static NodeFactory nodeFactory = null;

  public static final String VERSION = "1.0";

  /**
   * The shared NodeFactory is an anonymous subclass with no overrides, created by the first
   * instance and reused afterwards.
   */
  private OracleXMLDocumentFactory() {
    if (nodeFactory == null)
      nodeFactory = new NodeFactory() {
      };
  }

  /**
   * A NoClassDefFoundError from missing parser classes is caught, so this returns null instead of
   * failing, and since _instance stays null a later call tries again.
   */
  public static OracleXMLDocumentFactory getInstance() {
    try
    {
      if (_instance == null)
        _instance = new OracleXMLDocumentFactory();
    }
    catch (NoClassDefFoundError e)
    {
      // leave _instance null;
    }

    return _instance;
  }

  public Document createDocument() {
    XMLDocument doc = nodeFactory.createDocument();
    doc.setVersion(VERSION);
    return doc;
  }

  /**
   * Only parse errors map to null; an IOException from the reader still propagates.
   */
  public Document parse(Reader r) throws IOException {
    try
    {
      DOMParser parser = new DOMParser();

      parser.parse(r);

      return parser.getDocument();
    }
    catch (XMLParseException e)
    {
      return null;
    }
    catch (SAXException e)
    {
      return null;
    }
  }

  public void print(Node node, Writer w) throws IOException {
    // The node must be an Oracle XMLNode; any other DOM implementation fails with
    // ClassCastException.
    XMLNode xmlNode = (XMLNode) node;
    PrintWriter pw = new PrintWriter(w);
    xmlNode.print(pw);
  }

  /**
   * Null for a rejected XPath expression; NodeContext.find turns that into
   * SourceNodeNotFoundException.
   */
  public NodeList selectNodes(Node node, String xpath) {
    try
    {
      XMLNode xmlNode = (XMLNode) node;
      return xmlNode.selectNodes(xpath);
    }
    catch (XSLException e)
    {
      return null;
    }
  }

}
