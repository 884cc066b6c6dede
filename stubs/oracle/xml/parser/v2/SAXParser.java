// Stand-in for the outside XML parser's oracle.xml.parser.v2.SAXParser: a SAX1 parser, handed to
// the JDK's own SAX1 parser. Callers wrap it in org.xml.sax.helpers.ParserAdapter, which does the
// namespace processing; element and attribute names come out interned.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * A SAX1 parser of XML text.
 */
public class SAXParser implements Parser
{
  /**
   * This stub is a SAX1 Parser only; the parser's own SAXParser is also a SAX2 XMLReader.
   */
  private Parser _parser;

  /**
   * Makes the parser.
   */
  public SAXParser()
  {
    try
    {
      _parser = SAXParserFactory.newInstance().newSAXParser().getParser();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /** Sets the locale of error messages. */
  public void setLocale(Locale locale) throws SAXException
  {
    _parser.setLocale(locale);
  }

  /** Sets the resolver of external entities. */
  public void setEntityResolver(EntityResolver resolver)
  {
    _parser.setEntityResolver(resolver);
  }

  /** Sets the receiver of notations and unparsed entities. */
  public void setDTDHandler(DTDHandler handler)
  {
    _parser.setDTDHandler(handler);
  }

  /** Sets the receiver of the document's events. */
  public void setDocumentHandler(DocumentHandler handler)
  {
    _parser.setDocumentHandler(handler);
  }

  /** Sets the receiver of errors. */
  public void setErrorHandler(ErrorHandler handler)
  {
    _parser.setErrorHandler(handler);
  }

  /** Parses the XML text of source. */
  public void parse(InputSource source) throws SAXException, IOException
  {
    _parser.parse(source);
  }

  /** Parses the XML text at systemId. */
  public void parse(String systemId) throws SAXException, IOException
  {
    _parser.parse(systemId);
  }
}
