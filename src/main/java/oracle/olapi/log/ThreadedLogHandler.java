package oracle.olapi.log;

import java.io.IOException;
import java.util.Properties;

/**
 * Transports LogMessages into another Thread.
 */
public class ThreadedLogHandler implements LogHandlerFactory
{
    /**
     * Construct and return a ThreadedLogHandler
     */
    public LogHandler createLogHandler( Properties props )
    {
        try
        {
            LogHandler nested = LogNestedHandler.createNestedInstance(props);
            return (nested==null) ? null : new Handler( nested );
        }
        catch (Exception E) { }
        return null;
    }

    /**
     * This sends all log messages to the nested LogHandler which is running
     * in its own Thread.  The performance of this Handler should be better or the same
     * as the child it is wrapping.  However, because messages are being logged
     * on a separate thread, some messages may not be logged firsthand if the program
     * closes before all Events are sent to the child.
     */
    public class Handler extends LogNestedHandler
    {
        /**
         * Non-null while a writer thread has been started and not yet stopped.
         */
        private Thread writer = null;
        private Queue queue   = null;

        public Handler( LogHandler nested ) throws IOException
        {
            super( nested );

            // Always a VectorQueue, so events are passed by reference and not serialized.
            queue = new VectorQueue();
        }

        /**
         * Puts the LogEvent in the queue.
         */
        public void addMessage( LogEvent msg )
        {
            // Returns right away, and the writer thread forwards the event later; events put
            // before start() are kept until then.
            queue.put(msg);
        }

        public synchronized void start()
        {
            // Prevents a second writer thread while the first is still running.
            if (writer != null && writer.isAlive())
                return;

            writer = new Thread(
                new Runnable() { public void run(){ Handler.this.execute(); }}
            );

            // A non-daemon thread keeps the JVM running until stop() ends it, so queued events can
            // still be written.
            writer.setDaemon(false);
            writer.start();
        }


        public synchronized void stop()
        {
            if (writer == null)
                return;

            try
            {
                // Waking the reader makes get return null, which ends the loop in execute; join
                // then waits for the nested handler to stop.
                queue.interruptGet();
                writer.join();
            }
            catch (Exception E)
            {
                E.printStackTrace();
            }

            writer = null;
        }

        private void execute()
        {
            try
            {
                // The nested handler is started and stopped on the writer thread, so all of its
                // calls happen on that one thread.
                super.start();

                for (;;)
                {
		    LogEvent msg = queue.get();
                    // Null means interruptGet was called; events still queued at that point may
                    // never be written.
                    if (msg == null)
                        break;

                    super.addMessage( msg );
                }
            }
            catch (Exception E)
            {
                E.printStackTrace();
            }

            // Runs even after an exception, so the nested handler is always stopped.
            super.stop();
        }
    }
}
