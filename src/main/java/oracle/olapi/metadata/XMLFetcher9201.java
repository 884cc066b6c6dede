/*
 * Fetches raw property bags for the requested object ids from the server and converts them into an
 * XML string with PropertyBagToXMLConverter. The result is handed back as a SAX InputSource over a
 * StringReader.
 */
package oracle.olapi.metadata;

import java.io.StringReader;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressMdmModule.MetadataPropertyBagUnion;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterface;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;

import org.xml.sax.InputSource;

///////////////////////////////////////////////////////////////////////////////
// Description: Fetches metadata property bags from the server and
// converts them to XML.
final class XMLFetcher9201
	extends ServerXMLMetadataFetcher
{
	public XMLFetcher9201( MetadataProviderInterface mpi )
	{
		super( mpi );
	}

	/**
	 * Remote closed and interrupted errors become ObjectClosedException and
	 * TaskInterruptedException. Other server errors become ExpressServerException.
	 */
	private MetadataPropertyBagUnion[] fetchMetadataPropertyBags(
		String[] objectIDs) throws ObjectClosedException
	{
		MetadataPropertyBagUnion[] propertyBags = null;

		try
		{
			propertyBags = getMetadataProviderInterface()
				.getMetadataPropertyBags( objectIDs );
		}
		catch ( ExpressException e )
		{
			throw new ExpressServerException( e );
		}
		catch ( RemoteObjectClosedException e )
		{
			throw new ObjectClosedException( e.toString() );
		}
		catch ( RemoteTaskInterruptedException e )
		{
			throw new TaskInterruptedException( e.toString() );
		}
		return propertyBags;
	}

	/**
	 * objectIDs also serve as the XML ids, so bag i must belong to objectIDs[i]. A new converter
	 * per call keeps its buffer to this one fetch.
	 */
	public InputSource fetchXML(String[] objectIDs) throws ObjectClosedException
	{
		PropertyBagToXMLConverter converter		= new
			PropertyBagToXMLConverter();

		// The server fetch runs first; any of its exceptions leaves the converter unused.
		String xml = converter.convertPropertyBags(
			fetchMetadataPropertyBags( objectIDs ), objectIDs );

		StringReader reader = new StringReader( xml );

		return new InputSource( reader );
	}
}
