package oracle.olapi.log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Properties;

/**
 * Formats messages using Formatter and writes messages to an PrintWriter/FileWriter.
 */
public class WriterLogHandler implements LogHandlerFactory
{
    /**
     * AutoFlush property
     */ 
    public   static final String AUTOFLUSH_KEY = "autoflush";
    /**
     * Path property
     */ 
    public   static final String PATH_KEY      = "path";
    /**
     * Append property
     */ 
    public   static final String APPEND_KEY    = "append";

    /**
     * Construct and return a WriterLogHandler
     */
    public LogHandler createLogHandler( Properties props )
    {
        try
        {
            // With no path set, FileWriter throws and createLogHandler returns null.
            String     filePath = props.getProperty(PATH_KEY);
            // Only "true", in any case, turns flushing on; every other value means false.
            Boolean    pFlush   = new Boolean(props.getProperty(AUTOFLUSH_KEY, "false"));
            Boolean    pAppend  = new Boolean(props.getProperty(APPEND_KEY, "false"));
    
            return new Handler( filePath, pFlush.booleanValue(), pAppend.booleanValue() );
        }
        catch (Exception E) { }
        return null;
    }

    /**
     * Handler that formats each LogEvent and writes it as a line
     * to a PrintWriter.
     */
    public static class Handler implements LogHandler
    {
        private PrintWriter     writer        = null;
        /**
         * True only when this handler opened the file, so a Writer passed in by the caller is
         * never closed here.
         */
        private boolean         closeOnShutdown = false;
    
        /**
         * Wraps the given Writer in a PrintWriter.
         *
         * @param <code>writer</code> Writer
         * @param <code>autoFlush</code> autoflush property
         * @see PrintWriter
         */
        public Handler( Writer writer, boolean autoFlush )
        {
            this.writer = new PrintWriter( writer, autoFlush );
        }
    
        /**
         * Opens a writer to the file specified.
         *
         * @param <code>filePath</code> path to file opened.
         * @param <code>autoFlush</code> autoflush property
         * @param <code>append</code> append property
         * @see PrintWriter
         */
        public Handler( String filePath, boolean autoFlush, boolean append ) throws IOException
        {
            this(new FileWriter(filePath, append), autoFlush);
            closeOnShutdown = true;
        }
    
        /**
         * Create new Formatter
         */
        public void start()
        {
            // A new Formatter per start() clears its shared stack-trace buffer; addMessage before
            // start() passes a null visitor.
            formatter = new Formatter();
        }


        /**
         * Flush writer and remove formatter
         */
        public void stop()
        {
            // Flush comes first so buffered lines reach the writer even when it is not going to be
            // closed.
            writer.flush();
            if (closeOnShutdown)
                writer.close();
            formatter = null;
        }
    
        /**
         * Format and write messages to a PrintWriter.
         */
        public void addMessage( LogEvent msg )
        {
            // The writer passed as arg is ignored by Formatter, which only returns the formatted
            // text.
            String line = (String) msg.acceptVisitor( formatter , writer );
            writer.println(line);
        }
    
        private Formatter formatter = null;
    }
}
