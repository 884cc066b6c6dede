package oracle.express.idl.util;

import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;

/**
 * The OlapiExceptionHelper class does the marshalling between the server
 * representation of exceptions and the client presentation of OLAPI
 * exceptions. The server side representation of an exception is a name
 * string and a description string.
 * <br>
 */
public class OlapiExceptionHelper
{
  // classes used in the reflective lookup in SQL2JavaHelper(), loaded on first use
  static Class olapiStreamableClass;
  /**
   * Filled lazily without synchronization; a race can only cause a repeated lookup that returns
   * the same class.
   */
  static Class interfaceStubClass;

  private OlapiExceptionHelper()
  {
  }

  // convert from GenOlapiException type (i.e. name and desc are SQL String Object)
  // into Olapi Exception type (i.e. name and desc are Java String)
  // and return this new OlapiException instance
  //
  public static OlapiException SQL2Java(InterfaceStub stub,
                                        GenOlapiException genOlapiException)
  {
    OlapiTracer.enter("OlapiExceptionHelper.SQL2Java");
    OlapiException retVal = null;

    try
    {
      // The no-argument constructor skips the tracing log that the two-argument one performs.
      retVal = new OlapiException();
      retVal.name =
            StringHelper.SQL2Java(stub, genOlapiException.getName());
      retVal.description =
            StringHelper.SQL2Java(stub, genOlapiException.getDescription());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }
    OlapiTracer.leave("OlapiExceptionHelper.SQL2Java");
    return retVal;
  }

  // convert from Olapi Exception type (i.e. name and desc are Java String)
  // into GenOlapiException type (i.e. name and desc are SQL String Object)
  // and return this new GenOlapiException instance
  //
  public static GenOlapiException Java2SQL(InterfaceStub stub,
                                           OlapiException e)
  {
    OlapiTracer.enter("OlapiExceptionHelper.Java2SQL");
    GenOlapiException retVal = null;

    try
    {
      retVal = new GenOlapiException();
      retVal.setName(
            StringHelper.Java2SQL(stub, e.name));
      retVal.setDescription(
            StringHelper.Java2SQL(stub, e.description));
    }
    catch (Exception ex)
    {
      throw new OlapiException(ex);
    }

    OlapiTracer.leave("OlapiExceptionHelper.Java2SQL");
    return retVal;
  }

  public static Exception SQL2JavaHelper(
        InterfaceStub stub, OlapiStreamable stream)
  {
    OlapiTracer.enter("OlapiExceptionHelper.SQL2JavaHelper");
    Exception retVal = null;
    try
    {
      String intfcTypeName = StringHelper.SQL2Java(stub, stream);
      // Combines the type name read from the stream with a fixed prefix; for example
      // "util.OlapiException" becomes oracle.express.idl.util.OlapiExceptionHelper.
      String helperName = "oracle.express.idl." + intfcTypeName + "Helper";
      
      // Any lookup or invocation failure, including a missing helper class or method, comes back
      // as an OlapiException.
      Class cl = Class.forName(helperName);
      Method meth = cl.getDeclaredMethod("SQL2Java", 
              new Class[]{interfaceStubClass == null ?
          (interfaceStubClass = loadClass("oracle.express.idl.util.InterfaceStub")) :
          interfaceStubClass,
          olapiStreamableClass == null ?
          (olapiStreamableClass = loadClass("oracle.express.idl.util.OlapiStreamable")) :
          olapiStreamableClass
          });
      // The helper is static, so null is passed as the target, and it reads the rest of the
      // exception from the same stream.
      retVal = (Exception)meth.invoke(null, new Object[]{stub, stream});
          
    }
    catch (Exception ex)
    {
      throw new OlapiException(ex);
    }

    OlapiTracer.leave("OlapiExceptionHelper.SQL2JavaHelper");
    return retVal;
  }


  public static OlapiException SQL2Java(InterfaceStub stub, OlapiStreamable stream)
  {
    OlapiTracer.enter("OlapiExceptionHelper.SQL2Java");
    OlapiException retVal = null;

    try
    {
      // check indNull to see if there is an exception
      //
      byte indNull = ByteHelper.SQL2Java(stub, stream);

      // A zero indicator means no exception was sent; null is then returned and no strings are
      // read.
      if ( 0 != indNull )
      {
        retVal = new OlapiException();
        retVal.name = StringHelper.SQL2Java(stub, stream);
        retVal.description = StringHelper.SQL2Java(stub, stream);
      }
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OlapiExceptionHelper.SQL2Java");
    return retVal;
  }

  public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream,
                              OlapiException e)
  {
    OlapiTracer.enter("OlapiExceptionHelper.Java2SQL");

    // set type name
    //
    StringHelper.Java2SQL(stub, stream, "util.OlapiException");

    // set indNull
    //
    if (null == e)
    {
      // A null exception is sent as the type name and indicator only, with no name or description.
      ByteHelper.Java2SQL(stub, stream, (byte)0);
    }
    else
    {
      ByteHelper.Java2SQL(stub, stream, (byte)1);

      // set the name
      //
      StringHelper.Java2SQL(stub, stream, e.name);
      // set the description
      //
      StringHelper.Java2SQL(stub, stream, e.description);
    }
    OlapiTracer.leave("OlapiExceptionHelper.Java2SQL");
  }

  // 92010 SQL2Java converts a SQLOLAPIException into an OlapiException
  //
  public static OlapiException SQL2Java92010(SQLOLAPIException sqle)
  {
    OlapiTracer.enter("OlapiExceptionHelper.SQL2Java92010");
    OlapiException retVal = null;

    try
    {
      retVal = new OlapiException();
      // A null stub is passed because the conversions for the 92010 types do not use one.
      retVal.name = StringHelper.SQL2Java(null, sqle.getName());
      retVal.description = StringHelper.SQL2Java(null, sqle.getDescription());
    }
    catch (Exception e)
    {
      throw new OlapiException(e);
    }

    OlapiTracer.leave("OlapiExceptionHelper.SQL2Java92010");
    return retVal;

  }

  // 92010 Java2SQL converts an OlapiException into a SQLOLAPIException
  //
  public static SQLOLAPIException Java2SQL92010(OlapiException e)
  {
    OlapiTracer.enter("OlapiExceptionHelper.Java2SQL92010");
    SQLOLAPIException retVal = null;

    try
    {
      retVal = new SQLOLAPIException();
      retVal.setName(StringHelper.Java2SQL(null, e.name));
      retVal.setDescription(StringHelper.Java2SQL(null, e.description));
    }
    catch (Exception ex)
    {
      throw new OlapiException(ex);
    }

    OlapiTracer.leave("OlapiExceptionHelper.Java2SQL92010");
    return retVal;
  }

  /**
     Loads the named class, turning a ClassNotFoundException into a
     NoClassDefFoundError.
  */
  static Class loadClass (String intfcTypeName)
  {
    try
    {
      return Class.forName( intfcTypeName);
    }
    catch (ClassNotFoundException ex)
    {
      // Rethrown as an Error, so it is not caught by the Exception handlers in this class.
      throw new NoClassDefFoundError (ex.getMessage());
    }
  }
}
