package oracle.olapi.log;

/**
 * A queue of LogEvents between threads: get() waits until an event is there, and interruptGet()
 * makes a get() that finds the queue empty return null.
 */
abstract class Queue
{
    /**
     * Set by interruptGet; cleared when a waiting get gives up, so the queue can be used again.
     */
    private boolean _interrupted = false;

    public abstract void put(LogEvent obj);

    public abstract LogEvent get();

    public abstract boolean isEmpty();

    /**
     * Waits while the queue is empty.
     * @return true once an event is there; false if interruptGet was called, or the thread
     * interrupted, while the queue was empty.
     */
    public synchronized boolean waitWhileEmpty()
    {
        while (isEmpty())
        {
            // Only one waiter consumes the flag: it clears it and returns false, and other waiters
            // woken by the same notifyAll wait again.
            if (_interrupted)
            {
                _interrupted = false;
                return false;
            }
            try
            {
                wait();
            }
            catch (InterruptedException E)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes get() return null once the queue is empty; events already queued are still given out.
     */
    public synchronized void interruptGet()
    {
        // While events are queued the flag stays set, until a later wait finds the queue empty.
        _interrupted = true;
        notifyAll();
    }
}
