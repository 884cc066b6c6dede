/*
 * Keeps a named map property as an ordered list of key/value pairs. Each key is a metadata object
 * holder matched by its object ID, and each value is either another holder or a plain string.
 * Lookups, puts and removals all use a linear search over that list, so the put methods keep at
 * most one pair per key ID. For XML output, the converter is first asked to visit every key and
 * value object so that changed ones are collected. Each pair is then written as its own element
 * with Key and Value attributes.
 */
package oracle.olapi.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MetadataMapProperty extends MetadataProperty
{
    MetadataMapProperty(String propertyName)
    {
        super(propertyName);
    }

    /**
     * Returns the first pair whose key ID equals objectID, or null when none matches; the cost
     * grows with the number of pairs.
     */
    private KeyValuePair findPair(String objectID)
    {
        for (Iterator pos = getPairs().iterator(); pos.hasNext(); )
        {
            KeyValuePair pair = (KeyValuePair)pos.next();
            if (pair.getKeyHolder().getObjectID().equals(objectID))
                return pair;
        }

        return null;
    }

    MetadataObject getObject(MetadataObject key,
                             BaseMetadataProvider provider)
    {
        KeyValuePair pair = findPair(key.getID());

        if (null == pair)
            return null;

        // Resolves the stored value holder through the provider instead of returning the holder
        // itself.
        return provider.fetchMetadataObject(pair.getValueHolder());
    }

    /**
     * A new key is appended even when value is null, an existing key given a null value is
     * removed, and otherwise the value is replaced in place so the pair keeps its position.
     */
    void putObject(MetadataObjectHolder key, MetadataObjectHolder value)
    {
        KeyValuePair pair = findPair(key.getObjectID());

        if (null == pair)
        {
            getPairs().add(new KeyValuePair(key, value));
        }
        else if (null == value)
        {
            getPairs().remove(pair);
        }
        else
        {
            pair.setValueHolder(value);
        }
    }

    String getValue(MetadataObject key, BaseMetadataProvider provider)
    {
        KeyValuePair pair = findPair(key.getID());

        if (null == pair)
            return null;

        return pair.getValue();
    }

    /**
     * Follows the same three cases as putObject, but for string values.
     */
    void putValue(MetadataObjectHolder key, String value)
    {
        KeyValuePair pair = findPair(key.getObjectID());

        if (null == pair)
        {
            getPairs().add(new KeyValuePair(key, value));
        }
        else if (null == value)
        {
            getPairs().remove(pair);
        }
        else
        {
            pair.setValue(value);
        }
    }

    boolean addChildrenToXMLWriter(MetadataToXMLConverter converter,
                                   List objectList)
    {
        boolean added = false;
        for (Iterator pos = getPairs().iterator(); pos.hasNext(); )
        {
            KeyValuePair pair = (KeyValuePair)pos.next();
            // Because the call comes before "|| added", the converter visits every key even after
            // added has become true; with the operands reversed, short-circuiting would skip the
            // later visits.
            added = converter.addMetadataObject(pair.getKeyHolder(),
                                                objectList) || added;
            if (null != pair.getValueHolder())
            {
                added = converter.addMetadataObject(pair.getValueHolder(), objectList) || added;
            }
        }

        return added;
    }

    void appendXMLString(MetadataToXMLConverter converter)
    {
        for (Iterator pos = getPairs().iterator(); pos.hasNext(); )
        {
            KeyValuePair pair = (KeyValuePair)pos.next();
            converter.beginElement(getPropertyName());
            converter.appendAttribute("Key", pair.getKeyHolder());
            // A pair without a value holder is written with its string value, and a pair with one
            // is written with the holder's object ID.
            if (null == pair.getValueHolder())
            {
                converter.appendAttribute("Value", pair.getValue());
            }
            else
            {
                converter.appendAttribute("Value", pair.getValueHolder());
            }
            converter.endElement();
        }
    }

    /**
     * Returns the live list, which the put methods and clone change directly.
     */
    List getPairs()
    {
        return m_Pairs;
    }

    boolean isAttribute()
    {
        return false;
    }

    /**
     * Each pair is copied through its own clone, so the new property shares no KeyValuePair
     * instances with this one.
     */
    public Object clone()
    {
        MetadataMapProperty prop = new MetadataMapProperty(getPropertyName());

        for (Iterator pos = getPairs().iterator(); pos.hasNext(); )
        {
            KeyValuePair pair = (KeyValuePair)pos.next();
            prop.getPairs().add(pair.clone());
        }

        return prop;
    }

    private List m_Pairs = new ArrayList();
}
