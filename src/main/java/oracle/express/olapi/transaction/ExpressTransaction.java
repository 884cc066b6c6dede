/*
 * Nested transaction with a status state machine: active, preparing, prepared, committing,
 * committed, rolling back, rolled back. A child is put in its parent's active set when it is
 * built, and it leaves that set when it commits or rolls back. Callers must call prepare before
 * commit. Prepare first notifies this transaction's participants, then the parent's update-aware
 * participants, and it takes the parent's prepare lock. Commit merges the child's participants
 * into the parent, so the parent's later commit or rollback also reaches them. When both locks are
 * taken, _statusLock comes before _participants.
 */
package oracle.express.olapi.transaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.olapi.transaction.ActiveSubtransactionsException;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.NotPreparedException;
import oracle.olapi.transaction.Participant;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionTypeUnavailableException;
import oracle.olapi.transaction.UpdateAwareParticipant;

/**
 * This is the default OLAP API implementation of Transaction.
 *
 * 
 */

abstract class ExpressTransaction implements Transaction
{

    /**
     * Null for a top-level transaction, in which case participants receive null as the parent in
     * prepare and commit.
     */
    private ExpressTransaction _parent;
    /**
     * Children built and not yet committed or rolled back. If any remain, prepare and rollback
     * throw ActiveSubtransactionsException.
     */
    private Set _activeSubtransactions;
    private ExpressTransactionProvider _transactionProvider;
    // 0 active, 1 preparing, 2 prepared, 3 committing, 4 committed, 5 rolling back, 6 rolled back
    private int _status;
    /**
     * Guards the status checks and transitions, and is taken before the _participants monitor.
     */
    private Object _statusLock;
    private Set _participants;
    /**
     * Every entry is also in _participants. Only these are told when a child prepares, commits or
     * rolls back.
     */
    private Set _updateAwareParticipants;
    /**
     * The child that has prepared against this transaction. A second child's prepare fails with
     * PrepareLockException until the first child commits or rolls back.
     */
    private ExpressTransaction _prepareLock;

  ExpressTransaction(ExpressTransaction parent,
                     ExpressTransactionProvider transactionProvider)
  {
    super();
    _parent = parent;
    _activeSubtransactions = new HashSet();
    _transactionProvider = transactionProvider;
    _status = 0;
    _statusLock = new Object();
    _participants = new HashSet();
    _updateAwareParticipants = new HashSet();
    // Registering here makes the parent's prepare and rollback refuse to run while this child is
    // still active.
    if (_parent != null) _parent._subtransactionCreated(this);
  }

  /** This is a trivial implementation. */
  public final int
  getStatus()
  {
    return _status;
  }

  /**
   * This implementation always returns the transaction provider that was supplied to the constructor.
   */
  public final TransactionProvider
  getTransactionProvider()
  {
    return _transactionProvider;
  }

