/*
 * Each test opens a data provider over a jdbc:standin connection with a new
 * ExpressTransactionProvider and a Properties object, initializes it and closes it. The first test
 * checks the server object's stub and the VERSION property that initialize sets. It also checks
 * that the stub keeps throwing RemoteObjectClosedException after close. The other two tests set
 * RPC properties (compression with timing, or CLOB style) and run a query. Each query prepares and
 * commits the current transaction before a cursor manager is created for it.
 */
package oracle.express.olapi.data.full;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringParameter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start-up of a data provider: OlapiBootstrap2 hands out the server object, whose stub makes
 * the connection; closing it closes the server's object, which then answers with the wire
 * exception. The RPC settings of its properties: every string compressed and every call timed
 * (the dump file gets a line per call), or the calls made in CLOB style.
 */
class ExpressDataProviderTest
{
  @Test
  void bootstrapsConnectsAndCloses() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    Properties props = new Properties();
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();

    assertTrue(dp.isOpen());
    ConnectionInterface connection = dp.getConnectionInterface();
    assertEquals("ExpressOlapiDataSourceModule::DataProviderInterface",
      ((InterfaceStub) connection).getRealInterfaceName());
    assertEquals("ORAOLAP10.2.0.3.0", ((InterfaceStub) connection).getServerVsnnum());
    // VERSION is read from the very Properties object passed in, so initialize writes it there.
    assertEquals("9.2", props.getProperty("VERSION"));

    dp.close();
    assertFalse(dp.isOpen());
    // The interface is taken before close, so this call goes to a stub whose server object is
    // already closed.
    assertThrows(RemoteObjectClosedException.class, () -> connection.getConnectionStruct());
  }

  @Test
  void compressesAndTimesTheCallsOfAQuery(@TempDir Path dir) throws Exception
  {
    Path dump = dir.resolve("timing.sql");
    Properties props = new Properties();
    props.setProperty("RpcCompression", "0");
    props.setProperty("RpcTiming", "yes");
    props.setProperty("RpcTimingDumpFile", dump.toString());
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    // The parameter starts at "bb", and selectValues keeps the list value equal to it.
    StringParameter name = new StringParameter(dp, "bb");
    Source picked = dp.createListSource(new String[] { "a", "bb", "ccc" })
      .selectValues(dp.createParameterizedSource(name));
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();

    CursorManager manager = dp.createCursorManager(picked);
    ValueCursor cursor = (ValueCursor) manager.createCursor();
    assertEquals("bb", cursor.getCurrentValue());
    // The same cursor reports the new value once the parameter changes, with no new cursor
    // manager.
    name.setValue("ccc");
    assertEquals("ccc", cursor.getCurrentValue());
    dp.close();

    // Timing results reach the dump file only after this call, so the file is read after it.
    ExtraStuff.dumpTimingResults();
    List lines = Files.readAllLines(dump);
    // With one line per timed call, a query and its setup produce more than five lines.
    assertTrue(lines.size() > 5);
    // Each line must be an UPDATE that carries the three timings and the history and sequence
    // numbers.
    for (Object line : lines)
      assertTrue(((String) line).matches("UPDATE Olapi_Iface_Op_History SET java2sql = \\d+, sqlexec = \\d+, "
        + "sql2java = \\d+ WHERE inst_id = 1 AND hist_id = \\d+ AND seqno = \\d+;"), (String) line);
  }

  @Test
  void runsAQueryWithClobStyleCalls() throws Exception
  {
    Properties props = new Properties();
    props.setProperty("RpcStyle", "clob");
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), props);
    dp.initialize();
    Source list = dp.createListSource(new String[] { "a", "b", "c" });
    dp.getTransactionProvider().prepareCurrentTransaction();
    dp.getTransactionProvider().commitCurrentTransaction();

    ValueCursor cursor = (ValueCursor) dp.createCursorManager(list).createCursor();
    StringBuffer read = new StringBuffer();
    // The cursor starts on the first value, and next returns false after the last, so all three
    // are read.
    do
      read.append(cursor.getCurrentString());
    while (cursor.next());
    assertEquals("abc", read.toString());
    ConnectionInterface connection = dp.getConnectionInterface();
    dp.close();
    // A provider using CLOB-style calls closes the server object in the same way.
    assertThrows(RemoteObjectClosedException.class, () -> connection.getConnectionStruct());
  }
}
