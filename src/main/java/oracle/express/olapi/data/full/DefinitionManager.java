/*
 * Holds one transaction's view of source definitions on the server: the open cursor managers, an
 * id-to-definition map, the remote interface and a converter that init sets up to send definitions
 * either as XML or as structures. The constructor registers with the transaction and provider, and
 * init must run before prepareSubtransaction uses the converter. In prepareSubtransaction each
 * open cursor manager writes its definitions through the converter, the subclass's localPrepare
 * pushes them to the server, and the data cursor managers that were sent are then marked as
 * data-updated or structure-updated. Remote failures are mapped to client exceptions, and
 * closed-object cases can mark this manager closed.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.express.ErrorDescription;
import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.olapi.data.SourceIdentifierProvider;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.SourceIdentifier;
import oracle.olapi.data.source.CursorInfoSpecification;
import oracle.olapi.data.source.CursorLock;
import oracle.olapi.data.source.CursorLockException;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorSpecification;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.UnmatchedInputsException;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.UpdateAwareParticipant;

/**
 * DefinitionManager for full datasources. Responsible for communication with server.
 */

public abstract class DefinitionManager implements SourceIdentifierProvider, CursorLock, UpdateAwareParticipant {
  /**
   * True from construction until _closed; isOpen also drops it once the provider reports it is
   * closed.
   */
  boolean m_Open;

  Transaction m_Transaction;

  ExpressDataProvider m_ExpressDataProvider;

  /** maps a definition id to the definition object */
  Map m_IDToDefinitionMap;

  /**
   * Guarded by synchronizing on the list itself when adding, removing and marking managers.
   */
  List m_OpenCursorManagers;

  DefinitionManagerInterface m_DefinitionManagerInterface;

  /**
   * The subtransaction last passed to prepareSubtransaction; rollbackSubtransaction acts only on a
   * match, and commitSubtransaction clears it.
   */
  Transaction m_PreparedSubtransaction;

  SourceConverter m_SourceConverter;

  /**
   * -1 means not fetched yet; getDefinitionManagerID caches the remote internal id here.
   */
  private long m_definitionManagerID = -1;
  
  DefinitionManager(Transaction transaction, ExpressDataProvider provider) throws ObjectClosedException,
      ExpressServerException {
    m_Open = true;
    m_Transaction = transaction;
    m_ExpressDataProvider = provider;
    m_IDToDefinitionMap = new HashMap();
    m_OpenCursorManagers = new ArrayList();

    // register ourselves with the transaction
    // so that we will be notified of commit and rollback
    m_Transaction.registerUpdateAwareParticipant(this);

    // register ourselves with the provider
    m_ExpressDataProvider._definitionManagerOpened(this);

    // Stays null until init runs.
    m_SourceConverter = null;
  }

  void init() {
    // create the source converter
    if (sendDefinitionsViaXML()) {
      // we send metadata to the server as XML documents
      setSourceConverter(SourceToXMLConverter.createSourceToXMLConverter(
          getExpressDataProvider().getServerVersion(), this));
    } else {
      // we send metadata to the server as raw data structures
      setSourceConverter(new SourceToStructureConverter(this));
    }

  }

  /**
   * Marks this manager closed, tells the provider and unregisters from the transaction; the remote
   * interface itself is closed only by rollback.
   */
  void _closed() {
    setOpen(false);

    getExpressDataProvider()._definitionManagerClosed(this);

    // unregister ourselves from the transaction
    getTransaction().unregisterUpdateAwareParticipant(this);
  }

  void _cursorManagerClosed(BaseCursorManager cursorManager) {
    synchronized (getOpenCursorManagers()) {
      getOpenCursorManagers().remove(cursorManager);
    } // synchronized
  }

  final void _cursorManagerOpened(BaseCursorManager cursorManager) {
    synchronized (getOpenCursorManagers()) {
      getOpenCursorManagers().add(cursorManager);
    } // synchronized
  }

  /**
   * The visitor pushes specifier structs onto the list in visit order, and the array keeps that
   * order.
   */
  static CursorSpecifierStruct[] _cursorSpecificationToCursorSpecifierSequence(
      CursorSpecification cursorSpecification) {
    ArrayList tagStack = new ArrayList();
    cursorSpecification.acceptVisitor(new CursorSpecifierSequenceBuilder(), tagStack);
    return (CursorSpecifierStruct[]) tagStack.toArray(new CursorSpecifierStruct[tagStack.size()]);
  }

  static final CursorSpecifierStruct[] _cursorManagerSpecificationToCursorSpecifierSequence(
      CursorManagerSpecification cursorManagerSpecification) {
    return _cursorSpecificationToCursorSpecifierSequence(cursorManagerSpecification
        .getRootCursorSpecification());
  }

