/*
 * Converts RemoteAuthenticationException to and from its generated, stream and SQL forms. None of
 * the conversions copies data: each one creates a fresh target instance and ignores the source's
 * contents. In the stream form the exception is only a presence byte, 1 or 0, so it takes up
 * exactly one byte.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * helper class for RemoteAuthenticationException conversions
 */
public class RemoteAuthenticationExceptionHelper
{
   /**
    * Only static members are used, so the private constructor stops the class from being
    * instantiated.
    */
   private RemoteAuthenticationExceptionHelper()
   {
  }

   /**
    * s is never examined, so a null s still produces a new exception instance.
    */
   public static RemoteAuthenticationException SQL2Java(InterfaceStub stub, 
                                                        GenRemoteAuthenticationExcepti s)
   {
      OlapiTracer.enter("RemoteAuthenticationExceptionHelper.SQL2Java");
      RemoteAuthenticationException e = null;
      try
      {
         e = new RemoteAuthenticationException();
      }
      catch (Exception ex)
      {
        throw new OlapiException(ex);
      }



     OlapiTracer.leave("RemoteAuthenticationExceptionHelper.SQL2Java");
     return e;
  }

   /**
    * obj is not read, and the result is always a new generated object, even for a null obj.
    */
   public static GenRemoteAuthenticationExcepti Java2SQL(InterfaceStub stub, 
                                                         RemoteAuthenticationException obj)
   {
      OlapiTracer.enter("RemoteAuthenticationExceptionHelper.Java2SQL");
      GenRemoteAuthenticationExcepti s = null;
      try
      {
         s = new GenRemoteAuthenticationExcepti();
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("RemoteAuthenticationExceptionHelper.Java2SQL");
     return s;
  }

   /**
    * Consumes exactly one flag byte. Zero yields null and any other value yields a new exception,
    * matching what Java2SQL writes.
    */
   public static RemoteAuthenticationException SQL2Java(InterfaceStub stub, 
                                                        OlapiStreamable streamable)
   {
      OlapiTracer.enter("RemoteAuthenticationExceptionHelper.SQL2Java");
      RemoteAuthenticationException e = null;
      try
      {
         byte testByte = 0;
         testByte = ByteHelper.SQL2Java(stub, streamable);
         if (0 != testByte)
         {
            e = new RemoteAuthenticationException();
         }
      }
      catch (Exception ex)
      {
        throw new OlapiException(ex);
      }



     OlapiTracer.leave("RemoteAuthenticationExceptionHelper.SQL2Java");
     return e;
  }

   /**
    * Only presence is recorded: 0 for null and 1 otherwise, with no payload after it.
    */
   public static void Java2SQL(InterfaceStub stub, 
                               OlapiStreamable streamable, 
                               RemoteAuthenticationException obj)
   {
      OlapiTracer.enter("RemoteAuthenticationExceptionHelper.Java2SQL");
      if (null == obj)
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)0);
      }
      else
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)1);
      }



     OlapiTracer.leave("RemoteAuthenticationExceptionHelper.Java2SQL");
     return;
  }
   /**
    * Ignores the SQL object and always returns a new exception, including when obj is null.
    */
   public static RemoteAuthenticationException SQL2Java92010(SQLRemoteAuthenticationExcepti obj)
   {
      OlapiTracer.enter("RemoteAuthenticationExceptionHelper.SQL2Java92010");
      RemoteAuthenticationException e = null;
      try
      {
         e = new RemoteAuthenticationException();
      }
      catch (Exception ex)
      {
        throw new OlapiException(ex);
      }



     OlapiTracer.leave("RemoteAuthenticationExceptionHelper.SQL2Java92010");
     return e;
  }

   /**
    * Always returns a new SQL object, because there are no fields to convert.
    */
   public static SQLRemoteAuthenticationExcepti Java2SQL92010(RemoteAuthenticationException obj)
   {
      OlapiTracer.enter("RemoteAuthenticationExceptionHelper.Java2SQL92010");
      SQLRemoteAuthenticationExcepti s = null;
      try
      {
         s = new SQLRemoteAuthenticationExcepti();
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("RemoteAuthenticationExceptionHelper.Java2SQL92010");
     return s;
  }
}
