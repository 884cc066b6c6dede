package oracle.olapi.transaction;

/*
 * This exception is thrown whenever a transaction-aware resource
 * is missing its contents.
 */
public class TransactionalObjectInvalidException extends RuntimeException {
	/**
	 * Signals a transactional object whose state chain has no state left.
	 */
	public TransactionalObjectInvalidException() {
		super();
	}
	
	public TransactionalObjectInvalidException(String msg) {
		super(msg);
	}

}
