package oracle.olapi.log;

/**
 * A LogEventVisitor that hands each event to the method of its superclass, so a subclass only
 * overrides the events it treats apart: a start event is visited as a simple event, an end event
 * as a start event and an exception event as a simple event.
 */
public abstract class LogEventVisitorAdapter implements LogEventVisitor
{
    /**
     * Returns null.
     */
    public Object visitLogSimpleEvent(LogSimpleEvent event, Object arg)
    {
        return null;
    }

    public Object visitLogStartEvent(LogStartEvent event, Object arg)
    {
        return visitLogSimpleEvent(event, arg);
    }

    public Object visitLogEndEvent(LogEndEvent event, Object arg)
    {
        // An end event goes through visitLogStartEvent, so a subclass that overrides only the
        // start visit also gets every end event there.
        return visitLogStartEvent(event, arg);
    }

    public Object visitLogExceptionEvent(LogExceptionEvent event, Object arg)
    {
        return visitLogSimpleEvent(event, arg);
    }
}
