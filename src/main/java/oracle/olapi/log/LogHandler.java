package oracle.olapi.log;

/**
 * Receives the events of a LogSession between start() and stop().
 */
public interface LogHandler
{
    /**
     * Called before the first event.
     */
    public void start() throws Exception;

    /**
     * Called after the last event; the handler writes out what it still holds.
     */
    public void stop();

    /**
     * Called for each logged event under the session's lock, in logging order.
     */
    public void addMessage(LogEvent msg);
}
