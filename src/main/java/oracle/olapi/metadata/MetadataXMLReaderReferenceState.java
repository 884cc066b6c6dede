/*
 * Collects one reference child element: its ID attribute is turned into an object holder through
 * the provider, and on exit the element state records it under the element's name as a property of
 * the current object.
 */
package oracle.olapi.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class MetadataXMLReaderReferenceState extends MetadataXMLReaderState
{

    public MetadataXMLReaderReferenceState()
    {
    }

    void enter(String elementName, Attributes attributes, MetadataXMLReader reader) throws SAXException
    {
        String objectID = attributes.getValue("ID");
        // A reference without an ID fails the whole parse instead of being skipped.
        if (null == objectID)
        {
            throw new SAXException("Missing ID");
        }
        else
        {
            setObjectHolder(reader.getMetadataProvider().getObjectHolder(objectID));
            setPropertyName(elementName);
            return;
        }
    }

    MetadataXMLReaderState exit(MetadataXMLReader reader) throws SAXException
    {
        MetadataXMLReaderElementState elementState = reader.getElementState();
        elementState.addReference(m_PropertyName, m_ObjectHolder);
        // The fields are cleared so that no holder carries over to the next reference.
        m_ObjectHolder = null;
        m_PropertyName = null;
        return elementState;
    }

    MetadataObjectHolder getObjectHolder()
    {
        return m_ObjectHolder;
    }

    String getPropertyName()
    {
        return m_PropertyName;
    }

    void setObjectHolder(MetadataObjectHolder objectHolder)
    {
        m_ObjectHolder = objectHolder;
    }

    void setPropertyName(String propertyName)
    {
        m_PropertyName = propertyName;
    }

    MetadataXMLReaderState transition(String elementName, Attributes attributes, MetadataXMLReader reader)
        throws SAXException
    {
        // Nested elements are not allowed inside a reference.
        throw new SAXException(elementName);
    }

    private MetadataObjectHolder m_ObjectHolder = null;

    private String m_PropertyName = null;

}
