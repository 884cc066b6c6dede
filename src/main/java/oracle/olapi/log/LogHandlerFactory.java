package oracle.olapi.log;

import java.util.Properties;

/**
 * Builds a LogHandler from its properties. A factory is named by its class name in a session's
 * properties and created through its no-argument constructor.
 */
public interface LogHandlerFactory
{
    /**
     * @return the handler, or null if the properties do not allow one.
     */
    public LogHandler createLogHandler(Properties props);
}
