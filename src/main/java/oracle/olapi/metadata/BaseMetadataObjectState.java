/*
 * Holds one metadata object's properties in a map keyed by property name, each a typed property
 * object: list, map, string or association. Setters create a property on the first write to a name
 * and update it afterwards. Getters return a default when the name is absent: an empty list, null,
 * "" or the caller's default int. clone builds an independent state from a clone of each property.
 * The XML methods write attribute properties before closing the start tag and sub-object
 * properties after it. The copy methods move properties into another state through a CopyPolicy.
 */
package oracle.olapi.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.internal.CopyException;
import oracle.olapi.internal.CopyPolicy;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

final class BaseMetadataObjectState
implements MetadataState
{
    /**
     * One property per name; a HashMap gives no iteration order, so the order of properties in XML
     * output and in the copy loops is unspecified.
     */
    private HashMap m_properties;

    BaseMetadataObjectState()
    {
        m_properties = new HashMap();
    }

    // Adds a property to the map, keyed by its name.
    private void addProperty(MetadataProperty property)
    {
        // put replaces any property already stored under this name; the callers check findProperty
        // first, and clone fills an empty state, so in practice it only adds new names.
        m_properties.put(property.m_PropertyName,property);
    }

    /**
     * Adds the children of all properties to the <code>w</code>;
     * returns true if any were added
     */
    final boolean addChildrenToXMLWriter(MetadataToXMLConverter w, List seen)
    {
        boolean added = false;
        for (Iterator i = m_properties.values().iterator(); i.hasNext();)
        {
            // The call comes before the || so every property's children are added; written as
            // added || call, evaluation would stop at the first property that returned true.
            added = ((MetadataProperty)i.next()).addChildrenToXMLWriter(w,seen) || added;
        }
        return added;
    }

    final void addToListProperty(String PropertyName, MetadataObjectHolder holder)
    {
        // The cast assumes that a property stored under this name is a list; if the name holds
        // another kind of property, it throws ClassCastException. The same holds for every cast of
        // findProperty below.
        MetadataListProperty p = (MetadataListProperty) findProperty(PropertyName);
        if (null == p)
        {
            p = new MetadataListProperty(PropertyName);
            addProperty(p);
        }
        p.addHolder(holder);
    }

    final void addToListProperty(String PropertyName, MetadataObjectHolder holder, int index)
    {
        MetadataListProperty p = (MetadataListProperty) findProperty(PropertyName);
        if (null == p)
        {
            p = new MetadataListProperty(PropertyName);
            addProperty(p);
        }
        p.addHolder(holder, index);
    }

    final void removeFromListProperty(String PropertyName, MetadataObjectHolder holder)
    {
        MetadataListProperty p = (MetadataListProperty) findProperty(PropertyName);
        if (null == p)
        {
            // Removing from a list that was never created is a silent no-op.
            return;
        }
        p.removeHolder(holder);
    }

    /**
     * Maps two MetadataObjects together in the given property
     */
    protected void mapObject(String Property, MetadataObjectHolder FromObjectHolder, MetadataObjectHolder ToObjectHolder)
    {

        // Object mappings and value mappings share one MetadataMapProperty per name, so mapObject
        // and mapValue may write into the same map.
        MetadataMapProperty p = (MetadataMapProperty) findProperty(Property);
        if (null == p)
        {
            p = new MetadataMapProperty(Property);
            addProperty(p);
        }
        p.putObject(FromObjectHolder,ToObjectHolder);
    }//mapProperty


    /**
     * getMappedObject
     *
     * @param Property String
     * @param FromObject MetadataObject
     * @return MetadataObject
     */
    protected MetadataObject getMappedObject(String Property, MetadataObject FromObject, BaseMetadataProvider metadataProvider) {
        MetadataMapProperty p = (MetadataMapProperty) findProperty(Property);
        if (null == p)
        {
            // An absent map property yields null; what an absent key yields is up to the map
            // property.
            return null;
        }
        return p.getObject(FromObject,metadataProvider);
    }//getMappedObject

    /**
     * Maps an object to a value
     */
    protected void mapValue(String Property, MetadataObjectHolder FromObjectHolder, String ToObjectHolder)
    {
        MetadataMapProperty p = (MetadataMapProperty) findProperty(Property);
        if (null == p)
        {
            p = new MetadataMapProperty(Property);
            addProperty(p);
        }
        p.putValue(FromObjectHolder,ToObjectHolder);
    }//mapProperty


    /**
     *
     * @param Property String
     * @param FromObject MetadataObject
     * @return String
     */
    protected String getMappedValue(String Property, MetadataObject FromObject, BaseMetadataProvider metadataProvider) {
        MetadataMapProperty p = (MetadataMapProperty) findProperty(Property);
        if (null == p)
        {
            return null;
        }
        return p.getValue(FromObject,metadataProvider);
    }//getMappedValue

    final void appendXMLString(MetadataToXMLConverter w)
    {
        // write simple properties as attributes
        for (Iterator pi = m_properties.values().iterator(); pi.hasNext();)
        {
            MetadataProperty p = (MetadataProperty)pi.next();
            if (p.isAttribute())
            {
                p.appendXMLString(w);
            }
        }

        // Attribute properties must be written before the start tag is closed, and sub-object
        // properties after it, hence two passes over the map.
        w.closeTag();
        //write complex properties as subobjects
        for (Iterator pi = m_properties.values().iterator(); pi.hasNext();)
        {
            MetadataProperty p = (MetadataProperty)pi.next();
            if (!p.isAttribute())
            {
                p.appendXMLString(w);
            }
        }
    }

    /**
     * clone
     *
     * @return Object
     */
    public Object clone()
    {
        // The new state gets its own map filled with each property's clone, so adding or replacing
        // a name in one state leaves the other untouched.
        BaseMetadataObjectState newState = new BaseMetadataObjectState();
        for(Iterator i = m_properties.values().iterator(); i.hasNext();)
        {
            MetadataProperty p = (MetadataProperty)i.next();
            newState.addProperty((MetadataProperty)p.clone());
        }
        return newState;
    }

    /**
     * This method fetches the property with the given name.  If the
     * property does not exist null is returned.
     */
    private MetadataProperty findProperty(String name)
    {
        return (MetadataProperty)m_properties.get(name);
    }

    /**
     * this method will return a list of all the objects in the given list property.
     * If the property doesn't exist an empty list is returned.
     */
    List getPropertyListValues(String propertyName, BaseMetadataProvider metadataProvider)
    {
        MetadataListProperty p = (MetadataListProperty) findProperty(propertyName);
        // A new list is built on each call, so the caller may change it; it stays empty when the
        // property is absent.
        ArrayList list = new ArrayList();
        if (null != p)
        {
            p.getObjects(list,metadataProvider);
        }
        return list;
    }//getPropertyListValues


    /**
     * Get a particular property of this object
     */
    MetadataObject getPropertyObjectValue(String propertyName, BaseMetadataProvider metadataProvider)
    {
        MetadataAssociationProperty p = (MetadataAssociationProperty) findProperty(propertyName);
        if (null == p)
        {
            return null;
        }

        return p.getObject(metadataProvider);
    }

    /**
     * Returns the string value of the given property.
     * If the property does not exist then
     * a blank string is returned.
     */
    String getPropertyStringValue(String Property) {
        MetadataStringProperty p = (MetadataStringProperty) findProperty(Property);
        if (null == p)
        {
            // An absent string property reads as "" rather than null, so getPropertyBooleanValue
            // can call equals on it, and an absent boolean reads as false.
            return "";
        }
        return p.getPropertyValue();
    }//getPropertyStringValue

    /**
     * getPropertyIntegerValue
     *
     * @param Property String
     * @param defaultVal return this value if the Property is not found.
     * @return int
     */
    int getPropertyIntegerValue(String Property, int defaultVal) {
        MetadataStringProperty p = (MetadataStringProperty) findProperty(Property);
        if (null == p)
        {
           return defaultVal;
        }
        // defaultVal covers only absence; stored text that is not an integer makes parseInt throw
        // NumberFormatException. For example, stored "42" returns 42, and an absent name with
        // defaultVal -1 returns -1.
        return Integer.parseInt(p.getPropertyValue());

    }//getPropertyIntegerValue

    /**
     * Sets a metadata object as the value of a given property
     */
    protected void setPropertyObjectValue(String Property, MetadataObjectHolder MetadataObjectHolder)
    {
        MetadataAssociationProperty p = (MetadataAssociationProperty) findProperty(Property);
        if (null == p)
        {
            // The holder may be null: BaseMetadataObject passes null when it clears an object
            // property, and that null is stored here as well.
            addProperty(new MetadataAssociationProperty(Property,MetadataObjectHolder));
        }
        else
        {
            p.setObjectHolder(MetadataObjectHolder);
        }
    }//setPropertyObjectValue

    /**
     * Sets a String as the value of a given property
     */
    protected void setPropertyStringValue(String Property, String Value)
    {
        MetadataStringProperty p = (MetadataStringProperty) findProperty(Property);
        if (null == p)
        {
            addProperty(new MetadataStringProperty(Property,Value));
        }
        else
        {
            p.setPropertyValue(Value);
        }
    }//setPropertyStringValue

    /**
     * setPropertyIntegerValue
     *
     * @param Property String
     * @param intValue int
     */
    protected void setPropertyIntegerValue(String Property, int intValue)
    {
        // Integers are stored as decimal text in a string property, so 7 is kept as "7" and can be
        // read back by either getPropertyStringValue or getPropertyIntegerValue.
        String Value = Integer.toString( intValue);

        MetadataStringProperty p = (MetadataStringProperty) findProperty(Property);
        if (null == p)
        {
            addProperty(new MetadataStringProperty(Property,Value));
        }
        else
        {
            p.setPropertyValue(Value);
        }
    }//setPropertyIntegerValue

    void copyPropertyTo(BaseMetadataObjectState out, String propertyName, BaseMetadataProvider metadataProvider, CopyPolicy policy, CopyPolicy.CopyReferenceType refType)
    throws CopyException
    {
        MetadataProperty p = findProperty(propertyName);
        // A name this state lacks copies nothing and raises no error.
        if (p != null)
        {
            copyPropertyTo(out,p, metadataProvider, policy, refType);
        }
    }

    private void copyPropertyTo(BaseMetadataObjectState out, MetadataProperty prop, BaseMetadataProvider metadataProvider, CopyPolicy policy, CopyPolicy.CopyReferenceType refType)
    throws CopyException
    {
        if (prop instanceof MetadataListProperty)
        {
            MetadataListProperty l = (MetadataListProperty)prop;
            ArrayList values = new ArrayList();
            l.getObjects(values,metadataProvider);
            for(Iterator valueIt = values.iterator(); valueIt.hasNext();)
            {
                // Each list element goes through policy.copyReference, and the resulting object's
                // holder is appended to out's list of the same name; that list is created if
                // absent, and entries already in it remain.
                BaseMetadataObject obj = (BaseMetadataObject)policy.copyReference((BaseMetadataObject)valueIt.next(), refType);
                out.addToListProperty(l.getPropertyName(),obj.getHolder());
            }
        }
        else if (prop instanceof MetadataMapProperty)
        {
            MetadataMapProperty m = (MetadataMapProperty) prop;
            List pairs = m.getPairs();
            for(Iterator i = pairs.iterator(); i.hasNext();)
            {
                KeyValuePair p = (KeyValuePair) i.next();
                // The key is always copied as an external reference whatever refType is, while
                // values go through copyReference with refType.
                BaseMetadataObject obj = (BaseMetadataObject)policy.copyExternalReference(metadataProvider.fetchMetadataObject(p.getKeyHolder()));
                // A value holder marks an object-to-object entry; without one, the entry maps the
                // key to a string value.
                if (null != p.getValueHolder())
                {
                    BaseMetadataObject valueObj = (BaseMetadataObject)policy.copyReference(metadataProvider.fetchMetadataObject(p.getValueHolder()), refType);
                    out.mapObject(prop.getPropertyName(),obj.getHolder(),valueObj.getHolder());
                }
                else
                {
                    String value = (String)policy.copyReference(p.getValue(), refType);
                    out.mapValue(prop.getPropertyName(),obj.getHolder(), value);
                }
            }
        }
        else if (prop instanceof MetadataStringProperty)
        {
            MetadataStringProperty sp = (MetadataStringProperty)prop;
            out.setPropertyStringValue(prop.getPropertyName(), (String)policy.copyReference(sp.getPropertyValue(), refType));
        }
        else if (prop instanceof MetadataAssociationProperty)
        {
            MetadataAssociationProperty ap = (MetadataAssociationProperty)prop;
            BaseMetadataObject obj = (BaseMetadataObject)policy.copyReference(ap.getObject(metadataProvider), refType);
            out.setPropertyObjectValue(prop.getPropertyName(), obj.getHolder());
        }
        else
        {
            // Any other property type aborts the copy, and properties already written into out
            // stay there.
            throw new CopyException("Unknown property type.");
        }
    }

    void copyAllPropertiesTo(BaseMetadataObjectState out, BaseMetadataProvider metadataProvider, CopyPolicy policy, CopyPolicy.CopyReferenceType refType)
    throws CopyException
    {
        for(Iterator i = m_properties.values().iterator(); i.hasNext();)
        {
            MetadataProperty prop = (MetadataProperty)i.next();
            // Names that out already holds are skipped, so earlier writes to out are neither
            // overwritten nor added to. For example, if out has Name and this state has Name and
            // Description, only Description is copied.
            if (null == out.findProperty(prop.getPropertyName()))
            {
                copyPropertyTo(out,prop, metadataProvider,policy, refType);
            }
        }
    }

}//BaseMetadataObjectState
