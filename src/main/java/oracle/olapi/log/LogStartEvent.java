package oracle.olapi.log;

/**
 * Opening of a "with" clause : just the timestamp,
 * indent and the corresponding message.
 * Same as a LogSimpleEvent curently.
 */
public class LogStartEvent extends LogSimpleEvent
{
    /**
     * Log event creation
     * @param level int message level
     * @param message The localized message that will be displayed by the LogHandler
     * @see LocalizedMessage
     */
    public LogStartEvent(int indent, int level, String message)
    {
        // Behaves like LogSimpleEvent except that it is dispatched to visitLogStartEvent.
        super(indent, level, message);
    }

    public Object acceptVisitor(LogEventVisitor visitor, Object arg)
    {
	return visitor.visitLogStartEvent(this, arg);
    }

    /**
     * getPlaceHolder is an empty LogEvent that may be returned
     * in error conditions instead of null.
     * @return LogEvent place holder.
     */
    static LogEvent getPlaceHolder()
    {
        // A separate placeholder per class, so the caller gets back the matching event type.
        return ((placeHolder == null)
            ? (placeHolder = new LogStartEvent(0, Log.INFO, "Info"))
            : placeHolder);
    }
    private static LogStartEvent placeHolder = null;
}
