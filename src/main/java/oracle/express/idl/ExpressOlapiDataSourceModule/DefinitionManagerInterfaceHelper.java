/*
 * Maps DefinitionManagerInterface references to DefinitionManagerInterfaceStub objects and back,
 * in two wire forms: a GenInterfaceStub record and an OlapiStreamable. A stub read from either
 * form takes its connection and server version from the execution-context InterfaceStub and a
 * clone of its RpcProperties. Only the remote object pointer and real interface name travel, so
 * the interface name alone decides whether narrow accepts a generic stub. The stream reader and
 * writer share one layout: flag byte, then pointer, then name.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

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

/**
 * Converts DefinitionManagerInterface references to and from their SQL and
 * stream forms.
 */
public class DefinitionManagerInterfaceHelper
{
  // Constructor is private because we don't ever want to instantiate this class
  private DefinitionManagerInterfaceHelper()
  { } 
  
  /**
   * An object that already implements the interface is returned as is. An InterfaceStub becomes a
   * new stub only when its real interface name is exactly the one tested below. Null, other types
   * and stubs of other interfaces all yield null.
   */
  public static DefinitionManagerInterface narrow(Object obj)
  {
    OlapiTracer.enter("DefinitionManagerInterfaceHelper.narrow");
    DefinitionManagerInterface theObject=null;
    if (obj == null)
      theObject=null;
    else if (obj instanceof DefinitionManagerInterface)
      theObject=(DefinitionManagerInterface) obj;
    else if (obj instanceof InterfaceStub)
    {
      InterfaceStub stub=(InterfaceStub)obj;
      // The string must match exactly, so a stub for any other remote interface is not converted.
      if( stub.getRealInterfaceName().equals(
                  "ExpressOlapiDataSourceModule::DefinitionManagerInterface" ) )
        theObject=new DefinitionManagerInterfaceStub(
                        stub.getOlapiConnection(),
                        stub.getServerVsnnum(),
                        stub.getRemoteObjectPointer(),
                        stub.getRealInterfaceName(),
                        (RpcProperties)stub.getRpcProperties().clone() );
    }
    
    OlapiTracer.leave("DefinitionManagerInterfaceHelper.narrow");
    return theObject;
  }  // narrow()
  
  /**
   * Builds a stub from the record's pointer and name. Any exception, including one from a null
   * record or context, is rethrown as OlapiException.
   */
  public static DefinitionManagerInterface SQL2Java( InterfaceStub executionContext,
                                             GenInterfaceStub sqlType )
  {
    OlapiTracer.enter("DefinitionManagerInterfaceHelper.SQL2Java");
    DefinitionManagerInterface definitionmanagerinterface = null;
    
    try
    {
      
      // The record holds the pointer as a plain value, so it is wrapped in a new NUMBER here.
      definitionmanagerinterface  = (DefinitionManagerInterface)
                    (new DefinitionManagerInterfaceStub(
                    executionContext.getOlapiConnection(),
                    executionContext.getServerVsnnum(), 
                    new NUMBER(sqlType.getRemoteobjectpointer()),
                    sqlType.getRealinterfacename(),
                    (RpcProperties)executionContext.getRpcProperties().clone() ) );
    }
    
    catch ( Exception e )
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DefinitionManagerInterfaceHelper.SQL2Java");
    return definitionmanagerinterface;
  }
  
  
  /**
   * Produces a record with the stub's pointer, converted from NUMBER bytes to BigDecimal, and its
   * interface name.
   */
  public static GenInterfaceStub Java2SQL( InterfaceStub executionContext, DefinitionManagerInterface definitionmanagerinterface )
  {
    OlapiTracer.enter("DefinitionManagerInterfaceHelper.Java2SQL");
    GenInterfaceStub definitionmanagerinterface_sql = null;
    
    try
    {
      // Only DefinitionManagerInterfaceStub values can be converted. Any other implementation, or
      // null, ends in an OlapiException.
      DefinitionManagerInterfaceStub stub = (DefinitionManagerInterfaceStub)definitionmanagerinterface;
      definitionmanagerinterface_sql = new GenInterfaceStub(
                                                   NUMBER.toBigDecimal(
                                                      stub.getRemoteObjectPointer().toBytes()),
                                                   stub.getRealInterfaceName());
    }
    
    catch ( Exception e )
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DefinitionManagerInterfaceHelper.Java2SQL");
    return definitionmanagerinterface_sql;
  }
  
  
  /**
   * Returns null when the flag byte is zero. Otherwise it reads a NUMBER pointer and then a string
   * name, in left-to-right argument order. Any read failure is rethrown as OlapiException.
   */
  public static DefinitionManagerInterface SQL2Java(InterfaceStub executionContext, OlapiStreamable stream)
  {
    OlapiTracer.enter("DefinitionManagerInterfaceHelper.SQL2Java");
    DefinitionManagerInterface theObject=null;
    
    try 
    {
      // A leading zero byte marks a null reference
      if(0 != ByteHelper.SQL2Java(executionContext, stream))
      { theObject=new DefinitionManagerInterfaceStub(executionContext.getOlapiConnection(),executionContext.getServerVsnnum(), NUMBERHelper.SQL2Java(executionContext, stream),StringHelper.SQL2Java(executionContext, stream),(RpcProperties)executionContext.getRpcProperties().clone());}
    }
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DefinitionManagerInterfaceHelper.SQL2Java");
    return theObject;
  }  // SQL2Java()
  
  /**
   * For null, the stream gets one byte, 0. Otherwise it gets byte 1, the NUMBER pointer and the
   * name string, which is the order SQL2Java reads back. A non-stub value raises
   * ClassCastException, because no try block wraps this method.
   */
  public static void Java2SQL(InterfaceStub executionContext, OlapiStreamable stream, DefinitionManagerInterface value)
  {
    OlapiTracer.enter("DefinitionManagerInterfaceHelper.Java2SQL");
    
    if ( null == value )
      ByteHelper.Java2SQL(executionContext, stream, (byte)0);
    else
    {
      ByteHelper.Java2SQL(executionContext, stream, (byte)1);
      DefinitionManagerInterfaceStub stub=(DefinitionManagerInterfaceStub) value;
       
        NUMBERHelper.Java2SQL( executionContext, stream, stub.getRemoteObjectPointer());
 
        StringHelper.Java2SQL(executionContext,stream,stub.getRealInterfaceName());

      
    }
    
    OlapiTracer.leave("DefinitionManagerInterfaceHelper.Java2SQL");
  }  // Java2SQL()
}
