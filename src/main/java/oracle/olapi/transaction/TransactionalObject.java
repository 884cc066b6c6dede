package oracle.olapi.transaction;

/**
 * An object whose state depends on the transaction it is seen from.
 */
public interface TransactionalObject {

	/**
	 * @return the transaction that holds the newest state of this object, or null if none does.
	 */
	public Transaction getActiveTransaction();

	/**
	 * @return the state of this object as seen from the given transaction.
	 */
	public Object getTransactionalState(Transaction transaction);

}
