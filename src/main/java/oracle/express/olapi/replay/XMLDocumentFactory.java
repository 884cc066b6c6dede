package oracle.express.olapi.replay;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates, parses, prints and searches the DOM documents used by the definition writers and
 * readers.
 */
public interface XMLDocumentFactory {

  /**
   * Returns a new empty document.
   */
  public Document createDocument();

  /**
   * Parses a document from the reader.
   */
  public Document parse(Reader r) throws IOException;

  /**
   * Prints the node, with its children, as XML text to the writer.
   */
  public void print(Node node, Writer w) throws IOException;

  /**
   * Returns the nodes that the XPath expression selects, relative to the node.
   */
  public NodeList selectNodes(Node node, String xpath);

}
