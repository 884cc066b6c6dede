package oracle.olapi.metadata;

import java.util.List;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.internal.CopyException;
import oracle.olapi.internal.CopyPolicy;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.metadataStateManager.MetadataState;
import oracle.olapi.transaction.metadataStateManager.MetadataStateManager;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is the base class for all metadata classes.
 * Since each class needs to be defined using unique property methods,
 * we provide helper functions through a set of property types
 * ( simple, list, map, object) and methods to create each property.
 * There is still code that needs to be written in each class to access
 * and modify the properties.
 * We assume that for objects that are properties of other metadata objects
 * their ID is unique and thus mapped to the instance of the object in the
 * metadata provider.
 * Another assumption is that the object added to a list is not in the list more
 * than once.
 */
public abstract class BaseMetadataObject implements MetadataObject, TransactionalObject
{
    /**
     * Shared by every subclass; all holder lookups and the read and write transaction lookups go
     * through this provider.
     */
    public BaseMetadataProvider m_MetadataProvider = null;

    private boolean m_Deleted = false;//:< True if the object is deleted.

    private MetadataObjectHolder m_Holder = null;//:< MetadataObjectHolder for this object

    /**
     * Set by setPersistenceType; when no state manager exists yet, reads are served straight from
     * this state.
     */
    private BaseMetadataObjectState m_PersistentState = null;//:< Contains cloned state of the persistent data

    /**
     * Created lazily on the first read that finds no persistent state, or on the first write.
     */
    private MetadataStateManager m_MetadataStateManager = null;//:< Transactional middle tier state

    private String m_ID = null;//:< String representation of m_Holder

    /**
     * Zero means not persistent, and 2 makes the current read state the persistent one;
     * isPersistent and the factory treat any nonzero value as persistent.
     */
    private short m_PersistenceType = 0;//:< is this a view object or a base object

    private static final String TRUE = "True";//:< String representation of boolean ==True
    private static final String FALSE = "False";//:< String representation of boolean ==False

    /**
     * This constructor will create a BaseMetadataObject.
     *
     * @param MetadataProvider
     */
    protected BaseMetadataObject(BaseMetadataProvider MetadataProvider)
    {
        m_MetadataProvider = MetadataProvider;
    }

    /**
     * Creates a persistent object of no provider, bound to a holder of its own: a fundamental
     * data type, function or parameter, which properties and copies refer to as to any object.
     *
     * @param ID
     */
    protected BaseMetadataObject(String ID)
    {
        setPersistenceType((short)1);
        setID(ID);
        setHolder(new MetadataObjectHolder(ID, this));
    }

    /**
     * Pass through to transactional state object
     */
    final boolean addChildrenToXMLWriter(MetadataToXMLConverter w, List seen)
    {
        // Reads through the converter's transaction rather than the current read transaction, so
        // the XML matches the transaction being written.
        BaseMetadataObjectState state = (BaseMetadataObjectState)getCurrentStateForRead(w.getTransaction());
        return state.addChildrenToXMLWriter(w,seen);
    }

    protected final void addToListProperty(String PropertyName, BaseMetadataObject obj)
    {
        // Stores the holder rather than the object, so later reads resolve the entry through the
        // provider.
        getCurrentStateForWrite().addToListProperty(PropertyName,obj.getHolder());
    }

    protected final void addToListProperty(String PropertyName, BaseMetadataObject obj, int index)
    {
        getCurrentStateForWrite().addToListProperty(PropertyName,obj.getHolder(),index);
    }

    protected final void removeFromListProperty(String PropertyName, BaseMetadataObject obj)
    {
        getCurrentStateForWrite().removeFromListProperty(PropertyName,obj.getHolder());
    }

