package oracle.olapi.transaction;

/**
 * Told by a TransactionProvider when its transactions are created, committed, rolled back or made
 * current.
 */
public interface TransactionListener {

	/**
	 * Called after a subtransaction has been created and made current.
	 */
	public void performAfterCreate(TransactionEvent event);

	/**
	 * Called before a transaction is committed.
	 */
	public void performBeforeCommit(TransactionEvent event);

	/**
	 * Called before a transaction is rolled back.
	 */
	public void performBeforeRollback(TransactionEvent event);

	/**
	 * Called after the current transaction has changed.
	 */
	public void performAfterSetCurrent(TransactionEvent event);

}
