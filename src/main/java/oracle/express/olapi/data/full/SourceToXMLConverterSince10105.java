/*
 * Builds XML requests for servers that nest definition managers by transaction. Each converter
 * belongs to one DefinitionManager and links to the converter of its parent transaction's manager.
 * queueForSending passes each object to the converter that owns its read transaction, and a
 * parameterized definition is always queued together with its parameter. finishup writes one
 * DefinitionManager element per level, starting at the root ancestor. Only the level that called
 * finishup adds the cursor-manager roots. Sent-state lookups fall back through the parent
 * converters, and success, recover and localReset are passed up the chain.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.WeakHashMap;

import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.XMLWriter;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.olapi.Debug;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.ParameterizedSourceDefinition;
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.metadata.MetadataToXMLConverterSince10105;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionalObject;

final class SourceToXMLConverterSince10105 extends SourceToXMLConverter {
    protected final boolean needToSend(TransactionalObject o) {
        // The lookup also consults ancestor converters, so a definition that an ancestor has
        // already sent in the same state is not sent again.
        Object lastSent = getLastSentState(o);
        if (null == lastSent) return true;
        if (!lastSent.equals(o.getTransactionalState(this.getTransaction()))) return true;
        return false;
    }

    protected final void queueForSending(TransactionalObject o) {
        if (o instanceof ParameterizedSourceDefinition) {
            ParameterizedSourceDefinition psd = (ParameterizedSourceDefinition)o;
            // The owning converter comes from the definition's own active transaction, not from
            // this converter's. The parameter is queued right after the definition, in the same
            // queue.
            SourceToXMLConverterSince10105 converter = getConverterForTransaction(psd.getActiveTransaction());
            converter.localAddToQueue(psd);
            converter.localAddToQueue(psd.getParameter());
        } else if (o instanceof Parameter) {
            // Parameters are only queued together with their ParameterizedSourceDefinition
        } else {
            SourceToXMLConverterSince10105 converter = getConverterForTransaction(o.getActiveTransaction());
            converter.localAddToQueue(o);
        }
    }

    protected final MetadataToXMLConverter getMetadataToXMLConverter() {
        return m_MetadataToXMLConverter;
    }

    protected void localReset() {
        super.localReset();
        m_DefinitionQueue.clear();
        m_AboutToSendMap.clear();
        // The metadata converter's state is reset too, and the reset then repeats on every
        // ancestor.
        getMetadataToXMLConverter().resetState();
        if (null != getParent()) {
            getParent().localReset();
        }
    }

    protected final void recover() {
        m_AboutToSendMap.clear();
        // Clearing this flag makes the next request write this level's DefinitionManager element
        // again, even when it has nothing queued.
        m_SentDefinitionManagerLineage = false;
        if (null != getParent()) {
            getParent().recover();
        }
    }

    protected final void success() {
        m_SentMap.putAll(m_AboutToSendMap);
        m_AboutToSendMap.clear();
        if (null != getParent()) {
            getParent().success();
        }
    }

    protected void mergeChildTransactionOnCommit(SourceConverter child) {
        SourceToXMLConverterSince10105 c = (SourceToXMLConverterSince10105)child;
        m_SentMap.putAll(c.m_SentMap);
        setNeedToRespecifyCursorManagers(true);
        // Metadata sent under the child is merged in the same way, so it is not treated as unsent
        // after the commit.
        m_MetadataToXMLConverter.mergeChildTransactionOnCommit(c.m_MetadataToXMLConverter);
    }

    protected XMLWriter finishup(InterfaceStub client, Properties clientData) {
        // The prolog is always written here, with no server-version check.
        XMLWriter writer = new XMLWriter(client, getXMLProlog());
        XMLWriter oldWriter = getWriter();
        setWriter(writer);
        writer.beginElement(SourceXMLTags.CLIENT_DATA);
        if (null != clientData) {
            Enumeration e = clientData.propertyNames();
            while (e.hasMoreElements()) {
                String token = (String)e.nextElement();
                String value = clientData.getProperty(token);
                writer.appendAttribute(token, value);
            }
        }
        writer.closeTag();
        // Passing this marks it as the requesting level while the call recurses up to the root.
        generateXMLForSelfAndParents(writer, this);
        if (null != getMethodArguments()) {
            getMethodArguments().writeXML(writer);
        }
        writer.endElement(SourceXMLTags.CLIENT_DATA);
        setNeedToRespecifyCursorManagers(false);
        // The previous writer is restored so later helper calls do not write into the returned
        // request.
        setWriter(oldWriter);
        return writer;
    }

    public SourceToXMLConverterSince10105(DefinitionManager definitionManager) {
        super(definitionManager);
        m_DefinitionQueue = new ArrayList(100);
        m_SentMap = new WeakHashMap(200);
        m_AboutToSendMap = new WeakHashMap(50);
        // A top-level transaction has no parent, so this returns null and the converter has no
        // parent.
        DefinitionManager parent = getParentDefinitionManager(definitionManager);
        if (null != parent) {
            m_Parent = (SourceToXMLConverterSince10105)parent.getSourceConverter();
        }

        MetadataToXMLConverterSince10105 parentTransactionalMetadataToXMLConverter = null;
        if (null != getParent()) parentTransactionalMetadataToXMLConverter = (MetadataToXMLConverterSince10105)getParent().getMetadataToXMLConverter();
        // The metadata converter is chained to the parent converter's metadata converter, or to
        // null at the root.
        m_MetadataToXMLConverter = new MetadataToXMLConverterSince10105(parentTransactionalMetadataToXMLConverter);
    }

    private SourceToXMLConverterSince10105 getConverterForTransaction(Transaction transaction) {
        // Data-write transactions are skipped. For example, an object active in a write
        // transaction whose parent is read transaction T resolves as if it were active in T.
        while (null != transaction && transaction.isTransactionForDataWrite()) {
            transaction = transaction.getParent();
        }

        if (transaction == getDefinitionManager().getTransaction()) return this;
        if (null != getParent()) return getParent().getConverterForTransaction(transaction);
        // This point is reached at the root, including when the transaction is null or matches no
        // level, so such objects are queued on the root converter.
        return this;
    }

    private void localAddToQueue(TransactionalObject o) {
        m_DefinitionQueue.add(o);
        // The state is read under this converter's transaction, which may differ from the
        // transaction of the converter that called queueForSending.
        m_AboutToSendMap.put(o, o.getTransactionalState(getTransaction()));
    }

    private final SourceToXMLConverterSince10105 getParent() {
        return m_Parent;
    }

    private DefinitionManager getParentDefinitionManager(DefinitionManager definitionManager) {
        Transaction pt = definitionManager.getTransaction().getParent();
        if (null == pt) return null;
        // Parent transactions are expected to be ExpressDataReadTransactions. The cast on the next
        // line depends on this.
        Debug._assert(pt instanceof ExpressDataReadTransaction);
        ExpressDataReadTransaction parentTransaction = (ExpressDataReadTransaction)pt;
        ExpressDataProvider dataProvider = getDefinitionManager().getExpressDataProvider();
        return dataProvider.getDefinitionManagerForTransaction(parentTransaction);
    }

    private final Object getLastSentState(TransactionalObject o) {
        Object lastSent = null;
        lastSent = m_AboutToSendMap.get(o);
        if (null == lastSent) lastSent = m_SentMap.get(o);
        // The lookup recurses until some level has a recorded state or the root is passed, in
        // which case the result is null and the object is sent.
        if (null == lastSent && null != getParent()) lastSent = getParent().getLastSentState(o);
        return lastSent;
    }

    private void generateXMLForSourceDefinitions(SourceToXMLConverterSince10105 converter) {
        // An ancestor with an empty queue writes no SourceDefinitions element at all. The
        // requesting level always writes one, even when it is empty.
        if (m_DefinitionQueue.isEmpty() && this != converter) return;
        beginElement(SourceXMLTags.SOURCE_DEFINITIONS);
        closeTag();
        Iterator i = m_DefinitionQueue.iterator();
        while (i.hasNext()) {
            writeXML(i.next());
        }
        m_DefinitionQueue.clear();
        // Cursor-manager roots are listed only at the requesting level. Ancestors contribute
        // definitions only.
        if (this == converter) {
            i = getCursorManagerInfoList().iterator();
            while (i.hasNext()) {
                CursorManagerInfo cmi = (CursorManagerInfo)i.next();
                beginElement(SourceXMLTags.ROOT_SOURCE);
                appendAttribute(SourceXMLTags.ID, cmi.m_RootDefinition);
                endElement(SourceXMLTags.ROOT_SOURCE, true);
                if (needToSendDefinitions()) {
                    for (int j = 0; j < cmi.m_InputSources.length; j++) {
                        beginElement(SourceXMLTags.INPUT_SOURCE);
                        appendAttribute(SourceXMLTags.ID, cmi.m_InputSources[j].getDefinition());
                        endElement(SourceXMLTags.INPUT_SOURCE, true);
                    }
                }
            }
        }
        endElement(SourceXMLTags.SOURCE_DEFINITIONS, false);
    }

    private void generateXMLForCursorManagers(DefinitionManager definitionManager) {
        if (definitionManager.getTransaction() != this.getTransaction()) return;
        Iterator i = getCursorManagerInfoList().iterator();
        while (i.hasNext()) {
            CursorManagerInfo cmi = (CursorManagerInfo)i.next();
            beginElement(SourceXMLTags.ROOT_SOURCE);
            appendAttribute(SourceXMLTags.ID, cmi.m_RootDefinition);
            endElement(SourceXMLTags.ROOT_SOURCE, true);
            if (needToSendDefinitions()) {
                for (int j = 0; j < cmi.m_InputSources.length; j++) {
                    beginElement(SourceXMLTags.INPUT_SOURCE);
                    appendAttribute(SourceXMLTags.ID, cmi.m_InputSources[j].getDefinition());
                    endElement(SourceXMLTags.INPUT_SOURCE, true);
                }
            }
        }
    }

    private void generateXMLForSelfAndParents(XMLWriter writer, SourceToXMLConverterSince10105 converter) {
        // Recursing first writes the ancestors' elements before this one, so in the XML each
        // parent comes ahead of its children.
        if (null != getParent()) getParent().generateXMLForSelfAndParents(writer, converter);
        // An ancestor is skipped only when it has no queued definitions, no metadata to send, and
        // its element has already been sent once. The requesting level is always written.
        if (this != converter && (null == m_DefinitionQueue || m_DefinitionQueue.isEmpty()) && !m_MetadataToXMLConverter.hasObjectsToSend() && m_SentDefinitionManagerLineage) return;
        XMLWriter oldWriter = getWriter();
        setWriter(writer);
        try {
            writer.beginElement(SourceXMLTags.DEFINITION_MANAGER);
            writer.appendAttribute(SourceXMLTags.ID, String.valueOf(getDefinitionManager().getDefinitionManagerID()));
            if (null != getParent()) writer.appendAttribute(SourceXMLTags.PARENT_ID, String.valueOf(getParent().getDefinitionManager().getDefinitionManagerID()));
            writer.closeTag();
            // Once set, the flag is cleared only by recover.
            m_SentDefinitionManagerLineage = true;
            getMetadataToXMLConverter().generateXML(writer);
            generateXMLForSourceDefinitions(converter);
            writer.endElement(SourceXMLTags.DEFINITION_MANAGER);
            writer.newLine();
        } finally {
            // The writer is restored even if writing throws.
            setWriter(oldWriter);
        }
    }

    private SourceToXMLConverterSince10105 m_Parent = null;

    private List m_DefinitionQueue;
    private WeakHashMap m_SentMap;
    private WeakHashMap m_AboutToSendMap;
    private MetadataToXMLConverterSince10105 m_MetadataToXMLConverter = null;
    /**
     * Records whether this level's DefinitionManager element has been written at least once.
     * Ancestors check it to decide whether an otherwise empty element can be skipped.
     */
    private boolean m_SentDefinitionManagerLineage = false;
}
