package oracle.olapi.transaction;

/**
 * An object registered with a Transaction so that it is told when the transaction is prepared,
 * committed or rolled back.
 */
public interface Participant {

	/**
	 * Prepares for the commit of the transaction; the transaction passed is the one the changes
	 * are committed into.
	 */
	public void prepare(Transaction transaction) throws NotCommittableException;

	/**
	 * Commits the changes into the given transaction.
	 */
	public void commit(Transaction transaction);

	/**
	 * Drops the changes made in the transaction.
	 */
	public void rollback();

}
