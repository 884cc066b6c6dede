/*
 * Tests the logging chain and its hand-off queue. One test configures a session from a properties
 * file whose handlers run buffered, then threaded, then writer, into a file. Destroying the
 * locator must flush every event to that file. The other test checks that a PipeQueue passes an
 * oversized event to a reader already blocked on it.
 */
package oracle.olapi.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A session configured from a properties file, which overrides the given properties, logs
 * through a buffered, then threaded, then writer handler into a file, and destroying it writes
 * everything out.
 */
class LogSessionTest
{
    @Test
    void eventsReachTheWriterThroughBufferedAndThreadedHandlers(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("session.log");
        Path config = dir.resolve("log.properties");
        // The properties format treats a backslash as an escape, so Windows separators are turned
        // into forward slashes.
        Files.writeString(config, "log.test.handlers=out\n"
            + "log.test.out=" + BufferedLogHandler.class.getName() + "\n"
            + "log.test.out.size=2\n"
            + "log.test.out.nested=" + ThreadedLogHandler.class.getName() + "\n"
            + "log.test.out.nested.nested=" + WriterLogHandler.class.getName() + "\n"
            + "log.test.out.nested.nested.path=" + file.toString().replace("\\", "/") + "\n");
        Properties props = new Properties();
        props.setProperty("log.test.properties", "file:" + config);
        // The file named above must win over this value, or the writer would target a missing
        // folder and reading the log would fail.
        props.setProperty("log.test.out.nested.nested.path", "/nonexistent/overridden.log");

        LogLocator locator = LogLocator.createInstance("test", props);
        LogSession session = locator.getSession();
        assertSame(session, Log.getSession("test"));

        LogEvent fetch = session.start(Log.INFO, "fetch block");
        session.log(Log.WARNING, "slow server");
        session.end(fetch);
        session.exception(session.start(Log.ERROR, "close"), new IllegalStateException("gone"));
        // Destroying the locator flushes the buffered and threaded stages and unregisters the
        // session, so every event is in the file before it is read.
        locator.destroy();

        assertNull(Log.getSession("test"));
        String out = Files.readString(file);
        assertTrue(out.contains("[INFO   ] : fetch block\n"), out);
        // The extra leading space appears because this message is logged while the fetch event is
        // still open.
        assertTrue(out.contains("[WARNING] :  slow server\n"), out);
        assertTrue(out.matches("(?s).*\\[INFO   \\] : fetch block \\(\\d+ ms\\)\n.*"), out);
        assertTrue(out.contains("[ERROR  ] : close\njava.lang.IllegalStateException: gone"), out);
    }

    @Test
    void aPipeQueueHandsOnEventsLargerThanItsPipeToAWaitingReader() throws Exception
    {
        PipeQueue queue = new PipeQueue();
        // A one-element array lets the lambda hand its result back to the test thread.
        String[] read = new String[1];
        Thread reader = new Thread(() -> read[0] = queue.get().getMessage());
        reader.start();
        // The timeout turns a blocked put or join into a failure instead of a hung test.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            queue.put(new LogExceptionEvent(0, Log.ERROR, "close", new IllegalStateException("x".repeat(4000))));
            reader.join();
        });
        assertEquals("close", read[0]);
    }
}
