package oracle.olapi.log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The LogLocator is the root of the oracle.olapi.log tree.
 * It associates a Log Session (referenced by a system wide
 * id : the tag) with a list of LogHandler references.
 * <p>
 * Handler list comes from a Property list, and is defined
 * with the keyword <code>log.tag.handlers</code> , while
 * the property list comes either from a property file
 * or from the System properties, or from both
 * (system then file : they do override any matching system
 * property ; use <tt>"file:&ltfilename&gt"</tt> for file based
 * property, in which case the file is a regular property file)
 */

public class LogLocator
{
    /**
     * Suffix of the key that names an optional properties resource or a "file:" path.
     */
    public static final String LOG_PROPERTY_KEY =
        "properties";
    public static final String LOG_HANDLERLIST_KEY =
        "handlers";
    public static final String LOG_HANDLER_PREFIX =
        "log.";
    /**
     * The locator creator.
     * @param <code>tag</code> session identifier/name.
     * @param <code>prop</code> properties.
     * @see Log#create
     * @see Property
     * @return LogLocator.
     */
    public static LogLocator createInstance(String tag, Properties prop)
    {
        return new LogLocator(tag, prop);
    }

    /**
     * The locator creator.
     * <p>
     * Session name is used to load the property + handler
     * list it will be associated with.
     * <p>
     * The handler list can be found as
     * <code>"log." + <i>tag</i> + ".handlers"</code> in
     * <code>System.getProperties()</code>
     * <p>
     * The property file, optionally whose name is specified as
     * <code>"log." + <i>tag</i> + ".properties"</code>
     * in <code>System.getProperties()</code>  will be loaded
     * if present.
     * <p>
     * The optional property file overrides any
     * <code>"log"." + <i>tag</i> + ."*"</code> value  in
     * <code>System.getProperties()</code>.
     * <p> Note : to facilitate file based configuration, a simple property
     * named <code>"log"."&lt;tag>"."properties"</code> can be created with a
     * value prefixed by <i>"file:"</i>. The property file name follows
     * the <tt>"file:"</tt> prefix, and it may refer to a custom CLASSPATH
     * resource as well as  to a Java file reference. In that case,
     * the property file content MUST follow the same rule as if they
     * were declared in System properties ; in other words you must declare
     * the "log.TAG" prefixes in the property file as well.
     * <p> NOTE the "."&lt;tag> name separator follows java convention.
     * @param <code>tag</code> session identifier name.
     * @see Log#create
     * @see Property
     * @return LogLocator.
     */
    public static LogLocator createInstance(String tag)
    {
        return createInstance(tag, System.getProperties());
    }

    /**
     * Create and use corresponding Log session.
     * If it exists already, reuse it.
     * The Handler list is computed by delegating
     * to each LogHandlerFactory a Property Class built
     * from the corresponding <properties> value of
     * <code>"log." + <i>tag</i> + "."</code>
     */
    private LogLocator(String tag, Properties prop)
    {
        try
        {
            this.tag   = tag;

            // An existing session is reused as it is, so a later locator's properties never change
            // its handlers.
            session = Log.getSession(tag);
            if (session == null)
            {
                // Configuration runs only for a newly created session.
                session = Log.create(tag);

                // Setup default values to System properties first
                //
                String prefix = "log." + tag + ".";

                // Keys in prop that start with "log.TAG." are copied with the prefix removed, then
                // the named file or resource is loaded on top of them.
                Properties realProperties =
                    loadProperties(
                        prop,
                        prefix,
                        (String) prop.get(prefix + LOG_PROPERTY_KEY));

                // When no handlers property is set, null is passed on and addHandlers decides what
                // that means.
                String handlerList = (String)realProperties.get(LOG_HANDLERLIST_KEY);

                session.addHandlers( handlerList, realProperties );
            }
        }
        catch (Exception E)
        {
            // Failures are printed instead of thrown, so a locator can exist with a session that
            // has no handlers.
            E.printStackTrace();
        }
    }

    /**
     * Destroys the session associated with this Locator.
     *
     * @see LogSession#destroy
     */
    public void destroy()
    {
        // Throws NullPointerException if called a second time, because session is already null.
        session.destroy();
        session = null;
        tag = null;
    }

    /**
     * Return LogSession associated with this Locator, null if already destroyed.
     * @return LogSession.
     */
    public LogSession getSession()
    {
        return session;
    }

    /**
     * Load property list from a resource based file,
     * and from the <i>referenceProperties</i> object.
     * <p>
     * All referenceProperties keys which start with <code>prefix</code>
     * (compared ignoring case; all keys if the prefix is empty) are copied.
     * Only the suffix of the keys will be used.
     * Ex: <code>"log.groupName.tag.logFile"</code> will be converted to
     * <code>"logFile"</code> (etc...)
     *
     * @param referenceProperties original property list.
     * @param prefix prefix used to filter property list.
     * @param resName resource name from which properties will be loaded.
     * @return property list.
     */
    protected Properties loadProperties(
        Properties referenceProperties, String prefix, String resName
    )
    {
        Properties  props = new Properties();
        InputStream inf   = null;

        try
        {
            if (referenceProperties != null)
            {
                // Matching ignores case, but the cut is by prefix length, so "LOG.T.path" with
                // prefix "log.t." is stored as "path".
                String keyPrefix = prefix.toLowerCase();
                Enumeration e = referenceProperties.propertyNames();
                while (e.hasMoreElements())
                {
                    String key = (String) e.nextElement();
                    // An empty prefix copies every key unchanged.
                    if (keyPrefix.length() == 0 || key.toLowerCase().startsWith(keyPrefix))
                        props.put(key.substring(keyPrefix.length()), referenceProperties.get(key));
                }
            }

            if (resName != null)
            {
                // Only the "file:" form reads the file system; "file:/tmp/x.properties" opens
                // "/tmp/x.properties".
                if (resName.startsWith("file:"))
                {
                    resName = resName.substring( resName.indexOf(':') + 1 );
                    inf = new FileInputStream(resName);
                }
                else
                    inf = getClass().getResourceAsStream(resName);
                // Values loaded here replace the matching system properties copied above; the
                // file's keys carry the same prefix.
                Properties fileProps = new Properties();
                fileProps.load( inf );
                props.putAll(loadProperties(fileProps, prefix, null));
            }
        }
        catch (Throwable E)
        {
            // ignore, we can work without a property file
        }
        finally
        {
            try { if (inf != null) inf.close(); } catch (IOException ioE) {}
        }

        return props;
    }

    /**
     * The associated Log Session saved for fast access and avoid tags
     * collision, as multiple LogLocator may reference the same
     * LogSession.
     */
    private LogSession session = null;

    /**
     * The tag used to retrieve this Locator.
     * This is also the corresponding LogSession tag.
     */
    private String    tag     = null;
}
