/*
 * Turns each log event into one text line: date and time, a seven-character level label in
 * brackets, then the message with leading spaces set by the event's indent. End events add the
 * elapsed milliseconds, dated from their start event. Exception events append the stack trace,
 * which is printed into one StringWriter kept for the instance's whole life.
 */
package oracle.olapi.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;

class Formatter extends LogEventVisitorAdapter
{
    private StringWriter sWriter = new StringWriter();
    private PrintWriter  exWriter = new PrintWriter(sWriter);

    public Formatter()
    {
    }

    private   void resetExWriter()
    {
        // Emptying the shared buffer keeps exWriter attached to it; without this, earlier stack
        // traces would repeat in later output.
        sWriter.getBuffer().setLength(0);
    }

    private String getIndentedMessage(LogEvent event)
    {
        // Indent is capped at the 25 spaces of INDENT: indent 3 gives three spaces, indent 40
        // gives all 25.
        if(event.getIndent() >= INDENT.length())
            return new StringBuffer()
                .append(INDENT)
                .append(event.getMessage())
                .toString();
        else
            return new StringBuffer()
                .append(INDENT.substring(0,event.getIndent()))
                .append(event.getMessage())
                .toString();
        
    }

    public Object visitLogSimpleEvent(LogSimpleEvent event, Object arg)
    {
        return simpleEventFormat.format(new Object[] {
            new Date(event.getTimeStamp()),
            getInfoText(event.getLevel()),
            getIndentedMessage(event)
        });
    }

    public Object visitLogEndEvent(LogEndEvent event, Object arg)
    {
        // Dating by the start event shows when the operation began, and {3} adds its duration.
        return durationEventFormat.format(new Object[] {
            new Date(event.getStartEvent().getTimeStamp()),
            getInfoText(event.getLevel()),
            getIndentedMessage(event),
            new Long(event.getElapsedInMillis())
        });
    }

    public Object visitLogExceptionEvent(LogExceptionEvent event, Object arg)
    {
        resetExWriter();
        event.getThrowable().printStackTrace(exWriter);
        exWriter.flush();
        return exceptionEventFormat.format(new Object[] {
            new Date(event.getTimeStamp()),
            getInfoText(event.getLevel()),
            getIndentedMessage(event),
            sWriter.toString()
        });
    }

    private String getInfoText(int level)
    {
	// Labels are padded to seven characters so messages line up; unknown levels give seven blanks.
	switch (level)
	{
        case Log.INFO:
            return "INFO   ";
        case Log.WARNING:
            return "WARNING";
        case Log.ERROR:
            return "ERROR  ";
        case Log.FATAL:
            return "FATAL  ";
        default:
            return "       ";
	}
    }

    private static String           INDENT =
        "                         ";
    /**
     * Both {0, date} and {0, time} format the same Date argument.
     */
    private static final MessageFormat simpleEventFormat =
        new MessageFormat("{0, date} {0, time} [{1}] : {2}");
    private static final MessageFormat durationEventFormat =
        new MessageFormat("{0, date} {0, time} [{1}] : {2} ({3} ms)");
    private static final MessageFormat exceptionEventFormat =
        new MessageFormat("{0, date} {0, time} [{1}] : {2}\n{3}");
}
