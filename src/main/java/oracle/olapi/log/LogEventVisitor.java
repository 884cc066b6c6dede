package oracle.olapi.log;

/**
 * One method per LogEvent class; LogEvent.acceptVisitor calls the one that matches.
 */
public interface LogEventVisitor
{
    /**
     * A new LogEvent class needs a method here, and every visitor must implement it.
     */
    public Object visitLogSimpleEvent(LogSimpleEvent event, Object arg);

    public Object visitLogStartEvent(LogStartEvent event, Object arg);

    public Object visitLogEndEvent(LogEndEvent event, Object arg);

    public Object visitLogExceptionEvent(LogExceptionEvent event, Object arg);
}