  /**
   * Only info specifications that are also CursorSpecification are accepted. A positive count
   * becomes the default fetch size (50 gives 50), -1 means every row (Integer.MAX_VALUE), and 0 or
   * any other negative value throws IllegalArgumentException. The passed specification itself is
   * changed.
   */
  static final CursorSpecifierStruct[] _cursorInfoSpecificationToCursorSpecifierSequence(int numRowsToExamine,
      CursorInfoSpecification cursorInfoSpecification) {
    CursorSpecification cursorSpecification = null;
    try {
      cursorSpecification = (CursorSpecification) cursorInfoSpecification;
    } catch (ClassCastException e) {
      throw new oracle.olapi.UnsupportedOperationException();
    }

    if (numRowsToExamine >= 1) {
      cursorSpecification.setDefaultFetchSize(numRowsToExamine);
    } else if (numRowsToExamine == -1) {
      cursorSpecification.setDefaultFetchSize(Integer.MAX_VALUE);
    } else {
      throw new IllegalArgumentException();
    }
    return _cursorSpecificationToCursorSpecifierSequence(cursorSpecification);
  }

  /**
   * Checked accessor that refuses a closed manager; getDefinitionManagerInterface below skips the
   * check.
   */
  DefinitionManagerInterface _getDefinitionManagerInterface() throws ObjectClosedException {
    if (!isOpen()) {
      throw new ObjectClosedException();
    }
    return m_DefinitionManagerInterface;
  }

  protected DefinitionManagerInterface getDefinitionManagerInterface() {
    return m_DefinitionManagerInterface;
  }

  protected void setDefinitionManagerInterface(DefinitionManagerInterface definitionManagerInterface) {
    m_DefinitionManagerInterface = definitionManagerInterface;
  }

  public abstract void commit(Transaction transaction);

  public final void commitSubtransaction() {
    setPreparedSubtransaction(null);
  }

  public final ExpressSpecifiedCursorManager createCursorManager(CursorManagerSpecification cursorManagerSpecification,
      CursorInputTemplate template, long cursorManagerID) throws ObjectClosedException, ExpressServerException {
    return createCursorManager(cursorManagerSpecification, template, cursorManagerID, null);
  }

  /**
   * The subclass fills parameterList and the one-element outCursorManagerID array as outputs, and
   * that id, not the explicit one, is given to the new manager. Registering it as open makes later
   * prepareSubtransaction rounds send its definitions.
   */
  public final ExpressSpecifiedCursorManager createCursorManager(CursorManagerSpecification cursorManagerSpecification,
      CursorInputTemplate template, long explicitCursorManagerID, Properties parameters)
      throws ObjectClosedException, ExpressServerException {
    Source source = template.getSource();
    ArrayList parameterList = new ArrayList();
    long outCursorManagerID[] = new long[1];
    CursorManagerInterface cursorManagerInterface = createCursorManagerInterface(cursorManagerSpecification, source
        .getDefinition(), template, explicitCursorManagerID, parameterList, outCursorManagerID, parameters);
    long cursorManagerID = outCursorManagerID[0];
    ExpressSpecifiedCursorManager cursorManager = new ExpressSpecifiedCursorManager(source, cursorManagerSpecification,
        cursorManagerInterface, cursorManagerID, this, template, parameterList);
    _cursorManagerOpened(cursorManager);
    return cursorManager;
  }

  abstract CursorManagerInterface createCursorManagerInterface(CursorManagerSpecification cursorManagerSpecification,
      SourceDefinition definition, CursorInputTemplate template, long explicitCursorManagerID, List parameterList,
      long outNewCursorManagerID[], Properties parameters) throws ObjectClosedException, ExpressServerException;
  
  public final Transaction getCurrentReadTransaction() {
    return getExpressDataProvider().getTransactionProvider().getCurrentTransactionForMetadataRead();
  }

  /** returns the internal id that express uses for this cursor manager */
  abstract long getCursorManagerID(CursorManagerInterface cursorManagerInterface);

  public final ExpressDataProvider getExpressDataProvider() {
    return m_ExpressDataProvider;
  }

  Map getIDToDefinitionMap() {
    return m_IDToDefinitionMap;
  }

  protected List getOpenCursorManagers() {
    return m_OpenCursorManagers;
  }

  private void setOpenCursorManagers(List openCursorManagers) {
    m_OpenCursorManagers = openCursorManagers;
  }

  private Transaction getPreparedSubtransaction() {
    return m_PreparedSubtransaction;
  }

  private void setPreparedSubtransaction(Transaction preparedSubtransaction) {
    m_PreparedSubtransaction = preparedSubtransaction;
  }

  /**
   * The tag must be a key in the id map, or get returns null and the cast call fails with
   * NullPointerException.
   */
  public final SourceIdentifier getSourceIdentifier(String tag) {
    return ((SourceDefinition) getIDToDefinitionMap().get(tag)).getSource();
  }

