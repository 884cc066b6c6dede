/*
 * An IllegalStateException that carries the list of subtransactions given to its constructor.
 */
package oracle.olapi.transaction;

import java.util.List;

public class ActiveSubtransactionsException extends IllegalStateException {

	private List _transactions = null;

	public ActiveSubtransactionsException(List transactions) {
		_transactions = transactions;
	}
	
	public List getActiveSubTransactions() {
		return _transactions;
	}

}
