/*
 * Collects one key/value pair child element. enter looks up holders for the IDs in the Key and
 * Value attributes through the provider. exit hands a complete pair to the element state and then
 * clears the fields for the next pair.
 */
package oracle.olapi.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class MetadataXMLReaderPairState extends MetadataXMLReaderState
{

    public MetadataXMLReaderPairState()
    {
    }

    void enter(String elementName, Attributes attributes, MetadataXMLReader reader) throws SAXException
    {
        String keyID = attributes.getValue("Key");
        // A missing attribute leaves that holder null, as the previous exit left it.
        if (null != keyID)
        {
            setKeyHolder(reader.getMetadataProvider().getObjectHolder(keyID));
        }

        String valueID = attributes.getValue("Value");
        if (null != valueID)
        {
            setValueHolder(reader.getMetadataProvider().getObjectHolder(valueID));
        }

        setPropertyName(elementName);
    }

    MetadataXMLReaderState exit(MetadataXMLReader reader) throws SAXException
    {
        MetadataXMLReaderElementState elementState = reader.getElementState();
        // A pair that lacks either its key or its value is dropped without any error.
        if (null != getKeyHolder() && null != getValueHolder())
        {
            elementState.addPair(getPropertyName(), getKeyHolder(), getValueHolder());
        }
        setKeyHolder(null);
        setValueHolder(null);
        setPropertyName(null);
        return elementState;
    }

    MetadataObjectHolder getValueHolder()
    {
        return m_ValueHolder;
    }

    MetadataObjectHolder getKeyHolder()
    {
        return m_KeyHolder;
    }

    String getPropertyName()
    {
        return m_PropertyName;
    }

    private void setValueHolder(MetadataObjectHolder valueHolder)
    {
        m_ValueHolder = valueHolder;
    }

    private void setKeyHolder(MetadataObjectHolder keyHolder)
    {
        m_KeyHolder = keyHolder;
    }

    void setPropertyName(String propertyName)
    {
        m_PropertyName = propertyName;
    }

    MetadataXMLReaderState transition(String elementName, Attributes attributes, MetadataXMLReader reader)
        throws SAXException
    {
        // Pair elements may not contain child elements; any nested element fails the parse with
        // its name as the message.
        throw new SAXException(elementName);
    }

    private MetadataObjectHolder m_ValueHolder = null;

    private MetadataObjectHolder m_KeyHolder = null;

    private String m_PropertyName = null;
}
