package oracle.olapi.log;

/**
 * Favorite log event : message + timestamp + level tag.
 */
public class LogSimpleEvent implements LogEvent
{
    /**
     * Set when the event is created, not when a handler later writes it out.
     */
    private long timeStamp = System.currentTimeMillis();
    private int level;
    private String message;
    private int indent;

    /**
     * Log simple event is a simple message and its parameters
     * @param level int message level
     * @param message The localized message that will be displayed by the LogHandler
     * @see LocalizedMessage
     */
    LogSimpleEvent(int indent, int level, String message)
    {
        // Level is stored without checking, so any int is allowed; Formatter prints a blank label
        // for values outside 1 to 4.
        this.level   = level;
        this.message = message;
        this.indent  = indent;
    }

    public int getLevel()
    {
	return level;
    }

    public long getTimeStamp()
    {
	return timeStamp;
    }

    public String getMessage()
    {
	return message;
    }

    public int getIndent() 
    {
	return indent;
    }

    public Object acceptVisitor(LogEventVisitor visitor, Object arg)
    {
	return visitor.visitLogSimpleEvent(this, arg);
    }

    /**
     * getPlaceHolder is an empty LogEvent that may be returned
     * in error conditions instead of null.
     * @return LogEvent place holder.
     */
    static LogEvent getPlaceHolder()
    {
        // Shared instance with indent 0 and level INFO, created lazily and without locking.
        return ((placeHolder == null)
            ? (placeHolder = new LogSimpleEvent(0, Log.INFO, "Info"))
            : placeHolder);
    }
    private static LogEvent placeHolder = null;
}
