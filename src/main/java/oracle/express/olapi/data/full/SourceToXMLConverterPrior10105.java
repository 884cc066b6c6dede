/*
 * Builds one XML request per call to finishup from the client properties, the metadata, the queued
 * source definitions and the cursor-manager roots, and records which object states have been sent
 * so unchanged objects are skipped next time. queueForSending stores each object's current
 * transactional state in a pending map. success moves those pending states into the sent map,
 * while recover and localReset discard them, so after a failed request the same objects count as
 * unsent again. Both maps are WeakHashMaps, so an entry disappears once its object is no longer
 * strongly reachable.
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
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.metadata.MetadataToXMLConverterPrior10105;
import oracle.olapi.transaction.TransactionalObject;

public class SourceToXMLConverterPrior10105 extends SourceToXMLConverter {
    @Override
    protected final boolean needToSend(TransactionalObject o) {
        // The pending state is checked before the confirmed one, so an object already queued in
        // this round is not queued a second time while its state is unchanged.
        Object lastSent = getLastSentState(o);
        if (null == lastSent) return true;
        // Equality of the state objects decides the result: a recorded state that differs from the
        // state under the current transaction means the object has changed and must be sent again.
        if (!lastSent.equals(o.getTransactionalState(this.getTransaction()))) return true;
        return false;
    }

    @Override
    protected void queueForSending(TransactionalObject o) {
        m_ObjectsToSend.add(o);
        // The state is captured when the object is queued, not when it is written. It only becomes
        // the sent state once success runs.
        m_AboutToSendMap.put(o, o.getTransactionalState(this.getTransaction()));
    }

    protected void sendQueuedSourceDefinitions() {
        Iterator i = m_ObjectsToSend.iterator();
        while (i.hasNext()) {
            writeXML(i.next());
        }
        // Clearing the list means each queued object is written at most once per request. Its
        // state stays in the pending map until success or recover.
        m_ObjectsToSend.clear();
    }

    private void localGenerateXML(XMLWriter writer) {
        // The inherited element helpers write to the current writer, so it is switched to the
        // request writer here and set back at the end.
        XMLWriter oldWriter = getWriter();
        setWriter(writer);
        beginElement(SourceXMLTags.SOURCE_DEFINITIONS);
        closeTag();
        sendQueuedSourceDefinitions();
        Iterator i = getCursorManagerInfoList().iterator();
        while (i.hasNext()) {
            CursorManagerInfo cmi = (CursorManagerInfo)i.next();
            beginElement(SourceXMLTags.ROOT_SOURCE);
            appendAttribute(SourceXMLTags.ID, cmi.m_RootDefinition);
            endElement(SourceXMLTags.ROOT_SOURCE, true);
            // The root source is always listed, but each cursor manager's input sources are listed
            // only when needToSendDefinitions is true.
            if (needToSendDefinitions()) {
                for (int j = 0; j < cmi.m_InputSources.length; j++) {
                    beginElement(SourceXMLTags.INPUT_SOURCE);
                    appendAttribute(SourceXMLTags.ID, cmi.m_InputSources[j].getDefinition());
                    endElement(SourceXMLTags.INPUT_SOURCE, true);
                }
            }
        }
        endElement(SourceXMLTags.SOURCE_DEFINITIONS, false);
        setWriter(oldWriter);
    }

    protected final MetadataToXMLConverter getMetadataToXMLConverter() {
        return m_MetadataToXMLConverter;
    }

    @Override
    protected final void recover() {
        localReset();
    }

    @Override
    protected final void success() {
        // Pending states become the baseline that later needToSend calls compare against.
        m_SentMap.putAll(m_AboutToSendMap);
        m_AboutToSendMap.clear();
    }

    @Override
    protected final void localReset() {
        super.localReset();
        m_AboutToSendMap.clear();
    }

    @Override
    protected final void mergeChildTransactionOnCommit(SourceConverter child) {
        SourceToXMLConverterPrior10105 c = (SourceToXMLConverterPrior10105)child;
        // Adopting the child's sent states keeps definitions already sent under the committed
        // child from being resent unless they change. Cursor managers are flagged to be specified
        // again.
        m_SentMap.putAll(c.m_SentMap);
        setNeedToRespecifyCursorManagers(true);
    }

    @Override
    protected final XMLWriter finishup(InterfaceStub client, Properties clientData) {
        XMLWriter writer = null;

        // The prolog is written only when the server version reports support for it.
        if (getServerVersion().supportsXMLProlog()) {
            writer = new XMLWriter(client, getXMLProlog());
        } else {
            writer = new XMLWriter(client);
        }

        writer.beginElement(SourceXMLTags.CLIENT_DATA);
        // With null clientData the ClientData element is written with no attributes.
        if (null != clientData) {
            Enumeration e = clientData.propertyNames();
            while (e.hasMoreElements()) {
                String token = (String)e.nextElement();
                String value = clientData.getProperty(token);
                writer.appendAttribute(token, value);
            }
        }
        writer.closeTag();
        getMetadataToXMLConverter().generateXML(writer);
        localGenerateXML(writer);
        if (null != getMethodArguments()) {
            getMethodArguments().writeXML(writer);
        }
        writer.endElement(SourceXMLTags.CLIENT_DATA);

        // The flag is cleared only after a full request has been built, so a respecification
        // requested by a merge goes out exactly once.
        setNeedToRespecifyCursorManagers(false);

        return writer;
    }

    public SourceToXMLConverterPrior10105(DefinitionManager definitionManager) {
        super(definitionManager);
        m_SentMap = new WeakHashMap(200);
        m_AboutToSendMap = new WeakHashMap(100);
        m_ObjectsToSend = new ArrayList(100);
        m_MetadataToXMLConverter = new MetadataToXMLConverterPrior10105();
    }

    private final Object getLastSentState(Object o) {
        Object lastSent = null;
        lastSent = m_AboutToSendMap.get(o);
        if (null == lastSent) lastSent = m_SentMap.get(o);
        return lastSent;
    }

    private WeakHashMap m_SentMap;
    private WeakHashMap m_AboutToSendMap;
    private List m_ObjectsToSend = null;
    private MetadataToXMLConverter m_MetadataToXMLConverter = null;
}
