package oracle.olapi.log;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Buffers a user defined number of LogEvent messages, then calls addMessage for
 * each one of them on the nested LogHandler.
 */
public class BufferedLogHandler implements LogHandlerFactory
{
    /**
     * Cache Size property
     */ 
    public final static String BUFFERSIZE_KEY = "size";

    /**
     * Default cache size
     */
    public final static int    DEFAULT_CACHE_SIZE = 20;

    /**
     * Construct and return a BufferedLogHandler
     */
    public LogHandler createLogHandler( Properties props )
    {
        try
        {
            // A missing "size" property becomes "0", which falls through to DEFAULT_CACHE_SIZE, as
            // does any negative value.
            String    sSize  = props.getProperty(BUFFERSIZE_KEY, "0");
            // A non-numeric size throws here and the catch below turns it into a null handler
            // rather than the default size.
            int       nSize  = Integer.parseInt(sSize);
            if (nSize <= 0)
                nSize = DEFAULT_CACHE_SIZE;

            // With no nested handler there is nothing to flush to, so no buffering handler is
            // created.
            LogHandler nested = LogNestedHandler.createNestedInstance(props);
            return (nested==null) ? null : new Handler( nested, nSize );
        }
        catch (Exception E) { }
        // Any failure while reading properties or building the nested handler yields null instead
        // of an exception.
        return null;
    }

    /**
     * Buffered Handler uses a synchronized Vector to queue messages before sending them
     * to the nested handler when either the stop method is called or the queue's size
     * reaches the maximum size.
     */
    public static class Handler extends LogNestedHandler
    {
        /**
         * Stays null until start(), so addMessage before start() or after stop() throws
         * NullPointerException.
         */
        private Vector cache = null;
        private int maxSize  = 0;

        /**
         * @param <code>nested</code> nested LogHandler.
         * @param <code>size</code> maximum  number of LogEvents to queue.
         */
        public Handler(LogHandler nested, int size)
        {
            super(nested);

            maxSize = size;
        }

        /**
         * Set max size to DEFAULT_CACHE_SIZE
         *
         * @see Handler(LogHandler, int)
         */
        public Handler(LogHandler nested)
        {
            this(nested, DEFAULT_CACHE_SIZE);
        }

        /**
         * Reset log and call ancestor's start
         */
        synchronized public void start() throws Exception
        {
            // Only a null cache is replaced, so calling start() twice keeps already buffered
            // messages.
            if (cache == null)
                resetLog();

            super.start();
        }

        /**
         * Send log and call ancestor's stop
         */
        synchronized public void stop()
        {
            // Messages must be flushed before the cache is dropped and before the nested handler
            // stops, or they are lost.
            sendLog();
            cache = null;

            super.stop();
        }

        /**
         *  Adds a LogEvent to the queue, and asks the queue if it needs to send buffered
         *  messages.
         */
        public void addMessage( LogEvent msg )
        {
            // The add is synchronized on the handler, but two threads may both see the size limit
            // and both call sendLog.
            synchronized (this) { cache.addElement(msg); }

            // With maxSize 20 the twentieth message triggers the flush, so the buffer never holds
            // more than maxSize entries after this call.
            if (cache.size() >= maxSize)
                sendLog();
        }

        /**
         * Returns the size of the buffer
         */
        public int getMaxSize()
        {
            return maxSize;
        }

        /**
         *  Deletes all elements in the cache
         */
        public void resetLog()
        {
            // Replaces the Vector rather than clearing it, so a copy taken earlier in sendLog
            // keeps its contents.
            cache = new Vector( maxSize );
        }

        /**
         * Sends the buffered messages to the nested handler, and resets the log cache.
         */
        public void sendLog()
        {
            // After stop() there is nothing to send, so this is a no-op.
            if (cache == null)
                return;

            // Copying then resetting lets new messages collect in a fresh buffer while the copy is
            // forwarded.
            Vector log;
            synchronized (this)
            {
                log = (Vector) cache.clone();
                resetLog();
            }

            Enumeration e = log.elements();
            while (e.hasMoreElements())
                super.addMessage((LogEvent)e.nextElement());
        }
    }
}
