package oracle.olapi.log;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A session configured from properties logs through a buffered, then threaded, then writer
 * handler into a file, and destroying it writes everything out.
 */
class LogSessionTest
{
    @Test
    void eventsReachTheWriterThroughBufferedAndThreadedHandlers(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("session.log");
        Properties props = new Properties();
        props.setProperty("log.test.handlers", "out");
        props.setProperty("log.test.out", BufferedLogHandler.class.getName());
        props.setProperty("log.test.out.size", "2");
        props.setProperty("log.test.out.nested", ThreadedLogHandler.class.getName());
        props.setProperty("log.test.out.nested.nested", WriterLogHandler.class.getName());
        props.setProperty("log.test.out.nested.nested.path", file.toString());

        LogLocator locator = LogLocator.createInstance("test", props);
        LogSession session = locator.getSession();
        assertSame(session, Log.getSession("test"));

        LogEvent fetch = session.start(Log.INFO, "fetch block");
        session.log(Log.WARNING, "slow server");
        session.end(fetch);
        session.exception(session.start(Log.ERROR, "close"), new IllegalStateException("gone"));
        locator.destroy();

        assertNull(Log.getSession("test"));
        String out = Files.readString(file);
        assertTrue(out.contains("[INFO   ] : fetch block\n"), out);
        assertTrue(out.contains("[WARNING] :  slow server\n"), out);
        assertTrue(out.matches("(?s).*\\[INFO   \\] : fetch block \\(\\d+ ms\\)\n.*"), out);
        assertTrue(out.contains("[ERROR  ] : close\njava.lang.IllegalStateException: gone"), out);
    }
}