    /**
     * Part of a general interface for objects which represent
     * themselves in OXML.  This implementation will produce a string
     * representation of an OXML complex type, but generic enough to
     * be used for any object
     */
    final void appendXMLString(MetadataToXMLConverter w)
    {
        // Attributes must be appended before the state closes the start tag; subobjects follow
        // after it.
        w.beginElement(getXMLTagName());
        w.appendAttribute("MdmID", getID());
        appendAdditionalXMLAttributes(w);
        // Writes the property attributes, closes the tag, then writes the complex properties.
        getCurrentStateForRead().appendXMLString(w);
        appendAdditionalXMLSubobjects(w);
        w.endElement(getXMLTagName());
    }

    /**
     * Besides the attributes and the sub-objects specified by the
     * properties of this object, this hook method provides the
     * opportunity for this object to specify additional
     * sub-objects for this object
     */
    protected void appendAdditionalXMLSubobjects(MetadataToXMLConverter w)
    {
        // do nothing
    }

    /**
     * Besides the attributes specified by the properties of this
     * object, this hook method provides the opportunity for this
     * object to specify additional attributes for this object
     */
    protected void appendAdditionalXMLAttributes(MetadataToXMLConverter w)
    {
        // do nothing
    }

    /**
     * Creates a simple string property with the given name and value.
     *
     * @param Property
     * @param Value
     */
    protected final void createStringProperty(String Property, String Value)
    {
        // The create methods write directly into the persistent state and bypass transactions;
        // they assume setPersistenceType has already created that state, otherwise they throw a
        // NullPointerException.
        m_PersistentState.setPropertyStringValue(Property,Value);
    }//createSimple Property

    /**
     * createIntegerProperty
     *
     * @param Property
     * @param Value
     */
    protected final void createIntegerProperty(String Property, String Value)
    {
        // A value that does not parse, for example "abc" or null, leaves the property unset
        // instead of storing zero.
        int intValue = 0;
        try {
            intValue = Integer.parseInt(Value);
        }
        catch (Exception exc) {
            // Values that cannot be parsed are ignored
            return;
        }
        m_PersistentState.setPropertyIntegerValue(Property, intValue);
    }//createIntegerProperty

    /**
     * Creates a simple string property holding a boolean value
     * as a string.
     *
     * @param Property
     * @param Value
     */
    protected final void createBooleanProperty(String Property, String Value)
    {
        // Stored verbatim; getPropertyBooleanValue is true only for the exact text "True".
        m_PersistentState.setPropertyStringValue(Property,Value);
    }//createSimple Property

    /**
     * Creates the given map property.  Both the from and To values
     * reference metadata objects.
     *
     * @param Property
     * @param FromIdent
     * @param ToIdent
     */
    protected final void createMapProperty(String Property, String FromIdent, String ToIdent)
    {
        // Both ends are resolved by ID through the provider, so the same ID always maps to the
        // same holder.
        MetadataObjectHolder fromHolder = m_MetadataProvider.getObjectHolder(FromIdent);
        MetadataObjectHolder toHolder = m_MetadataProvider.getObjectHolder(ToIdent);
        m_PersistentState.mapObject(Property,fromHolder,toHolder);
    }//createMap Property

    /**
     * Creates the given map property.  The To value is a simple type.
     *
     * @param Property
     * @param Ident
     * @param Value
     */
    protected final void createValueMapProperty(String Property, String Ident, String Value)
    {
        MetadataObjectHolder holder = m_MetadataProvider.getObjectHolder(Ident);
        m_PersistentState.mapValue(Property,holder,Value);
    }//createMap Property

    /**
     * Creates the list property.
     *
     * @param Property
     * @param Ident
     */
    protected final void createListProperty(String Property, String Ident)
    {
        MetadataObjectHolder holder = m_MetadataProvider.getObjectHolder(Ident);
        m_PersistentState.addToListProperty(Property,holder);
    }//createListProperty

    /**
     * Creates an object property.
     *
     * @param Property
     * @param Ident
     */
    protected final void createObjectProperty(String Property, String Ident)
    {
        MetadataObjectHolder holder = m_MetadataProvider.getObjectHolder(Ident);
        m_PersistentState.setPropertyObjectValue(Property,holder);
    }//createObjectProperty

