package oracle.olapi.transaction;

/**
 * A transaction that may nest subtransactions and hands out typed views for metadata or data reads
 * and writes.
 */
public interface Transaction {
	
	// transaction status constants
	public static final int STATUS_ACTIVE = 0;
	/**
	 * Status values run from 0 to 6 in lifecycle order: preparing and prepared come before
	 * committing, and rolling back leads to rolled back.
	 */
	public static final int STATUS_PREPARING = 1;
	public static final int STATUS_PREPARED = 2;
	public static final int STATUS_COMMITTING = 3;
	public static final int STATUS_COMMITTED = 4;
	public static final int STATUS_ROLLING_BACK = 5;
	public static final int STATUS_ROLLED_BACK = 6;
	
	public int getStatus();
	public TransactionProvider getTransactionProvider();
	public void registerParticipant(Participant participant) throws TransactionInactiveException;
	public void unregisterParticipant(Participant participant);
	public void registerUpdateAwareParticipant(UpdateAwareParticipant updateAwareParticipant) throws TransactionInactiveException;
	public void unregisterUpdateAwareParticipant(UpdateAwareParticipant updateAwareParticipant);
	
	/**
	 * @return The parent of the transaction.
	 */
	public Transaction getParent();
	
	/**
	 * @param otherTransaction The transaction to test against as a possible subtransaction.
	 * @return boolean indicating whether this transaction is an ancestor of the passed in transaction.
	 */
	public boolean isAncestorOf(Transaction otherTransaction);

	/**
	 * Preparing comes first; commit and rollback declare NotPreparedException for the case where
	 * this step has not run.
	 */
	public void prepare() throws NotCommittableException, TransactionInactiveException;
	public void commit() throws NotPreparedException, TransactionInactiveException;
	public void rollback() throws NotPreparedException, TransactionInactiveException;
	
	/**
	 * The new transaction is a child of this one, so isAncestorOf on this transaction covers it.
	 */
	public Transaction createSubtransaction() throws TransactionInactiveException;
	
	/** 
	 * @return A transaction typed for metadata read.
	 */
	public Transaction getTransactionForMetadataRead() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return A transaction typed for metadata write.
	 */
	public Transaction getTransactionForMetadataWrite() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return A transaction typed for data read.
	 */
	public Transaction getTransactionForDataRead() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return A transaction typed for data write.
	 */
	public Transaction getTransactionForDataWrite() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return boolean indicating whether the transaction is a "data write" transaction. 
	 */
	public boolean isTransactionForDataWrite();

}
