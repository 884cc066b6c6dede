/*
 * Turns DataTypeIdConstants references into DataTypeIdConstantsStub objects and back, using either
 * a GenInterfaceStub record or an OlapiStreamable as the wire form. Every stub it creates takes
 * the Olapi connection and server version from the InterfaceStub passed as execution context, plus
 * a clone of that context's RpcProperties. Both directions carry the same two values, the remote
 * object pointer and the real interface name. The stream reader expects exactly the order the
 * stream writer produces.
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
 * Converts DataTypeIdConstants references to and from their SQL and
 * stream forms.
 */
public class DataTypeIdConstantsHelper
{
  // Constructor is private because we don't ever want to instantiate this class
  private DataTypeIdConstantsHelper()
  { } 
  
  /**
   * Returns the argument unchanged when it already implements the interface. Otherwise it rebuilds
   * a stub only from an InterfaceStub whose real interface name matches. It returns null for null,
   * for any other type, and for a stub of a different interface.
   */
  public static DataTypeIdConstants narrow(Object obj)
  {
    OlapiTracer.enter("DataTypeIdConstantsHelper.narrow");
    DataTypeIdConstants theObject=null;
    if (obj == null)
      theObject=null;
    else if (obj instanceof DataTypeIdConstants)
      theObject=(DataTypeIdConstants) obj;
    else if (obj instanceof InterfaceStub)
    {
      InterfaceStub stub=(InterfaceStub)obj;
      // The rebuilt stub keeps the source stub's connection, server version, pointer and name, so
      // only its Java type changes.
      if( stub.getRealInterfaceName().equals(
                  "ExpressOlapiDataSourceModule::DataTypeIdConstants" ) )
        theObject=new DataTypeIdConstantsStub(
                        stub.getOlapiConnection(),
                        stub.getServerVsnnum(),
                        stub.getRemoteObjectPointer(),
                        stub.getRealInterfaceName(),
                        (RpcProperties)stub.getRpcProperties().clone() );
    }
    
    OlapiTracer.leave("DataTypeIdConstantsHelper.narrow");
    return theObject;
  }  // narrow()
  
  /**
   * The record's pointer is wrapped in a new NUMBER, and any failure while building the stub is
   * rethrown as an OlapiException.
   */
  public static DataTypeIdConstants SQL2Java( InterfaceStub executionContext,
                                             GenInterfaceStub sqlType )
  {
    OlapiTracer.enter("DataTypeIdConstantsHelper.SQL2Java");
    DataTypeIdConstants datatypeidconstants = null;
    
    try
    {
      
      datatypeidconstants  = (DataTypeIdConstants)
                    (new DataTypeIdConstantsStub(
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
    
    OlapiTracer.leave("DataTypeIdConstantsHelper.SQL2Java");
    return datatypeidconstants;
  }
  
  
  public static GenInterfaceStub Java2SQL( InterfaceStub executionContext, DataTypeIdConstants datatypeidconstants )
  {
    OlapiTracer.enter("DataTypeIdConstantsHelper.Java2SQL");
    GenInterfaceStub datatypeidconstants_sql = null;
    
    try
    {
      // A value that is not a DataTypeIdConstantsStub fails this cast, and a null value fails on
      // the next line; both surface as OlapiException.
      DataTypeIdConstantsStub stub = (DataTypeIdConstantsStub)datatypeidconstants;
      datatypeidconstants_sql = new GenInterfaceStub(
                                                   NUMBER.toBigDecimal(
                                                      stub.getRemoteObjectPointer().toBytes()),
                                                   stub.getRealInterfaceName());
    }
    
    catch ( Exception e )
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataTypeIdConstantsHelper.Java2SQL");
    return datatypeidconstants_sql;
  }
  
  
  /**
   * Java evaluates constructor arguments left to right, so the pointer is read from the stream
   * before the name, matching the order the stream writer uses.
   */
  public static DataTypeIdConstants SQL2Java(InterfaceStub executionContext, OlapiStreamable stream)
  {
    OlapiTracer.enter("DataTypeIdConstantsHelper.SQL2Java");
    DataTypeIdConstants theObject=null;
    
    try 
    {
      // A leading zero byte marks a null reference
      if(0 != ByteHelper.SQL2Java(executionContext, stream))
      { theObject=new DataTypeIdConstantsStub(executionContext.getOlapiConnection(),executionContext.getServerVsnnum(), NUMBERHelper.SQL2Java(executionContext, stream),StringHelper.SQL2Java(executionContext, stream),(RpcProperties)executionContext.getRpcProperties().clone());}
    }
    catch (Exception e) 
    {
      throw new OlapiException(e);
    }
    
    OlapiTracer.leave("DataTypeIdConstantsHelper.SQL2Java");
    return theObject;
  }  // SQL2Java()
  
  /**
   * Writes a single 0 byte for null; otherwise it writes byte 1, then the pointer, then the name.
   * No try block surrounds this, so a non-stub value raises ClassCastException directly.
   */
  public static void Java2SQL(InterfaceStub executionContext, OlapiStreamable stream, DataTypeIdConstants value)
  {
    OlapiTracer.enter("DataTypeIdConstantsHelper.Java2SQL");
    
    if ( null == value )
      ByteHelper.Java2SQL(executionContext, stream, (byte)0);
    else
    {
      ByteHelper.Java2SQL(executionContext, stream, (byte)1);
      DataTypeIdConstantsStub stub=(DataTypeIdConstantsStub) value;
       
        NUMBERHelper.Java2SQL( executionContext, stream, stub.getRemoteObjectPointer());
 
        StringHelper.Java2SQL(executionContext,stream,stub.getRealInterfaceName());

      
    }
    
    OlapiTracer.leave("DataTypeIdConstantsHelper.Java2SQL");
  }  // Java2SQL()
}