    /**
     * getWriteTransaction
     *
     * @return Transaction
     */
    final private Transaction getWriteTransaction() {
        return m_MetadataProvider.getDataProvider().getTransactionProvider().getCurrentTransactionForMetadataWrite();
    }//getWriteTransaction


    /**
     * Get the current Read transaction.
     *
     * @return oracle.olapi.transaction.Transaction
     */
    final private Transaction getReadTransaction() {
        return m_MetadataProvider.getDataProvider().getTransactionProvider().getCurrentTransactionForMetadataRead();
    }//getReadTransaction


    /**
     * With a persistent state, the manager starts from it and is not bound to a transaction;
     * otherwise it starts from an empty state bound to the current read transaction.
     */
    private final void createMetadataStateManager()
    {
        BaseMetadataObjectState pState = m_PersistentState;
        if (null != pState)
        {
            setMetadataStateManager(new MetadataStateManager(pState,null));
        }
        else
        {
            BaseMetadataObjectState baseState = new BaseMetadataObjectState();
            Transaction txn = getReadTransaction();
            setMetadataStateManager(new MetadataStateManager(baseState,txn));
        }
    }

    public final BaseMetadataProvider getBaseMetadataProvider()
    {
        return m_MetadataProvider;
    }

    /**
     * Implementation of TransactionalObject getCurrentStateForRead
     */
    final Object getCurrentStateForRead(Transaction txn)
    {
        // Fast path: while nothing has been written, reads need no transaction bookkeeping.
        if (null == m_MetadataStateManager && null != m_PersistentState)
        {
            return m_PersistentState;
        }
        if (null == m_MetadataStateManager)
        {
            createMetadataStateManager();
        }

        boolean disconnected = false;

        // Always asks for a connected read.
        MetadataState s = m_MetadataStateManager.getCurrentStateForRead(txn,disconnected);

        // fall back to the persistent state
        if (null == s)
        {
            // If the manager has no state for this transaction, the persistent state is used; an
            // object with neither is invalid.
            s = m_PersistentState;
        }

        if (null == s)
        {
            throw new TransactionalObjectInvalidException();
        }

        return s;
    }


    /**
     * get the currently correct BaseMetadataObjectState for reading.
     */
    final private BaseMetadataObjectState getCurrentStateForRead()
    {
        return (BaseMetadataObjectState)getCurrentStateForRead(getReadTransaction());
    }

    /**
     * get the currently correct BaseMetadataObjectState for writing.
     */
    final private BaseMetadataObjectState getCurrentStateForWrite()
    {
        // Checked before a state manager is created, so a provider without update support leaves
        // the object unchanged.
        if (!m_MetadataProvider.supportsMetadataUpdate()) {
            throw new MetadataUpdateNotSupportedException();
        }
        if (null == m_MetadataStateManager)
        {
            createMetadataStateManager();
        }
        // Gives a per-transaction copy, so writes go to the current metadata write transaction
        // rather than the persistent state.
        return (BaseMetadataObjectState)m_MetadataStateManager.findOrCreateCurrentStateForWrite(getWriteTransaction());
    }

    final MetadataObjectHolder getHolder()
    {
        return m_Holder;
    }

    public final String getID()
    {
        return m_ID;
    }

    /**
     * Part of TransactionalObject interface implementation.
     * This exposes the active transaction for this object.
     */
    public Transaction getActiveTransaction()
    {
        // Null until the object has been written or read without persistent state.
        if (null == m_MetadataStateManager)
        {
            return null;
        }
        else
        {
            return m_MetadataStateManager.getActiveTransaction();
        }

    }

    final BaseMetadataObjectState getPersistentState()
    {
        return m_PersistentState;
    }

    /**
     * Helper method used by subclasses to return the value of a given list property.
     * The method will return the MetadataObjects in the list.  Each object should
     * be tested for its ownership type (instance of).
     *
     * @return java.util.List
     * @param Property
     */
    protected final synchronized List getPropertyListValues(String Property)
    {
        return getCurrentStateForRead().getPropertyListValues(Property, m_MetadataProvider);
    }//listValue