  public final SourceIdentifier getSourceIdentifier(String providerName, String objectID) {
    return getExpressDataProvider().getMetadataProvider(providerName).getSource(objectID);
  }

  protected SourceConverter getSourceConverter() {
    return m_SourceConverter;
  }

  private void setSourceConverter(SourceConverter sourceConverter) {
    m_SourceConverter = sourceConverter;
  }

  public final Transaction getTransaction() {
    return m_Transaction;
  }

  protected void setTransaction(Transaction transaction) {
    m_Transaction = transaction;
  }

  /**
   * Once the provider reports closed, m_Open becomes false and nothing here sets it true again.
   */
  public final boolean isOpen() {
    if (m_Open) {
      setOpen(getExpressDataProvider().isOpen());
    }
    return m_Open;
  }

  public void prepare(Transaction transaction) throws NotCommittableException {
  }

  /**
   * The transaction is recorded before the early returns, so rollbackSubtransaction still matches
   * it even when nothing was sent.
   */
  public final synchronized void prepareSubtransaction(Transaction transaction) throws NotCommittableException {
    setPreparedSubtransaction(transaction);

    if (getOpenCursorManagers().isEmpty()) {
      return;
    }

    // do everything that can throw an exception first
    // ie create the definition sequences and pass them to the server
    SourceConverter sourceConverter = getSourceConverter();
    // The converter is reset with the remote stub and this transaction before any cursor manager
    // writes into it.
    sourceConverter.reset((InterfaceStub) getDefinitionManagerInterface(), transaction);
    try {
      for (Iterator iter = getOpenCursorManagers().iterator(); iter.hasNext();) {
        ((BaseCursorManager) iter.next()).createDefinitionSequence(transaction, sourceConverter);
      }
    } catch (CursorLockException e) {
      // Converter state is recovered so a partial round is discarded, and the lock failure is
      // reported as not committable.
      sourceConverter.recover();
      throw new NotCommittableException(e.toString());
    }
    // If no cursor manager had definitions to send, the server is not contacted and nobody is
    // marked.
    if (0 == sourceConverter.getCursorManagerIDArray().length) {
      return;
    }

    boolean needsFullUpdate = false;
    try {
      // True means every cursor block must be recalculated, not only refreshed.
      needsFullUpdate = localPrepare();
    } catch (ExpressException e) {
      throw new ExpressNotCommittableException(e);
    } catch (RemoteObjectClosedException e) {
      _closed();
      throw new ObjectClosedException(e.toString());
    } catch (org.omg.CORBA.NO_IMPLEMENT e) {
      _closed();
      throw new ObjectClosedException(e.toString());
    } catch (Exception e) {
      // The translator always throws, so the marking loop below runs only after localPrepare
      // succeeds.
      translateException(e);
    }

    // if we reach here then we succesfully passed the definitions to the
    // server and can mark each cursorManager as needing a full update if needed
    synchronized (getOpenCursorManagers()) {
      Iterator iter = getOpenCursorManagers().iterator();
      while (iter.hasNext()) {
        BaseCursorManager cursorManager = (BaseCursorManager) iter.next();
        // Only data cursor managers whose definitions were actually sent in this round are
        // marked; the others keep their blocks.
        if (cursorManager instanceof DataCursorManager) {
          DataCursorManager dataCursorManager = (DataCursorManager) cursorManager;
          if (sourceConverter.cursorManagerWasSent(dataCursorManager.getCursorManagerID())) {
            // mark the cursorManager as needing a full or partial update
            if (needsFullUpdate) {
              // A full update tears down the manager's prepared state and asks for a new
              // specification; otherwise only its cached data is refreshed.
              dataCursorManager._structureUpdated();
            } else {
              dataCursorManager._dataUpdated();
            }
          }
        }
      } // while
    } // synchronized
  }

  /**
   * Errors from the remote close are ignored so the local close always happens.
   */
  public final void rollback() {
    try {
      _getDefinitionManagerInterface().close();
    } catch (Exception e) {
    }
    _closed();
  }

  /**
   * Only the subtransaction recorded by prepareSubtransaction is rolled back; server errors are
   * swallowed, and closed-remote cases only mark this manager closed.
   */
  public final void rollbackSubtransaction(Transaction transaction) {
    if (getPreparedSubtransaction() == transaction) {
      try {
        _getDefinitionManagerInterface().rollback();
      } catch (ExpressException e) {
      } catch (RemoteObjectClosedException e) {
        _closed();
      } catch (org.omg.CORBA.NO_IMPLEMENT e) {
        _closed();
      }
    }
  }

