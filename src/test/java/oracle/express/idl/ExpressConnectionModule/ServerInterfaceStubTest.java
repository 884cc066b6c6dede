package oracle.express.idl.ExpressConnectionModule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.sql.Types;
import java.util.Properties;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHolder;
import oracle.express.idl.util.TypeMapHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

import org.junit.jupiter.api.Test;

/**
 * The start-up of a data provider: OlapiBootstrap2 hands out the server object, whose stub checks
 * the version and makes the connection; a closed or unknown object answers with the wire
 * exceptions.
 */
class ServerInterfaceStubTest
{
  @Test
  void bootstrapsTheServerAndConnects() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    TypeMapHelper.setTypeMap(conn);
    OracleCallableStatement stmt = (OracleCallableStatement) conn.prepareCall("{ ? = call OlapiBootstrap2(?, ?, ?) }");
    stmt.registerOutParameter(1, Types.NUMERIC);
    stmt.setString(2, "10.2.0.3.0");
    stmt.registerOutParameter(3, Types.CHAR);
    stmt.registerOutParameter(4, Types.CHAR);
    stmt.execute();
    RpcProperties rpc = new RpcProperties(new Properties());
    ServerInterface server = new ServerInterfaceStub(conn, "ORAOLAP" + stmt.getString(4), stmt.getNUMBER(1),
      stmt.getString(3), rpc);
    stmt.close();

    assertEquals(9, server.getVersionInfo().majorVersion);
    ConnectionInterface connection = server.connect("client", "en", "US", "",
      new PropertyStruct[] {new PropertyStruct("VERSION", "9.2")}, new StringHolder());
    assertEquals("ExpressOlapiDataSourceModule::DataProviderInterface",
      ((InterfaceStub) connection).getRealInterfaceName());
    assertEquals("client", connection.getConnectionStruct().hostName);
    connection.close();
    assertThrows(RemoteObjectClosedException.class, () -> connection.getConnectionStruct());
    assertThrows(ExpressException.class, () -> new ConnectionInterfaceStub(conn, "ORAOLAP10.2.0.3.0",
      new NUMBER(99), "ExpressConnectionModule::ConnectionInterface", rpc).getConnectionStruct());
  }
}
