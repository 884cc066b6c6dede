/*
 * Checked exception, with an optional message, that the prepare operations declare.
 */
package oracle.olapi.transaction;

public class NotCommittableException extends Exception {

	public NotCommittableException() {
		super();
	}
	
	public NotCommittableException(String message) {
		super(message);
	}

}
