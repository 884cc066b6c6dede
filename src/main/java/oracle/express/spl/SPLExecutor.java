/*
 * Runs commands and evaluates typed expressions on an Express engine reached through an Oracle
 * JDBC connection. After construction, initialize() must run once: it performs a stored-procedure
 * handshake to learn the server version and builds the RPC stub that every later call goes
 * through. Each execute or evaluate method first checks that the JDBC connection is open, takes
 * the next number from a counter shared by all instances, forwards the call to the stub and maps
 * remote failures to local exceptions. An NA result, reported through a BooleanHolder, becomes
 * NAValueException instead of a value.
 */
package oracle.express.spl;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.idl.ExpressConnectionModule.ConnectionInterfaceStub;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InterruptableInterface;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.SPLTypeMapHelper;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class SPLExecutor {
    private static Map stmtListMap_ = new HashMap();
    /**
     * Static, so all executors in the class loader draw from one sequence. Each call reads the
     * current value and then increments it, so the first call sends 0. After Integer.MAX_VALUE
     * calls it wraps to negative numbers.
     */
    private static int _sIdCount = 0;
    /**
     * Never null after construction. It is read by getProperty and wrapped in RpcProperties for
     * the stub.
     */
    private Properties _props;
    private OracleConnection _jdbc_connection;
    /**
     * Stays null until initialize() runs, so any execute or evaluate call made before then fails
     * with a NullPointerException once the connection check passes.
     */
    private ConnectionInterfaceStub _ifaceStub;

    public SPLExecutor(OracleConnection jdbc_connection) {
        this(jdbc_connection, null);
    }

    /**
     * A null props is replaced by an empty Properties, so getProperty can always query it.
     */
    public SPLExecutor(OracleConnection jdbc_connection, Properties props) {
        _jdbc_connection = jdbc_connection;
        _props = (props != null) ? props : new Properties();
    }

    /**
     * Must run before any command or expression call. Every failure during the handshake is
     * swallowed and the default version string is kept, so the stub is built even when the
     * procedure call fails.
     */
    public void initialize() throws SQLException {
        String srcVsnnum = "ORAOLAP9.2.0.1.0";

        CallableStatement s = null;
        try {
            // Placed inside the try, so a failure here also falls back to the default version.
            SPLTypeMapHelper.setTypeMap(_jdbc_connection);
            // JDBC call escape with one IN and one OUT parameter.
            s = _jdbc_connection.prepareCall("{ call OlapiHandshake2(?, ?) }");
            s.setString(1, "10.2.0.3.0");
            // Type code 1 is java.sql.Types.CHAR, so the reply is read as a string.
            s.registerOutParameter(2, 1);

            s.execute();

            // Prefixes the server's reply; a reply of "10.2.0.3.0" yields "ORAOLAP10.2.0.3.0".
            // This line is skipped if execute() throws.
            srcVsnnum = "ORAOLAP" + s.getString(2);
        } catch (Exception e) {
            // handshake failed: keep the default server version
        } finally {
            // Closing in finally releases the statement on both paths. An SQLException from close
            // itself is not caught and leaves initialize.
            if (null != s) s.close();
        }

        // The version string chosen above is what later isPostServerVsnnum checks compare against.
        _ifaceStub = new ConnectionInterfaceStub(_jdbc_connection, srcVsnnum, new NUMBER(0), "ExpressConnectionModule::ConnectionInterface", new RpcProperties(_props));
    }

    /**
     * Returns null if initialize() has not yet run.
     */
    public InterruptableInterface getInterruptableInterface() {
        return _ifaceStub;
    }

    /**
     * Returns null for a key that is not set.
     */
    public String getProperty(String key) {
        return _props.getProperty(key);
    }

    /**
     * Sends a command and returns the engine's text output. The connection check runs before a
     * number is taken, so a closed connection does not advance the counter.
     */
    public String executeCommand(String command) throws ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();
        // For example, "abc" becomes "abc\n", while a command already ending in a newline is sent
        // as is. A null command throws a NullPointerException here.
        command = appendNewLineTerminatorIfMissing(command);

        try {
            int commandNumber = _sIdCount++;
            return _ifaceStub.executeCommand(command, commandNumber);
        } catch (SQLException e) {
            // SQL-level and engine-reported errors both surface as ExpressServerException wrapping
            // the cause.
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            // Remote closed and interrupted conditions are rethrown as local types that carry only
            // the remote exception's toString text.
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Unlike executeCommand, the expression is sent without adding a newline. The same check,
     * numbering, NA test and exception mapping recur in every evaluate method below.
     */
    public int evaluateIntegerExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();

            // The stub sets isNA.value to report that the engine produced NA rather than a number.
            int result = _ifaceStub.evaluateIntegerExpression(expression, isNA, commandNumber);

            // The NA flag wins over the returned int, which is then discarded.
            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Same flow as evaluateIntegerExpression, using the stub's short-valued call.
     */
    public short evaluateShortIntegerExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();

            short result = _ifaceStub.evaluateShortIntegerExpression(expression, isNA, commandNumber);

            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Same flow, with the result returned as a double.
     */
    public double evaluateDecimalExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();

            double result = _ifaceStub.evaluateDecimalExpression(expression, isNA, commandNumber);

            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Same flow, with the result returned as a float.
     */
    public float evaluateShortDecimalExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();

            float result = _ifaceStub.evaluateShortDecimalExpression(expression, isNA, commandNumber);

            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * An NA string is reported through the flag, not as a null return.
     */
    public String evaluateStringExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;

            BooleanHolder isNA = new BooleanHolder();

            String result = _ifaceStub.evaluateStringExpression(expression, isNA, commandNumber);

            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * NA applies to the whole list: a set flag discards every element.
     */
    public String[] evaluateStringListExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();
            String[] result = _ifaceStub.evaluateStringListExpression(expression, isNA, commandNumber);

            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Here NA is a third outcome besides true and false, surfacing as NAValueException.
     */
    public boolean evaluateBooleanExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();
            boolean result = _ifaceStub.evaluateBooleanExpression(expression, isNA, commandNumber);

            if (isNA.value) {
                throw new NAValueException();
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Chooses between two RPCs by server version. Both branches test NA before any Date is built
     * or returned.
     */
    public Date evaluateDateExpression(String expression) throws NAValueException, ObjectClosedException, ExpressServerException {
        throwExceptionIfConnectionClosed();

        try {
            int commandNumber = _sIdCount++;
            BooleanHolder isNA = new BooleanHolder();

            Date result = null;
            // Servers newer than the given version return a Date directly.
            if (_ifaceStub.isPostServerVsnnum("10.2.0.0.0")) {
                result = _ifaceStub.evaluateDate2Expression(expression, isNA, commandNumber);

                if (isNA.value) {
                    throw new NAValueException();
                }
            } else {
                // Older servers return a long that is scaled below.
                long millis = _ifaceStub.evaluateDateExpression(expression, isNA, commandNumber);

                if (isNA.value) {
                    throw new NAValueException();
                }

                // The value is treated as seconds since the epoch: a returned 86400 becomes
                // 86,400,000 ms, one day after the epoch.
                result = new Date(millis * 1000L);
            }

            return result;
        } catch (SQLException e) {
            throw new ExpressServerException(e);
        } catch (ExpressException e) {
            throw new ExpressServerException(e);
        } catch (RemoteObjectClosedException e) {
            throw new ObjectClosedException(e.toString());
        } catch (RemoteTaskInterruptedException e) {
            throw new TaskInterruptedException(e.toString());
        }
    }

    /**
     * Treats a failure of isClosed() the same as a closed connection, so callers see
     * ObjectClosedException in both cases.
     */
    private void throwExceptionIfConnectionClosed() throws ObjectClosedException {
        try {
            if (_jdbc_connection.isClosed())
                throw new ObjectClosedException();
        } catch (SQLException e) {
            throw new ObjectClosedException();
        }
    }

    /**
     * An empty command becomes "\n" alone.
     */
    private String appendNewLineTerminatorIfMissing(String command) {
        if (!command.endsWith("\n")) {
            return new StringBuffer().append(command).append("\n").toString();
        }
        return command;
    }
}
