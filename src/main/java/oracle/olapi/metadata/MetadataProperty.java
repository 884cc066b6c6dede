/*
 * Base for named metadata properties; each subclass decides whether it is written as an XML
 * attribute or as child elements, and which referenced objects it hands to the converter.
 */
package oracle.olapi.metadata;

import java.util.List;

abstract class MetadataProperty
{

    MetadataProperty(String propertyName)
    {
        m_PropertyName = propertyName;
    }

    abstract boolean addChildrenToXMLWriter(MetadataToXMLConverter converter,
                                            List objectList);

    abstract void appendXMLString(MetadataToXMLConverter converter);

    String getPropertyName()
    {
        return m_PropertyName;
    }

    abstract boolean isAttribute();

    /**
     * Subclasses that can be copied must override this, because the base version always throws.
     */
    public Object clone()
    {
        throw new RuntimeException(
            "MetadataProperty::clone()");
    }

    protected String m_PropertyName = null;
}
