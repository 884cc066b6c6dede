/*
 * Keeps a metadata state in a MetadataStateManager bound to transactions and coordinates changes
 * to it with registered cursor locks and dynamic definitions. Reads fetch the state through the
 * data provider's current metadata-read transaction. setCurrentState works in three steps under
 * the current metadata-write transaction: it checks every cursor lock, stores the state, then
 * notifies each registered DynamicDefinition. Both collections are guarded by synchronizing on the
 * collection object itself.
 */
package oracle.olapi.data.source;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.olapi.ArraySet;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionTypeUnavailableException;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.WriteLockException;
import oracle.olapi.transaction.metadataStateManager.MetadataState;
import oracle.olapi.transaction.metadataStateManager.MetadataStateManager;

/**
 * A Template holds metadata state and manages issues of transactionability with respect to that metadata state.
 *
 * <p>
 * A Template is generally associated with a particular DataProvider.
 * </p>
 */
public abstract class Template
{
  
  private MetadataStateManager _stateManager;
  
  private DataProvider _dataProvider;
  
  private ArrayList _dynamicDefinitions;
  
  private ArraySet _cursorLocks;

  protected Template(
    final MetadataState state, 
    final DataProvider dataProvider
  ) 
    throws TransactionTypeUnavailableException,
           TransactionInactiveException
  {
    // The transaction defaults to the data provider's current metadata-write transaction, so
    // creating a template needs one to be available.
    this(state, dataProvider, dataProvider.getTransactionProvider().getCurrentTransactionForMetadataWrite());
  }
  
  protected Template(
    final MetadataState state, 
    final DataProvider dataProvider,
    final Transaction transaction
  ) 
    throws TransactionTypeUnavailableException,
           TransactionInactiveException
  {
    _stateManager = new MetadataStateManager(state, transaction);
    _dataProvider = dataProvider;
    _dynamicDefinitions = new ArrayList();
    _cursorLocks = new ArraySet();
  }

  final void _registerDynamicDefinition(
    final DynamicDefinition dynamicDefinition
  )
  {
    // Adds lock the same list monitor that setCurrentState holds while notifying, so a
    // registration cannot interleave with that iteration.
    synchronized (_dynamicDefinitions)
    {
      _dynamicDefinitions.add(dynamicDefinition);
    }
  }
  
  /**
   * register a cursorLock
   *
   * @param cursorLock
   * @exception CursorLockException
   */
  public void addCursorLock(
    final CursorLock cursorLock
  )
    throws CursorLockException
  {
    synchronized (_cursorLocks)
    {
      // A lock is refused only when a write lock exists, the lock has a transaction, and neither
      // transaction is an ancestor of the other; a null lock transaction or no write lock always
      // passes.
      if (_stateManager.getWriteLockTransaction() != null 
      && cursorLock.getTransaction() != null
      && !cursorLock.getTransaction().isAncestorOf(_stateManager.getWriteLockTransaction()) 
      && !_stateManager.getWriteLockTransaction().isAncestorOf(cursorLock.getTransaction()))
      {
        throw new CursorLockException();
      }
      
      _cursorLocks.add(cursorLock);
    }
  }
  
  protected DynamicDefinition createDynamicDefinition(
    final SourceGenerator generator)
  {
    return new DynamicDefinition(this, generator, _dataProvider);
  }
  
  protected DynamicDefinition createDynamicDefinition(
    final SourceGenerator generator, final Transaction transaction)
  {
    return new DynamicDefinition(this, generator, _dataProvider, transaction);
  }

  protected MetadataState getCurrentState()
    throws TransactionalObjectInvalidException,
           TransactionTypeUnavailableException,
           TransactionInactiveException
  {
    // Plain state access goes through the write variant, not the read one.
    return getCurrentStateForWrite();
  }

  protected MetadataState getCurrentStateForRead()
    throws TransactionalObjectInvalidException,
           TransactionTypeUnavailableException,
           TransactionInactiveException
  {
    return _stateManager
      .getCurrentStateForRead(
        _dataProvider.getTransactionProvider().getCurrentTransactionForMetadataRead());
  }

  protected MetadataState getCurrentStateForWrite()
    throws TransactionalObjectInvalidException,
           TransactionTypeUnavailableException,
           TransactionInactiveException
  {
    // Passes the metadata-read transaction, as getCurrentStateForRead does; only the state manager
    // method called differs.
    return _stateManager
      .getCurrentStateForWrite(
        _dataProvider.getTransactionProvider().getCurrentTransactionForMetadataRead());
  }

  public DataProvider getDataProvider()
  {
    return _dataProvider;
  }
  
  /**
   * unregister a cursorLock
   *
   * @param cursorLock
   */
  public void removeCursorLock(
    final CursorLock cursorLock
  )
  {
    synchronized (_cursorLocks)
    {
      _cursorLocks.remove(cursorLock);
    }
  }

  protected void setCurrentState(
    final MetadataState newState
  )
    throws CursorLockException, 
           WriteLockException, 
           TransactionTypeUnavailableException, 
           TransactionInactiveException
  {
    Transaction specifiedTransaction;
    // This single transaction is used for the lock check, the stored state and every notification,
    // so all three agree.
    specifiedTransaction = _dataProvider.getTransactionProvider().getCurrentTransactionForMetadataWrite();
    
    synchronized (_cursorLocks)
    {
      Iterator iterator;
      CursorLock cursorLock;
      iterator = _cursorLocks.iterator();
      while (iterator.hasNext())
      {
        cursorLock = (CursorLock)iterator.next();
        // Each lock with a non-null transaction must be held by an ancestor of the writing
        // transaction; the first failure throws before anything is stored, leaving the state
        // unchanged.
        if (cursorLock.getTransaction() != null && !cursorLock.getTransaction().isAncestorOf(specifiedTransaction))
        {
          throw new CursorLockException();
        }
      }

      // Stored while still holding the lock monitor, so no lock can be added between the check and
      // the store.
      _stateManager.setCurrentState(newState, specifiedTransaction);
    }

    // Definitions are notified only after the new state is stored.
    synchronized (_dynamicDefinitions)
    {
      Iterator iterator;
      DynamicDefinition dynamicDefinition;
      iterator = _dynamicDefinitions.iterator();
      while (iterator.hasNext())
      {
        dynamicDefinition = (DynamicDefinition)iterator.next();
        dynamicDefinition.templateStateChanged(specifiedTransaction);
      }
    }
  }
}
