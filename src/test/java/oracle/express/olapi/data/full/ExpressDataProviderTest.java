package oracle.express.olapi.data.full;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;

import org.junit.jupiter.api.Test;

/**
 * The start-up of a data provider: OlapiBootstrap2 hands out the server object, whose stub makes
 * the connection; closing it closes the server's object, which then answers with the wire
 * exception.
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
    assertEquals("9.2", props.getProperty("VERSION"));

    dp.close();
    assertFalse(dp.isOpen());
    assertThrows(RemoteObjectClosedException.class, () -> connection.getConnectionStruct());
  }
}
