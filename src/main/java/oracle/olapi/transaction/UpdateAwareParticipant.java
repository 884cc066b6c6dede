package oracle.olapi.transaction;

/**
 * A Participant that is also told when a subtransaction of its transaction is prepared,
 * committed or rolled back.
 */
public interface UpdateAwareParticipant extends Participant {

	/**
	 * Prepares for the commit of the given subtransaction.
	 */
	public void prepareSubtransaction(Transaction subtransaction) throws NotCommittableException;

	/**
	 * Called when the prepared subtransaction has been committed.
	 */
	public void commitSubtransaction();

	/**
	 * Called when the given subtransaction has been rolled back.
	 */
	public void rollbackSubtransaction(Transaction subtransaction);

}
