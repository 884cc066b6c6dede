/*
 * Converts between ConnectionInterface objects and their transport forms: narrowing a generic
 * object, mapping to and from a GenInterfaceStub, and reading or writing a stub on an
 * OlapiStreamable. Each conversion builds or reads a ConnectionInterfaceStub from a remote object
 * pointer held as an oracle.sql.NUMBER and a real interface name. When building, it takes the
 * connection and server version from the supplied InterfaceStub together with a clone of that
 * stub's RPC properties. Each method brackets its work with OlapiTracer.enter and leave.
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


public class ConnectionInterfaceHelper
{

   private ConnectionInterfaceHelper()
   {
   }

   /**
    * Returns null for null input, for an InterfaceStub whose real interface name is not
    * ExpressConnectionModule::ConnectionInterface, and for any other type; a matching
    * InterfaceStub is rewrapped as a new ConnectionInterfaceStub holding its own cloned RPC
    * properties.
    */
   public static ConnectionInterface narrow(Object obj)
   {
      OlapiTracer.enter("ConnectionInterfaceHelper.narrow");
      ConnectionInterface ci = null;
      if ( null == obj)
      {
         ci =  null;
      }
      else if ( obj instanceof ConnectionInterface)
      {
         ci =  (ConnectionInterface)obj;
      }
      else if ( obj instanceof InterfaceStub)
      {
         InterfaceStub stub = (InterfaceStub)obj;
         if ( stub.getRealInterfaceName().equals("ExpressConnectionModule::ConnectionInterface"))
         {
            ci = new ConnectionInterfaceStub( stub.getOlapiConnection(),
               stub.getServerVsnnum(),
               stub.getRemoteObjectPointer(),
               stub.getRealInterfaceName(),
               (RpcProperties)stub.getRpcProperties().clone());
         }
      }
      OlapiTracer.leave("ConnectionInterfaceHelper.narrow");
      return  ci ;
   }

   /**
    * Any exception while building the stub, including a NullPointerException from a null stub or
    * genStub, is rethrown as an OlapiException, which must be unchecked since no throws clause is
    * declared.
    */
   public static ConnectionInterface SQL2Java(InterfaceStub stub, GenInterfaceStub genStub)
   {
      OlapiTracer.enter("ConnectionInterfaceHelper.SQL2Java");

      Object o = null;
      ConnectionInterfaceStub connStub;
      try{
         connStub = 

         new ConnectionInterfaceStub( stub.getOlapiConnection(),
            stub.getServerVsnnum(),
			//RemoteObjectPointer 
            new NUMBER(genStub.getRemoteobjectpointer()),
			//RealInterfaceName 
            genStub.getRealinterfacename(),
			//RpcProps 
            (RpcProperties)stub.getRpcProperties().clone());
	
      }
      catch ( Exception sqle) {
         throw new OlapiException( sqle);
      }
      OlapiTracer.leave("ConnectionInterfaceHelper.SQL2Java");
      return  connStub;
   }
   
   /**
    * Casting to ConnectionInterfaceStub means a null or any other ConnectionInterface
    * implementation fails here and surfaces as OlapiException; the pointer's NUMBER bytes become a
    * BigDecimal for the GenInterfaceStub.
    */
   public static GenInterfaceStub Java2SQL(InterfaceStub stub, ConnectionInterface ci)
   {
      OlapiTracer.enter("ConnectionInterfaceHelper.Java2SQL");

      GenInterfaceStub genStub;
      Object o = null;
      try{
         ConnectionInterfaceStub realObj = (ConnectionInterfaceStub) ci;
         genStub = new GenInterfaceStub(
            NUMBER.toBigDecimal(realObj.getRemoteObjectPointer().toBytes()),
            realObj.getRealInterfaceName());
      }
      catch ( Exception sqle) {
         throw new OlapiException(sqle);
      }
      OlapiTracer.leave("ConnectionInterfaceHelper.Java2SQL");
      return genStub;
   }

   public static ConnectionInterface SQL2Java(InterfaceStub stub, OlapiStreamable streamable)
   { 
      OlapiTracer.enter("ConnectionInterfaceHelper.SQL2Java");
      ConnectionInterfaceStub result = null;
      try
      {
         // A leading flag byte of 0 marks a null reference and leaves result null; any other value
         // means a pointer and then an interface name follow.
         if (((byte) 0) != ByteHelper.SQL2Java(stub, streamable))
         {
            // Java evaluates constructor arguments left to right, so the pointer is read before
            // the name, matching the order Java2SQL writes them.
            result = new ConnectionInterfaceStub(
                  stub.getOlapiConnection(),
                  stub.getServerVsnnum(),
                  //RemoteObjectPointer
                  NUMBERHelper.SQL2Java(stub, streamable),
                  //RealInterfaceName
                  StringHelper.SQL2Java(stub, streamable),
                  //RpcProperties
                  (RpcProperties)stub.getRpcProperties().clone());
         }
      }
      catch ( Exception sqle)
      {
         throw new OlapiException( sqle);
      }
      OlapiTracer.leave("ConnectionInterfaceHelper.SQL2Java");
      return result;
   }

   public static void Java2SQL(InterfaceStub stub, OlapiStreamable streamable, ConnectionInterface o)
   { 
      OlapiTracer.enter("ConnectionInterfaceHelper.Java2SQL");
      
      // Writes flag 0 for null and nothing more; otherwise it writes 1, the pointer and the name,
      // the exact sequence the streamable SQL2Java reads back.
      if ( null == o)
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)0);
      }
      else 
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)1);
         // Unlike the GenInterfaceStub variant, this cast sits outside any try block, so a
         // non-stub implementation throws ClassCastException directly rather than OlapiException.
         ConnectionInterfaceStub realObj = (ConnectionInterfaceStub)o;
         //RemoteObjectPointer
         NUMBERHelper.Java2SQL(stub, streamable, realObj.getRemoteObjectPointer());

         //RealInterfaceName
         StringHelper.Java2SQL(stub, streamable, realObj.getRealInterfaceName());

      }
      OlapiTracer.leave("ConnectionInterfaceHelper.Java2SQL");
   }
}
