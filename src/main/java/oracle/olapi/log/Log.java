package oracle.olapi.log;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class allows you to get Log instances ; the actual
 * LogEvents creation and their logging is done in the LogSession
 * and LogHandler classes.
 *
 */

public class Log
{
    public   static final int INFO       = 1;
    public   static final int WARNING    = 2;
    public   static final int ERROR      = 3;
    public   static final int FATAL      = 4;

    /**
     * MINLEVEL and MAXLEVEL are the lower and upper limits
     * of the valid levels.
     */
    public   static final int MINLEVEL   = INFO;
    public   static final int MAXLEVEL   = FATAL;

    /**
     * The most used level for a LogSession : that will log everything.
     */
    public   static final int ALL        = MINLEVEL;

    /**
     * The _instance is the Log Singleton instance.
     */
    private static Log _instance  = null;

    /**
     * Retrieve or create Log Session associated with this tag
     * @param tag name of the session to create
     * @return LogSession
     */
    public static LogSession create(String tag)
    {
        return _getInstance()._create(tag);
    }

    /**
     * Return Log Session with this tag, or null if not created
     * @param tag name of the session to retrieve
     * @return LogSession
     */
    public static LogSession getSession(String tag)
    {
        return _getInstance()._getSession(tag);
    }

    /**
     * Return true if there are open log sessions
     * @return boolean
     */
    public static boolean hasSessions()
    {
        return _getInstance()._hasSessions();
    }

    /**
     * Remove and destroy Log Session associated with this tag (if it exists)
     * @param tag name of the session to destroy
     * @see LogSession#destroy
     */
    public static void destroy(String tag)
    {
        _getInstance()._destroy(tag);
    }

    /**
     * Destroy Session
     * @param session LogSession to destroy
     * @see LogSession#destroy
     */
    public static void destroy(LogSession session)
    {
        _getInstance()._destroy(session);
    }

    /**
     * Destroy All Sessions
     * @see LogSession#destroy
     */
    public static void destroyAll()
    {
        _getInstance()._destroyAll();
    }

    /**
     * Return the level associated with the string.
     * For example, "INFO" will return Log.INFO.
     * @param str level string representation
     * @return MAXLEVEL+1 if an error occurs.
     */
    public static int getLevelFromString(String str)
    {
        try
        {
            // Looks up a public static field of Log whose name matches the uppercased string, so
            // "warning" gives 2, and "ALL" and "MINLEVEL" also match.
            return (logClass == null ? (logClass =
                classForName("oracle.olapi.log.Log")) : logClass
            ).getDeclaredField( str.toUpperCase() ).getInt(null);
        }
        catch (Exception E) { }
        // A null string, an unknown name, or a non-int field all end here with 5.
        return MAXLEVEL+1;
    }

    /**
     * Return true is a level is valid
     * @param level level to test
     * @return boolean true if between MINLEVEL and MAXLEVEL
     */
    public static boolean isValidLevel(int level)
    {
        // With MINLEVEL 1 and MAXLEVEL 4, the error value 5 returned by getLevelFromString always
        // fails this test.
        return ((MINLEVEL <= level) && (level <= MAXLEVEL));
    }

    /**
     * Get singleton instance
     */
    protected static Log _getInstance()
    {
	// The first check runs without a lock so later calls skip synchronization; the second check
	// inside the lock stops two threads each building an instance.
	if (_instance == null)
        {
            if (logClass == null)
                logClass = classForName("oracle.olapi.log.Log");

	    // Locks on the Log class object, so this is the same monitor that static synchronized Log
	    // methods would use.
	    synchronized(logClass /* Log.class */)
	    {
		if (_instance == null)
		    _instance = new Log();
	    }
        }

        return _instance;
    }

    synchronized void _registerSession(LogSession session)
    {
        // A session with a tag that is already in use replaces the earlier entry.
        sessions.put(session.getTag(), session);
    }

    synchronized void _unregisterSession(LogSession session)
    {
        sessions.remove(session.getTag());
    }

    /**
     * Log constructor
     */
    private  Log()
    {
    }

    private LogSession _create(String tag)
    {
        return LogSession.createInstance(this, tag);
    }

    private synchronized LogSession _getSession(String tag)
    {
        return (LogSession) sessions.get(tag);
    }

    private synchronized boolean _hasSessions()
    {
        return (!sessions.isEmpty());
    }

    /**
     * Re-entering _getSession is allowed because Java monitors are reentrant for the thread that
     * already holds them.
     */
    private synchronized void _destroy(String tag)
    {
        _destroy(_getSession(tag));
    }

    private synchronized void _destroy(LogSession session)
    {
        if (session != null)
            session.destroy();
    }

    private synchronized void _destroyAll()
    {
        // Iterating a copy is needed because destroying a session can unregister it from the
        // sessions table while the loop is running.
        Enumeration e = ((Hashtable)sessions.clone()).elements();
        while (e.hasMoreElements())
            _destroy((LogSession) e.nextElement());
    }

    /**
     * Internal class creation
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
	catch (ClassNotFoundException ex)
	{
	    // A missing class becomes an Error, so callers don't have to handle a checked exception.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    static Class logClass = null;

    /**
     * List of Log Sessions
     */
    private Hashtable            sessions = new Hashtable();

}
