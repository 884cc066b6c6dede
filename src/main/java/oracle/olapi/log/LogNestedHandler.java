package oracle.olapi.log;

import java.util.Properties;

/**
 * A LogHandler that passes start, stop and every event on to another handler; subclasses change
 * when or on which thread that happens.
 */
public abstract class LogNestedHandler implements LogHandler
{
    /**
     * Key naming the factory class of the nested handler; its own properties are the keys that
     * start with "nested.", with that prefix removed.
     */
    public static final String NESTED_KEY = "nested";

    /**
     * Set only by the constructor; start, stop and addMessage all dereference it, so it must not
     * be null.
     */
    private LogHandler nested = null;

    protected LogNestedHandler(LogHandler nested)
    {
        this.nested = nested;
    }

    public void start() throws Exception
    {
        nested.start();
    }

    public void stop()
    {
        nested.stop();
    }

    public void addMessage(LogEvent msg)
    {
        nested.addMessage(msg);
    }

    /**
     * Builds the nested handler named under NESTED_KEY in the given properties.
     * @return the handler, or null if none is named.
     */
    public static LogHandler createNestedInstance(Properties props) throws Exception
    {
        // Returns null when props has no "nested" key, so a caller must check before wrapping it.
        return LogSession.createHandler(NESTED_KEY, props);
    }
}
