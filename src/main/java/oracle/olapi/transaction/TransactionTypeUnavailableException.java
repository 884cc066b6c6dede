/*
 * Unchecked exception, optionally with a message, declared by calls returning typed transactions.
 */
package oracle.olapi.transaction;

public class TransactionTypeUnavailableException extends RuntimeException {
	public TransactionTypeUnavailableException() {
		super();
	}
	
	public TransactionTypeUnavailableException(String msg) {
		super(msg);
	}

}
