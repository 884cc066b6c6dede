/*
 * Keeps the client-side state a data cursor manager needs before cursors can be opened on the
 * server: a block fetcher made at construction, a block cache manager and root cursor structure
 * built by prepareForOpenCursor, and a list of update listeners. The definition manager calls
 * _dataUpdated or _structureUpdated after sending definitions to the server. The structure path
 * tears down the prepared state and flags that a new specification is needed; updateSpecification
 * clears that flag once it has sent new specifiers. The manager counts as prepared exactly while
 * its block manager is non-null, and the root structure and structure count are set and cleared
 * together with it.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.express.ErrorDescription;
import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.olapi.data.CountHolder;
import oracle.express.olapi.data.CursorBlock;
import oracle.express.olapi.data.CursorBlockManager;
import oracle.express.olapi.data.CursorStructure;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.CursorManagerUpdateEvent;
import oracle.olapi.data.cursor.CursorManagerUpdateListener;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.Parameter;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.Transaction;

public abstract class DataCursorManager extends BaseCursorManager implements CursorManager {
    /**
     * Starts true, so a new manager reports that its specification must be sent before use; only
     * updateSpecification clears it, and _structureUpdated sets it again.
     */
    private boolean m_NeedsSpecificationUpdate = true;
    private FullCursorBlockFetcher m_CursorBlockFetcher = null;
    private CursorBlockManager m_CursorBlockManager = null;
    private CursorStructure m_RootCursorStructure = null; 
    /**
     * -1 means no cursor structures exist; prepareForOpenCursor sets it from the factory's count
     * and undoCursorPreparations puts it back to -1.
     */
    private int m_NumCursorStructures = -1;
    /**
     * Guarded by synchronizing on the list itself in add, remove and each fire method.
     */
    private List m_CursorManagerUpdateListeners = new ArrayList();

    protected DataCursorManager(Source source,
                                CursorManagerInterface cursorManagerInterface,
                                long cursorManagerID,
                                DefinitionManager definitionManager,
                                List parameters) {
        super(source, cursorManagerInterface, cursorManagerID, definitionManager, parameters);
        // The fetcher lives from here until _closed sets it to null, so prepareForOpenCursor must
        // not run after close.
        setCursorBlockFetcher(new FullCursorBlockFetcher(this, getCursorManagerInterface()));
    }


    public final void addCursorManagerUpdateListener(CursorManagerUpdateListener listener) {
        synchronized(m_CursorManagerUpdateListeners) {
            m_CursorManagerUpdateListeners.add(listener);
        }
    }

    public final void removeCursorManagerUpdateListener(CursorManagerUpdateListener listener) {
        synchronized(m_CursorManagerUpdateListeners) {
            m_CursorManagerUpdateListeners.remove(listener);
        }
    }


    /**
     * Dispatches while holding the listener-list lock, so other threads adding or removing
     * listeners wait until every listener is told; each listener gets its own event, with code 0
     * for data, against 1 for structure and 2 for specification below.
     */
    protected void fireDataUpdatedEvent() {
        synchronized(m_CursorManagerUpdateListeners) {
            Iterator iter = m_CursorManagerUpdateListeners.iterator();
            while(iter.hasNext()) {
                CursorManagerUpdateListener listener = (CursorManagerUpdateListener)iter.next();
                listener.cursorManagerDataUpdated(new CursorManagerUpdateEvent(this, 0));
            } // while
        }
        // synchronized
    }


    protected void fireStructureUpdatedEvent() {
        synchronized(m_CursorManagerUpdateListeners) {
            Iterator iter = m_CursorManagerUpdateListeners.iterator();
            while(iter.hasNext()) {
                CursorManagerUpdateListener listener = (CursorManagerUpdateListener)iter.next();
                listener.cursorManagerStructureUpdated(new CursorManagerUpdateEvent(this, 1));
            } // while
        }
        // synchronized
    }


    protected void fireSpecificationUpdatedEvent() {
        synchronized(m_CursorManagerUpdateListeners) {
            Iterator iter = m_CursorManagerUpdateListeners.iterator();
            while(iter.hasNext()) {
                CursorManagerUpdateListener listener = (CursorManagerUpdateListener)iter.next();
                listener.cursorManagerSpecificationUpdated(new CursorManagerUpdateEvent(this, 2));
            } // while
        }
        // synchronized
    }

    
    /**
     * Base close runs first, then the cursor lock on this source's definition is released, then
     * the fetcher is closed and dropped.
     */
    protected final void _closed() {
        super._closed();
        CursorLockReleaser.releaseCursorLock(getSource().getDefinition(),
                                             getDefinitionManager());
        getCursorBlockFetcher().close();
        setCursorBlockFetcher(null);
    }


    /**
     * Only a prepared manager has a block manager to notify of new data; listeners are told either
     * way.
     */
    synchronized void _dataUpdated() {
        if (isPreparedForOpenCursor()) {
            getCursorBlockManager().dataUpdated();
        } // if
        fireDataUpdatedEvent();
    }


    /**
     * Tearing down and flagging together forces callers to send a new specification before the
     * next prepare.
     */
    synchronized void _structureUpdated() {
        // this will cause the cursorBlockManager, the cursor structures and
        // the parameters' cursor inputs to be cleaned up
        undoCursorPreparations();
        setNeedsSpecificationUpdate(true);
        fireStructureUpdatedEvent();
    }


    final FullCursorBlockFetcher getCursorBlockFetcher() {
        return m_CursorBlockFetcher;
    }


    final CursorBlockManager getCursorBlockManager() {
        return m_CursorBlockManager;
    }


    private final void setCursorBlockFetcher(FullCursorBlockFetcher fetcher) {
        m_CursorBlockFetcher = fetcher;
    }


    private final void setCursorBlockManager(CursorBlockManager manager) {
        m_CursorBlockManager = manager;
    }


    final int getNumCursorStructures() {
        return m_NumCursorStructures;
    }
    
    
    private final void setNumCursorStructures(int numCursorStructures) {
        m_NumCursorStructures = numCursorStructures;
    } 


    final boolean isPreparedForOpenCursor() {
        return (null != getCursorBlockManager());
    }


    /**
     * A block passed in by the caller is reused and no fetch is made; otherwise the parameters are
     * copied into an array for the fetcher. The block manager is built from that block before the
     * structure tree, which the factory builds from the specification.
     */
    final void prepareForOpenCursor(CursorSpecification specification,
                                    CursorBlock anyCursorBlock) {
        // fetch a cursor block if needed
        Parameter[] parameters = new Parameter[getParameters().size()];
        getParameters().toArray(parameters);
        if (null == anyCursorBlock)
            anyCursorBlock = getCursorBlockFetcher().fetchAnyCursorBlock(parameters);
        
        // create the cursorBlockManager
        setCursorBlockManager(createCursorBlockManager(anyCursorBlock));
        
        CountHolder count = new CountHolder();
        // The factory reports through count how many structures it built, which becomes
        // getNumCursorStructures.
        setRootCursorStructure(FullCursorStructureFactory.createCursorStructure(specification, count));
        setNumCursorStructures(count.getCount());
    }


    /**
     * Cache size comes from the provider property CursorBlockCacheSize, defaulting to 5 when
     * absent; for example "12" gives 12, while a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private final CursorBlockManager createCursorBlockManager(CursorBlock anyCursorBlock) {
        final String sizeStr = getDefinitionManager().getExpressDataProvider().getProperty("CursorBlockCacheSize");
        
        int size = 5;
        if(null != sizeStr) {
            size = Integer.parseInt(sizeStr);
        }
        return new CursorBlockManager(getDefinitionManager(),
                                      getCursorBlockFetcher(),
                                      anyCursorBlock,
                                      size);
    }


    /**
     * Does nothing when unprepared; otherwise kills the block manager, resets all three prepared
     * fields and clears cursor inputs on each CursorInputParameter, so the next
     * prepareForOpenCursor starts from scratch.
     */
    final void undoCursorPreparations() {
        if (isPreparedForOpenCursor()) {
            getCursorBlockManager().die();
            setCursorBlockManager(null);
            setRootCursorStructure(null);
            setNumCursorStructures(-1);
            Iterator iter = getParameters().iterator();
            while (iter.hasNext()) {
                Parameter p = (Parameter)iter.next();
                if (p instanceof CursorInputParameter)
                    ((CursorInputParameter)p).clearCursorInputs();
            } // while
        } // if
    }


    final CursorStructure getRootCursorStructure() {
        return m_RootCursorStructure;
    }


    private final void setRootCursorStructure(CursorStructure rootCursorStructure) {
        m_RootCursorStructure = rootCursorStructure;
    }


    /**
     * Defaults used by localCreateDefinitionSequence only when the provider does not support
     * parameters.
     */
    boolean inputSourcesModified(Transaction transaction) {
        return false;
    }

    
    public Source[] getInputSources() {
        return null;
    }


    /**
     * With parameter support, an empty input array and false are sent; without it, the two hooks
     * above supply both. On a cursor lock failure the lock is released before rethrowing so the
     * definition is not left locked.
     */
    protected void localCreateDefinitionSequence(Transaction transaction,
                                                 SourceConverter sourceConverter) {
        // ask the sourceConverter to convert this source to a definition sequence
        boolean inputSourcesAreModified = false;
        Source[] inputSources = null;
        if (!getDefinitionManager().getExpressDataProvider().areParametersSupported()) {
          inputSourcesAreModified = inputSourcesModified(transaction);
          inputSources = getInputSources();
        }
        else { 
          inputSources = new Source[0];
        }

        try {
          sourceConverter.convertDefinitionTree(getSource().getDefinition(),
                                              inputSources,
                                              inputSourcesAreModified,
                                              getCursorManagerID(),
                                              false,
                                              getParameters());
        }
        catch (CursorLockException e) {
            CursorLockReleaser.releaseCursorLock(getSource().getDefinition(), getDefinitionManager());
            throw e;
        }
    }

    
    public final boolean isSpecificationUpdateNeeded() {
        return m_NeedsSpecificationUpdate;
    }
    

    final void setNeedsSpecificationUpdate(boolean needsSpecificationUpdate) {
        m_NeedsSpecificationUpdate = needsSpecificationUpdate;
    }


    /**
     * The flag is cleared before the remote call, so it stays false even when the call throws. An
     * ExpressException whose first error description has type 1 becomes NoDataAvailableException,
     * and others are rethrown wrapped. A closed remote object or CORBA NO_IMPLEMENT closes this
     * manager first.
     */
    final void updateSpecification(CursorSpecifierStruct[] newSpecifiers) {
        setNeedsSpecificationUpdate(false);
        
        try {
            getCursorManagerInterface().updateSpecification(newSpecifiers);
        }
        catch (ExpressException e){
            ExpressServerException cause = new ExpressServerException(e);
            if ((((ErrorDescription)cause.getErrorStack().getErrorDescriptions().get(0)).getErrorType())
                == 1)
                throw new NoDataAvailableException();
            throw cause;
        }
        catch (RemoteObjectClosedException e){
            _closed();
            throw new ObjectClosedException(e.toString());
        }
        catch (RemoteTaskInterruptedException e){
            throw new TaskInterruptedException(e.toString());
        }
        catch (org.omg.CORBA.NO_IMPLEMENT e){
            _closed();
            throw new ObjectClosedException(e.toString());
        }
        // clean up
        undoCursorPreparations();
        fireSpecificationUpdatedEvent();
        ExpressGenerationInfoListener listener 
          = getDefinitionManager().getExpressDataProvider().getGenerationInfoListener();
        if(null != listener) {
          listener.notifyOfUpdateSpecification(this);
        }
    }

}
