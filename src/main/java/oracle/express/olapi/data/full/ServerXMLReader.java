/*
 * Parses the server's XML reply, which pairs each cursor manager ID with a generated SQL
 * statement, and writes both into arrays the caller supplies. init builds a SAX reader with this
 * object as its content, entity and error handler. readGeneratedSQLStatements then installs a
 * fresh ServerXMLReaderState holding the arrays and a running count, and parses. Each
 * CursorManagerResults element fills the slot at the current count in both arrays and then
 * increments the count. Any unexpected element or attribute aborts the parse, and the caller sees
 * false.
 */
package oracle.express.olapi.data.full;

import java.io.Reader;
import java.io.StringReader;

import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class ServerXMLReader extends DefaultHandler
{
  /**
   * Per-parse state: the arrays belong to the caller and are filled in place, and the count is the
   * next slot to write.
   */
  public class ServerXMLReaderState
  {

    String[] getGeneratedSQLStatements()
    {
      return m_GeneratedSQLStatements;
    }

    void setGeneratedSQLStatements(String[] statements)
    {
      m_GeneratedSQLStatements = statements;
    }

    long[] getCursorManagerIDs()
    {
      return m_CursorManagerIDs;
    }

    void setCursorManagerIDs(long[] ids)
    {
      m_CursorManagerIDs = ids;
    }

    int getCursorManagerCount()
    {
      return m_CursorManagerCount;
    }

    void incrementCursorManagerCount()
    {
      m_CursorManagerCount++;
    }

    ServerXMLReaderState(String[] statements, long[] ids)
    {
      m_GeneratedSQLStatements = null;
      m_CursorManagerIDs = null;
      m_CursorManagerCount = 0;
      m_GeneratedSQLStatements = statements;
      m_CursorManagerIDs = ids;
      m_CursorManagerCount = 0;
    }

    String m_GeneratedSQLStatements[];
    long m_CursorManagerIDs[];
    int m_CursorManagerCount;
  }


  ServerXMLReaderState getState()
  {
    return m_State;
  }

  void setState(ServerXMLReaderState serverxmlreaderstate)
  {
    m_State = serverxmlreaderstate;
  }

  XMLReader getXMLReader()
  {
    return m_XMLReader;
  }

  void setXMLReader(XMLReader xmlreader)
  {
    m_XMLReader = xmlreader;
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    // The root element is skipped, and any attributes it carries are ignored.
    if(localName.equals("ServerData"))
      return;
    if(localName.equals("CursorManagerResults"))
    {
      // The slot is the number of results elements seen before this one, so the third element
      // writes index 2 of both arrays.
      int index = getState().getCursorManagerCount();
      for(int j = 0; j < attributes.getLength(); j++)
      {
        String value = attributes.getValue(j);
        if(attributes.getLocalName(j).equals("CursorManagerID"))
        {
          // If the caller's array has too few slots, the parse is aborted.
          if(index >= getState().getCursorManagerIDs().length)
            throw new SAXException("");
          // The string is parsed as a Long and unboxed into the long array. A non-numeric value
          // throws NumberFormatException, which the caller's catch also turns into false.
          getState().getCursorManagerIDs()[index] = new Long(value);
          continue;
        }
        if(attributes.getLocalName(j).equals("SQLStatement"))
        {
          if(index >= getState().getGeneratedSQLStatements().length)
            throw new SAXException("");
          getState().getGeneratedSQLStatements()[index] = value;
        } else
        {
          // Any attribute besides the two known names aborts the parse, with the attribute name as
          // the message.
          throw new SAXException(attributes.getLocalName(j));
        }
      }

      // The count advances even if an attribute was absent, so that slot keeps whatever the array
      // already held.
      getState().incrementCursorManagerCount();
    } else
    {
      // Any element other than the two known names is rejected.
      throw new SAXException(localName);
    }
  }

  /**
   * Closing tags need no handling, because all data arrives in attributes.
   */
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
  }

  // external entities are never loaded
  public InputSource resolveEntity(String publicId, String systemId)
  {
    return new InputSource(new StringReader(""));
  }

  void init()
  {
    XMLReader xmlreader = new ParserAdapter(new SAXParser());
    xmlreader.setContentHandler(this);
    xmlreader.setEntityResolver(this);
    xmlreader.setErrorHandler(this);
    setXMLReader(xmlreader);
  }

  /**
   * Returns false on any exception during the parse. This includes a missing init, because the
   * reader is fetched inside the try. The state is cleared only on success.
   */
  boolean readGeneratedSQLStatements(Reader reader, String[] statements, long[] ids)
  {
    setState(new ServerXMLReaderState(statements, ids));
    try
    {
      InputSource inputsource = new InputSource(reader);
      getXMLReader().parse(inputsource);
    }
    catch(Exception exception)
    {
      return false;
    }
    setState(null);
    return true;
  }

  ServerXMLReader()
  {
    m_XMLReader = null;
    m_State = null;
  }

  XMLReader m_XMLReader;
  ServerXMLReaderState m_State;
}
