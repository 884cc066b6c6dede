/*
 * A property that refers to exactly one other metadata object through a shared holder. It is
 * written as an XML attribute instead of a child element. The referenced object is loaded only
 * when getObject asks the provider to fetch it.
 */
package oracle.olapi.metadata;

import java.util.List;

final class MetadataAssociationProperty
    extends MetadataProperty
{
    MetadataAssociationProperty( String name, MetadataObjectHolder holder)
    {
        super( name);

        setObjectHolder( holder);
    }

    boolean addChildrenToXMLWriter( MetadataToXMLConverter converter,
                                    List children)
    {
        // Lets the converter decide whether the referenced object must also be written, returning
        // its answer.
        return converter.addMetadataObject( getObjectHolder(), children);
    }

    void appendXMLString( MetadataToXMLConverter converter)
    {
        converter.appendAttribute(
                                  getPropertyName(),
                                  getObjectHolder());
    }

    MetadataObject getObject( BaseMetadataProvider mp)
    {
        // A property with no holder resolves to null without calling the provider.
        if ( null == getObjectHolder())
        {

            return null;
        }

        return mp.fetchMetadataObject( getObjectHolder());
    }

    MetadataObjectHolder getObjectHolder()
    {
        return m_ObjectHolder;
    }

    boolean isAttribute()
    {
        return true;
    }

    void setObjectHolder( MetadataObjectHolder holder)
    {
        m_ObjectHolder = holder;
    }

    public Object clone()
    {
        // The copy shares the same holder, so both properties point at the same cached object.
        MetadataAssociationProperty aProp = new MetadataAssociationProperty(getPropertyName(), getObjectHolder());
        return aProp;
    }

    private MetadataObjectHolder m_ObjectHolder = null;
}