    /**
     * Helper method used by subclasses to return the value of a given object property.
     * The object should be tested for its ownership type (instance of) by the caller.
     *
     * @return oracle.olapi.metadata.MetadataObject
     * @param Property
     */
    protected final synchronized MetadataObject getPropertyObjectValue(String Property)
    {
        return getCurrentStateForRead().getPropertyObjectValue(Property, m_MetadataProvider);
    }//objectValue

    /**
     * Helper method used by subclasses to return the value of a given String property.
     *
     * @return java.lang.String
     * @param Property
     */
    protected final synchronized String getPropertyStringValue(String Property)
    {
        return getCurrentStateForRead().getPropertyStringValue(Property);
    }//stringValue

    protected final synchronized int getPropertyIntegerValue(String Property, int defaultVal)
    {
        return getCurrentStateForRead().getPropertyIntegerValue(Property, defaultVal);
    }//integerValue

    /**
     * Helper method used by subclasses to return the value of a given boolean property.
     *
     * @return boolean
     * @param Property
     */
    protected final synchronized boolean getPropertyBooleanValue(String Property)
    {
        // A missing property reads as "", which gives false.
        return (getCurrentStateForRead().getPropertyStringValue(Property).equals(TRUE));
    }//booleanValue

    /**
     * This method is used in the generation of XML persistence of the
     * model.
     *
     * @return The XML tag name for the object.
     */
    protected abstract String getXMLTagName();

    /**
     * This method is used in the process of parsing the saved XML.  Each attribute
     * is passed to initializeProperty to build up properties on the object being
     * initialized.  The string values set in the parameters can have many real world types.
     * It is up to the implementation of initializeProperty in the derived class to determine what
     * type the value should have.
     *
     * @param attribs The attributes of the XML element for this object.
     */
    final void initializeProperties(Attributes attribs)
    throws SAXException
    {
        // Attributes are applied in document order, so a later duplicate overrides an earlier one
        // only if the subclass stores both.
        int length = attribs.getLength();
        for (int i=0; i<length; i++)
        {
            initializeProperty(attribs.getLocalName(i), attribs.getValue(i));
        }
    }

    /**
     * This method is the called by initializeProperties to process Attributes one at a time.
     * These Attributes are structured forms of XML <object ...>,
     */
    protected boolean initializeProperty(String attribName,
                                         String attribStringValue)
    {
        // Reference comparison; this only matches when the parser hands over the interned literal,
        // otherwise the ID falls through as unhandled.
        if(attribName == "MdmID")
        {
            // the object ID is not stored as a property
            return true;
        }
        return false;
    }

    /**
     * This method is the called to process pairs of  <PaiMdm,...><PaiOdm.
     */
    protected boolean initializePairProperty(String attribName,
                                             String attribStringValue1,
                                             String attribStringValue2)
    {
        //Pairs only exist for some property types.  We assume that objects having any
        //pairs as properties implement this method.
        return false;
    }

    /**
     * Implements TransactionalObject
     *
     * Subclasses override this method as a means to check the
     * dependencies of an object and make it recalculate its state.
     * This implementation does nothing.
     */
    public void invalidate()
    {
    }

    public final boolean isDeleted()
    {
        return m_Deleted;
    }

    /**
     * Returns true if the current state has changed in any way.
     */
    protected boolean isModified(Object state1, Object state2,Transaction txn)
    {
        // Has to be different than persistent state, and also different than the other given state
        return ((state1 != m_PersistentState) && (state1 != state2));
    }

    public final boolean isPersistent()
    {
        // Any nonzero type counts as persistent, including 2.
        return (getPersistenceType() == 0) ? false : true;
    }

    /**
     * getPersistenceType
     *
     * @return short
     */
    final short getPersistenceType() {
        return m_PersistenceType;
    }//getPersistenceType

