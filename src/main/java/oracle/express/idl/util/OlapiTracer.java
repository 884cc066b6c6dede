/*
 * Writes indented call traces and messages to a dump file when RPC tracing is switched on through
 * system properties. init must run first: it reads RpcTracing and OlapiTracingDumpFile and opens
 * the file, and until then every other method returns without output. enter and leave share one
 * static indent string that grows and shrinks by one space per level, and each log call puts it
 * before the message.
 */
package oracle.express.idl.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

public class OlapiTracer
{
    private static final String RPC_TRACING = "RpcTracing";
    private static final String OLAPI_TRACING_DUMP_FILE = "OlapiTracingDumpFile";

    private static boolean _rpcTracing = false;
    private static PrintStream _rpcTracingPS = null;
    private static String _indent = null;

    private OlapiTracer() {}

    /**
     * The file is opened in append mode; if it can't be opened, for example when the dump file
     * property is unset, the stream stays null and isTracingEnabled reports false.
     */
    public static void init() {
	Properties sysProps = System.getProperties();

	String tracing = sysProps.getProperty(RPC_TRACING);
	_rpcTracing = (null != tracing &&
		       (tracing.equalsIgnoreCase("yes") ||
			tracing.equalsIgnoreCase("on") ||
			tracing.equalsIgnoreCase("true")) 
		       ? true : false);

        String dumpfile = sysProps.getProperty(OLAPI_TRACING_DUMP_FILE);

        if (_rpcTracing)
	{
            try
	    {
                _rpcTracingPS = new PrintStream(new FileOutputStream(dumpfile, true));
            }
	    catch(Exception ex)
	    {
                _rpcTracingPS = null;
            }
        }
    }

    public static boolean isTracingEnabled() {
	return (_rpcTracing && (null != _rpcTracingPS));
    }

    public static void enter(String method) {
	if (isTracingEnabled() == false) return;

	// Example: enter A sets the indent to empty, enter B makes it one space, leave B logs at one
	// space and shrinks it to empty, and leave A logs with no indent and resets it to null.
	if (null != _indent) {
	    _indent = (new StringBuffer()).append(_indent).append(" ").toString();
	}
	else {
	    _indent = ""; 
	}

	log((new StringBuffer()).append("entering ").append(method).toString());
    }

    public static void leave(String method) {
	if (isTracingEnabled() == false) return;
	if (null == _indent) return;

	log((new StringBuffer()).append("leaving ").append(method).toString());

	if (0 == _indent.length()) {
	    _indent = null;
	}
	else {
	    _indent = _indent.substring(1);	
	}
    }

    public static void log(StringBuffer msg) {
        if (isTracingEnabled() == false) return;
        if (null == msg) return;

        log(msg.toString());
    }

    public static void log(char[] msg) {
        if (isTracingEnabled() == false) return;
        if (null == msg) return;

        log(new String(msg));
    }

    public static void log(String msg) {
        if (isTracingEnabled() == false) return;
        if (null == msg) return;

        try {
            _rpcTracingPS.println(_indent + msg);
        }
        catch(Exception ex) {
        }
    }

    public static void log(Exception ex) {
	if (isTracingEnabled() == false) return;
	if (null == ex) return;

	ex.printStackTrace(_rpcTracingPS);
    }
}
