package oracle.olapi.log;

import java.util.Vector;

/**
 * An implementation of Queue that uses a Vector for storing Objects.
 */
class VectorQueue extends Queue
{
    private Vector _vector = null;

    /**
     * Create a Queue
     */
    public VectorQueue()
    {
        // Starts with room for 10 entries and grows by 10 at a time.
        _vector = new Vector(10, 10);
    }

    /**
     * Add object to Queue and notify all waiting threads
     * @param obj LogEvent
     */
    public synchronized void put(LogEvent obj)
    {
        _vector.addElement(obj);
        notifyAll();
    }

    /**
     * Waits for a LogEvent to become available, then returns it.
     * Will return a null object if interrupted while waiting.
     * @return LogEvent
     */
    public synchronized LogEvent get()
    {
        if (!waitWhileEmpty())
            return null;

        // Taking the oldest element first keeps events in the order they were put.
        Object obj = _vector.firstElement();
        // Removing from the front shifts every remaining element, so each get costs time
        // proportional to the queue length.
        _vector.removeElementAt(0);

        notifyAll();

        return (LogEvent)obj;
    }

    /**
     * Return true if the queue is empty
     */
    public synchronized boolean isEmpty()
    {
        return _vector.isEmpty();
    }
}
