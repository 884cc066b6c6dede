/*
 * Converts RemoteSpecificationUpdateNeededException between Java and its generated, stream and
 * SQLRemoteSpecificationUpdateNe forms. No method reads anything from the source object, so the
 * object forms just create a fresh empty instance. In the stream form the whole value is one
 * presence byte, 1 for an exception and 0 for null.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe;
import oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
   RemoteSpecification-UpdateNeeded exception
 */
public
class RemoteSpecificationUpdateNeededExceptionHelper
{
  private RemoteSpecificationUpdateNeededExceptionHelper() {}

  /**
   * The generated object is not read, so a null argument still yields a new exception.
   */
  public static RemoteSpecificationUpdateNeededException SQL2Java(
    InterfaceStub stub,
    GenRemoteSpecificationUpdateNe sqlRemoteSpecificationUpdateNeededException)
  {
    OlapiTracer.enter("RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java");

    RemoteSpecificationUpdateNeededException result = null;

    try
    {
      result = new RemoteSpecificationUpdateNeededException();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java");

    return result;
  }

  /**
   * javaObj is not read, so the result is a new, empty generated object unless its constructor
   * throws.
   */
  public static GenRemoteSpecificationUpdateNe Java2SQL(
    InterfaceStub stub,
    RemoteSpecificationUpdateNeededException javaObj)
  {
    OlapiTracer.enter("RemoteSpecificationUpdateNeededExceptionHelper.Java2SQL");

    GenRemoteSpecificationUpdateNe sqlObj = null;

    try
    {
      sqlObj = new GenRemoteSpecificationUpdateNe();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("RemoteSpecificationUpdateNeededExceptionHelper.Java2SQL");

    return sqlObj;
  }

  /**
   * Reads exactly one byte: nonzero gives a new exception, zero gives null. This matches the
   * writer below, which writes nothing after that byte.
   */
  public static RemoteSpecificationUpdateNeededException SQL2Java(
    InterfaceStub stub,
    OlapiStreamable stream)
  {
    OlapiTracer.enter("RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java");

    RemoteSpecificationUpdateNeededException returnObj = null;

    try
    {
      byte flag = ByteHelper.SQL2Java(stub, stream);
      if (0 != flag)
      {
        returnObj = new RemoteSpecificationUpdateNeededException(); 
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java");

    return returnObj;
  }

  /**
   * Writes 0 for null and 1 otherwise, and nothing of the exception itself. There is no try block
   * to wrap failures.
   */
  public static void Java2SQL(
    InterfaceStub stub,
    OlapiStreamable stream,
    RemoteSpecificationUpdateNeededException obj)
  {
    OlapiTracer.enter("RemoteSpecificationUpdateNeededExceptionHelper.Java2SQL");

    if( null == obj) {
      ByteHelper.Java2SQL(stub, stream, (byte) 0);
    } else {
      ByteHelper.Java2SQL(stub, stream, (byte) 1);
    }
    OlapiTracer.leave("RemoteSpecificationUpdateNeededExceptionHelper.Java2SQL");
  }


  /**
     Helper method for converting from an oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe instance into a RemoteSpecificationUpdateNeededException instance    */
  public static RemoteSpecificationUpdateNeededException SQL2Java92010(
    SQLRemoteSpecificationUpdateNe sqlRemoteSpecificationUpdateNeededException)
  {
    // The SQL object is ignored, and a new exception is built even for null input.
    OlapiTracer.enter("RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010");
    RemoteSpecificationUpdateNeededException result = null;

    try
    {
      result = new RemoteSpecificationUpdateNeededException();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010");
    return result;
  }

  /**
     Helper method for converting from a RemoteSpecificationUpdateNeededException instance into an oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe instance    */
  public static SQLRemoteSpecificationUpdateNe Java2SQL92010(
    RemoteSpecificationUpdateNeededException javaObj)
  {
    // Returns a new SQLRemoteSpecificationUpdateNe without reading javaObj.
    OlapiTracer.enter("RemoteSpecificationUpdateNeededExceptionHelper.Java2SQL92010");
    SQLRemoteSpecificationUpdateNe sqlObj = null;

    try
    {
      sqlObj = new SQLRemoteSpecificationUpdateNe();
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("RemoteSpecificationUpdateNeededExceptionHelper.Java2SQL92010");
    return sqlObj;
  }
} // RemoteSpecificationUpdateNeededExceptionHelper
