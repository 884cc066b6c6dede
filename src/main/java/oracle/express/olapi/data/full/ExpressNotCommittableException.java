package oracle.express.olapi.data.full;

import oracle.express.ErrorStack;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.olapi.transaction.NotCommittableException;

/**
 * A <code>NotCommittableException</code> that carries the error stack
 * of the server exception it was created from.
 */

public final class ExpressNotCommittableException
	extends NotCommittableException {

	/**
	 * Error stack captured from the server exception at construction. It is never null after that.
	 */
	private ErrorStack _errorStack;
	//--------------------------------------------------------------------------------------------------
	//	Constructors
	//--------------------------------------------------------------------------------------------------

	ExpressNotCommittableException(ExpressException exception) {
		_errorStack = new ErrorStack(exception);
	}

	//--------------------------------------------------------------------------------------------------
	//	Public instance methods
	//--------------------------------------------------------------------------------------------------
	public final ErrorStack getErrorStack() {
		return _errorStack;
	}
	
	/**
	* Returns a string representation of the object.
	* @return string form of object
	*/
	public final String toString() {
		// Appends the server error stack after the base exception text.
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(_errorStack.toString());
		return buf.toString();
	}
}
