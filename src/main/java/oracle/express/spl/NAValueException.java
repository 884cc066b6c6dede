package oracle.express.spl;

/**
 * Thrown by SPLExecutor's evaluate methods when the server gives NA (no value) as the result of
 * an expression.
 */
public class NAValueException extends Exception {
    /**
     * Has no message, since the exception type alone says the result was NA.
     */
    public NAValueException() {
    }
}
