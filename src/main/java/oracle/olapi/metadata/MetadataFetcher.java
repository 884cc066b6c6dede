/*
 * Fetches metadata XML for lists of IDs and parses it, so that the metadata objects get built. At
 * construction it picks an XMLFetcher: the client-supplied one if given, otherwise one chosen by
 * server version. Each fetchBaseMetadataObjects call builds a fresh SAX reader whose handler,
 * MetadataXMLReader, uses the Mdm and Mtm reader factories. For one server version range the IDs
 * are sent in chunks of m_maxFetchSize; otherwise they go in a single request. Parse failures come
 * back as unchecked RuntimeExceptions.
 */
package oracle.olapi.metadata;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.express.ObjectClosedException;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterface;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.ParserAdapter;

/**
 * This retrieves XML metadata from the provider server and 
 * passes it on to be converted into BaseMetadataObjects.
 * 
 * @see BaseMetadataProvider
 */
final class MetadataFetcher
{
    /**
     * Constructor.
     * 
     * <p>
     * 
     * @param mp The BaseMetadataProvider that will manage the
     *           returned BaseMetadataObjects.
     *              
     * @param clientFetcher connector for supplying metadata.  Can be
     *                      null, in which case a fetcher matching the
     *                      server version is used.
     */
    MetadataFetcher( BaseMetadataProvider mp,
                     ClientXMLMetadataFetcher clientFetcher)
    {
        setBaseMetadataProvider( mp);
        initialize( clientFetcher);
    }

    private void initialize( ClientXMLMetadataFetcher clientFetcher)
    {
        // optional override of the number of IDs fetched per request
        String maxFetchSizeStr = ((ExpressDataProvider)this.getBaseMetadataProvider().getDataProvider()).getProperty("XMLFetchSize");
        if (null != maxFetchSizeStr) {
            // A property value that is not an integer is ignored, so the default size of 10 stays.
            try{ m_maxFetchSize = Integer.valueOf(maxFetchSizeStr).intValue();}
            catch(Exception e){}
        }


        ExpressDataProvider xdp = (ExpressDataProvider)getBaseMetadataProvider().getDataProvider();
        MetadataProviderInterface mpi = xdp.getMetadataProviderInterface();

        XMLFetcher fetcher = null;

        // A client fetcher takes precedence over any version check. Without one, the newest
        // matching server range wins because the checks run from newest to oldest.
        if ( null != clientFetcher)
        {

            fetcher = clientFetcher;
        }

        else if ( xdp.isServerVersionLaterThan( new int []{9,2,0,3,0}))
        {
            fetcher = new XMLFetcher9203( mpi);
        }
        else if ( xdp.isServerVersionLaterThan( new int []{9,2,0,1,0}))
        {

            fetcher = new XMLFetcher9202( mpi);
        }
        else
        {

            fetcher = new XMLFetcher9201( mpi);
        }

        setXMLFetcher( fetcher);


        // Update support depends only on the server version, even when a client fetcher was
        // supplied.
        if ( xdp.isServerVersionLaterThan( new int []{9,2,0,3,0}))
        {
            setSupportsMetadataUpdate( true);
        }
        else
        {
            setSupportsMetadataUpdate( false);
        }
    }

    private XMLReader createXMLReader()
    {
        short persistenceType =
            getXMLFetcher().getPersistenceType();
        // This cast requires the owning provider to be an MdmMetadataProvider.
        MdmMetadataProvider mp =
            (MdmMetadataProvider)getBaseMetadataProvider();
        List factoryList = new ArrayList();
        factoryList.add( new MdmXMLReaderObjectFactory( mp, persistenceType));
        factoryList.add( new MtmXMLReaderObjectFactory( mp, persistenceType));

        MetadataXMLReader contentHandler =
            new MetadataXMLReader( factoryList, getBaseMetadataProvider());

        SAXParser parser = new SAXParser();
        XMLReader reader = new ParserAdapter( parser);
        // One MetadataXMLReader instance handles content, entity resolution and errors alike.
        reader.setContentHandler( contentHandler);
        reader.setEntityResolver( contentHandler);
        reader.setErrorHandler( contentHandler);

        return reader;
    }

    void fetchBaseMetadataObjects( String []ids)
        throws ObjectClosedException
    {
        XMLReader reader = createXMLReader();
        ExpressDataProvider xdp =
            (ExpressDataProvider)getBaseMetadataProvider().getDataProvider();

        // Chunking applies only to servers later than 9.2.0.2.0 and not later than 9.2.0.3.0.
        if (     xdp.isServerVersionLaterThan( new int[] {9,2,0,2,0})
            && ! xdp.isServerVersionLaterThan( new int[] {9,2,0,3,0}) )
        {

            // fetch the IDs in chunks of at most m_maxFetchSize
            int from = 0;
            int xmlFetchSize = ids.length;
            while ( from < xmlFetchSize) {
                String[] idSubset=null;
                // When all IDs fit in one chunk the original array is sent as it is, and the loop
                // ends after one pass.
                if ( ids.length <= m_maxFetchSize)
                {
                    idSubset = ids;
                }
                else
                {
                    // The last chunk takes only what is left. For example, 25 IDs with size 10 are
                    // sent as 10, 10 and 5, and from reaches 30 and stops.
                    int copySize = (from+m_maxFetchSize>=xmlFetchSize) ? xmlFetchSize-from  : m_maxFetchSize;
                    idSubset = new String[copySize];
                    System.arraycopy( ids,from, idSubset,0,copySize);
                }
                processXML( getXMLFetcher().fetchXML( idSubset), reader);
                from += m_maxFetchSize;
            }

        } else {
            processXML( getXMLFetcher().fetchXML( ids), reader);
        }
    }

    public BaseMetadataProvider getBaseMetadataProvider()
    {
        return m_BaseMetadataProvider;
    }

    String getID()
    {
        return getXMLFetcher().getID();
    }

    private XMLFetcher getXMLFetcher()
    {
        return m_XMLFetcher;
    }

    void invalidate()
    {
    }

    private void processXML( InputSource is, XMLReader reader)
    {
        // A null input source from the fetcher means there is nothing to parse, so no objects are
        // built.
        if ( null == is)
        {

            return;
        }

        try
        {

            reader.parse( is);
        }

        catch ( SAXException e)
        {

            // Both checked parser exceptions are turned into RuntimeException with the exception's
            // toString text.
            throw new RuntimeException( e.toString());
        }

        catch ( IOException e)
        {

            throw new RuntimeException( e.toString());
        }
    }

    private void setBaseMetadataProvider( BaseMetadataProvider mp)
    {
        m_BaseMetadataProvider = mp;
    }

    private void setSupportsMetadataUpdate( boolean val)
    {
        m_SupportsMetadataUpdate = val;
    }

    private void setXMLFetcher( XMLFetcher fetcher)
    {
        m_XMLFetcher = fetcher;
    }

    private BaseMetadataProvider m_BaseMetadataProvider = null;
    private XMLFetcher m_XMLFetcher = null;
    private boolean m_SupportsMetadataUpdate = false;

    private boolean supportsMetadataUpdate()
    {
        return m_SupportsMetadataUpdate;
    }

    private int m_maxFetchSize=10;


    /**
     * Persistence type codes reported by XMLFetcher.getPersistenceType; client fetchers report
     * CLIENT_PERSISTENT_METADATA.
     */
    static final short TRANSIENT_METADATA = 0;
    static final short SERVER_PERSISTENT_METADATA = 1;
    static final short CLIENT_PERSISTENT_METADATA = 2;
}
