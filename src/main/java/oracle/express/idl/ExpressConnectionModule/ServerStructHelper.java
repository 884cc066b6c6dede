/*
 * Maps ServerStruct to and from three transport forms: a GenServerStruct tied to an InterfaceStub,
 * a byte stream, and a SQLServerStruct used by the 92010 methods, which need no stub. In every
 * form both strings go through WstringHelper, name before description. Exceptions inside try
 * blocks are rethrown as OlapiException.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenServerStruct;
import oracle.express.idl.sqlcommon.SQLServerStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

public class ServerStructHelper
{
  private ServerStructHelper()
  {
  }

  /**
   * Returns a new ServerStruct on success. A null gss fails at the first getter and is reported as
   * OlapiException.
   */
  public static ServerStruct SQL2Java(InterfaceStub ifc, GenServerStruct gss)
  {
    OlapiTracer.enter("ServerStructHelper.SQL2Java");
    ServerStruct ret = null;
    try
    {
      ret = new ServerStruct();
      ret.name = WstringHelper.SQL2Java(ifc, gss. getName());
      ret.description = WstringHelper.SQL2Java(ifc, gss. getDescription());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerStructHelper.SQL2Java");
    return ret;
  }

  /**
   * A null ss throws inside the try and surfaces as OlapiException, unlike the stream writer
   * below, which encodes null.
   */
  public static GenServerStruct Java2SQL(InterfaceStub ifc, ServerStruct ss)
  {
    OlapiTracer.enter("ServerStructHelper.Java2SQL");
    GenServerStruct ret = null;
    try
    {
      ret = new GenServerStruct();
      ret.setName(WstringHelper.Java2SQL(ifc, ss.name));
      ret.setDescription(WstringHelper.Java2SQL(ifc, ss.description));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerStructHelper.Java2SQL");
    return ret;
  }

  public static ServerStruct SQL2Java(InterfaceStub stub,OlapiStreamable dataport)
  {
    OlapiTracer.enter("ServerStructHelper.SQL2Java");

    ServerStruct ret = null;
    try
    {
      // Reads one presence byte. Zero yields null with no further reads; otherwise name and
      // description are read in the order Java2SQL writes them.
      if (0 != ByteHelper.SQL2Java(stub,dataport))
      {
        ret = new ServerStruct();
        ret.name        = WstringHelper.SQL2Java(stub,dataport);
        ret.description = WstringHelper.SQL2Java(stub,dataport);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerStructHelper.SQL2Java");
    return ret;
  }

  public static void Java2SQL(InterfaceStub stub,OlapiStreamable dataport,ServerStruct ss)
  {
    OlapiTracer.enter("ServerStructHelper.Java2SQL");
    // Example: a struct with name "a" is written as byte 1, then name, then description, while
    // null writes byte 0 alone.
    if (null == ss)
    {
      ByteHelper.Java2SQL(stub,dataport,(byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub,dataport,(byte)1);
      WstringHelper.Java2SQL(stub,dataport,ss.name);
      WstringHelper.Java2SQL(stub,dataport,ss.description);
    }
    OlapiTracer.leave("ServerStructHelper.Java2SQL");
  }

  /**
   * Uses the same field mapping as the stub-based SQL2Java, but through WstringHelper's 92010
   * variants, which take no InterfaceStub.
   */
  public static ServerStruct SQL2Java92010(SQLServerStruct sss)
  {
    OlapiTracer.enter("ServerStructHelper.SQL2Java92010");
    ServerStruct ret = null;
    try
    {
      ret = new ServerStruct();
      ret.name = WstringHelper.SQL2Java92010(sss. getName());
      ret.description = WstringHelper.SQL2Java92010(sss. getDescription());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerStructHelper.SQL2Java92010");
    return ret;
  }

  public static SQLServerStruct Java2SQL92010(ServerStruct ss)
  {
    OlapiTracer.enter("ServerStructHelper.Java2SQL92010");
    SQLServerStruct ret = null;
    try
    {
      ret = new SQLServerStruct();
      ret.setName(WstringHelper.Java2SQL92010(ss.name));
      ret.setDescription(WstringHelper.Java2SQL92010(ss.description));
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("ServerStructHelper.Java2SQL92010");
    return ret;
  }

}