  /**
   *  This implementation adds the participant to the set of participants.
   */
  public final void
  registerParticipant(Participant participant)
    throws TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      synchronized(_participants)
      {
        // Registration is allowed while preparing, so a participant may register others during
        // prepare; the prepare loop then picks them up.
        if ((_status == 0) || (_status == 1))
        {
          _participants.add(participant);
        }
        else
        {
          throw new TransactionInactiveException(this);
        }
      }
    }
  }

  /**
   * This is a trivial implementation.
   */
  public final void
  unregisterParticipant(Participant participant)
  {
    synchronized(_participants)
    {
      _participants.remove(participant);
    }
  }

  /**
   * This implementation adds the participant to the set of participants in the scope of this transaction and to the set of
   * UpdateAwareParticipants in the scope of this transaction.
   */
  public final void
  registerUpdateAwareParticipant(UpdateAwareParticipant participant)
    throws TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      if ((_status == 0) || (_status == 1))
      {
        synchronized(_participants)
        {
          _updateAwareParticipants.add(participant);
          _participants.add(participant);
        }
      }
      else
      {
        throw new TransactionInactiveException(this);
      }
    }
  }

  /**
   * This is a trivial implementation.
   */
  public final void
  unregisterUpdateAwareParticipant(UpdateAwareParticipant participant)
  {
    synchronized(_participants)
    {
      _updateAwareParticipants.remove(participant);
      _participants.remove(participant);
    }
  }

  /** This is a trivial implementation. */
  public final boolean
  isAncestorOf(Transaction transaction)
  { 
    // A transaction counts as its own ancestor. The walk climbs the parent chain and ends with
    // false at the top, because a null parent is not an ExpressTransaction. For example,
    // root.isAncestorOf(grandchild) compares against grandchild, then child, then root, and
    // returns true.
    if (equals(transaction))
    {
      return true;
    }
    else if (transaction instanceof ExpressTransaction)
    {
      return isAncestorOf(((ExpressTransaction)transaction)._getParent());
    }
    else
    {
      return false;
    }
  }

  /**
   *  This implementation offloads the work to the participants.
   *
   * @exception NotCommittableException
   *              thrown by the participants if the Transaction should not be committed for some reason.
   * @exception ActiveSubtransactionsException
   *              thrown if this Transaction has active descendants and thus cannot commit. This is a subclass of
   *              NotCommittableException.
   * @exception TransactionInactiveException
   *              thrown if the status of the Transaction is not ACTIVE.
   */
  public final void
  prepare()
    throws NotCommittableException, TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      // Only an active transaction may prepare. Setting the status to 1 under the lock makes a
      // concurrent prepare fail.
      if (_status != 0)
      {
        throw new TransactionInactiveException(this);
      }
      
      if (_activeSubtransactions.size() > 0)
      {
        throw new ActiveSubtransactionsException(makeList(_activeSubtransactions));
      }

      _status = 1;
    }

    Set old;
    synchronized(_participants)
    {
      // The loop below clears the live set, so this snapshot collects every participant to restore
      // afterwards.
      old = new HashSet(_participants);
    }
    try
    {
      // Each round prepares only the participants registered since the previous round. Example:
      // preparing A registers B; round one prepares A and leaves the set as {B}, round two
      // prepares B, and then the set is empty and _participants is restored to {A, B}.
      while (!_participants.isEmpty())
      {
        List activeParticipants = new ArrayList(_participants);
        _participants.clear();
        for (Iterator i = activeParticipants.iterator(); i.hasNext();)
        {
          Participant participant = (Participant)i.next();
          participant.prepare(_getParent());
        }
        synchronized(_participants)
        {
          old.addAll(_participants);
        }
      }
      _participants = old;
    }
    catch (NotCommittableException e)
    {
      // On failure the full set is restored, including participants not yet prepared, and the
      // status returns to active so the caller can roll back.
      old.addAll(_participants);
      _participants = old;
      _status = 0;
      throw e;
    }
    catch (RuntimeException e)
    {
      old.addAll(_participants);
      _participants = old;
      _status = 0;
      throw e;
    }

    try
    {
      ExpressTransaction parent = _getParent();
      if (parent != null)
      {
        // This takes the parent's prepare lock and runs the parent's update-aware participants
        // against this child.
        parent._prepareSubtransaction(this);
      }
    }
    catch (NotCommittableException e)
    {
      _status = 0;
      throw e;
    }
    catch (RuntimeException e)
    {
      _status = 0;
      throw e;
    }

    // The status becomes prepared only after both the participant stage and the parent stage have
    // succeeded.
    _status = 2;
  }

  /**
   * This implementation offloads most of the work to the participants.
   *
   * @exception TransactionInactiveException
   *              thrown if the status of the Transaction is neither ACTIVE, PREPARING nor PREPARED.
   * @exception NotPreparedException
   *              thrown when prepare has not been called.
   */
  public final void
  commit()
    throws NotPreparedException, TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      // Commit is accepted only from prepared. Active or preparing gives NotPreparedException, and
      // any later state gives TransactionInactiveException.
      if (_status == 2)
      {
        _status = 3;
      }
      else if ((_status == 0) || (_status == 1))
      {
        throw new NotPreparedException(this);
      }
      else
      {
        throw new TransactionInactiveException(this);
      }
    }

    synchronized(_participants)
    {
      Set old = new HashSet(_participants);
      for (Iterator i = old.iterator(); i.hasNext();)
      {
        Participant participant = (Participant)i.next();
        participant.commit(_getParent());
      }
    }

    ExpressTransaction parent = _getParent();
    if (parent != null)
    {
      // The parent merges this child's participants, releases its prepare lock and drops this
      // child from its active set.
      parent._commitSubtransaction(this);
    }

    _status = 4;
  }

  /**
   *  The rollback is attempted and the Transaction is marked ROLLEDBACK. A failed rollback is not reported.
   *
   * @exception ActiveSubtransactionsException
   *              thrown if this Transaction has active descendants. This is a subclass of NotCommittableException.
   * @exception TransactionInactiveException
   *              thrown if the status of the Transaction is neither ACTIVE nor PREPARED.
   */
  public final void
  rollback()
    throws TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      // Rollback is accepted from active or prepared, but not while preparing.
      if ((_status != 0) && (_status != 2))
      {
        throw new TransactionInactiveException(this);
      }

      if (_activeSubtransactions.size() > 0)
      {
        throw new ActiveSubtransactionsException(makeList(_activeSubtransactions));
      }
      
      _status = 5;
    }
    try
    {
      synchronized(_participants)
      {
        Set old = new HashSet(_participants);
        for (Iterator i = old.iterator(); i.hasNext();)
        {
          Participant participant = (Participant)i.next();
          try
          {
            // Each participant's failure is ignored, so one failing participant does not stop the
            // others from rolling back.
            participant.rollback();
          }
          catch (Exception e)
          {
          }
        }
      }

      ExpressTransaction parent = _getParent();
      if (parent != null)
      {
        parent._rollbackSubtransaction(this);
      }
    }
    finally
    {
      // The status becomes rolled back even if the parent's step throws.
      _status = 6;
    }
  }

  public final Transaction
  createSubtransaction()
    throws TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      if (_status == 0)
      {
        // The concrete subclass decides which kind of child is built.
        return _createSubtransaction();
      }
      else
      {
        throw new TransactionInactiveException(this);
      }
    }
  }

  abstract ExpressTransaction
  _createSubtransaction();

  /**
   * This implementation returns 'this'
   */
  public final Transaction
  getTransactionForMetadataRead()
  {
    return this;
  }

  public final Transaction
  getTransactionForMetadataWrite()
    throws TransactionTypeUnavailableException,
    TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      // Unlike data reads, a metadata write is also allowed while preparing.
      if ((_status == 0) || (_status == 1))
      {
        return _getTransactionForMetadataWrite();
      }
      else
      {
        throw new TransactionInactiveException(this);
      }
    }
  }

  abstract ExpressTransaction
  _getTransactionForMetadataWrite();

  public final Transaction
  getTransactionForDataRead()
    throws TransactionTypeUnavailableException,
    TransactionInactiveException
  {
    synchronized(_statusLock)
    {
      if (_status == 0)
      {
        return _getTransactionForDataRead();
      }
      else
      {
        throw new TransactionInactiveException(this);
      }
    }
  }

  abstract ExpressTransaction
  _getTransactionForDataRead();

  public final Transaction
  getTransactionForDataWrite()
    throws TransactionTypeUnavailableException,
    TransactionInactiveException
  {
    // This always throws, whatever the status.
    throw new oracle.olapi.UnsupportedOperationException();
  }

  public abstract boolean
  isTransactionForDataWrite();

  final void
  _prepareSubtransaction(ExpressTransaction child)
    throws NotCommittableException
  {
    // Only one child may hold the prepare lock at a time, and the lock is taken before the
    // participants run.
    if (_prepareLock != null)
    {
      throw new PrepareLockException(_prepareLock, child);
    }
    else
    {
      _prepareLock = child;
      Set old;
      synchronized(_participants)
      {
        old = new HashSet(_updateAwareParticipants);
      }
      try
      {
        // This uses the same repeat-until-no-new-registrations loop as prepare, applied to the
        // update-aware participants.
        while (!_updateAwareParticipants.isEmpty())
        {
          List activeParticipants = new ArrayList(_updateAwareParticipants);
          _updateAwareParticipants.clear();
          for (Iterator i = activeParticipants.iterator(); i.hasNext();)
          {
            UpdateAwareParticipant participant = (UpdateAwareParticipant)i.next();
            participant.prepareSubtransaction(child);
          }
          synchronized(_participants)
          {
            old.addAll(_updateAwareParticipants);
          }
        }
        _updateAwareParticipants = old;
      }
      catch (NotCommittableException e)
      {
        old.addAll(_updateAwareParticipants);
        _updateAwareParticipants = old;
        // A failed child prepare releases the lock, so another child, or a retry of this one, can
        // prepare.
        _prepareLock = null;
        throw e;
      }
      catch (RuntimeException e)
      {
        old.addAll(_updateAwareParticipants);
        _updateAwareParticipants = old;
        _prepareLock = null;
        throw e;
      }
    }
  }

  final void
  _commitSubtransaction(ExpressTransaction child)
  {
    synchronized(_participants)
    {
      for (Iterator i = _updateAwareParticipants.iterator(); i.hasNext();)
      {
        UpdateAwareParticipant participant = (UpdateAwareParticipant)i.next();
        participant.commitSubtransaction();
      }
    }
    // Merging makes this transaction's own commit or rollback also reach the child's participants.
    _participants.addAll(child._participants);
    _updateAwareParticipants.addAll(child._updateAwareParticipants);
    _prepareLock = null;
    _activeSubtransactions.remove(child);
  }

  final void
  _rollbackSubtransaction(ExpressTransaction child)
  {
    synchronized(_participants)
    {
      Set old = new HashSet(_updateAwareParticipants);
      for (Iterator i = old.iterator(); i.hasNext();)
      {
        UpdateAwareParticipant participant = (UpdateAwareParticipant)i.next();
        try
        {
          participant.rollbackSubtransaction(child);
        }
        catch (Exception e)
        {
        }
      }
    }
    // The lock is cleared only if this child holds it; a child rolled back without preparing
    // leaves another child's lock in place.
    if (_prepareLock == child)
    {
      _prepareLock = null;
    }
    _activeSubtransactions.remove(child);
  }

  final ExpressTransaction
  _getParent()
  {
    return _parent;
  }

  /**
   * This implementation returns the parent transaction that was supplied to the constructor.
   */
  public final Transaction
  getParent()
  {
    return _getParent();
  }

  final ExpressTransactionProvider
  _getExpressTransactionProvider()
  {
      return _transactionProvider;
  }

  final void
  _subtransactionCreated(ExpressTransaction child)
  {
    _activeSubtransactions.add(child);
  }

  private List
  makeList(Set set)
  {
    // The active set is copied into a list for the exception.
    ArrayList list = new ArrayList();
    list.addAll(set);
    return list;
  }
}
