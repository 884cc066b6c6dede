/*
 * Collects changed metadata objects for one round of XML output by comparing each object's current
 * state with the state recorded when it was last sent. addMetadataObjectAndChildren walks an
 * object and its children and records, for each object, either its state or one of two marker
 * values. generateXML writes only the objects that have a real state, inside one MdmMetadata
 * element. resetState then moves those states into the prior map as the baseline for the next
 * round.
 */
package oracle.olapi.metadata;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.express.idl.util.XMLWriter;

public final class MetadataToXMLConverterPrior10105 extends MetadataToXMLConverter
{
    public MetadataToXMLConverterPrior10105()
    {
        m_CurrentRoundMap = new HashMap();
        m_PriorRoundsMap = new HashMap();
    }


    /** wether the metadata objects will be persisted by execute or not */
    public boolean isForBulkSend()
    {
        return m_isForBulkSend;
    }


    /**
     * wether execute will be called to persist the metadata objects
     * default is false
     */
    public void setIsForBulkSend(boolean flag)
    {
        m_isForBulkSend = flag;
    }

    protected final boolean addMetadataObjectAndChildren(BaseMetadataObject obj, List objectList)
    {
        if (obj == null)
            return false;

        Object priorState = null;
        // An entry means the object was already visited this round. Because the entry is stored
        // before the children are walked, this early return also ends recursion through cyclic
        // references.
        Object currentState = getCurrentState(obj);

        // has this object already been processed?
        if (null != currentState)
            return currentState != NOT_MODIFIED;

        // if not process it now
        currentState = obj.getCurrentStateForRead(getTransaction());
        priorState = getPriorState(obj);
        boolean modified = obj.isModified(currentState, priorState, getTransaction());
        if (modified)
        {
            getCurrentRoundMap().put(obj, currentState);
            // ask the object to gather its referenced sources
            obj.gatherReferencedSources(objectList);
        }
        else
        {
            // remember that we saw this object
            getCurrentRoundMap().put(obj, NOT_MODIFIED);
        }
        // If only the children changed, the entry becomes CHILDREN_MODIFIED. Later visits then
        // return true, but the object itself stays out of the XML.
        boolean childModified = obj.addChildrenToXMLWriter(this, objectList);
        if (childModified && !modified)
            getCurrentRoundMap().put(obj, CHILDREN_MODIFIED);

        // change the persistence type of objects sent in bulk
        if (m_isForBulkSend)
        {
            // Applies to every object this call visits, whether modified or not, but not to
            // objects that return early as already seen.
            obj.setPersistenceType((short) 2);
        }
        // return result
        return childModified || modified;
    }

    /**
     * Output follows HashMap iteration order, not the order of visits. MdmMetadata is opened only
     * when the first object is written, so a round with no changes writes nothing, and the writer
     * is cleared afterwards.
     */
    public void generateXML(XMLWriter writer)
    {
        setWriter(writer);
        boolean firstAttribute = true;
        for (Iterator i = getCurrentRoundMap().entrySet().iterator(); i.hasNext();)
        {
            Map.Entry mapEntry = (Map.Entry)i.next();
            BaseMetadataObject mdmObject = (BaseMetadataObject)mapEntry.getKey();
            Object objState = mapEntry.getValue();
            if (objState != NOT_MODIFIED && objState != CHILDREN_MODIFIED)
            {
                if (firstAttribute)
                {
                    beginElement("MdmMetadata");
                    closeTag();
                    firstAttribute = false;
                }
                else
                {
                    newLine();
                }
                mdmObject.appendXMLString(this);
            }
        }
        if (!firstAttribute)
            endElement("MdmMetadata");
        setWriter(null);
    }

    private Map getPriorRoundsMap()
    {
        return m_PriorRoundsMap;
    }

    private Map getCurrentRoundMap()
    {
        return m_CurrentRoundMap;
    }

    private Object getCurrentState(BaseMetadataObject obj)
    {
        return getCurrentRoundMap().get(obj);
    }

    private Object getPriorState(BaseMetadataObject obj)
    {
        return getPriorRoundsMap().get(obj);
    }

    /**
     * Marker entries are dropped, so only states that were actually written become the baseline
     * for the next isModified comparison.
     */
    public final void resetState()
    {
        for (Iterator i = getCurrentRoundMap().entrySet().iterator(); i.hasNext();)
        {
            Map.Entry mapEntry = (Map.Entry)i.next();
            Object objState = mapEntry.getValue();
            if (objState != NOT_MODIFIED && objState != CHILDREN_MODIFIED)
                getPriorRoundsMap().put(mapEntry.getKey(), mapEntry.getValue());
        }

        getCurrentRoundMap().clear();
    }

    private Map m_CurrentRoundMap = null;

    private Map m_PriorRoundsMap = null;

    /**
     * The markers are created with new, so they are distinct instances compared by identity; a
     * state object that equals 0 or 1 is never taken for a marker.
     */
    private static final Integer NOT_MODIFIED = new Integer(0);

    private static final Integer CHILDREN_MODIFIED = new Integer(1);

    private boolean m_isForBulkSend = false;
}
