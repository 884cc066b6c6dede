/*
 * Versions one MetadataState per transaction as a linked chain of MetadataStateHolder objects,
 * read from the newest (bottom) holder toward the root. A reader sees the first holder whose
 * transaction is null or an ancestor of it. A writer either reuses the bottom holder it owns or
 * pushes a cloned copy as a new bottom holder. Holders register with their transaction and, on
 * commit or rollback, splice or pop themselves. On rollback the manager moves its bottom back to
 * the parent holder, which can leave the chain empty.
 */
package oracle.olapi.transaction.metadataStateManager;

import java.util.HashSet;

import oracle.olapi.transaction.Participant;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionInactiveException;
import oracle.olapi.transaction.TransactionTypeUnavailableException;
import oracle.olapi.transaction.TransactionalObject;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.WriteLockException;

/**
 * Keeps the MetadataState of an object for each transaction, as a chain of
 * holders whose bottom holder belongs to the most recent writing transaction.
 */
public class MetadataStateManager implements TransactionalObject {

	/**
	 * Newest holder. It is null once rollbacks have popped every holder, and then most lookups
	 * throw TransactionalObjectInvalidException.
	 */
	private MetadataStateHolder	m_BottomHolder = null;
	/**
	 * Guards the check-then-push in the two write methods, so two writers cannot both push a
	 * holder.
	 */
	private Object			m_BottomHolderLock = new Object();

	/**
	 * This is a HashSet of the "participants" that should be notified when
	 * a holder of this manager is prepared, committed or rolled back.
	 */
	private HashSet m_Participants	 		= new HashSet(1);

	public MetadataStateManager(MetadataState state, Transaction transaction)
			throws TransactionTypeUnavailableException, TransactionInactiveException {

		// Starts a one-holder chain; the holder registers itself with the transaction when that
		// transaction is not null.
		setBottomState(state, transaction);
	}


	MetadataStateHolder getBottomHolder() {
		return m_BottomHolder;
	}

	private Object getBottomHolderLock(){
		return m_BottomHolderLock;
	}

	/**
	 * Unlike getWriteLockTransaction, this throws NullPointerException when the chain is empty.
	 */
	public final Transaction getActiveTransaction()  {
			return getBottomHolder().getActiveTransaction();
	}

	/**
	 * Returns a copy of the state visible to the given transaction,
	 * which the caller may modify.
	 */
	public MetadataState getCurrentState(Transaction transaction)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException {

		// Only clones the visible state. It takes no lock and adds no holder, so edits reach the
		// manager only through setCurrentState.
		return getCurrentStateForWrite(transaction);
	}

	public MetadataState getCurrentStateForRead(Transaction transaction)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException {
		// Returns the holder's own state object, not a copy; the write paths clone it before
		// editing.
		transaction = transaction.getTransactionForMetadataRead();
		MetadataStateHolder currentStateHolder = getCurrentStateHolder(transaction, true);
		return currentStateHolder.getState();
	}
	/**
	 * This call is needed by containers of MetadataStateManagers who want to do things like verify only if
	 * an object exists.
	 *
	 */
	public MetadataState getCurrentStateForRead(Transaction transaction, boolean fatal)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException {
		transaction = transaction.getTransactionForMetadataRead();
		// With fatal set to false, an invisible object yields null instead of an exception.
		MetadataStateHolder currentStateHolder = getCurrentStateHolder(transaction, fatal);
		if (null != currentStateHolder) {
			return currentStateHolder.getState();
		} else {
			return null;
		}
	}

	public MetadataState getCurrentStateForWrite(Transaction transaction)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException {

		return (MetadataState) getCurrentStateForRead(transaction).clone();
	}

	public MetadataState findOrCreateCurrentStateForWrite(Transaction transaction)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException {

		// The lookups below use the write-typed transaction, while getCurrentStateHolder re-types
		// it for reading.
		Transaction writeTransaction = transaction.getTransactionForMetadataWrite();
		synchronized (getBottomHolderLock()) {
			MetadataStateHolder bottomHolder = getBottomHolder();
			if (null == bottomHolder){
				throw new TransactionalObjectInvalidException();
			}

			Transaction activeTransaction = bottomHolder.getActiveTransaction();

			// The writer already owns the bottom holder, so it gets that state object itself, and
			// its edits apply in place.
			if ( activeTransaction != null && activeTransaction.equals(writeTransaction) ){
				MetadataState state = bottomHolder.getState();
				return state;
			}

			// Example: the chain is root(null) <- A. If B is not a descendant of A, the root's
			// null transaction leads to a WriteLockException. If the root instead held a
			// transaction unrelated to B, the object counts as invalid for B.
			if ( activeTransaction != null && ! activeTransaction.isAncestorOf(writeTransaction) ){
				// find the root holder of the chain
				MetadataStateHolder traverser = bottomHolder;
				while ( traverser.getParent() != null ){
					traverser = traverser.getParent();
				}

				activeTransaction = traverser.getActiveTransaction();
				if ( (activeTransaction != null) && ! activeTransaction.isAncestorOf(writeTransaction) ){
					throw new TransactionalObjectInvalidException();
				} else {
					throw new WriteLockException(null,transaction, activeTransaction);
				}
			} else {

				// Copies the state the writer can see and pushes the copy as the new bottom, so
				// the parent's version stays intact for rollback and later calls take the branch
				// at 509.
				MetadataState state = (MetadataState) getCurrentStateHolder(writeTransaction, true).getState().clone();
				setBottomState( state, writeTransaction );

				return state;
			}
		}
	}

