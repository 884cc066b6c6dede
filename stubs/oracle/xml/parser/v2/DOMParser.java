// Stand-in for the outside XML parser's oracle.xml.parser.v2.DOMParser: parses XML text into an
// XMLDocument, through the JDK's JAXP.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A parser of XML text into a document.
 */
public class DOMParser
{
  private XMLDocument _document;

  /**
   * Parses the text r gives; the document is then had from getDocument.
   */
  public void parse(Reader r) throws XMLParseException, SAXException, IOException
  {
    DocumentBuilder builder = NodeHandler.newDocumentBuilder();
    // Reports errors only by throwing, without printing them.
    builder.setErrorHandler(new DefaultHandler());
    try
    {
      _document = (XMLDocument) NodeHandler.wrap(builder.parse(new InputSource(r)));
    }
    catch (SAXParseException e)
    {
      throw new XMLParseException(e);
    }
  }

  /**
   * Returns the document of the last parse.
   */
  public XMLDocument getDocument()
  {
    return _document;
  }
}
