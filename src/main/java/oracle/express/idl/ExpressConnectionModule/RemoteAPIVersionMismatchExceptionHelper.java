/*
 * Converts RemoteAPIVersionMismatchException to and from its generated, stream and SQL forms. No
 * fields are copied: each conversion builds a new empty instance of the target type and ignores
 * what the source holds. On the stream the exception is just one presence byte, so the reader and
 * the writer each move exactly one byte.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc;
import oracle.express.idl.sqlcommon.SQLRemoteAPIVersionMismatchExc;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * helper class for RemoteAPIVersionMismatchException conversions
 */
public class RemoteAPIVersionMismatchExceptionHelper
{
   /**
    * Only static members are used, so the private constructor stops the class from being
    * instantiated.
    */
   private RemoteAPIVersionMismatchExceptionHelper()
   {
  }

   /**
    * The argument s is never read, so even a null s yields a new exception instead of null.
    */
   public static RemoteAPIVersionMismatchException SQL2Java(InterfaceStub stub, 
                                                            GenRemoteAPIVersionMismatchExc s)
   {
      OlapiTracer.enter("RemoteAPIVersionMismatchExceptionHelper.SQL2Java");
      RemoteAPIVersionMismatchException e = null;
      try
      {
         e = new RemoteAPIVersionMismatchException();
      }
      catch (Exception ex)
      {
        throw new OlapiException(ex);
      }



     OlapiTracer.leave("RemoteAPIVersionMismatchExceptionHelper.SQL2Java");
     return e;
  }

   /**
    * obj is not read, and a new empty generated object is returned whether or not obj is null.
    */
   public static GenRemoteAPIVersionMismatchExc Java2SQL(InterfaceStub stub, 
                                                         RemoteAPIVersionMismatchException obj)
   {
      OlapiTracer.enter("RemoteAPIVersionMismatchExceptionHelper.Java2SQL");
      GenRemoteAPIVersionMismatchExc s = null;
      try
      {
         s = new GenRemoteAPIVersionMismatchExc();
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("RemoteAPIVersionMismatchExceptionHelper.Java2SQL");
     return s;
  }

   /**
    * Reads one flag byte. Zero gives null, and any other value gives a new exception. No further
    * bytes are read, which matches the writer.
    */
   public static RemoteAPIVersionMismatchException SQL2Java(InterfaceStub stub, 
                                                            OlapiStreamable streamable)
   {
      OlapiTracer.enter("RemoteAPIVersionMismatchExceptionHelper.SQL2Java");
      RemoteAPIVersionMismatchException e = null;
      try
      {
         byte testByte = 0;
         testByte = ByteHelper.SQL2Java(stub, streamable);
         if (0 != testByte)
         {
            e = new RemoteAPIVersionMismatchException();
         }
      }
      catch (Exception ex)
      {
        throw new OlapiException(ex);
      }



     OlapiTracer.leave("RemoteAPIVersionMismatchExceptionHelper.SQL2Java");
     return e;
  }

   /**
    * Writes a single byte, 0 for null and 1 otherwise, because the exception has no fields to
    * stream.
    */
   public static void Java2SQL(InterfaceStub stub, 
                               OlapiStreamable streamable, 
                               RemoteAPIVersionMismatchException obj)
   {
      OlapiTracer.enter("RemoteAPIVersionMismatchExceptionHelper.Java2SQL");
      if (null == obj)
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)0);
      }
      else
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)1);
      }



     OlapiTracer.leave("RemoteAPIVersionMismatchExceptionHelper.Java2SQL");
     return;
  }
   /**
    * The SQL object is ignored, and null in still gives a new exception out.
    */
   public static RemoteAPIVersionMismatchException SQL2Java92010(SQLRemoteAPIVersionMismatchExc obj)
   {
      OlapiTracer.enter("RemoteAPIVersionMismatchExceptionHelper.SQL2Java92010");
      RemoteAPIVersionMismatchException e = null;
      try
      {
         e = new RemoteAPIVersionMismatchException();
      }
      catch (Exception ex)
      {
        throw new OlapiException(ex);
      }



     OlapiTracer.leave("RemoteAPIVersionMismatchExceptionHelper.SQL2Java92010");
     return e;
  }

   /**
    * Returns a new empty SQL object whether or not obj is null, since no fields are carried
    * across.
    */
   public static SQLRemoteAPIVersionMismatchExc Java2SQL92010(RemoteAPIVersionMismatchException obj)
   {
      OlapiTracer.enter("RemoteAPIVersionMismatchExceptionHelper.Java2SQL92010");
      SQLRemoteAPIVersionMismatchExc s = null;
      try
      {
         s = new SQLRemoteAPIVersionMismatchExc();
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("RemoteAPIVersionMismatchExceptionHelper.Java2SQL92010");
     return s;
  }
}
