/*
 * Converts server interface references between Java stubs and two transport forms: generated SQL
 * object stubs and a byte stream. Each rebuilt ServerInterfaceStub takes its connection, server
 * version and a clone of the RPC properties from the InterfaceStub passed in. The remote object
 * pointer and real interface name come from the data being decoded. Failures inside try blocks are
 * rethrown as OlapiException.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenInterfaceStub;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.NUMBERHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHelper;
import oracle.sql.NUMBER;

public class ServerInterfaceHelper
{
  private ServerInterfaceHelper()
  {
  }

  /**
   * Returns null for null input, and the object itself if it already implements ServerInterface.
   * It builds a new ServerInterfaceStub only for an InterfaceStub whose real interface name is
   * exactly "ExpressConnectionModule::ServerInterface". Any other object also yields null rather
   * than an exception.
   */
  public static ServerInterface narrow(Object obj)
  {
    OlapiTracer.enter("ServerInterfaceHelper.narrow");
    ServerInterface ret = null;
    if (null == obj)
    {
      ret = null;
    }
    else if (obj instanceof ServerInterface)
    {
      ret = (ServerInterface)(obj);
    }
    else if (obj instanceof InterfaceStub)
    {
      InterfaceStub stub = (InterfaceStub)(obj);
      if (stub.getRealInterfaceName().equals("ExpressConnectionModule::ServerInterface"))
      {
	ret = new ServerInterfaceStub(stub.getOlapiConnection(),
				 stub.getServerVsnnum(),stub.getRemoteObjectPointer(),
				 stub.getRealInterfaceName(),(RpcProperties)stub.getRpcProperties().clone());
      }
    }
    OlapiTracer.leave("ServerInterfaceHelper.narrow");
    return ret;
  }

  /**
   * Connection, server version and properties come from olapistub, while the pointer and name come
   * from genstub, with the pointer wrapped as an oracle.sql NUMBER.
   */
  public static ServerInterface SQL2Java(InterfaceStub olapistub,GenInterfaceStub genstub)
  {
    OlapiTracer.enter("ServerInterfaceHelper.SQL2Java");
    ServerInterface ret = null;
    try
    {
      ret = new ServerInterfaceStub(olapistub.getOlapiConnection(),
									       olapistub.getServerVsnnum(),
									       new NUMBER (genstub.getRemoteobjectpointer()),
									       genstub.getRealinterfacename(),
									       (RpcProperties) olapistub.getRpcProperties().clone());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerInterfaceHelper.SQL2Java");
    return ret;
  }

  public static GenInterfaceStub Java2SQL(InterfaceStub olapistub, ServerInterface object)
  {
    OlapiTracer.enter("ServerInterfaceHelper.Java2SQL");
    GenInterfaceStub ret = null;
    try
    {
      // A ServerInterface that is not a ServerInterfaceStub, or a null object, fails here and
      // surfaces as OlapiException.
      ServerInterfaceStub stub = (ServerInterfaceStub) object;
      // The NUMBER pointer is turned into a BigDecimal from its byte form for the generated stub.
      ret = new GenInterfaceStub(NUMBER.toBigDecimal (stub.getRemoteObjectPointer ().toBytes ()),
					      stub.getRealInterfaceName());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerInterfaceHelper.Java2SQL");
    return ret;
  }

  public static ServerInterface SQL2Java(InterfaceStub stub,OlapiStreamable dataport)
  {
    OlapiTracer.enter("ServerInterfaceHelper.SQL2Java");
    ServerInterfaceStub ret = null;
    try
    {
      // A zero presence byte means the sender wrote null, so nothing more is read and null is
      // returned. Otherwise the pointer and then the name must be read in this order.
      if (0 != ByteHelper.SQL2Java(stub,dataport))
      {
        ret =
	  new ServerInterfaceStub(
				stub.getOlapiConnection(),
				stub.getServerVsnnum(),
				NUMBERHelper.SQL2Java(stub,dataport),
				StringHelper.SQL2Java(stub,dataport),
				(RpcProperties)stub.getRpcProperties().clone());
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerInterfaceHelper.SQL2Java");
    return ret;
  }

  public static void Java2SQL(InterfaceStub stub,OlapiStreamable dataport,ServerInterface obj)
  {
    OlapiTracer.enter("ServerInterfaceHelper.Java2SQL");
    // Writes marker 0 for null, or marker 1 followed by the pointer and the name, mirroring the
    // stream reader above. There is no try block here, so a non-stub object throws
    // ClassCastException directly.
    if (null == obj)
    {
      ByteHelper.Java2SQL(stub,dataport,(byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub,dataport,(byte)1);
      ServerInterfaceStub ssi = (ServerInterfaceStub)(obj);
      NUMBERHelper.Java2SQL(stub,dataport,ssi.getRemoteObjectPointer());
      StringHelper.Java2SQL(stub,dataport,ssi.getRealInterfaceName());
    }
    OlapiTracer.leave("ServerInterfaceHelper.Java2SQL");
  }
}
