package oracle.express.connection;

import java.sql.SQLException;

import oracle.express.ObjectClosedException;
import oracle.express.idl.ExpressModule.InterruptableInterface;
import oracle.express.idl.ExpressModule.InterruptableInterfaceHelper;
import oracle.express.idl.util.InterfaceStub;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Interrupts lengthy operations on a connection.
 * A lengthy operation on the connection in question can be
 * interrupted by calling <code>interrupt()</code> on this class.
 */
public final class ConnectionInterrupter {

  private InterruptableInterface _connectionInterface;

	/**
	 * Constructs a ConnectionInterrupter for the specified connection interface.
	 *
	 * @param connectionInterface An interrupter for the connection.
	 * @throws java.lang.IllegalArgumentException if the interface cannot be narrowed to an interruptable interface.
	 */
	public ConnectionInterrupter(InterruptableInterface connectionInterface)
		throws IllegalArgumentException
	{
		// Narrowing returns null for an interface of another type, which the check below turns
		// into IllegalArgumentException.
		_connectionInterface = InterruptableInterfaceHelper.narrow(connectionInterface);
		if (_connectionInterface == null)
			throw new IllegalArgumentException();
	}

	/**
	 * Interrupts any current operation on this connection.
	 * @exception oracle.express.ObjectClosedException if the underlying connection is closed.
	 */
	public void interrupt() throws ObjectClosedException
	{
		// The cast assumes the narrowed object is an InterfaceStub; any other type throws
		// ClassCastException.
		try {
			((InterfaceStub)_connectionInterface).interruptCurrentStmtExecution();
		}
		catch (SQLException sqle) {
			// an SQLException raised while interrupting is ignored
		}
		catch (NO_IMPLEMENT ni) {
			// NO_IMPLEMENT is taken to mean the connection is already closed.
			throw new ObjectClosedException(ni.toString());
		}
	}

}
