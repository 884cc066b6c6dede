package oracle.olapi.log;

import java.io.Serializable;

/**
 * One entry of a LogSession: a message with its level, indent and creation time. Events are
 * Serializable so that a PipeQueue can carry them.
 */
public interface LogEvent extends Serializable
{
    /**
     * @return the level, from Log.MINLEVEL to Log.MAXLEVEL.
     */
    public int getLevel();

    /**
     * @return the time the event was created, in milliseconds.
     */
    public long getTimeStamp();

    /**
     * Returns the message text. Level, indent and time stamp are kept apart from it.
     */
    public String getMessage();

    /**
     * @return the nesting depth of the operation the event belongs to.
     */
    public int getIndent();

    /**
     * Calls the visitor's method for this event's class and returns its result.
     */
    public Object acceptVisitor(LogEventVisitor visitor, Object arg);
}
