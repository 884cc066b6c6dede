/*
 * Keeps a per-provider cache that maps each metadata ID to one MetadataObjectHolder and fills
 * holders on demand. getObjectHolder creates holders lazily and pairs each with the data
 * provider's fundamental object for that ID. The fetch methods collect the IDs of empty holders
 * and pass them to the MetadataFetcher in one call. They then read the holders again, so they
 * depend on that fetch filling the holders through registerMetadataObject. flushDeletedObjects
 * drops deleted objects and update invalidates persistent ones, and both work on the same map.
 */
package oracle.olapi.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.express.ObjectClosedException;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.FundamentalMetadataObject;

public class BaseMetadataProvider
{
    protected BaseMetadataProvider( DataProvider dp)
        throws ObjectClosedException
    {
        // A null client fetcher makes MetadataFetcher choose a fetcher that matches the server
        // version.
        this( dp, null);
    }

    protected BaseMetadataProvider( DataProvider dp,
                                    ClientXMLMetadataFetcher fetcher)
        throws ObjectClosedException
    {
        // The data provider must be set before the MetadataFetcher is built, because
        // MetadataFetcher.initialize reads it back through getDataProvider to read the fetch-size
        // property and the server version.
        setDataProvider( dp);
        setMetadataFetcher( new MetadataFetcher( this, fetcher));
    }
            
    public final void flushDeletedObjects()
    {
        // Builds a new map rather than removing entries in place. A holder with no object yet, or
        // with an object that is not a BaseMetadataObject, is kept. For example, holders A
        // (deleted), B (live) and C (empty) leave B and C.
        HashMap objectMap = new HashMap();
        Iterator iterator = getObjectMap().values().iterator();
        while( iterator.hasNext())
        {

            MetadataObjectHolder holder = (MetadataObjectHolder)iterator.next();
            if ( !(holder.getMetadataObject() instanceof BaseMetadataObject)
                 || !((BaseMetadataObject)holder.getMetadataObject()).isDeleted())
            {

                objectMap.put( holder.getObjectID(), holder);
            }
        }
        setObjectMap( objectMap);
    }

    public final MetadataObject fetchMetadataObject( String id)
        throws ObjectClosedException
    {
        return fetchMetadataObject( getObjectHolder( id));
    }

    public final List fetchMetadataObjects( String []ids)
        throws ObjectClosedException
    {
        // With no IDs this returns the shared immutable empty list, so callers must not add to it.
        // Otherwise they get a fresh ArrayList.
        if ( 0 == ids.length)
        {

            return Collections.EMPTY_LIST;
        }

        MetadataObjectHolder []holders = new MetadataObjectHolder[ids.length];

        for ( int i = 0; i < ids.length; i++)
        {

            // Holders are created for unknown IDs too, so each ID gets a slot and the result keeps
            // the order of the input.
            holders[i] = getObjectHolder( ids[i]);
        }
        ArrayList list = new ArrayList( ids.length);
        fetchMetadataObjects( holders, list);
        return list;
    }

    final synchronized MetadataObject fetchMetadataObject( MetadataObjectHolder holder)
        throws ObjectClosedException
    {
        if ( null == holder)
        {

            return null;
        }

        if ( null != holder.getMetadataObject())
        {

            return holder.getMetadataObject();
        }

        // Fetches only this one ID. If the fetch does not register an object for it, the holder
        // stays empty and null is returned.
        String [] ids = new String[1];
        ids[0] = holder.getObjectID();
        getMetadataFetcher().fetchBaseMetadataObjects( ids);
        return holder.getMetadataObject();
    }

    final synchronized void fetchMetadataObjects( List holders,
                                                  ArrayList objects)
        throws ObjectClosedException
    {
        if ( holders.isEmpty())
        {

            return;
        }

        // Two passes: count the empty holders first so the ID array can be sized exactly, then
        // gather their IDs for a single fetch call. For example, holders [A loaded, B empty, C
        // empty] give ids {B, C} and one fetch.
        int countOfNullMetadataObjects = 0;

        for ( int i = 0; i < holders.size(); ++i)
        {

            if ( null == ((MetadataObjectHolder)holders.get( i)).getMetadataObject())
            {

                ++countOfNullMetadataObjects;
            }
        }

        if ( 0 != countOfNullMetadataObjects)
        {

            String []ids = new String[countOfNullMetadataObjects];
            int idArrayIndex = 0;
            for ( int i = 0; i < holders.size(); ++i)
            {

                MetadataObjectHolder holder = (MetadataObjectHolder)holders.get( i);
                if ( null == holder.getMetadataObject())
                {

                    ids[idArrayIndex] = holder.getObjectID();
                    ++idArrayIndex;
                }
            }

            getMetadataFetcher().fetchBaseMetadataObjects( ids);
        }
        // Results are appended to objects without clearing it, in holder order. An entry is null
        // where the fetch did not fill that holder.
        objects.ensureCapacity( holders.size());

        for ( int i = 0; i < holders.size(); ++i)
        {

            objects.add( ((MetadataObjectHolder)holders.get( i)).getMetadataObject());
        }
    }

