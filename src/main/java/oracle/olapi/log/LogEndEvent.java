package oracle.olapi.log;

/**
 * Describe a complete operation (time measured). The timestamp is the
 * time the operation ended.
 */
public class LogEndEvent extends LogStartEvent
{
    /**
     * The elapsed time and the printed start date are both taken from this event.
     */
    private LogEvent start  = null;

    LogEndEvent(LogEvent start, String message)
    {
        // Copies indent and level from the start event, so the start and end lines match.
        super(start.getIndent(), start.getLevel(), message);
        this.start = start;
    }

    /**
     * Create LogEndEvent with same message as LogStartEvent
     * @param start LogEvent the beginning of the complete operation
     */
    private LogEndEvent(LogEvent start)
    {
        this(start, start.getMessage());
    }

    /**
     * Return number of milliseconds elapsed during operation
     * @return long number of ms.
     */
    public long getElapsedInMillis()
    {
        // abs keeps the duration non-negative even when the start event carries a later timestamp,
        // for example the shared placeholder.
        return Math.abs(getTimeStamp() - start.getTimeStamp());
    }

    /**
     * Return LogEvent that started this operation
     * @return LogEvent the beginning of the complete operation
     */
    public LogEvent getStartEvent()
    {
        return start;
    }

    public Object acceptVisitor(LogEventVisitor visitor, Object arg)
    {
        return visitor.visitLogEndEvent(this, arg);
    }

    /**
     * getPlaceHolder is an empty LogEvent that may be returned
     * in error conditions instead of null.
     * @return LogEvent place holder.
     */
    static LogEvent getPlaceHolder()
    {
        return ((placeHolder == null)
            ? (placeHolder = new LogEndEvent(LogSimpleEvent.getPlaceHolder()))
            : placeHolder);
    }
    private static LogEvent placeHolder = null;
}
