package oracle.express.olapi.transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.NotPreparedException;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionEvent;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionListener;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionTypeUnavailableException;

/**
 * This is the default implementation of TransactionProvider. This does allow for transaction
 * switching.
 * 
 */

public final class ExpressTransactionProvider implements TransactionProvider
{
    /**
     * Maps each thread to its current transaction. A thread with no entry gets a new top-level
     * data read transaction on first access.
     */
    private Map _transactionMap;

    private List _transactionListeners;

    public ExpressTransactionProvider()
    {
        _transactionMap = new HashMap();
        _transactionListeners = new ArrayList();
    }

    /**
     * This returns the current transaction of the calling thread, creating an
     * ExpressDataReadTransaction if the thread has none.
     */
    public final Transaction getCurrentTransaction()
    {
        // The map is a plain HashMap, so every access to it is synchronized on this provider.
        Transaction result;
        synchronized (this)
        {
            result = (Transaction) _transactionMap.get(Thread.currentThread());
        }
        if (result == null)
        {
            result = new ExpressDataReadTransaction(null, this);
            _setCurrentTransaction(result);
        }
        return result;
    }

    public final void setCurrentTransaction(Transaction transaction)
    {
        Transaction oldTransaction = this.getCurrentTransaction();

        // No event is fired when the transaction being set is already current.
        if (oldTransaction != transaction)
        {
            _setCurrentTransaction(transaction);

            _fireSetCurrentEvent(oldTransaction, transaction);
        }
    }

    public final void _beginSubtransaction(Transaction trans)
    {
        Transaction old = getCurrentTransaction();

        _setCurrentTransaction(trans);

        // _fireAfterCreateEvent makes trans current a second time, then notifies listeners.
        _fireAfterCreateEvent(old, trans);
    }

    private synchronized void _setCurrentTransaction(Transaction transaction)
    {
        _transactionMap.put(Thread.currentThread(), transaction);
    }

    public final void prepareCurrentTransaction()
        throws NotCommittableException, TransactionInactiveException
    {
        this.getCurrentTransaction().prepare();
    }

    /**
     * This commits the current Transaction.
     * 
     * @throws TransactionInactiveException
     *             The current transaction is neither ACTIVE, PREPARING nor PREPARED.
     * @throws NotPreparedException
     *             The current transaction was not prepared prior to attempting to commit it.
     */
    public final void commitCurrentTransaction() throws NotPreparedException,
            TransactionInactiveException
    {
        Transaction old1 = getCurrentTransaction();
        // The cast assumes the current transaction is an ExpressTransaction. Its parent becomes
        // current after commit, and is null for a top-level transaction.
        ExpressTransaction old = ((ExpressTransaction) old1)._getParent();

        try
        {
            // The commit runs in finally, so it still happens if a before-commit listener throws.
            // In that case the listener's exception is lost when commit throws too.
            _fireBeforeCommitEvent(old1, old);
        }
        finally
        {
            old1.commit();

            // Every thread that held the committed transaction is moved to its parent. If the
            // parent is null, those threads get a new top-level transaction on next access.
            _updateTransactionMap(old1, old);
        }
    }

    /**
     * This rolls back the current Transaction. The rollback is attempted and the current
     * Transaction is marked ROLLEDBACK. A failed rollback is not reported.
     * 
     * @exception ActiveSubtransactionsException
     *                thrown if this Transaction has active descendants. This is a subclass of
     *                NotCommittableException.
     * @exception TransactionInactiveException
     *                thrown if the status of the current Transaction is neither ACTIVE nor
     *                PREPARED.
     */
    public final void rollbackCurrentTransaction() throws NotPreparedException,
            TransactionInactiveException
    {
        Transaction old1 = getCurrentTransaction();

        ExpressTransaction old = ((ExpressTransaction) old1)._getParent();

        try
        {
            _fireBeforeRollbackEvent(old1, old);
        }
        finally
        {
            // Like commit, the rollback still runs if a listener throws, and afterwards every
            // thread that held the transaction is moved to its parent.
            old1.rollback();

            _updateTransactionMap(old1, old);
        }
    }

    /**
     * The transaction created becomes the current transaction.
     * 
     * @exception TransactionInactiveException
     *                thrown if the current transaction is not ACTIVE.
     */
    public final Transaction beginSubtransaction() throws TransactionInactiveException
    {
        Transaction old = getCurrentTransaction();

        Transaction newT = old.createSubtransaction();

        // The event handler, not createSubtransaction, is what makes the new child current for
        // this thread.
        _fireAfterCreateEvent(old, newT);

        return newT;
    }

    /**
     * This returns the transaction used for reading metadata, which is the current transaction
     * itself.
     */
    public final Transaction getCurrentTransactionForMetadataRead()
            throws TransactionTypeUnavailableException, TransactionInactiveException
    {
        Transaction old = getCurrentTransaction();
        Transaction newT = old.getTransactionForMetadataRead();

        // An event fires only when a different transaction is returned, and it makes that
        // transaction current.
        if (old != newT) _fireAfterCreateEvent(old, newT);

        return newT;
    }

