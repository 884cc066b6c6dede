package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.util.RpcProperties;
import oracle.sql.NUMBER;

public 	class MetadataProviderInterfaceHelper
{
  private MetadataProviderInterfaceHelper()
  {
  }

  /**
   * Returns null both for null input and for any object that is neither a
   * MetadataProviderInterface nor a stub naming that interface.
   */
  public static MetadataProviderInterface narrow(Object obj)
  {
     oracle.express.idl.util.OlapiTracer.enter("MetadataProviderInterfaceHelper.narrow");
     MetadataProviderInterface retvar=null;
     if(obj==null)
       retvar= null;
     else if(obj instanceof MetadataProviderInterface)
       retvar= (MetadataProviderInterface) obj;
     else if(obj instanceof oracle.express.idl.util.InterfaceStub)
     {
        oracle.express.idl.util.InterfaceStub olapiStub = (oracle.express.idl.util.InterfaceStub)obj;
        // A generic stub is rewrapped only when its real interface name matches exactly; any other
        // name falls through to null rather than throwing.
        if(olapiStub.getRealInterfaceName().equals("ExpressMdmModule::MetadataProviderInterface"))
           retvar=(MetadataProviderInterface) new MetadataProviderInterfaceStub(olapiStub.getOlapiConnection(), olapiStub.getServerVsnnum(), olapiStub.getRemoteObjectPointer(), olapiStub.getRealInterfaceName(),(RpcProperties)olapiStub.getRpcProperties().clone());
     }
     oracle.express.idl.util.OlapiTracer.leave("MetadataProviderInterfaceHelper.narrow");
     return retvar;
  }

  /** Convert a SQL object embedded stub to Java
   */

  public static MetadataProviderInterface SQL2Java(oracle.express.idl.util.InterfaceStub stub,oracle.express.idl.jpubgen.GenInterfaceStub genStub)
  {
     oracle.express.idl.util.OlapiTracer.enter("MetadataProviderInterfaceHelper.SQL2Java");
     MetadataProviderInterface retvar = null;
     try{
         // The pointer and interface name come from the generated SQL object, while connection,
         // server version and a cloned copy of the RPC properties come from the enclosing stub.
         retvar= (MetadataProviderInterface)new MetadataProviderInterfaceStub(stub.getOlapiConnection(),stub.getServerVsnnum(), new NUMBER(genStub.getRemoteobjectpointer()), genStub.getRealinterfacename(),(RpcProperties)stub.getRpcProperties().clone());
     }
     catch(Exception e)
     { throw new oracle.express.idl.util.OlapiException(e);}
     
     oracle.express.idl.util.OlapiTracer.leave("MetadataProviderInterfaceHelper.SQL2Java");
     return retvar;
  }

  /** Convert a Java object embedded stub to SQL
   */

  public static oracle.express.idl.jpubgen.GenInterfaceStub Java2SQL(oracle.express.idl.util.InterfaceStub stub,MetadataProviderInterface jObj) 
  {
     oracle.express.idl.util.OlapiTracer.enter("MetadataProviderInterfaceHelper.Java2SQL");
     oracle.express.idl.jpubgen.GenInterfaceStub retvar = null;
     try{
         // Only stub instances can be written out; any other implementation fails this cast and
         // surfaces as an OlapiException.
         MetadataProviderInterfaceStub jStub=(MetadataProviderInterfaceStub)jObj;
         retvar= new oracle.express.idl.jpubgen.GenInterfaceStub(NUMBER.toBigDecimal(jStub.getRemoteObjectPointer().toBytes()), jStub.getRealInterfaceName());	
        }
     catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}
     
     oracle.express.idl.util.OlapiTracer.leave("MetadataProviderInterfaceHelper.Java2SQL");
     return retvar;
  }



  /** This method is used to convert the IDL type to the corresponding Java type.<br>
   *
   * @param stub              Typically passed to error-handling and tracing classes.<br>
   * @param streamable        A wrapper class that encapsulates the static IDL type information.<br>
   * @return                  Return the corresponding Java object.<br>
   */

  public static MetadataProviderInterface SQL2Java(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable streamable)
  {
     oracle.express.idl.util.OlapiTracer.enter("MetadataProviderInterfaceHelper.SQL2Java");
     MetadataProviderInterfaceStub retvar =null;
     try{
       // A leading byte of zero marks a null reference, so nothing more is read and null is
       // returned.
       if(0 != oracle.express.idl.util.ByteHelper.SQL2Java(stub,streamable))
       { 
        // The pointer is read before the interface name; this order must match Java2SQL below.
        retvar= new MetadataProviderInterfaceStub(stub.getOlapiConnection(),stub.getServerVsnnum(), oracle.express.idl.util.NUMBERHelper.SQL2Java(stub,streamable),oracle.express.idl.util.StringHelper.SQL2Java(stub,streamable),(RpcProperties)stub.getRpcProperties().clone());
       }
      }
     catch(Exception e)
     {throw new oracle.express.idl.util.OlapiException(e);}

     oracle.express.idl.util.OlapiTracer.leave("MetadataProviderInterfaceHelper.SQL2Java");
     return (MetadataProviderInterface) retvar;
  }

  /** This method is used to convert the Java type to the corresponding Java Wrapper.<br>
   *
   * @param stub                  Typically passed to error-handling and tracing classes.<br>
   * @param streamable            A wrapper class that encapsulates the static IDL type information.<br>
   * @param jObj                  Java object to be converted
   */

  public static void Java2SQL(oracle.express.idl.util.InterfaceStub stub, oracle.express.idl.util.OlapiStreamable streamable, MetadataProviderInterface jObj)
  {
     oracle.express.idl.util.OlapiTracer.enter("MetadataProviderInterfaceHelper.Java2SQL");
     // Writes a presence byte: 0 for null with nothing after it, 1 followed by the pointer and
     // then the name, the same layout SQL2Java reads.
     if(null==jObj) 
      oracle.express.idl.util.ByteHelper.Java2SQL(stub,streamable, (byte) 0);
     else
     {
      oracle.express.idl.util.ByteHelper.Java2SQL(stub,streamable, (byte) 1);
      MetadataProviderInterfaceStub jStub=(MetadataProviderInterfaceStub)jObj;
      oracle.express.idl.util.NUMBERHelper.Java2SQL(stub,streamable,jStub.getRemoteObjectPointer());
      oracle.express.idl.util.StringHelper.Java2SQL(stub,streamable,jStub.getRealInterfaceName());
     }
     oracle.express.idl.util.OlapiTracer.leave("MetadataProviderInterfaceHelper.Java2SQL");
  }

}
