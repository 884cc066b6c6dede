package oracle.olapi.log;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A named log: creates the LogEvents and hands each one to the session's LogHandlers.
 * Sessions are made through Log.create or LogLocator, and registered with Log under their tag
 * until destroyed.
 * <p>
 * Handlers are named in a handler list (names separated by commas or spaces); the value of the
 * property with the handler's name is the class name of its LogHandlerFactory, and the keys that
 * start with the name and a dot, with that prefix removed, are the handler's own properties.
 * For example, with the "log.TAG." prefix already removed by LogLocator:
 * <pre>
 *   handlers=out
 *   out=oracle.olapi.log.WriterLogHandler
 *   out.path=/tmp/olapi.log
 * </pre>
 */
public class LogSession
{
    private Log    log     = null;
    private String tag     = null;
    /**
     * Handlers get each event in the order they were added.
     */
    private Vector handlers = new Vector();

    /**
     * Events below this level are not logged.
     */
    private int    level   = Log.ALL;

    /**
     * Indent of the next event: the number of operations started and not yet ended.
     */
    private int    indent  = 0;

    /**
     * Creates a session and registers it with the Log under its tag.
     */
    static LogSession createInstance(Log log, String tag)
    {
        LogSession session = new LogSession(log, tag);
        log._registerSession(session);
        return session;
    }

    private LogSession(Log log, String tag)
    {
        this.log = log;
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }

    /**
     * Creates, starts and adds the handlers named in the list.
     * @param handlerList handler names, or null for none.
     * @param props the properties that name each handler's factory and hold its own properties.
     */
    public synchronized void addHandlers(String handlerList, Properties props) throws Exception
    {
        if (handlerList == null)
            return;

        // StringTokenizer skips empty tokens, so "a, b" and "a,,b" both give the names a and b.
        StringTokenizer names = new StringTokenizer(handlerList, ", ");
        while (names.hasMoreTokens())
        {
            LogHandler handler = createHandler(names.nextToken(), props);
            // A name without a factory class in props is skipped silently.
            if (handler != null)
            {
                // The handler is started before it is added, so it never sees an event before
                // start. If start throws, the remaining names are not processed and the handlers
                // already added stay.
                handler.start();
                handlers.addElement(handler);
            }
        }
    }

    /**
     * Logs a message.
     * @return the event, or a placeholder if the level is not logged.
     */
    public synchronized LogEvent log(int level, String message)
    {
        // The placeholder is one shared instance; end and exception recognize it by identity and
        // log nothing.
        if (level < this.level)
            return LogSimpleEvent.getPlaceHolder();
        return addMessage(new LogSimpleEvent(indent, level, message));
    }

    /**
     * Logs the start of an operation; the events up to its end are indented one step more.
     * @return the event to pass to end or exception, or a placeholder if the level is not logged.
     */
    public synchronized LogEvent start(int level, String message)
    {
        if (level < this.level)
            return LogStartEvent.getPlaceHolder();
        // Post-increment: the start event gets the current indent and the events after it one
        // more. From indent 0, the start is at 0 and a message logged inside it at 1.
        return addMessage(new LogStartEvent(indent++, level, message));
    }

    /**
     * Logs the end of the operation started by the given event, with its duration.
     */
    public synchronized LogEvent end(LogEvent start)
    {
        if (start == LogStartEvent.getPlaceHolder())
            return LogEndEvent.getPlaceHolder();
        // Reset to the start's indent rather than decremented, so an inner start that was never
        // ended does not shift later events. Start A at 0, start B at 1, end A: indent is 0 again.
        indent = start.getIndent();
        return addMessage(new LogEndEvent(start, start.getMessage()));
    }

    /**
     * Logs the end of the operation started by the given event by the exception thrown in it.
     */
    public synchronized LogEvent exception(LogEvent start, Throwable throwable)
    {
        if (start == LogStartEvent.getPlaceHolder())
            return LogExceptionEvent.getPlaceHolder();
        indent = start.getIndent();
        // Takes its indent and level from the start event; the session level is not checked again.
        return addMessage(new LogExceptionEvent(
            start.getIndent(), start.getLevel(), start.getMessage(), throwable));
    }

    /**
     * Stops and drops the handlers, so buffered events are written out, and unregisters the
     * session from the Log.
     */
    public void destroy()
    {
        // The Log is called outside this session's lock: Log.destroy holds the Log's lock when it
        // calls this method.
        synchronized (this)
        {
            Enumeration e = handlers.elements();
            while (e.hasMoreElements())
                ((LogHandler) e.nextElement()).stop();
            handlers.removeAllElements();
        }
        log._unregisterSession(this);
    }

    private LogEvent addMessage(LogEvent event)
    {
        // Callers hold this session's lock, so events reach the handlers one at a time.
        Enumeration e = handlers.elements();
        while (e.hasMoreElements())
            ((LogHandler) e.nextElement()).addMessage(event);
        return event;
    }

    /**
     * Builds the handler whose factory class is the value of the given name in props, passing
     * it the keys that start with the name and a dot, with that prefix removed.
     * @return the handler, or null if the name has no value or the factory gives none.
     */
    static LogHandler createHandler(String name, Properties props) throws Exception
    {
        String className = props.getProperty(name);
        if (className == null)
            return null;

        String prefix = name + ".";
        // Only keys with the name and a dot are copied: for name "out", "out.path" becomes "path",
        // while "out" and "outer.x" are left out.
        Properties handlerProps = new Properties();
        Enumeration e = props.propertyNames();
        while (e.hasMoreElements())
        {
            String key = (String) e.nextElement();
            if (key.startsWith(prefix))
                handlerProps.put(key.substring(prefix.length()), props.getProperty(key));
        }

        LogHandlerFactory factory =
            (LogHandlerFactory) Log.classForName(className.trim()).newInstance();
        return factory.createLogHandler(handlerProps);
    }
}
