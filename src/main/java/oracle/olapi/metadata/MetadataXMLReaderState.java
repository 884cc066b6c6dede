/*
 * Abstract state for the XML metadata reader's state machine. Subclasses supply three steps, each
 * given the reader: entering on a tag with its attributes, leaving the state, and choosing the
 * next state for a tag.
 */
package oracle.olapi.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

///////////////////////////////////////////////////////////////////////////////
// Description: State class for the XML metadata reader state machine
abstract class MetadataXMLReaderState
{
	// Methods
	public MetadataXMLReaderState() 
	{
	}

	abstract void enter( String tag, Attributes attributes, MetadataXMLReader reader )
		throws SAXException;

	abstract MetadataXMLReaderState exit( MetadataXMLReader reader )
		throws SAXException;

	abstract MetadataXMLReaderState transition
		( String tag, Attributes attributes, MetadataXMLReader reader )
		throws SAXException;
}
