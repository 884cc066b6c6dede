/*
 * Rebuilds metadata objects from MdmMetadata XML as a SAX handler driving a small state machine.
 * On each start tag, the current state picks the next state from the element's local name, and
 * that state's enter reads the attributes. On each end tag, exit returns the state to go back to.
 * The reader owns a single instance of each of the four states, and those instances hold the data
 * of the element being read, so one reader handles one document at a time. Elements nested below a
 * property element are rejected.
 */
package oracle.olapi.metadata;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class MetadataXMLReader extends DefaultHandler
{
    MetadataXMLReader(final List objectFactories, BaseMetadataProvider provider)
    {
        // Factories are copied in the given order, which is the order ElementState tries them; the
        // state fields are already set by their initializers before this body runs.
        getFactories().addAll(objectFactories);
        m_State = getInitialState();
        setMetadataProvider(provider);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        m_State = m_State.exit(this);
    }

    MetadataXMLReaderElementState getElementState()
    {
        return m_ElementState;
    }

    List getFactories()
    {
        return m_Factories;
    }

    MetadataXMLReaderInitialState getInitialState()
    {
        return m_InitialState;
    }

    public BaseMetadataProvider getMetadataProvider()
    {
        return m_MetadataProvider;
    }

    MetadataXMLReaderReferenceState getReferenceState()
    {
        return m_ReferenceState;
    }

    MetadataXMLReaderPairState getPairState()
    {
        return m_PairState;
    }

    public MetadataXMLReaderState getState()
    {
        return m_State;
    }

    private void setMetadataProvider(BaseMetadataProvider mdp)
    {
        m_MetadataProvider = mdp;
    }

    private void setState(MetadataXMLReaderState state)
    {
        m_State = state;
    }

    public void startDocument() throws SAXException
    {
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        // transition must run before enter, so that enter is called on the state for the new
        // element.
        setState(m_State.transition(localName, attributes, this));
        m_State.enter(localName, attributes, this);
    }

    private List m_Factories = new ArrayList();

    private MetadataXMLReaderState m_State = null;

    private MetadataXMLReaderInitialState m_InitialState = new MetadataXMLReaderInitialState();

    private MetadataXMLReaderElementState m_ElementState = new MetadataXMLReaderElementState();

    private MetadataXMLReaderReferenceState m_ReferenceState = new MetadataXMLReaderReferenceState();

    private MetadataXMLReaderPairState m_PairState = new MetadataXMLReaderPairState();

    private BaseMetadataProvider m_MetadataProvider = null;
}
