/*
 * Converts arrays of cursor manager interfaces to and from two transport forms: a generated
 * sequence or plain object array of interface stubs, and a flat byte stream. Each element is
 * converted by CursorManagerInterfaceHelper, so this class only handles the array shape and the
 * count. In the stream form the writer emits a presence byte, then a count, then each element, and
 * the reader consumes them in exactly that order, so the two must change together. Each method
 * brackets its work with tracer enter and leave calls, but when an exception is thrown the leave
 * call is not reached.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterfaceHelper;
import oracle.express.idl.jpubgen.GenCursorManagerSequence;
import oracle.express.idl.jpubgen.GenInterfaceStub;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class CursorManagerSequenceHelper 
{
    private CursorManagerSequenceHelper()
    {

    }


    public static CursorManagerInterface[] SQL2Java(
        InterfaceStub stub, 
        GenCursorManagerSequence gen)
    {
        OlapiTracer.enter(CLASS_NAME + "SQL2Java");
        CursorManagerInterface[] java = null;
        try
        {
            // The result has the same length as the sequence, and element i maps to element i; an
            // empty sequence gives a zero-length array, not null.
            java = new CursorManagerInterface[gen.length()];
            for (int i = 0; i < gen.length(); i++)
            {
                java[i] = CursorManagerInterfaceHelper.SQL2Java(
                    stub, gen.getElement(i));    
            }
        }
        catch (Exception t)
        {
            // Every failure, including those from element conversion, reaches the caller as an
            // OlapiException; it is thrown without a throws clause, so it must be unchecked.
            throw new OlapiException(t);
        }
        OlapiTracer.leave(CLASS_NAME + "SQL2Java");
        return java;
    }

    public static CursorManagerInterface[] SQL2Java(
        InterfaceStub stub, 
        Object[] gen)
    {
        OlapiTracer.enter(CLASS_NAME + "SQL2Java");
        CursorManagerInterface[] java = null;
        try
        {
            java = new CursorManagerInterface[gen.length];
            for (int i = 0; i < gen.length; i++)
            {
                // Each element is cast to GenInterfaceStub, so an element of any other type raises
                // ClassCastException, which is wrapped like any other failure; a null array fails
                // on gen.length in the same way.
                java[i] = CursorManagerInterfaceHelper.SQL2Java(
                    stub, (GenInterfaceStub) gen[i]);    
            }
        }
        catch (Exception t)
        {
            throw new OlapiException(t);
        }
        OlapiTracer.leave(CLASS_NAME + "SQL2Java");
        return java;
    }    

    public static GenCursorManagerSequence Java2SQL(
        InterfaceStub stub, 
        CursorManagerInterface[] java)
    {
        OlapiTracer.enter(CLASS_NAME + "Java2SQL");
        GenCursorManagerSequence gen = null;
        gen = new GenCursorManagerSequence();
        try
        {
            // Unlike the stream writer, this overload has no null marker: a null array fails on
            // java.length and surfaces as OlapiException.
            GenInterfaceStub[] array = new GenInterfaceStub[java.length];
            for (int i = 0; i < java.length; i++)
            {
                array[i] = CursorManagerInterfaceHelper.Java2SQL(stub, java[i]);
            }
            gen.setArray(array);
        }
        catch (Exception t)
        {
            throw new OlapiException(t);
        }

        OlapiTracer.leave(CLASS_NAME + "Java2SQL");
        return gen;
    }


    public static CursorManagerInterface[] SQL2Java(
        InterfaceStub stub, 
        OlapiStreamable stream)
    {
        OlapiTracer.enter(CLASS_NAME + "SQL2Java");
        CursorManagerInterface[] java = null;
        try
        {
            // A flag of zero means the array was written as null, and the method returns null; any
            // nonzero flag means a count and that many elements follow. For example, flag 1 and
            // count 2 followed by two elements give an array of length 2.
            byte nullPtrFlag = ByteHelper.SQL2Java(stub, stream);
            if (0 != nullPtrFlag)
            {
                int arraySize = IntegerHelper.SQL2Java(stub, stream);
                // The count is used as read; a negative value raises NegativeArraySizeException,
                // which is wrapped in OlapiException.
                java = new CursorManagerInterface[arraySize];
                for (int i = 0; i < java.length; i++)
                {
                    java[i] = CursorManagerInterfaceHelper.SQL2Java(
                        stub, stream);    
                }
            }
        }
        catch (Exception t)
        {
            throw new OlapiException(t);
        }
        OlapiTracer.leave(CLASS_NAME + "SQL2Java");
        return java;
    }    

    public static void Java2SQL(
        InterfaceStub stub, 
        OlapiStreamable stream, 
        CursorManagerInterface[] java)
    {
        OlapiTracer.enter(CLASS_NAME + "Java2SQL");
        // This writes the mirror image of the stream reader: 0 for null, otherwise 1, then the
        // length, then each element. There is no try block here, so exceptions from the helpers
        // propagate unwrapped.
        if (null == java)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(stub, stream, (byte)1);
            IntegerHelper.Java2SQL(stub, stream, java.length);
            for (int i = 0; i < java.length; i++)
            {
                CursorManagerInterfaceHelper.Java2SQL(
                    stub, stream, java[i]); 
            }
        }
        OlapiTracer.leave(CLASS_NAME + "Java2SQL");    
    }



    /**
     * This prefix is joined with the method name for tracer labels, e.g.
     * "CursorManagerSequenceHelper.SQL2Java".
     */
    private final static String CLASS_NAME = 
        "CursorManagerSequenceHelper.";
}