  /**
   * @return boolean - true if the metadata update requires all CursorBlocks to be recalculated, false otherwise
   * @throws oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException
   * @throws oracle.express.idl.ExpressModule.ExpressException
   * @throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException
   * @throws oracle.express.idl.ExpressModule.RemoteObjectClosedException
   * @throws oracle.express.idl.ExpressModule.InvalidMetadataException
   */
  protected abstract boolean localPrepare() throws UnmatchedInputsException, ExpressException,
      RemoteTaskInterruptedException, RemoteObjectClosedException,
      oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException, InvalidMetadataException;

  void setOpen(boolean open) {
    m_Open = open;
  }

  /**
   * The remote internal id is fetched once, on first use, and cached.
   */
  long getDefinitionManagerID() {
    if(-1 == m_definitionManagerID) {
      m_definitionManagerID = getDefinitionManagerInterface().getInternalID();
    }
    return m_definitionManagerID;
  }
  
  protected abstract boolean sendDefinitionsViaXML();

  /**
   * okToClose decides whether closed-remote cases also call _closed on this manager.
   */
  protected void translateException(Exception e, boolean okToClose) {
    new ExceptionTranslator(this, okToClose).translateException(e);
  }

  protected void translateException(Exception e) {
    translateException(e, true);
  }

  /**
   * Every translate method ends by throwing, so code after a translateException call is never
   * reached.
   */
  protected static class ExceptionTranslator {
    private DefinitionManager _defMgr;

    private boolean _okToClose = true;

    ExceptionTranslator(DefinitionManager defMgr, boolean okToClose) {
      _defMgr = defMgr;
      _okToClose = okToClose;
    } // constructor(DefinitionManager, boolean)

    protected void instanceClosed() {
      if (_okToClose) {
        _defMgr._closed();
      }
    } // instanceClosed()

    public void translateException(Exception e) {
      if (e instanceof ExpressException) {
        translateExpressException((ExpressException) e);
      } else if (e instanceof RemoteObjectClosedException) {
        translateRemoteObjectClosedException((RemoteObjectClosedException) e);
      } else if (e instanceof RemoteTaskInterruptedException) {
        translateRemoteTaskInterruptedException((RemoteTaskInterruptedException) e);
      } else if (e instanceof oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException) {
        translateUnmatchedInputsException((oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException) e);
      } else if (e instanceof InvalidMetadataException) {
        translateInvalidMetadataException((InvalidMetadataException) e);
      } else if (e instanceof org.omg.CORBA.NO_IMPLEMENT) {
        translateNO_IMPLEMENT((org.omg.CORBA.NO_IMPLEMENT) e);
      } else {
        translateUnknownException(e);
      }
    } // translateException(Exception)

    /**
     * A first error description of type 1 means no data, the same rule
     * DataCursorManager.updateSpecification applies.
     */
    public void translateExpressException(ExpressException error) {
      ExpressServerException e = new ExpressServerException(error);
      if ((((ErrorDescription) e.getErrorStack().getErrorDescriptions().get(0)).getErrorType()) == 1)
        throw new NoDataAvailableException();
      throw e;
    } // translateException(ExpressException)

    public void translateRemoteObjectClosedException(RemoteObjectClosedException e) {
      instanceClosed();
      throw new ObjectClosedException(e.toString());
    } // translateRemoteObjectClosedException(RemoteObjectClosedException)

    public void translateRemoteTaskInterruptedException(RemoteTaskInterruptedException e) {
      throw new TaskInterruptedException(e.toString());
    } // translateRemoteTaskInterruptedException(RemoteTaskInterruptedException)

    /**
     * The remote ids array is copied into a list for the client exception.
     */
    public void translateUnmatchedInputsException(oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException e) {
      oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException idlex = e;
      List ids = new ArrayList();
      for (int i = 0; i < idlex.ids.length; i++) {
        ids.add(idlex.ids[i]);
      }
      throw new UnmatchedInputsException(ids);
    } // translateUnmatchedInputsException(oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException)

    public void translateInvalidMetadataException(InvalidMetadataException e) {
      throw new oracle.olapi.metadata.InvalidMetadataException(e);
    } // translateInvalidMetadataException(InvalidMetadataException)

    public void translateNO_IMPLEMENT(org.omg.CORBA.NO_IMPLEMENT e) {
      instanceClosed();
      throw new ObjectClosedException(e.toString());
    } // translateNO_IMPLEMENT(org.omg.CORBA.NO_IMPLEMENT)

    /**
     * Runtime exceptions are rethrown unchanged; checked ones are wrapped in a RuntimeException
     * that keeps only their text.
     */
    public void translateUnknownException(Exception e) {
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new RuntimeException(e.toString());
    } // translateUnknownException(Exception)
  } // class ExceptionTranslator

}
