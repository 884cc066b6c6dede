package oracle.express.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import oracle.express.TaskInterruptedException;
import oracle.express.spl.SPLExecutor;
import oracle.jdbc.OracleConnection;

import org.junit.jupiter.api.Test;

/**
 * A lengthy OLAP DML command running on one thread is interrupted from another: the command ends
 * with TaskInterruptedException and the connection goes on working.
 */
class ConnectionInterrupterTest
{
  @Test
  void interruptsACommandRunningOnAnotherThread() throws Exception
  {
    SPLExecutor spl = new SPLExecutor(
      (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger"));
    spl.initialize();
    // i lives in the session, so it can still be read after the loop is interrupted.
    spl.executeCommand("define i integer; i = 0");
    ConnectionInterrupter interrupter = new ConnectionInterrupter(spl.getInterruptableInterface());
    // The bound is far beyond what the polling below lets the loop reach, so it is still running
    // when an interrupt lands.
    FutureTask loop = new FutureTask(() -> spl.executeCommand("while i lt 100000000 i = i + 1"));
    new Thread(loop).start();

    // until the command is running, an interrupt finds nothing to cancel
    while (!loop.isDone())
    {
      Thread.sleep(20);
      interrupter.interrupt();
    }

    ExecutionException e = assertThrows(ExecutionException.class, loop::get);
    assertInstanceOf(TaskInterruptedException.class, e.getCause());
    // The loop ended early, before i reached its bound.
    assertTrue(spl.evaluateIntegerExpression("i") < 100000000);
    // The same connection still runs commands after the interrupt.
    assertEquals("yes\n", spl.executeCommand("show i ge 0"));
  }
}