    final synchronized void fetchMetadataObjects( MetadataObjectHolder []holders,
                                                  ArrayList objects)
        throws ObjectClosedException
    {
        if ( 0 == holders.length)
        {

            return;
        }

        // Same two-pass batching as the List overload, working over an array.
        int countOfNullMetadataObjects = 0;

        for ( int i = 0; i < holders.length; ++i)
        {

            if ( null == holders[i].getMetadataObject())
            {

                ++countOfNullMetadataObjects;
            }
        }

        if ( 0 != countOfNullMetadataObjects)
        {

            String []ids = new String[countOfNullMetadataObjects];
            int idArrayIndex = 0;
            for ( int i = 0; i < holders.length; ++i)
            {

                if ( null == holders[i].getMetadataObject())
                {

                    ids[idArrayIndex] = holders[i].getObjectID();
                    ++idArrayIndex;
                }
            }

            getMetadataFetcher().fetchBaseMetadataObjects( ids);
        }
        objects.ensureCapacity( holders.length);

        for ( int i = 0; i < holders.length; ++i)
        {

            objects.add( holders[i].getMetadataObject());
        }
    }

    public DataProvider getDataProvider()
    {
        return m_DataProvider;
    }

    public String getID()
    {
        // The ID is cached after the first non-null answer. A null answer is asked for again on
        // the next call.
        if ( null == m_ID)
        {

            m_ID = getMetadataFetcher().getID();
        }

        return m_ID;
    }

    private MetadataFetcher getMetadataFetcher()
    {
        return m_MetadataFetcher;
    }

    final synchronized MetadataObjectHolder getObjectHolder( String id)
    {
        MetadataObjectHolder holder = null;

        // Returns the existing holder when one exists, so every caller shares one holder per ID.
        // Otherwise it creates and stores one, so later lookups and registrations find it.
        holder = (MetadataObjectHolder)m_ObjectMap.get( id);

        if ( null == holder)
        {

            FundamentalMetadataObject fmo = m_DataProvider.getFundamentalMetadataProvider().getMetadataObject( id);

            holder = new MetadataObjectHolder( id, fmo);
            m_ObjectMap.put( id, holder);
        }

        return holder;
    }

    private HashMap getObjectMap()
    {
        return m_ObjectMap;
    }

    final void registerMetadataObject( String id, BaseMetadataObject mdo)
    {
        MetadataObjectHolder holder = getObjectHolder( id);
        // Each ID may be bound to an object only once. A second registration throws, and the first
        // object stays in place.
        if ( null != holder.getMetadataObject())
        {

            throw new DuplicateMetadataIDException( id);
        }
        else
        {

            // The link is set both ways, so the object can reach its holder and the holder serves
            // the object to later fetches.
            holder.setMetadataObject( mdo);
            mdo.setHolder( holder);
        }
    }

    private void setDataProvider( DataProvider dp)
    {
        m_DataProvider = dp;
    }

    private void setMetadataFetcher( MetadataFetcher mf)
    {
        m_MetadataFetcher = mf;
    }

    private void setObjectMap( HashMap objMap)
    {
        m_ObjectMap = objMap;
    }

    public final void update()
    {
        getMetadataFetcher().invalidate();
        for ( Iterator iter = getObjectMap().values().iterator();
              iter.hasNext();)
        {

            MetadataObjectHolder holder = (MetadataObjectHolder)iter.next();
            // Only persistent BaseMetadataObjects are invalidated. Transient objects and empty
            // holders are left as they are.
            if ( holder.getMetadataObject() instanceof BaseMetadataObject)
            {

                BaseMetadataObject mdo =
                    (BaseMetadataObject)holder.getMetadataObject();

                if ( mdo.isPersistent())
                {

                    mdo.invalidate();
                }
            }
        }
    }
    
    public final boolean supportsMetadataUpdate()
    {
        return true;
    }

    /**
     * Keyed by ID string with MetadataObjectHolder values; flushDeletedObjects replaces the whole
     * map.
     */
    private HashMap m_ObjectMap = new HashMap();
    private MetadataFetcher m_MetadataFetcher = null;
    private DataProvider m_DataProvider = null;
    private String m_ID = null;
}
