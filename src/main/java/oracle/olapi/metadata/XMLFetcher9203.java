/*
 * Works like the getMetadataXML fetcher but calls getMetadataCLOB. The returned XML string is
 * wrapped as a SAX InputSource over a StringReader.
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
// Description: Same as XMLFetcher9202 but uses getMetadataCLOB
class XMLFetcher9203 extends ServerXMLMetadataFetcher
{
	public XMLFetcher9203( MetadataProviderInterface mpi )
	{
		super( mpi );
	}
	
	public InputSource fetchXML(String[] objectIDs) throws ObjectClosedException
	{
		try
		{
			// getMetadataCLOB fills the holder's value. A null value would make the StringReader
			// constructor throw NullPointerException.
			WstringHolder xml = new WstringHolder();
			getMetadataProviderInterface().getMetadataCLOB( objectIDs, xml );
			StringReader reader = new StringReader( xml.value );
			return new InputSource( reader );
		}
		catch ( ExpressException e )
		{
			// Exceptions map the same way as in the other server fetchers, so callers handle every
			// server source alike.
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
