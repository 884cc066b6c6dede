/*
 * A property that holds an ordered list of object holders. It is written as one child element per
 * entry, each carrying a REF_ID attribute. getObjects resolves the whole list through the
 * provider's batch fetch, appending the objects in list order.
 */
package oracle.olapi.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MetadataListProperty
    extends MetadataProperty
{
    MetadataListProperty( String name)
    {
        super( name);
    }

    boolean addChildrenToXMLWriter( MetadataToXMLConverter converter,
                                    List children)
    {
        boolean result = false;

        for ( Iterator i = getHolders().iterator(); i.hasNext();)
        {

            // The converter call comes before the OR, so it runs for every holder. The result is
            // true if any holder produced a child.
            result = converter.addMetadataObject( (MetadataObjectHolder)i.next(), children) ||
                result;
        }

        return result;
    }

    void addHolder( MetadataObjectHolder holder)
    {
        getHolders().add( holder);
    }

    void addHolder( MetadataObjectHolder holder, int i)
    {
        // Inserts at position i, shifting later entries. List.add throws when i is outside 0 to
        // size.
        getHolders().add( i, holder);
    }

    void removeHolder( MetadataObjectHolder holder)
    {
        // Removes only the first occurrence when the same holder was added more than once.
        getHolders().remove( holder);
    }

    void appendXMLString( MetadataToXMLConverter converter)
    {
        for ( Iterator i = getHolders().iterator(); i.hasNext();)
        {

            converter.beginElement( getPropertyName());
            converter.appendAttribute( BaseMetadataXMLTags.REF_ID, (MetadataObjectHolder)i.next());
            converter.endElement();
        }
    }

    void getObjects( ArrayList objects, BaseMetadataProvider mp)
    {
        mp.fetchMetadataObjects( getHolders(), objects);
    }

    private List getHolders()
    {
        return m_Holders;
    }

    boolean isAttribute()
    {
        return false;
    }

    private List m_Holders = new ArrayList();

    public Object clone()
    {
        MetadataListProperty aProp = new MetadataListProperty(getPropertyName());
        // Copies the list itself, so adding or removing entries on the clone leaves the original
        // alone, while the holders are shared.
        aProp.getHolders().addAll(getHolders());
        
        return aProp;
    }
}
