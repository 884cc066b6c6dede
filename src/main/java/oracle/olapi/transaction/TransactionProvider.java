package oracle.olapi.transaction;

/**
 * Tracks one current transaction and runs prepare, commit and rollback against it.
 */
public interface TransactionProvider {
	public Transaction getCurrentTransaction();
	
	public void setCurrentTransaction(Transaction transaction);
	
	/**
	 * These act on whatever getCurrentTransaction returns, so any setCurrentTransaction call made
	 * before them changes their target.
	 */
	public void prepareCurrentTransaction() throws NotCommittableException, TransactionInactiveException;
	
	public void commitCurrentTransaction() throws NotPreparedException, TransactionInactiveException;
	
	public void rollbackCurrentTransaction() throws NotPreparedException, TransactionInactiveException;
	
	/**
	 * Begins a child of the current transaction.
	 */
	public Transaction beginSubtransaction() throws TransactionInactiveException;
	
	public void addTransactionListener(TransactionListener transactionListener);
	
	public void removeTransactionListener(TransactionListener transactionListener);
	
	/** 
	 * @return A transaction typed for metadata read.
	 */
	public Transaction getCurrentTransactionForMetadataRead() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return A transaction typed for metadata write.
	 */
	public Transaction getCurrentTransactionForMetadataWrite() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return A transaction typed for data read.
	 */
	public Transaction getCurrentTransactionForDataRead() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @return A transaction typed for data write.
	 */
	public Transaction getCurrentTransactionForDataWrite() throws TransactionTypeUnavailableException, TransactionInactiveException;
	
	/**
	 * @param newTransaction The newly created transaction.
	 * This call is used to inform the transaction provider that a new subtransaction
	 * of the current transaction has been created.
	 */
	public void _beginSubtransaction(Transaction newTransaction);

}
