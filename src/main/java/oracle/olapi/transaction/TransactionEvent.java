package oracle.olapi.transaction;

/**
 * Passed to a TransactionListener: the transaction the change starts from and the one it leads
 * to.
 */
public interface TransactionEvent {

	/**
	 * The transaction the change starts from; getToTransaction gives the one it leads to.
	 */
	public Transaction getFromTransaction();

	public Transaction getToTransaction();

}
