// Stand-in for the database server: its ServerInterface object, the one the start-up procedures
// hand out, answering the calls of GenServerInterface.
package standin.server;

import java.io.IOException;

import oracle.express.idl.ExpressConnectionModule.ConnectionParameterInfoSequenceHelper;
import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressConnectionModule.ServerInterface;
import oracle.express.idl.ExpressConnectionModule.ServerStruct;
import oracle.express.idl.ExpressConnectionModule.ServerStructHelper;
import oracle.express.idl.ExpressConnectionModule.VersionInfoStruct;
import oracle.express.idl.ExpressConnectionModule.VersionInfoStructHelper;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.StringHelper;

/**
 * The server object of a stand-in session.
 */
class ServerServant extends Servant
{
  /** The real name of the interface the connections made by makeConnection have. */
  static final String DATA_PROVIDER = "ExpressOlapiDataSourceModule::DataProviderInterface";

  /** Makes the server object of session. */
  ServerServant(Session session)
  {
    super(session, "ExpressConnectionModule::ServerInterface");
  }

  /**
   * Answers getVersionInfo (the IDL version 9.2), getServerStruct, getConnectionParameterInfo
   * and makeConnection.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out) throws ExpressException, IOException
  {
    InterfaceStub stub = getSession().getStub();
    if (method.equals("getVersionInfo"))
      VersionInfoStructHelper.Java2SQL(stub, out,
        new VersionInfoStruct(ServerInterface.majorVersion, ServerInterface.minorVersion));
    else if (method.equals("getServerStruct"))
      ServerStructHelper.Java2SQL(stub, out, new ServerStruct("standin",
        "stand-in OLAP server " + Session.VERSION + " serving " + getSession().getDataFolder()));
    else if (method.equals("getConnectionParameterInfo"))
      ConnectionParameterInfoSequenceHelper.Java2SQL(stub, out,
        ConnectionServant.parameterInfo(getSession(), getSession().readProperties(in)));
    else if (method.equals("makeConnection"))
    {
      // host, language, country and variant of the client, then its connection properties, of
      // which the stand-in keeps the RPC settings
      String hostName = StringHelper.SQL2Java(stub, in);
      String language = StringHelper.SQL2Java(stub, in);
      String country = StringHelper.SQL2Java(stub, in);
      String variant = StringHelper.SQL2Java(stub, in);
      PropertyStruct[] properties = getSession().readProperties(in);
      getSession().setRpcProperties(properties);
      DataProviderServant connection = new DataProviderServant(getSession());
      connection.setProperties(properties);
      connection.setClient(hostName, language, country, variant);
      // the error message holder: empty, the connection was made
      StringHelper.Java2SQL(stub, out, "");
      getSession().writeReference(out, connection);
    }
    else
      throw noMethod(method);
  }
}
