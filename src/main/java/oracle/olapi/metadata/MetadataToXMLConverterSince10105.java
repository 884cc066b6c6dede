/*
 * Collects changed objects like MetadataToXMLConverterPrior10105 but supports a chain of parent
 * converters. A state last sent by any ancestor counts as the baseline for deciding whether an
 * object changed. When a changed object is active in an ancestor's transaction, its state is
 * recorded in that ancestor's pending map and only a marker is kept here. Pending states move to
 * the sent map in resetState, and mergeChildTransactionOnCommit folds a committed child's sent
 * states into this converter. Both maps are WeakHashMaps, so an entry disappears once its object
 * is no longer reachable elsewhere.
 */
package oracle.olapi.metadata;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.express.idl.util.XMLWriter;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;

public final class MetadataToXMLConverterSince10105 extends MetadataToXMLConverter
{
    public MetadataToXMLConverterSince10105(MetadataToXMLConverterSince10105 parent)
    {
        m_Parent = parent;
        
        m_SentMap = new WeakHashMap(40);
        m_AboutToSendMap = new WeakHashMap(40);
    }

    public MetadataToXMLConverterSince10105 getParent()
    {
        return m_Parent;
    }
    
    /**
     * Looks in this converter's pending map, then in its sent map, then repeats the search up the
     * parent chain; null means no converter in the chain holds a state for the object.
     */
    private final Object getLastSentState(TransactionalObject to)
    {
        Object priorState = m_AboutToSendMap.get(to);
        if (null == priorState)
            priorState = m_SentMap.get(to);
        if (null == priorState && null != getParent())
            priorState = getParent().getLastSentState(to);
        return priorState;
    }
    
    /**
     * Walks up to the converter whose transaction is the same instance as tx and falls back to
     * this converter when none matches. Example: with child C on T2 and parent P on T1, an object
     * active in T1 is recorded in P.
     */
    private MetadataToXMLConverterSince10105 getConverterForTransaction(Transaction tx)
    {
        if (tx == getTransaction())
            return this;
        if (null != getParent())
            return getParent().getConverterForTransaction(tx);
        return this;
    }
    
    protected final boolean addMetadataObjectAndChildren(BaseMetadataObject obj, List objectList)
    {
        if (obj == null)
            return false;
        
        Object priorState = null;
        // Only this converter's pending map is checked here, and either a prior visit or a marker
        // left for an ancestor-recorded object ends the walk.
        Object currentState = m_AboutToSendMap.get(obj);
       
        // has this object already been processed?
        if (null != currentState)
            return currentState != NOT_MODIFIED;
        
        // if not process it now
        currentState = obj.getTransactionalState(getTransaction());
        
        priorState = getLastSentState(obj);
        boolean modified = obj.isModified(currentState, priorState, getTransaction());
        if (modified)
        {
            // remember we need to send this state to the server
            MetadataToXMLConverterSince10105 tx = getConverterForTransaction(obj.getActiveTransaction());
            // When the state goes to an ancestor, the marker kept here makes later visits in this
            // converter return false, and this converter's generateXML skips the object so that
            // only the ancestor writes it.
            tx.m_AboutToSendMap.put(obj, currentState);
            
            // if the state was recorded in an ancestor converter
            if (tx != this)
            {
                // remember that we saw this object here as well
                m_AboutToSendMap.put(obj, NOT_MODIFIED);
            }
            
            // ask the object to gather its referenced sources
            obj.gatherReferencedSources(objectList, getTransaction());
        }
        else
        {
            // remember that we saw this object
            m_AboutToSendMap.put(obj, NOT_MODIFIED);
        }
        
        // As in the other converter, the children are walked after this object's entry is stored,
        // so cycles stop at the early return above.
        boolean childModified = obj.addChildrenToXMLWriter(this, objectList);
        if (childModified && !modified)
            m_AboutToSendMap.put(obj, CHILDREN_MODIFIED);

        // return result
        return childModified || modified;
    }
    
    public void generateXML(XMLWriter writer)
    {
        setWriter(writer);
        boolean firstAttribute = true;
        for (Iterator i = m_AboutToSendMap.entrySet().iterator(); i.hasNext();)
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
    
    public final void resetState()
    {
        for (Iterator i = m_AboutToSendMap.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry mapEntry = (Map.Entry)i.next();
            Object objState = mapEntry.getValue();
            if (objState != NOT_MODIFIED && objState != CHILDREN_MODIFIED)
                m_SentMap.put(mapEntry.getKey(), mapEntry.getValue());
        }

        m_AboutToSendMap.clear();
    }
    
    /**
     * The argument must be of this class, or the cast throws ClassCastException. The child's
     * pending states are first promoted into its sent map, and all of them are then copied here,
     * overwriting this converter's entries for the same objects.
     */
    public void mergeChildTransactionOnCommit(MetadataToXMLConverter cc)
    {
        MetadataToXMLConverterSince10105 since10105 = (MetadataToXMLConverterSince10105)cc;
        since10105.resetState();
        m_SentMap.putAll(since10105.m_SentMap);
    }
    

    /**
     * Marker entries count too, so this can return true while generateXML would write no object.
     */
    public boolean hasObjectsToSend()
    {
        return null != m_AboutToSendMap && !m_AboutToSendMap.isEmpty();
    }
    
    private MetadataToXMLConverterSince10105 m_Parent = null;
    
    private WeakHashMap m_SentMap = null;

    private WeakHashMap m_AboutToSendMap = null;

    private static final Integer NOT_MODIFIED = new Integer(0);

    private static final Integer CHILDREN_MODIFIED = new Integer(1);

}