	private MetadataStateHolder getCurrentStateHolder(Transaction transaction, boolean fatal)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException {

		// Walks from bottom to root, so the newest version visible to this transaction wins.
		transaction = transaction.getTransactionForMetadataRead();
		MetadataStateHolder currentStateHolder = getBottomHolder();
		while (currentStateHolder != null) {
			Transaction activeTransaction = currentStateHolder.getActiveTransaction();
			if (activeTransaction == null || activeTransaction.isAncestorOf(transaction)) {
				return currentStateHolder;
			}
			currentStateHolder = currentStateHolder.getParent();
		}
		if (fatal) {
			throw new TransactionalObjectInvalidException();
		} else {
			return null;
		}
	}


	HashSet getParticipants() {
		return m_Participants;
	}

	/**
	 * The returned transaction may be null; only an empty chain throws.
	 */
	public Transaction getWriteLockTransaction() throws TransactionalObjectInvalidException {
		if (null != getBottomHolder()) {
			return getBottomHolder().getActiveTransaction();
		}
		throw new TransactionalObjectInvalidException();
	}

	/**
	 * The same walk as getCurrentStateHolder, but it answers false instead of throwing.
	 */
	public boolean hasCurrentState(Transaction transaction) throws TransactionTypeUnavailableException, TransactionInactiveException {

		transaction = transaction.getTransactionForMetadataRead();
		MetadataStateHolder currentStateHolder = getBottomHolder();
		while (currentStateHolder != null) {
			Transaction activeTransaction = currentStateHolder.getActiveTransaction();
			if (activeTransaction == null || activeTransaction.isAncestorOf(transaction)) {
				return true;
			}
			currentStateHolder = currentStateHolder.getParent();
		}
		return false;
	}


	/**
	 * Matches the exact transaction by identity anywhere in the chain, not by ancestry. A null
	 * transaction always gives false.
	 */
	public final boolean isModified(Transaction transaction) {

		if (null == transaction) {
			return (false);
		}

		MetadataStateHolder traverser = getBottomHolder();
		while (traverser != null) {
			if (traverser.getActiveTransaction() == transaction) {
				return true;
			}
			traverser = traverser.getParent();
		}

		return false;
	}

	/**
	 * Holders notify this set on prepare, commit and rollback while synchronized on it. Because it
	 * is a HashSet, adding the same participant again has no effect.
	 */
	public final void registerParticipant(Participant participant) {
		synchronized (getParticipants()) {
			getParticipants().add(participant);
		}
	}

	/**
	 * For internal use only
	 * @param bottomHolder
	 */
	final void setBottomHolder(MetadataStateHolder bottomHolder) {
		// Called by holder rollback to pop the bottom; this method does not take the bottom-holder
		// lock.
		m_BottomHolder = bottomHolder;
	}

	private void setBottomState(MetadataState state, Transaction transaction) {
		// The new holder's parent is the previous bottom. Its constructor registers it with a
		// non-null transaction.
		m_BottomHolder = new MetadataStateHolder(state, this, transaction, m_BottomHolder);
	}

	/**
	 * This sets a new state for the given transaction.
	 */
	public void setCurrentState(MetadataState state, Transaction transaction)
			throws TransactionTypeUnavailableException, TransactionInactiveException,
			TransactionalObjectInvalidException, WriteLockException {

		Transaction writeTransaction = transaction.getTransactionForMetadataWrite();
		synchronized (getBottomHolderLock()) {
			MetadataStateHolder bottomHolder = getBottomHolder();
			if (null == bottomHolder){
				throw new TransactionalObjectInvalidException();
			}
			
			Transaction activeTransaction = bottomHolder.getActiveTransaction();

			if ( activeTransaction != null && activeTransaction.equals(writeTransaction) ){
				// Stores a clone so that later edits to the caller's object do not leak into the
				// manager.
				bottomHolder.setState((MetadataState) state.clone());
			} else if ( activeTransaction != null && ! activeTransaction.isAncestorOf(writeTransaction) ){
				// find the root holder of the chain
				MetadataStateHolder traverser = bottomHolder;
				while ( traverser.getParent() != null ){
					traverser = traverser.getParent();
				}

				activeTransaction = traverser.getActiveTransaction();
				// The root check here uses the caller's original transaction, not the write-typed
				// one.
				if ( (activeTransaction!= null) && ! activeTransaction.isAncestorOf(transaction) ){
					throw new TransactionalObjectInvalidException();
				} else {
					throw new WriteLockException(state,transaction, activeTransaction);
				}
			} else {
				// Pushes a copy owned by the writer; earlier holders keep their versions.
				setBottomState( (MetadataState) (state.clone()), writeTransaction);
			}
		}
	}

	/**
	 * Gives the shared, uncopied state visible to the transaction, and throws if none is visible.
	 */
	public Object getTransactionalState(Transaction transaction){
		return getCurrentStateForRead(transaction);
	}
}