    /**
     * For this function to return true there must be an persistent state,
     * and a current state and they have to be the same.
     */
    final boolean isPersistent(Transaction txn)
    {
        if (null == m_PersistentState)
        {
            return false;
        }
        // Ignores txn; compares the state for the current read transaction, so an object written
        // in that transaction is no longer persistent.
        return (getCurrentStateForRead() == m_PersistentState);
    }

    /**
     * Helper method used by subclasses to set the property values on a map property.
     *
     * @param Property
     * @param FromObject
     * @param ToObject
     */
    protected final synchronized void mapObject(String Property, MetadataObject FromObject, MetadataObject ToObject)
    {
        // A null key is silently ignored, while a null target is stored as a mapping to null.
        if (null == FromObject) {
            return;
        }
        // The write state is obtained before the holder lookups, so an unsupported provider throws
        // even for valid arguments.
        BaseMetadataObjectState s = getCurrentStateForWrite();
        MetadataObjectHolder fromHolder = null;
        MetadataObjectHolder toHolder = null;
        fromHolder = m_MetadataProvider.getObjectHolder(FromObject.getID());
        if (null != ToObject)
        {
            toHolder = m_MetadataProvider.getObjectHolder(ToObject.getID());
        }
        s.mapObject(Property, fromHolder, toHolder);
    }

    /**
     * Helper method used by subclasses to set the property values on a constant map property.
     * The To value is a string.
     *
     * @param Property
     * @param FromObject
     * @param Str
     */
    protected final synchronized void mapValue(String Property, MetadataObject FromObject, String Str)
    {
        if (null == FromObject) {
            return;
        }
        BaseMetadataObjectState s = getCurrentStateForWrite();
        MetadataObjectHolder fromHolder = m_MetadataProvider.getObjectHolder(FromObject.getID());
        s.mapValue(Property, fromHolder, Str);
    }

    /**
     * Gets the object pointed to by the FromObject in the given map property.
     *
     * @param Property
     * @param FromObject
     */
    protected final MetadataObject getMappedObject(String Property, MetadataObject FromObject)
    {
        // A null key returns null without touching the state.
        if (null == FromObject) {
            return null;
        }
        BaseMetadataObjectState s = getCurrentStateForRead();
        return s.getMappedObject(Property, FromObject, m_MetadataProvider);
    }

    /**
     * Gets the String pointed to by the FromObject in the given map property.
     *
     * @param Property
     * @param FromObject
     */
    protected final String getMappedValue(String Property, MetadataObject FromObject)
    {
        if (null == FromObject) {
            return null;
        }
        BaseMetadataObjectState s = getCurrentStateForRead();
        return s.getMappedValue(Property, FromObject, m_MetadataProvider);
    }


    /**
     * Generally used to inform subclasses when restoring if the use of the MapProperty
     * is supported for a given property (attribute name).
     */
    protected boolean hasPairProperty(String Property)
    {
        return false;
    }

    protected boolean isServerVersionLaterThan(int[] secondVersion)
    {
        return ((ExpressDataProvider)m_MetadataProvider.getDataProvider()).isServerVersionLaterThan(secondVersion);
    }

    /**
     * Part of a general contract for all persisting objects.  This
     * will effect whether or not a copy of the current state will be
     * the persistent state.
     */
    final void setPersistenceType(short persistenceType)
    {
        // Type 2 shares the current read state object as the persistent state; it does not copy
        // it.
        if (persistenceType == 2)
        {
            setPersistentState(getCurrentStateForRead());
        }
        else
        {
            // Only the first switch from zero to nonzero creates a fresh empty persistent state;
            // later switches keep the existing one.
            if ((m_PersistenceType == 0) && (persistenceType != 0))
            {
                setPersistentState(new BaseMetadataObjectState());
            }
        }
        m_PersistenceType = persistenceType;
    }

    private final void setDeleted(boolean deleted)
    {
        m_Deleted = deleted;
    }

    final void setHolder(MetadataObjectHolder holder)
    {
        m_Holder = holder;
    }

    final void setID(String ID)
    {
        m_ID = ID;
    }

