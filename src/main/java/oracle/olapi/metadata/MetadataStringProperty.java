/*
 * Holds a named property with a single string value; it is always written as an XML attribute on
 * its owning element and never contributes child objects.
 */
package oracle.olapi.metadata;

import java.util.List;

final class MetadataStringProperty extends MetadataProperty
{
    MetadataStringProperty(String propertyName, String propertyValue)
    {
        super(propertyName);
        m_PropertyValue = propertyValue;
    }

    boolean addChildrenToXMLWriter(MetadataToXMLConverter converter,
                                   List objectList)
    {
        return false;
    }

    void appendXMLString(MetadataToXMLConverter converter)
    {
        // The == test matches only when the name is the same String instance as this literal; a
        // property that matches is left out of the output entirely.
        if (getPropertyName() == "Is92ListDimension")
            return;

        converter.appendAttribute(getPropertyName(), getPropertyValue());
    }

    String getPropertyValue()
    {
        return m_PropertyValue;
    }

    boolean isAttribute()
    {
        return true;
    }

    void setPropertyValue(String value)
    {
        m_PropertyValue = value;
    }

    public Object clone()
    {
        return new MetadataStringProperty(getPropertyName(), getPropertyValue());
    }

    private String m_PropertyValue = null;
}
