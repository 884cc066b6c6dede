/*
 * Converts arrays of PropertyStruct to and from three other forms: GenPropertySequence objects, a
 * byte stream, and the SQLPropertySequence classes reached through reflection. Each element is
 * handed to the matching PropertyStructHelper method, so this class handles only the array length,
 * the null case and the wrapping. The reflection-based methods share static Class, Method and
 * Constructor fields, which init92010 fills on first use and which SQL2Java92010 may fill further
 * later. Most methods rethrow any failure as OlapiException, and in that case the tracer leave
 * call is skipped.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.jpubgen.GenPropertySequence;
import oracle.express.idl.jpubgen.GenPropertyStruct;
import oracle.express.idl.sqlcommon.SQLPropertyStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * helper class for PropertySequence conversions
 */
public class PropertySequenceHelper
{
   /**
    * Only static members are used, so the private constructor stops the class from being
    * instantiated.
    */
   private PropertySequenceHelper()
   {
  }

   /**
    * converts GenPropertySequence to PropertyStruct[]
    */
   public static PropertyStruct[] SQL2Java(InterfaceStub stub, 
                                           GenPropertySequence s)
   {
      OlapiTracer.enter("PropertySequenceHelper.SQL2Java");
      PropertyStruct[] array = null;
      try
      {
         // A null sequence fails here with a NullPointerException, which the catch below rethrows
         // as OlapiException.
         array = new PropertyStruct[s.length()];
         for (int i = 0; i < s.length(); i++)
         {
            array[i] = PropertyStructHelper.SQL2Java(stub,
                                                     s.getElement(i));
         }
      }
      catch (Exception e)
      {
        // A failure while converting any one element rethrows here, so the caller never gets back
        // a partly filled array.
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertySequenceHelper.SQL2Java");
     return array;
  }

   /**
    * converts Object[] to PropertyStruct[]
    */
   public static PropertyStruct[] SQL2Java(InterfaceStub stub, Object[] s)
   {
      OlapiTracer.enter("PropertySequenceHelper.SQL2Java");
      PropertyStruct[] array = null;
      try
      {
         array = new PropertyStruct[s.length];
         for (int i = 0; i < s.length; i++)
         {
            // Each element is cast to GenPropertyStruct, and an element of another type raises
            // ClassCastException, which is wrapped like any other failure.
            array[i] = PropertyStructHelper.SQL2Java(stub,
                                                     (GenPropertyStruct)s[i]);
         }
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertySequenceHelper.SQL2Java");
     return array;
  }

   /**
    * converts PropertyStruct[] to GenPropertySequence
    */
   public static GenPropertySequence Java2SQL(InterfaceStub stub, 
                                              PropertyStruct[] array)
   {
      OlapiTracer.enter("PropertySequenceHelper.Java2SQL");
      GenPropertySequence s = null;
      // The sequence object is created outside the try, but its array is set only after every
      // element has converted.
      s = new GenPropertySequence();
      try
      {
         GenPropertyStruct[] temp = new GenPropertyStruct[array.length];
         for (int i = 0; i < array.length; i++)
         {
            temp[i] = PropertyStructHelper.Java2SQL(stub, array[i]);
         }
         // A zero-length input still calls setArray, with an empty array, so the result is never a
         // sequence with no array set.
         s.setArray(temp);
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertySequenceHelper.Java2SQL");
     return s;
  }

   /**
    * converts OlapiStreamable to PropertyStruct[]
    */
   public static PropertyStruct[] SQL2Java(InterfaceStub stub, 
                                           OlapiStreamable streamable)
   {
      OlapiTracer.enter("PropertySequenceHelper.SQL2Java");
      PropertyStruct[] s = null;
      try
      {
         // In the stream format, one flag byte comes first; zero means null was written, and the
         // method then returns null instead of an empty array.
         byte testByte = 0;
         testByte = ByteHelper.SQL2Java(stub, streamable);
         if (0 != testByte)
         {
            int length = 0;
            // The count comes from the stream. A negative count makes the array allocation throw,
            // and that error is wrapped as OlapiException.
            length = IntegerHelper.SQL2Java(stub, streamable);
            s = new PropertyStruct[length];
            for (int i = 0; i < length; i++)
            {
               // PropertyStructHelper reads its own flag byte for each element, so single elements
               // can come back null. For example, bytes 1, count 2, then two element records give
               // an array of two.
               s[i] = 
                  PropertyStructHelper.SQL2Java(stub, streamable);
            }
         }
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertySequenceHelper.SQL2Java");
     return s;
  }

   /**
    * converts PropertyStruct[] to OlapiStreamable
    */
   public static void Java2SQL(InterfaceStub stub, 
                               OlapiStreamable streamable, 
                               PropertyStruct[] s)
   {
      OlapiTracer.enter("PropertySequenceHelper.Java2SQL");
      // This mirrors the reader: null writes one 0 byte, while an empty array writes a 1 byte and
      // a count of 0, so the two cases stay distinct.
      if (null == s)
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)0);
      }
      else
      {
         ByteHelper.Java2SQL(stub, streamable, (byte)1);
         IntegerHelper.Java2SQL(stub, streamable, s.length);
         for (int i = 0; i < s.length; i++)
         {
            // Each element carries its own flag, so null elements survive a write and read.
            PropertyStructHelper.Java2SQL(stub, 
                                          streamable, 
                                          s[i]);
         }
      }



     OlapiTracer.leave("PropertySequenceHelper.Java2SQL");
  }

   /**
    * Set only at the end of a successful init92010. A failed init leaves it false, and the next
    * call tries again.
    */
   private static boolean is92010Inited = false;
   /**
    * This is null when SQLPropertySequence has no getSeq method, because that class is then the
    * array class itself.
    */
   private static Class seqClass = null;
   /**
    * The class that provides length() and getElement(long) and has a constructor taking
    * SQLPropertyStruct[].
    */
   private static Class arrayClass = null;
   private static Method getSeqMethod = null;
   private static Method lengthMethod = null;
   private static Method getElementMethod = null;
   /**
    * Found only when a wrapping class is known. Java2SQL92010 calls it to store the array inside a
    * new wrapper.
    */
   private static Method setSeqMethod = null;
   private static Constructor arrayConstructor = null;

   /**
    * initializes the static fields used for the 92010 conversions
    * populates seqClass only if the sequence is wrapped in a
    * SQLPropertySequence class with a getSeq() method
    */
   private static void init92010()
   {
      OlapiTracer.enter("PropertySequenceHelper.init92010");
      try
      {
         // the sequence may either be wrapped in a class or be the
         // array class itself, so check for a getSeq() accessor
         seqClass = Class.forName(
            "oracle.express.idl.sqlcommon.SQLPropertySequence");
         // getMethod throws when getSeq is absent. The catch turns that into null so both layouts
         // are supported.
         try
         {
            getSeqMethod = seqClass.getMethod("getSeq",null);
         }
         catch (Exception doNothingNotability)
         {
            getSeqMethod = null;
         }
         if (null == getSeqMethod)
         {
            // Without getSeq, the sequence class itself is treated as the array, and seqClass is
            // cleared so that Java2SQL92010 returns bare arrays.
            arrayClass = seqClass;
            seqClass = null;
         }
         else
         {
            // With a wrapper, the array class is whatever getSeq returns.
            arrayClass = getSeqMethod.getReturnType();
         }

         lengthMethod = arrayClass.getMethod("length",null);
         getElementMethod =  arrayClass.getMethod("getElement",
                                                  new Class[]{long.class});
         // The JVM binary name of the SQLPropertyStruct[] class, needed to look up the array
         // constructor by its parameter type.
         Class stubArrayClass =  Class.forName(
            "[Loracle.express.idl.sqlcommon.SQLPropertyStruct;");
         if (null != getSeqMethod)
         {
            setSeqMethod =  seqClass.getMethod("setSeq",
                                               new Class[]{arrayClass});
         }
         arrayConstructor = arrayClass.getConstructor(
            new Class[]{stubArrayClass});
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }


      OlapiTracer.leave("PropertySequenceHelper.init92010");

      // This is reached only if no lookup threw, so a partial init is never marked complete.
      is92010Inited = true;
   }

   /**
    * converts an array object or its wrapping sequence object to
    * PropertyStruct[]
    */
   public static PropertyStruct[] SQL2Java92010(Object s)
   {
      OlapiTracer.enter("PropertySequenceHelper.SQL2Java92010");
      if (!is92010Inited)
      {
         init92010();
      }
      PropertyStruct[] array = null;
      try
      {
         Object arr = s;
         // a wrapping sequence object has to be unwrapped first
         if (!s.getClass().equals(arrayClass))
         {
            // When init found no wrapper but the argument is not the array class, the argument's
            // own class becomes the wrapper. Its getSeq and setSeq are cached, so later
            // Java2SQL92010 calls start wrapping their results too.
            if (null == seqClass)
            {
               // the wrapping class was not known at init time
               seqClass = s.getClass();
               getSeqMethod = seqClass.getMethod("getSeq",null);
               setSeqMethod =  seqClass.getMethod("setSeq",
                                                  new Class[]{arrayClass});
            }
            arr =  getSeqMethod.invoke(s, null);
         }
         // length() is expected to return an Integer. getElement takes a long index, so each i is
         // boxed as a Long.
         int length = ((Integer)lengthMethod.invoke(arr,null)).intValue();
         array = new PropertyStruct[length];
         for (int i = 0; i < length; i++)
         {
            // Each element must be a SQLPropertyStruct, or the cast fails and is wrapped as
            // OlapiException.
            array[i] = PropertyStructHelper.SQL2Java92010((SQLPropertyStruct)
                                                          getElementMethod.invoke(arr, new Object[]{new Long(i)}));
         }
      }
      catch (Exception e)
      {
        throw new OlapiException(e);
      }



     OlapiTracer.leave("PropertySequenceHelper.SQL2Java92010");
     return array;
  }

   /**
    * converts PropertyStruct[] to an array object or its wrapping
    * sequence object
    */
   public static Object Java2SQL92010(PropertyStruct[] array)
   {
      OlapiTracer.enter("PropertySequenceHelper.Java2SQL92010");
      Object s = null;
      // The bare array object is built first. It is returned as it is unless a wrapping class is
      // known.
      s = Java2SQL92010INARG(array);
      try
      {
         // only use struct constructor if sequence-wrapping class exists
         Object arg = s;
         // seqClass can be set either by init92010 or later by SQL2Java92010, so the type of the
         // result can change after the first call that unwraps a wrapper.
         if (null != seqClass)
         {
            //embedded class - call constructor and setter
            s = seqClass.newInstance();
            setSeqMethod.invoke(s, new Object[]{arg}); 
         }
      }
      catch (Exception e)
      {
         throw new OlapiException(e);
      }
      OlapiTracer.leave("PropertySequenceHelper.Java2SQL92010");
      return s;
   }
   /**
    * for use when converting to method call in argument
    */
   public static Object Java2SQL92010INARG(PropertyStruct[] array)
   {
      // Always returns the bare array object, never the wrapper, even when a wrapping class is
      // known.
      OlapiTracer.enter(
         "PropertySequenceHelper.Java2SQL92010INARG");
      if (!is92010Inited)
      {
         init92010();
      }
      Object s = null;
      try
      {
         // A null array fails here with a NullPointerException, which is wrapped as
         // OlapiException.
         int length = array.length;
         SQLPropertyStruct[] t = 
            new SQLPropertyStruct[length];
         for (int i = 0; i < length; i++)
         {
            t[i] = PropertyStructHelper.Java2SQL92010(array[i]);
         }
         // The converted array is passed as the single element of an Object[], so reflection
         // treats it as one constructor argument and does not spread it.
         s = arrayConstructor.newInstance(new Object[]{t});
      }
      catch (Exception e)
      {
         throw new OlapiException(e);
      }
      OlapiTracer.leave("PropertySequenceHelper.Java2SQL92010INARG");
      return s;
   }
}
