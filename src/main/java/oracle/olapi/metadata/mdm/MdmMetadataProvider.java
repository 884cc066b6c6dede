package oracle.olapi.metadata.mdm;

import java.util.ArrayList;
import java.util.List;

import oracle.express.ObjectClosedException;
import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.ClientXMLMetadataFetcher;
import oracle.olapi.metadata.MetadataObject;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.metadata.mtm.MtmCustomObjectFactory;
import oracle.olapi.metadata.mtm.MtmObjectFactory;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;

/**
 * A metadata provider for MDM objects.  This class controls access to the
 * metadata objects and holds the factories used to create them.
 *
 * <p>All instances of this class are associated with a data provider 
 * ({@link oracle.olapi.data.source.DataProvider}). 
 *
 */
public class MdmMetadataProvider
    extends BaseMetadataProvider
    implements MetadataProvider
{

    /**
     * Owner name handed to the default naming convention when none is supplied.
     */
    private static final String DEFAULT_TRANSIENT_OWNER_NAME ="TRANSIENT";

    private MdmObjectFactory m_MdmObjectFactory = null;

    private MtmObjectFactory m_MtmObjectFactory = null;

    private MdmCustomObjectFactory m_MdmCustomObjectFactory = null;

    private MtmCustomObjectFactory m_MtmCustomObjectFactory = null;

    /**
     * Holds cubes in registration order and allows duplicates, and getPartitionedCubes returns
     * this same list, so changes made through it affect registration.
     */
    private List m_MtmPartitionedCubes = new ArrayList();

    private MdmValueConverter m_valueConverter = null;

    private MdmNamingConvention m_MdmNamingConvention = null;

    /**
     * Never reset, so numbers are unique only for the life of this provider and are not
     * synchronized across threads.
     */
    private int m_exprCounter = 0;
    
    /**
     * Constructs a metadata provider for the associated data provider.
     *
     * @param provider The data provider this metadata provider registers with.
     *
     * @throws ObjectClosedException The specified data provider is closed. 
     */
    public MdmMetadataProvider(DataProvider provider)
        throws ObjectClosedException
    {
        this(provider, null);
    }

    /**
     * Constructs a metadata provider for the associated data provider.
     *  This provider uses a remote metadata fetcher to access metadata objects.
     *
     * @param provider The data provider this metadata provider registers with.
     * @param remoteFetcher The remote metadata fetcher used by this provider.
     *
     * @throws ObjectClosedException The specified data provider is closed. 
     */
    public MdmMetadataProvider(
        DataProvider provider,
        ClientXMLMetadataFetcher remoteFetcher)
        throws ObjectClosedException
    {
        super(provider, remoteFetcher);

        // Registration comes before the factories are created, so the data provider can hold this
        // provider while its factories are still null.
        provider.registerMetadataProvider(this);
        m_MdmObjectFactory = new MdmObjectFactory(this);
        m_MtmObjectFactory = new MtmObjectFactory(this);
        m_MdmCustomObjectFactory = new MdmCustomObjectFactory(this);
        m_MtmCustomObjectFactory = new MtmCustomObjectFactory(this);

        // Installs the default Mdm9iNamingConvention so getMdmNamingConvention never returns null
        // after construction.
        setMdmNamingConvention(null);
    }

    /**
     * Retrieves an MDM object specified by the unique identifier portion of an
     * absolute metadata ID. 
     * 
     * @param id The unique identifier portion of the metadata ID (for example, 
     * "0021a8b0-f292-26f5-0002-00000140064c").
     * 
     * @return The specified MDM object.
     * 
     * @throws ObjectClosedException The metadata provider is closed. 
     */
    public final MdmObject getMetadataObject(String id)
        throws ObjectClosedException
    {
        return (MdmObject) fetchMetadataObject(id);
    }

    /**
     * Retrieves a list of metadata objects ({@link oracle.olapi.metadata.MetadataObject}) 
     * specified by the unique identifier portion of their absolute metadata 
     * IDs. 
     * 
     * @param ids An array of unique identifiers of the metadata object. For 
     * information about unique IDs, see {@link #getMetadataObject}.
     * 
     * @return A list containing the fetched objects.
     * 
     * @throws ObjectClosedException The metadata provider is closed.
     */
    public final List getMetadataObjects(String[] ids)
        throws ObjectClosedException
    {
        return fetchMetadataObjects(ids);
    }

    /**
     * Returns the root schema.
     *
     * @return The root schema. 
     */
    public MdmSchema getRootSchema()
    {
        // "RootSchema" is passed as the ID, so the root schema must be registered under that
        // literal.
        return (MdmSchema) getMetadataObject("RootSchema");
    }

    /**
     * Retrieves the source associated with the specified ID.
     *
     * @param id The ID of an existing MDM source object. 
     * 
     * @return The source associated with <code>id</code>, or <code>null</code>
     * if the object is not an {@link MdmSource}.
     * 
     * @throws ObjectClosedException The metadata provider is closed.
     */
    public final Source getSource(String id)
        throws ObjectClosedException
    {
        MetadataObject mo = fetchMetadataObject(id);
        if (mo instanceof MdmSource)
            return ((MdmSource) mo).getSource();
        return null;
    }

    /**
     * Returns the partitioned cubes registered with this provider.
     *
     * @return The list of registered partitioned cubes.
     */
    public List getPartitionedCubes()
    {
        return m_MtmPartitionedCubes;
    }

    /**
     * Registers a partitioned cube with this provider.
     *
     * @param cube The partitioned cube to register. 
     */
    public void registerCube(MtmPartitionedCube cube)
    {
        m_MtmPartitionedCubes.add(cube);
    }

    /**
     * Unregisters a partitioned cube from this provider.
     *
     * @param cube The partitioned cube to remove from this provider's registration.
     */
    public void unregisterCube(MtmPartitionedCube cube)
    {
        // Removes only the first matching entry, so a cube registered twice stays registered once.
        m_MtmPartitionedCubes.remove(cube);
    }

    public final MdmCustomObjectFactory getMdmCustomObjectFactory()
    {
        return m_MdmCustomObjectFactory;
    }

    public final MtmCustomObjectFactory getMtmCustomObjectFactory()
    {
        return m_MtmCustomObjectFactory;
    }

    public final MdmObjectFactory getMdmObjectFactory()
    {
        return m_MdmObjectFactory;
    }

    public final MtmObjectFactory getMtmObjectFactory()
    {
        return m_MtmObjectFactory;
    }

    MdmValueConverter getValueConverter()
    {
        // Created lazily and cached, and ODBOMode is read only on the first call, so a later
        // change to that property has no effect. Stays null for data providers that are not
        // ExpressDataProvider.
        if(m_valueConverter==null && 
            this.getDataProvider() instanceof ExpressDataProvider)
        {
            if("YES".equals(((ExpressDataProvider) 
            this.getDataProvider()).getProperty("ODBOMode")) )
            {
                m_valueConverter = new MdmODBOValueConverter();
            }
            else
                m_valueConverter =  new MdmDefaultValueConverter(); 
        }

        return m_valueConverter;
    }

    boolean usingUniqueValues()
    {
    	if (!(this.getDataProvider() instanceof ExpressDataProvider))
    		return false;
        // Either HierarchyValueType "unique" or ODBOMode "YES" turns on unique values. Both
        // comparisons are case-sensitive.
        return "unique".equals(((ExpressDataProvider) 
        this.getDataProvider()).getProperty("HierarchyValueType"))
        	|| "YES".equals(((ExpressDataProvider) 
        		    this.getDataProvider()).getProperty("ODBOMode")) ;
    }

    MdmNamingConvention getMdmNamingConvention()
    {
        return m_MdmNamingConvention;
    }

    /**
     * Sets the naming convention that this metadata provider should use when 
     * generating expression names.
     *
     * @param nc The naming convention to use when generating expression names. 
     *
     * <p>If <code>nc</code> is <code>null</code>, this metadata provider uses
     * {@link Mdm9iNamingConvention}.
     */
    public void setMdmNamingConvention(MdmNamingConvention nc)
    {
        if(null == nc)    
            m_MdmNamingConvention = new Mdm9iNamingConvention(
                    DEFAULT_TRANSIENT_OWNER_NAME);    
        else
            m_MdmNamingConvention = nc;
    }

    public String getUniqueNumberString()
    {
        // Pre-increment, so the first string returned is "1". After Integer.MAX_VALUE calls the
        // counter wraps to negative.
        m_exprCounter++;
        String count = new Integer(m_exprCounter).toString();
        return count;
    }

    /**
     * Checks if this metadata provider supports bulk-send operations (bulk 
     * loading of multiple metadata entities).
     *
     * @return {@code true} if this metadata provider supports bulk-send 
     * operations, or {@code false} if it does not support these operations.
     */
    public boolean supportsBulkSend()
    {
        boolean rv = false;
        if(this.getDataProvider() instanceof ExpressDataProvider )
        {
            rv = ((ExpressDataProvider)this.getDataProvider()).
                supportsBulkSend();
        }
        return rv;
    }

    /**
     * Sends the metadata to the data provider in bulk.
     *
     * <p>Does nothing unless {@link #supportsBulkSend} returns 
     * {@code true}.
     */
    public void bulkSend()
    {
        if( ! supportsBulkSend())
            return;
        
        // supportsBulkSend already returns false for providers that are not ExpressDataProvider,
        // so this check only guards the cast.
        if( this.getDataProvider() instanceof ExpressDataProvider )
        {
            ((ExpressDataProvider)this.getDataProvider()).bulkSendMetadata();
        }

    }
}
