package oracle.olapi.log;

/**
 * Essentially a normal LogEvent, except that it always has an exception
 * associated with it. It's the result of opening an operation and then
 * throwing an exception instead of closing it normally.
 */

public class LogExceptionEvent extends LogSimpleEvent
{
    /**
     * Not null when created through the placeholder; other callers decide what is passed in.
     */
    private Throwable throwable;

    LogExceptionEvent(int indent, int level, String message, Throwable throwable)
    {
        super(indent, level, message);
        this.throwable = throwable;
    }

    /**
     * Get Exception associated with this error message.
     * @return Throwable the exception attached to this event
     */
    public Throwable getThrowable()
    {
        return throwable;
    }

    public Object acceptVisitor(LogEventVisitor visitor, Object arg)
    {
        return visitor.visitLogExceptionEvent(this, arg);
    }

    /**
     * getPlaceHolder is an empty LogEvent that may be returned
     * in error conditions instead of null.
     * @return LogEvent place holder.
     */
    static LogEvent getPlaceHolder()
    {
        // The placeholder carries a fresh Exception, so formatting it prints a stack trace that
        // says nothing about a real failure.
        return ((placeHolder == null)
            ? (placeHolder = new LogExceptionEvent(0, Log.INFO, "Info", new Exception()))
            : placeHolder);
    }
    /**
     * Created lazily without locking, so a race may build more than one; each is equally usable.
     */
    private static LogEvent placeHolder = null;
}
