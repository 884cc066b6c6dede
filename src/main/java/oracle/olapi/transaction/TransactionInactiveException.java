/*
 * IllegalStateException naming its Transaction; declared by registration, prepare, commit,
 * rollback and typed-transaction calls.
 */
package oracle.olapi.transaction;

public class TransactionInactiveException extends IllegalStateException {

	private Transaction _transaction = null;

	public TransactionInactiveException(Transaction transaction) {
		_transaction = transaction;
	}

	public Transaction getTransaction() {
		return _transaction;
	}

}
