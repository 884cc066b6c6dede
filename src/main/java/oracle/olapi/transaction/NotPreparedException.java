/*
 * Unchecked exception carrying the Transaction it concerns; commit and rollback declare it.
 */
package oracle.olapi.transaction;

public class NotPreparedException extends RuntimeException {

	private Transaction _transaction = null;

	public NotPreparedException(Transaction transaction) {
		_transaction = transaction;
	}

	public Transaction getTransaction() {
		return _transaction;
	}

}
