/*
 * Reads one top-level metadata object element: it creates the object through the reader's
 * factories, loads its attributes as properties, and takes in the references and pairs that the
 * child element states collect before the element closes.
 */
package oracle.olapi.metadata;

import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class MetadataXMLReaderElementState extends MetadataXMLReaderState
{
    public MetadataXMLReaderElementState()
    {
    }

    void addReference(String propertyName, MetadataObjectHolder holder) throws SAXException
    {
        m_CurrentMetadataObject.initializeProperty(propertyName, holder.getObjectID());
    }

    /**
     * A pair the object refuses is reported on standard output and otherwise ignored, so parsing
     * continues.
     */
    void addPair(String propertyName, MetadataObjectHolder keyHolder, MetadataObjectHolder valueHolder) throws SAXException
    {
        if (!m_CurrentMetadataObject.initializePairProperty(propertyName, keyHolder.getObjectID(), valueHolder.getObjectID()))
            System.out.println("Cannot add pair " + propertyName);
    }

    void enter(String elementName, Attributes attributes, MetadataXMLReader reader) throws SAXException
    {
        // MdmID is required, and an element without it fails the parse with a SAXException whose
        // message is "MdmID".
        String mdmID = attributes.getValue("MdmID");
        if (null == mdmID)
            throw new SAXException("MdmID");

        BaseMetadataObject metadataObj = null;
        MetadataXMLReaderFactory factory = null;

        // let each factory try the element in turn; the first one that
        // creates an object wins, and if none can, the element is rejected
        for (Iterator pos = reader.getFactories().iterator(); pos.hasNext();)
        {
            factory = (MetadataXMLReaderFactory)pos.next();
            metadataObj = factory.createMetadataObject(elementName, mdmID);
            if (null != metadataObj)
                break;
        }
        if (null == metadataObj)
            throw new SAXException(elementName);

        m_CurrentMetadataObject = metadataObj;

        // Runs after the object is stored, because initializeAttributes works on the current
        // object.
        initializeAttributes(attributes);
    }

    MetadataXMLReaderState exit(MetadataXMLReader reader) throws SAXException
    {
        // Returning to the initial state lets the next sibling element be read as a new object.
        m_CurrentMetadataObject = null;
        return reader.getInitialState();
    }

    public void initializeAttributes(Attributes attributes) throws SAXException
    {
        m_CurrentMetadataObject.initializeProperties(attributes);
    }

    MetadataXMLReaderState transition(String elementName, Attributes attributes, MetadataXMLReader reader)
        throws SAXException
    {
        // A child element whose name the object declares as a pair property is read as a key/value
        // pair, and every other child is read as a single reference.
        if (m_CurrentMetadataObject.hasPairProperty(elementName))
            return reader.getPairState();
        else
            return reader.getReferenceState();
    }

    private BaseMetadataObject m_CurrentMetadataObject = null;
}
