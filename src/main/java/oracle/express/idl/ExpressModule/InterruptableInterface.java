package oracle.express.idl.ExpressModule;

/**
 * A remote object whose running task can be interrupted.
 */
public interface InterruptableInterface
{
    /**
     * Asks the server to interrupt the task running on this object.
     */
    void interrupt();
}
