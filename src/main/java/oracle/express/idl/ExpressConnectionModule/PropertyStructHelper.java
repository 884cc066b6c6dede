/*
 * Converts one PropertyStruct, a pair of name and value strings, to and from GenPropertyStruct, a
 * flagged byte stream, and SQLPropertyStruct. Each string field goes through WstringHelper.
 * PropertySequenceHelper calls these methods once per array element, and the stream methods always
 * handle the name before the value.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenPropertyStruct;
import oracle.express.idl.sqlcommon.SQLPropertyStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.WstringHelper;

/**
 * helper class for PropertyStruct conversions
 */
public class PropertyStructHelper
{
   /**
    * Only static members are used, so the private constructor stops the class from being
    * instantiated.
    */
   private PropertyStructHelper()
   {
  }

   /**
    * A null source fails on getName with a NullPointerException, which is wrapped as
    * OlapiException instead of producing a null result.
    */
   public static PropertyStruct SQL2Java(InterfaceStub stub, 
                                         GenPropertyStruct s)
   {
      OlapiTracer.enter("PropertyStructHelper.SQL2Java");
      PropertyStruct javaObject = null;
      try
      {
         javaObject = new PropertyStruct();
         javaObject.name = WstringHelper.SQL2Java(stub, s.getName());
         javaObject.value = WstringHelper.SQL2Java(stub, s.getValue());
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertyStructHelper.SQL2Java");
     return javaObject;
  }

   /**
    * Builds a new generated struct and sets its name and then its value from the Java object. A
    * null obj fails and is wrapped.
    */
   public static GenPropertyStruct Java2SQL(InterfaceStub stub, 
                                            PropertyStruct obj)
   {
      OlapiTracer.enter("PropertyStructHelper.Java2SQL");
      GenPropertyStruct s = null;
      try
      {
         s = new GenPropertyStruct();
         s.setName(WstringHelper.Java2SQL(stub, obj.name));
         s.setValue(WstringHelper.Java2SQL(stub, obj.value));
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertyStructHelper.Java2SQL");
     return s;

  }

   /**
    * Reads the flag byte first; zero returns null. Otherwise it reads name and then value, the
    * same order that the stream Java2SQL writes them.
    */
   public static PropertyStruct SQL2Java(InterfaceStub stub, 
                                         OlapiStreamable streamable)
   {
      OlapiTracer.enter("PropertyStructHelper.SQL2Java");
      PropertyStruct p = null;
      try
      {
         byte testByte = 0;
         testByte = ByteHelper.SQL2Java(stub, streamable);
         if (0 != testByte)
         {
            p = new PropertyStruct();
            p.name = WstringHelper.SQL2Java(stub, streamable);
            p.value = WstringHelper.SQL2Java(stub, streamable);
         }
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertyStructHelper.SQL2Java");
     return p;
  }

   /**
    * A null obj writes only a 0 byte. Otherwise it writes a 1 byte, then the name, then the value.
    * The reader depends on this exact order.
    */
   public static void Java2SQL(InterfaceStub stub, 
                               OlapiStreamable streamable, 
                               PropertyStruct obj)
   {
      OlapiTracer.enter("PropertyStructHelper.Java2SQL");
      if (null == obj)
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)0);
      }
      else
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)1);
         WstringHelper.Java2SQL(stub, streamable, obj.name);
         WstringHelper.Java2SQL(stub, streamable, obj.value);
      }



     OlapiTracer.leave("PropertyStructHelper.Java2SQL");
     return;
  }

   /**
    * Same as the generated-struct version, but WstringHelper's stub-free variants convert the
    * fields.
    */
   public static PropertyStruct SQL2Java92010(SQLPropertyStruct obj)
   {
      OlapiTracer.enter("PropertyStructHelper.SQL2Java92010");
      PropertyStruct javaObject = null;
      try
      {
         javaObject = new PropertyStruct();
         javaObject.name = WstringHelper.SQL2Java92010(obj.getName());
         javaObject.value = WstringHelper.SQL2Java92010(obj.getValue());
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertyStructHelper.SQL2Java92010");
     return javaObject;
  }

   /**
    * Builds a SQLPropertyStruct by field, without any stub. These are the elements
    * PropertySequenceHelper packs into the reflectively built array.
    */
   public static SQLPropertyStruct Java2SQL92010(PropertyStruct obj)
   {
      OlapiTracer.enter("PropertyStructHelper.Java2SQL92010");
      SQLPropertyStruct s = null;
      try
      {
         s = new SQLPropertyStruct();
         s.setName(WstringHelper.Java2SQL92010(obj.name));
         s.setValue(WstringHelper.Java2SQL92010(obj.value));
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertyStructHelper.Java2SQL92010");
     return s;
  }
}
