/*
 * Converts cursor-manager interface references between Java objects and two server-side forms: a
 * GenInterfaceStub holding a remote object pointer and an interface name, and a stream encoding on
 * an OlapiStreamable. Conversions toward Java build a CursorManagerInterfaceStub. It takes the
 * connection and server version number from the caller's stub, a clone of that stub's
 * RpcProperties, and the pointer and name from the incoming data. Conversions toward the server
 * only read the pointer and name back out of a CursorManagerInterfaceStub. Each method brackets
 * its work with OlapiTracer enter and leave calls.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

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

public class CursorManagerInterfaceHelper
{
  private CursorManagerInterfaceHelper()
  {
  }

  /**
   * Returns the object unchanged if it already implements CursorManagerInterface, and otherwise
   * rewraps a generic InterfaceStub whose real interface name matches exactly; null input, a stub
   * for another interface, or any other object all yield null.
   */
  public static CursorManagerInterface narrow(Object obj)
  {
    OlapiTracer.enter("CursorManagerInterfaceHelper.narrow");
    CursorManagerInterface cmi = null;
    if (obj == null)
    {
        cmi = null;
    }
    else if ((obj instanceof CursorManagerInterface))
    {
        cmi = (CursorManagerInterface)obj;
    }
    else if ((obj instanceof InterfaceStub))
    {
        InterfaceStub is = (InterfaceStub) obj;
        if (is.getRealInterfaceName().equals("ExpressOlapiDataCursorModule::CursorManagerInterface"))
        {
            cmi = new CursorManagerInterfaceStub(is.getOlapiConnection(),
                                                 is.getServerVsnnum(),
                                                 is.getRemoteObjectPointer(),
                                                 is.getRealInterfaceName(),
                                                 (RpcProperties) is.getRpcProperties().clone());
        }
    }

    OlapiTracer.leave("CursorManagerInterfaceHelper.narrow");
    return cmi;
  }

  public static CursorManagerInterface SQL2Java(InterfaceStub stub, GenInterfaceStub infStub)
  {
    OlapiTracer.enter("CursorManagerInterfaceHelper.SQL2Java");
    CursorManagerInterface nativeValue = null;
    try
    {
      // The pointer from the GenInterfaceStub is wrapped in a NUMBER; any failure here, including
      // a null infStub, is rethrown as OlapiException.
      nativeValue = new CursorManagerInterfaceStub(stub.getOlapiConnection(),
                                                   stub.getServerVsnnum(),
                                                   new NUMBER(infStub.getRemoteobjectpointer()),
                                                   infStub.getRealinterfacename(),
                                                   (RpcProperties) stub.getRpcProperties().clone());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorManagerInterfaceHelper.SQL2Java");
    return nativeValue;
  }

  public static GenInterfaceStub Java2SQL(InterfaceStub stub, CursorManagerInterface nativeValue)
  {
    OlapiTracer.enter("CursorManagerInterfaceHelper.Java2SQL");
    GenInterfaceStub infStub = null;
    try
    {
        // Only a CursorManagerInterfaceStub carries a pointer and name, so another implementation,
        // or null, ends in an OlapiException from the cast or the call after it.
        CursorManagerInterfaceStub cmis = (CursorManagerInterfaceStub) nativeValue;
        NUMBER remoteobjectpointer = cmis.getRemoteObjectPointer();

        // The NUMBER pointer becomes a BigDecimal through its byte form, the reverse of the NUMBER
        // wrapping in the GenInterfaceStub overload of SQL2Java.
        infStub = new GenInterfaceStub(NUMBER.toBigDecimal(remoteobjectpointer.toBytes()),
                                       cmis.getRealInterfaceName());
    }
    catch (Exception e)
    {
        throw new OlapiException(e);
    }
    OlapiTracer.leave("CursorManagerInterfaceHelper.Java2SQL");
    return infStub;
  }

  public static CursorManagerInterface SQL2Java(InterfaceStub stub, OlapiStreamable in)
  {
      OlapiTracer.enter("CursorManagerInterfaceHelper.SQL2Java");
      CursorManagerInterfaceStub nativeValue = null;

      try
      {
          // Any nonzero presence byte means a pointer and then a name follow, read in that order;
          // zero leaves the result null and consumes nothing more from the stream.
          byte israoexist = ByteHelper.SQL2Java(stub, in);
          if (((byte) 0) != israoexist)
          {
              nativeValue = new CursorManagerInterfaceStub(stub.getOlapiConnection(),
                                                           stub.getServerVsnnum(),
                                                           NUMBERHelper.SQL2Java(stub, in),
                                                           StringHelper.SQL2Java(stub, in),
                                                           (RpcProperties) stub.getRpcProperties().clone());
          }
      }
      catch (Exception e)
      {
          throw new OlapiException(e);
      }
      OlapiTracer.leave("CursorManagerInterfaceHelper.SQL2Java");
      return nativeValue;
  }

  public static void Java2SQL(InterfaceStub stub, OlapiStreamable out, CursorManagerInterface nativeValue)
  {
    OlapiTracer.enter("CursorManagerInterfaceHelper.Java2SQL");
    // Writes the byte 0 for null so that the reader returns null without reading further fields;
    // otherwise the cast below requires a CursorManagerInterfaceStub.
    if (null == nativeValue)
    {
      ByteHelper.Java2SQL(stub, out, (byte) 0);
    }
    else
    {
      ByteHelper.Java2SQL(stub, out, (byte) 1);
      CursorManagerInterfaceStub cmis = (CursorManagerInterfaceStub) nativeValue;
      NUMBERHelper.Java2SQL(stub, out, cmis.getRemoteObjectPointer());
      StringHelper.Java2SQL(stub, out, cmis.getRealInterfaceName());
    }
    OlapiTracer.leave("CursorManagerInterfaceHelper.Java2SQL");
  }
}
