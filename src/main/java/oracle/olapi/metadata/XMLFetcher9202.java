/*
 * Asks the server for the finished metadata XML in a single getMetadataXML call and wraps the
 * returned string as a SAX InputSource. No conversion happens on the client.
 */
package oracle.olapi.metadata;

import java.io.StringReader;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterface;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.util.WstringHolder;

import org.xml.sax.InputSource;

///////////////////////////////////////////////////////////////////////////////
// Description: Fetches the metadata XML from the server with getMetadataXML
class XMLFetcher9202 extends ServerXMLMetadataFetcher
{
	public XMLFetcher9202( MetadataProviderInterface mpi )
	{
		super( mpi );
	}
	public InputSource fetchXML(String[] objectIDs) throws ObjectClosedException
	{
		try
		{
			// The holder is an out parameter that getMetadataXML fills with the XML text read on
			// the next lines.
			WstringHolder xml = new WstringHolder();
			getMetadataProviderInterface().getMetadataXML( objectIDs, xml );
			// A null holder value would make the StringReader constructor throw
			// NullPointerException.
			StringReader reader = new StringReader( xml.value );
			return new InputSource( reader );
		}
		catch ( ExpressException e )
		{
			// Server errors, closed remote objects and interrupts map to the same local exceptions
			// as in the other server fetchers.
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
	}
}
