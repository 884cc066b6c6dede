/*
 * Converts arrays of CursorBlockStruct to and from a generated GenCursorBlockSequence, a raw
 * Object array and an OlapiStreamable stream, passing each element to CursorBlockStructHelper. The
 * stream layout is a presence byte, then an int count, then each element in its own flagged form.
 * For example, a two-element array whose second entry is null is written as 1, 2, the first struct
 * (1 then its fields), then a lone 0. It reads back as a length-2 array ending in null.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenCursorBlockSequence;
import oracle.express.idl.jpubgen.GenCursorBlockStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class CursorBlockSequenceHelper {
    private CursorBlockSequenceHelper() {}
    
    /**
     * Walks the sequence by length() and getElement(i), calling length() on every loop pass; a
     * null obj ends in a wrapped OlapiException.
     */
    public static CursorBlockStruct[] SQL2Java(InterfaceStub stub, GenCursorBlockSequence obj) {
        OlapiTracer.enter("CursorBlockSequenceHelper.SQL2Java");
        CursorBlockStruct[] result = null;

        try
        {
            result = new CursorBlockStruct[obj.length()];
            for (int i = 0; i < obj.length(); i++)
            {
                result[i] = CursorBlockStructHelper.SQL2Java(stub, obj.getElement(i));
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlockSequenceHelper.SQL2Java");
        return result;
    }

    /**
     * Each element is cast to GenCursorBlockStruct; any other element type raises a
     * ClassCastException, which is wrapped in an OlapiException like the other failures.
     */
    public static CursorBlockStruct[] SQL2Java(InterfaceStub stub, Object[] obj) {
        OlapiTracer.enter("CursorBlockSequenceHelper.SQL2Java");
        CursorBlockStruct[] result = null;

        try
        {
            result = new CursorBlockStruct[obj.length];
            for (int i = 0; i < obj.length; i++)
            {
                result[i] = CursorBlockStructHelper.SQL2Java(stub, ((GenCursorBlockStruct)obj[i]));
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlockSequenceHelper.SQL2Java");
        return result;
    }
    
    public static GenCursorBlockSequence Java2SQL(InterfaceStub stub, CursorBlockStruct[] obj) {
        OlapiTracer.enter("CursorBlockSequenceHelper.Java2SQL");
        // The result is created before the try, but any failure inside still throws, so a caller
        // never receives a half-filled sequence.
        GenCursorBlockSequence result = new GenCursorBlockSequence();

        try
        {
            GenCursorBlockStruct[] array = new GenCursorBlockStruct[obj.length];
            for (int i = 0; i < obj.length; i++)
            {
                array[i] = CursorBlockStructHelper.Java2SQL(stub, obj[i]);
            }
            result.setArray(array);
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        
        OlapiTracer.leave("CursorBlockSequenceHelper.Java2SQL");
        return result;
    }    

    /**
     * Convert the c++ stream to an idl sequence
     */
    public static CursorBlockStruct[] SQL2Java(InterfaceStub stub, OlapiStreamable stream) {
        OlapiTracer.enter("CursorBlockSequenceHelper.SQL2Java");
        
        CursorBlockStruct[] result = null;

        try
        {
            if (0 != ByteHelper.SQL2Java(stub, stream))
            {
                // A negative count makes the array allocation throw NegativeArraySizeException,
                // rethrown as OlapiException. A zero count gives an empty array, which differs
                // from the null returned for a zero flag.
                int count = IntegerHelper.SQL2Java(stub, stream);
                result = new CursorBlockStruct[count];

                for (int i = 0; i < result.length; i++)
                {
                    result[i] = CursorBlockStructHelper.SQL2Java(stub, stream);
                }
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CursorBlockSequenceHelper.SQL2Java");
        return result;
        
    }

    /**
     * Convert the idl sequence to a c++ stream
     */    
    public static void Java2SQL(InterfaceStub stub, OlapiStreamable stream, CursorBlockStruct[] obj) {
        OlapiTracer.enter("CursorBlockSequenceHelper.Java2SQL");

        if (null == obj)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(stub, stream, (byte)1); // Stream a 1 in order to pull out a sequence unpack
            // The count goes out before the elements so that the reader can size its array before
            // reading them.
            IntegerHelper.Java2SQL(stub, stream, obj.length);
            
            for (int i = 0; i < obj.length; i++)
            {
                CursorBlockStructHelper.Java2SQL(stub, stream, obj[i]);
            }
        }

        OlapiTracer.leave("CursorBlockSequenceHelper.Java2SQL");
    }
    

}
