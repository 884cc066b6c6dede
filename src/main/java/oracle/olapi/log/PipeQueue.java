package oracle.olapi.log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * An implementation of Queue that uses PipedInputStream for storing Objects.
 */
class PipeQueue extends Queue
{
    private ObjectInputStream objIn = null;
    private ObjectOutputStream objOut = null;

    private boolean _running = false;

    private int objCount = 0;

    /**
     * Create a Queue
     */
    public PipeQueue()
            throws IOException
    {
        // Both pipe ends sit in one object, so a single thread that fills the pipe buffer while
        // writing blocks inside put until another thread gets from the queue.
        PipedInputStream pIn = new PipedInputStream();
        PipedOutputStream pOut = new PipedOutputStream(pIn);

        // The output stream must be created first, because ObjectInputStream's constructor blocks
        // until it reads the stream header written here.
        objOut = new ObjectOutputStream(pOut);
        objIn = new ObjectInputStream(pIn);

        objCount = 0;
    }

    /**
     * Add object to Queue and notify all waiting threads
     * @param obj LogEvent
     */
    public void put(LogEvent obj)
    {
        // The count goes up before the write, and the write holds only the stream, so get can
        // drain the pipe while an event larger than its buffer is written.
        synchronized (this)
        {
            objCount++;
            notifyAll();
        }
        synchronized (objOut)
        {
            try
            {
                objOut.writeObject(obj);
                objOut.reset();
                objOut.flush();
            }
            catch (IOException iex)
            {
                iex.printStackTrace();
            }
        }
    }

    /**
     * Waits for a LogEvent to become available, then returns it.
     * Will return a null object if interrupted while waiting.
     * @return LogEvent
     */
    public synchronized LogEvent get()
    {
        // Returns null when interrupted; ThreadedLogHandler treats null as the signal to stop.
        if (!waitWhileEmpty())
            return null;

        try
        {
            // Events are serialized, so the consumer receives a copy and every event type must be
            // Serializable.
            Object obj = objIn.readObject();

            objCount--;
            notifyAll();

            return (LogEvent) obj;
        }
        catch (Exception ex)
        {
            // A read error looks the same as a shutdown to callers, because both return null.
            return null;
        }
    }

    /**
     * Return true if the queue is empty
     */
    public synchronized boolean isEmpty()
    {
        return objCount == 0;
    }
}
