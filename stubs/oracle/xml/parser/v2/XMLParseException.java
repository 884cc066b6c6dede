// Stand-in for the outside XML parser's oracle.xml.parser.v2.XMLParseException: DOMParser's error
// for text that is not well-formed XML.
package oracle.xml.parser.v2;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The parsed text is not well-formed XML.
 */
public class XMLParseException extends SAXException
{
  /**
   * Makes the exception for the JDK parser's error e.
   */
  public XMLParseException(SAXParseException e)
  {
    super(e.getMessage(), e);
  }
}
