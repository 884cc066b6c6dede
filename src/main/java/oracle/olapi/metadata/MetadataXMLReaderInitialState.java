/*
 * Handles the top level: the MdmMetadata wrapper keeps the reader here, any other element starts a
 * metadata object, and an end tag leaves the state unchanged.
 */
package oracle.olapi.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class MetadataXMLReaderInitialState extends MetadataXMLReaderState
{
    public MetadataXMLReaderInitialState()
    {
    }

    void enter(String elementName, Attributes attributes, MetadataXMLReader reader) throws SAXException
    {
    }

    MetadataXMLReaderState exit(MetadataXMLReader reader) throws SAXException
    {
        return this;
    }

    MetadataXMLReaderState transition(String elementName, Attributes attributes, MetadataXMLReader reader)
        throws SAXException
    {
        // The == test matches only when the parser supplies the same String instance as this
        // literal.
        if (elementName == "MdmMetadata")
            return this;
        else
            return reader.getElementState();
    }

}