    /**
     * This returns a transaction that can be used for updating metadata. If no such transaction is
     * available, this throws a TransactionTypeUnavailableException.
     * 
     * @exception TransactionTypeUnavailableException
     *                thrown if the Transaction provider cannot support another transaction type.
     * @exception TransactionInactiveException
     *                thrown if the status of the Transaction is neither ACTIVE nor PREPARING.
     */
    public final Transaction getCurrentTransactionForMetadataWrite()
            throws TransactionTypeUnavailableException, TransactionInactiveException
    {
        Transaction old = getCurrentTransaction();
        Transaction newT = old.getTransactionForMetadataWrite();

        // From a data read transaction, each call makes a new metadata write child and makes it
        // current. From a metadata write transaction, the same one comes back and no event fires.
        if (old != newT) _fireAfterCreateEvent(old, newT);

        return newT;
    }

    /**
     * This returns a transaction that can be used for reading data. If no such transaction is
     * available, this throws a TransactionTypeUnavailableException.
     * 
     * @exception TransactionTypeUnavailableException
     *                thrown if the Transaction provider cannot support another transaction type.
     * @exception TransactionInactiveException
     *                thrown if the status of the Transaction is not ACTIVE.
     */
    public final Transaction getCurrentTransactionForDataRead()
            throws TransactionTypeUnavailableException, TransactionInactiveException
    {
        Transaction old = getCurrentTransaction();
        Transaction newT = old.getTransactionForDataRead();

        // From a metadata write transaction this throws TransactionTypeUnavailableException, and
        // the current transaction stays as it was.
        if (old != newT) _fireAfterCreateEvent(old, newT);

        return newT;

    }

    /**
     * This would return a transaction that can be used for updating data. Updating data is not
     * supported, so an UnsupportedOperationException is always thrown.
     */
    public final Transaction getCurrentTransactionForDataWrite()
            throws TransactionTypeUnavailableException, TransactionInactiveException
    {
        Transaction old = getCurrentTransaction();
        // This always throws, so nothing after it runs.
        Transaction newT = old.getTransactionForDataWrite();

        if (old != newT) _fireAfterCreateEvent(old, newT);

        return newT;
    }

    private synchronized void _updateTransactionMap(Transaction fromT, Transaction toT)
    {
        // Returns early when moving to the same transaction. A null toT does not return early.
        if (fromT == null || fromT == toT)
        {
            return;
        }

        List keysToUpdate = new ArrayList(5);

        for (Iterator iter = _transactionMap.keySet().iterator(); iter.hasNext();)
        {
            Thread thread = (Thread) iter.next();

            // Entries for dead threads are removed during the scan so the map does not keep them.
            if (!thread.isAlive())
            {
                // Attempt to dereference dead threads.
                iter.remove();
            }
            else if (fromT.equals(_transactionMap.get(thread)))
            {
                keysToUpdate.add(thread);
            }
        }

        int size = keysToUpdate.size();
        // Updates wait until the scan ends, because writing entries while the map is being
        // iterated would break the iterator.
        while (size > 0)
        {
            _transactionMap.put(keysToUpdate.get(--size), toT);
        }
    }

    public final void addTransactionListener(TransactionListener listener)
    {
        synchronized (_transactionListeners)
        {
            _transactionListeners.add(listener);
        }
    }

    public final void removeTransactionListener(TransactionListener listener)
    {
        synchronized (_transactionListeners)
        {
            _transactionListeners.remove(listener);
        }
    }

    private static class TransactionEventImpl implements TransactionEvent
    {
        private Transaction _fromT;

        private Transaction _toT;

        public TransactionEventImpl(Transaction fromT, Transaction toT)
        {
            this._fromT = fromT;
            this._toT = toT;
        }

        public Transaction getFromTransaction()
        {
            return _fromT;
        }

        public Transaction getToTransaction()
        {
            return _toT;
        }
    }

    protected void _fireEvent(Transaction fromT, Transaction toT,
            TransactionEventAdapter eventAdapter)
    {
        synchronized (_transactionListeners)
        {
            Iterator iter = _transactionListeners.iterator();

            // No event object is built when there are no listeners. Every listener in one firing
            // gets the same event object.
            TransactionEventImpl event = iter.hasNext() ? new TransactionEventImpl(fromT, toT)
                    : null;

            while (iter.hasNext())
            {
                // Listeners run while the listener list is locked, so a listener that adds or
                // removes a listener on another thread will block.
                eventAdapter.execute((TransactionListener) iter.next(), event);
            }
        }
    }

    protected void _fireAfterCreateEvent(Transaction fromT, Transaction toT)
    {
        // Makes toT current before listeners run, so listeners see it as the thread's current
        // transaction.
        this._setCurrentTransaction(toT);

        this._fireEvent(fromT, toT, new TransactionEventAdapter()
        {
            public void execute(TransactionListener listener, TransactionEvent event)
            {
                listener.performAfterCreate(event);
            }
        });
    }

    protected void _fireBeforeCommitEvent(Transaction fromT, Transaction toT)
    {
        this._fireEvent(fromT, toT, new TransactionEventAdapter()
        {
            public void execute(TransactionListener listener, TransactionEvent event)
            {
                listener.performBeforeCommit(event);
            }
        });
    }

    protected void _fireBeforeRollbackEvent(Transaction fromT, Transaction toT)
    {
        this._fireEvent(fromT, toT, new TransactionEventAdapter()
        {
            public void execute(TransactionListener listener, TransactionEvent event)
            {
                listener.performBeforeRollback(event);
            }
        });
    }

    protected void _fireSetCurrentEvent(Transaction fromT, Transaction toT)
    {
        this._fireEvent(fromT, toT, new TransactionEventAdapter()
        {
            public void execute(TransactionListener listener, TransactionEvent event)
            {
                listener.performAfterSetCurrent(event);
            }
        });
    }

}
