/*
 * Unchecked exception thrown by MetadataStateManager when the bottom holder belongs to a
 * transaction that is not an ancestor of the writer. It records the state being written, the
 * requesting transaction and the transaction of the chain's root holder.
 */
package oracle.olapi.transaction;

import oracle.olapi.transaction.metadataStateManager.MetadataState;

public class WriteLockException extends RuntimeException {

	/**
	 * Null when the refused call was findOrCreateCurrentStateForWrite, which passes no state.
	 */
	private MetadataState _state = null;
	private Transaction _transaction = null;
	private Transaction _activeTransaction = null;

	public WriteLockException(MetadataState state, Transaction transaction, Transaction activeTransaction) {
		_state = state;
		_transaction = transaction;
		_activeTransaction = activeTransaction;
	}

	public MetadataState getMetadataState() {
		return _state;
	}


	public Transaction getTransaction() {
		return _transaction;
	}


	public Transaction getActiveTransaction() {
		return _activeTransaction;
	}

}