    private final void setMetadataProvider(BaseMetadataProvider MetadataProvider)
    {
        m_MetadataProvider = MetadataProvider;
    }

    private final void setMetadataStateManager(MetadataStateManager sm)
    {
        m_MetadataStateManager = sm;
    }

    private final void setPersistentState(BaseMetadataObjectState bmos)
    {
        m_PersistentState = bmos;
    }

    /**
     * Helper method used by subclasses to set the value of a given object property.
     *
     * @param Property
     * @param Value
     */
    protected final synchronized void setPropertyObjectValue(String Property, MetadataObject Value)
    {
        MetadataObjectHolder holder = null;
        // A null value stores a null holder, keeping the property present but empty.
        if (null != Value) {
            holder = m_MetadataProvider.getObjectHolder(Value.getID());
        }
        getCurrentStateForWrite().setPropertyObjectValue(Property, holder);
    }//objectValue

    /**
     * Helper method used by subclasses to set the value of a given string property.
     *
     * @param Property
     * @param Value
     */
    protected final synchronized void setPropertyStringValue(String Property, String Value)
    {
        getCurrentStateForWrite().setPropertyStringValue(Property, Value);
    }//setStringValue

    /**
     * setPropertyIntegerValue
     *
     * @param Property
     * @param value
     */
    protected final synchronized void setPropertyIntegerValue(String Property, int value)
    {
        getCurrentStateForWrite().setPropertyIntegerValue(Property, value);
    }//setIntegerValue

    /**
     * Helper method used by subclasses to set the value of a given boolean property.
     *
     * @param Property
     * @param Value
     */
    protected final synchronized void setPropertyBooleanValue(String Property, boolean Value)
    {
        BaseMetadataObjectState s = getCurrentStateForWrite();
        // Booleans are stored as the strings "True" and "False", to match getPropertyBooleanValue
        // and the XML form.
        if (Value)
        {
            s.setPropertyStringValue(Property,TRUE);
        }
        else
        {
            s.setPropertyStringValue(Property,FALSE);
        }
    }//booleanValue

    /**
     * Part of the implementation of CopyService, this method fetches
     * the given property, copies, if necessary, and sets the copied
     * property on the given instance
     */
    public void copyPropertyTo(BaseMetadataObject out, String property, CopyPolicy policy, CopyPolicy.CopyReferenceType refType)
            throws CopyException
    {
        // Reads from this object's current read transaction and writes into out's write
        // transaction; out must support metadata updates.
        BaseMetadataObjectState inState = getCurrentStateForRead();
        BaseMetadataObjectState outState = out.getCurrentStateForWrite();

        inState.copyPropertyTo(outState,property, m_MetadataProvider, policy, refType);
    }

    /**
     * Part of the implementation of CopyService, this method fetches
     * all of the properties on this object, clones them, if necessary
     * and sets these cloned properties on the outbound object
     */
    public void copyAllPropertiesTo(BaseMetadataObject out, CopyPolicy policy, CopyPolicy.CopyReferenceType refType)
            throws CopyException
    {
        BaseMetadataObjectState inState = getCurrentStateForRead();
        BaseMetadataObjectState outState = out.getCurrentStateForWrite();

        inState.copyAllPropertiesTo(outState, m_MetadataProvider, policy, refType);
    }

    /**
     * gatherReferencedSources
     *
     * @param stateToSources List
     */
    public void gatherReferencedSources(List stateToSources, Transaction txn) {
        // Do nothing at this level.
    }

    /**
     * gatherReferencedSources
     *
     * @param stateToSources List
     */
    public void gatherReferencedSources(List stateToSources)
    {
        // Uses the active transaction, which may be null before the first write.
        Transaction txn = getActiveTransaction();
        gatherReferencedSources(stateToSources, txn);
    }

    /**
     * Generally a pass-through to TransactionalObjects.getCurrentStateForRead()
     * Used by Equals methods to take advantage of the object state.
     */
    public Object getTransactionalState(Transaction txn)
    {
        return getCurrentStateForRead(txn);
    }
}
