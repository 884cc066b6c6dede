/*
 * Base for fetchers that get metadata XML from the server through a MetadataProviderInterface held
 * since construction. Subclasses reach the server through the getter. getID forwards to the
 * provider and maps remote ExpressException and RemoteObjectClosedException to the local
 * ExpressServerException and ObjectClosedException. The persistence type is fixed at 1.
 */
package oracle.olapi.metadata;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterface;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;

abstract class ServerXMLMetadataFetcher extends XMLFetcher
{
	private MetadataProviderInterface m_MetadataProviderInterface = null;

	protected ServerXMLMetadataFetcher( MetadataProviderInterface mpi )
	{
		setMetadataProviderInterface( mpi );
	}

	protected MetadataProviderInterface getMetadataProviderInterface()
	{
		return m_MetadataProviderInterface;
	}

	private void setMetadataProviderInterface
		( MetadataProviderInterface newMetadataProviderInterface )
	{
		m_MetadataProviderInterface = newMetadataProviderInterface;
	}

	public final String getID()
	{
		try
		{
			return getMetadataProviderInterface().getID();
		}
		catch ( ExpressException e )
		{
			throw new ExpressServerException( e );
		}
		catch ( RemoteObjectClosedException e )
		{
			throw new ObjectClosedException( e.toString() );
		}
	}
	
	public final short getPersistenceType()
	{
		return 1;
	}
}
