/*
 * Converts arrays of CompoundCursorBlockStruct to and from three external forms: the jpubgen
 * generated sequence, a flagged binary stream, and sqlcommon types reached through reflection in
 * the 92010 methods. Each method handles only the array framing and hands every element to
 * CompoundCursorBlockStructHelper. The reflective methods share static Class, Method and
 * Constructor handles that init92010 fills on first use. SQL2Java92010 may later replace seqClass,
 * getSeqMethod and setSeqMethod, which changes whether Java2SQL92010 wraps its result. Failures
 * inside a try block are rethrown as OlapiException.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class CompoundCursorBlockSequenceHelper
{
    private CompoundCursorBlockSequenceHelper () {}

    /**
     * Sizes the result from length() and converts each element by index. A null sequence, or a
     * failing element, is rethrown as OlapiException instead of returning a partial array.
     */
    public static CompoundCursorBlockStruct[] SQL2Java (InterfaceStub sessionStub,
                oracle.express.idl.jpubgen.GenCompoundCursorBlockSequence olapiSQLObject)
    {
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.SQL2Java");

        CompoundCursorBlockStruct[] javaObject = null;
        try
        {
            javaObject = new CompoundCursorBlockStruct[olapiSQLObject.length()];
            int arraylen = olapiSQLObject.length();
            for (int i=0;i<arraylen;i++)
            {
                 javaObject[i] = CompoundCursorBlockStructHelper.SQL2Java( sessionStub,
                      olapiSQLObject.getElement(i) );
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Same conversion for a plain Object array. Each element must be a
     * GenCompoundCursorBlockStruct, or the cast fails and is rethrown as OlapiException; an empty
     * array yields an empty result.
     */
    public static CompoundCursorBlockStruct[] SQL2Java (InterfaceStub sessionStub, Object[] olapiSQLObject)
    {
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.SQL2Java");

        CompoundCursorBlockStruct[] javaObject = null;
        try
        {
            javaObject = new CompoundCursorBlockStruct[olapiSQLObject.length];
            int arraylen = olapiSQLObject.length;
            for (int i=0;i<arraylen;i++)
            {
                 javaObject[i] = CompoundCursorBlockStructHelper.SQL2Java( sessionStub,
                      (oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct)olapiSQLObject[i] );
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Converts every element, then hands the finished array to setArray. Unlike the stream writer,
     * a null input array has no encoding here: javaObject.length throws and becomes
     * OlapiException.
     */
    public static oracle.express.idl.jpubgen.GenCompoundCursorBlockSequence Java2SQL (InterfaceStub sessionStub,
                                CompoundCursorBlockStruct[] javaObject)
    {
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.Java2SQL");

        oracle.express.idl.jpubgen.GenCompoundCursorBlockSequence olapiSQLObject  = null;
        olapiSQLObject = new oracle.express.idl.jpubgen.GenCompoundCursorBlockSequence();
        try
        {
            oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct[] sqlArray =
                new oracle.express.idl.jpubgen.GenCompoundCursorBlockStruct[javaObject.length];
            for (int i=0;i<javaObject.length;i++)
            {
                sqlArray[i] = CompoundCursorBlockStructHelper.Java2SQL( sessionStub,
                                    javaObject[i] );
            }

            olapiSQLObject.setArray(sqlArray);
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.Java2SQL");

        return olapiSQLObject;
    }

    /**
     * Reads the framing that the stream Java2SQL below writes. It reads a presence byte and, only
     * if that byte is nonzero, an int count followed by that many elements. A zero byte returns
     * null and a count of 0 returns an empty array, so the two cases stay distinct.
     */
    public static CompoundCursorBlockStruct[] SQL2Java(  InterfaceStub sessionStub,
                                                         OlapiStreamable inStream )
    {
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.SQL2Java");

        CompoundCursorBlockStruct[] javaObject = null;
        try
        {
            byte one = ByteHelper.SQL2Java(sessionStub, inStream );
            if ( one != 0 )
            {
                // The count comes straight from the stream; a negative value makes the allocation
                // throw, which is rethrown as OlapiException.
                javaObject = new CompoundCursorBlockStruct[IntegerHelper.SQL2Java(sessionStub, inStream )];
                for (int i=0;i<javaObject.length;i++)
                {
                    javaObject[i] = CompoundCursorBlockStructHelper.SQL2Java(sessionStub, inStream );
                }
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Writes the framing in the order the stream SQL2Java reads it. For example, a two-element
     * array produces byte 1, int 2, then each element's own encoding, which starts with its own
     * presence byte; a null array produces only byte 0. There is no catch here, so failures
     * propagate unwrapped.
     */
    public static void Java2SQL(InterfaceStub sessionStub,
                                OlapiStreamable outStream,
                                CompoundCursorBlockStruct[] javaObject)
    {
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.Java2SQL");

        if (null != javaObject)
        {
            ByteHelper.Java2SQL(sessionStub,  outStream, (byte)1);
            IntegerHelper.Java2SQL(sessionStub,  outStream, javaObject.length);
            for (int i=0;i<javaObject.length;i++)
            {
                CompoundCursorBlockStructHelper.Java2SQL( sessionStub,  outStream, javaObject[i] );
            }
        }
        else
        {
            ByteHelper.Java2SQL(sessionStub,  outStream, (byte)0);
        }

        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.Java2SQL");
    }

/* 92010 support through reflection */

    private static boolean is92010Inited = false;
    /**
     * Wrapper type whose getSeq returns the array type; null when the loaded class has no getSeq
     * and is itself the array type.
     */
    private static Class seqClass = null;
    private static Class arrayClass = null;
    private static Method getSeqMethod = null;
    private static Method lengthMethod = null;
    private static Method getElementMethod = null;
    private static Method setSeqMethod = null;
    private static Constructor arrayConstructor  = null;

    /**
     * Resolves the reflective handles. The flag is set only after every lookup succeeds, so a
     * failed lookup throws OlapiException and the next call tries again.
     */
    private static void init92010()
    {
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.init92010");
        try
        {
            seqClass = Class.forName("oracle.express.idl.sqlcommon.SQLCompoundCursorBlockSequence");
            try
            {
                // A null parameter-type list selects the no-argument getSeq. Its absence is
                // swallowed because it decides which of the two shapes applies.
                getSeqMethod = seqClass.getMethod("getSeq",null);
            }
            catch ( Exception e)
            {
                getSeqMethod = null;
            }
            if ( getSeqMethod == null )
            {
                // Without getSeq the loaded class is the array type itself, and a null seqClass
                // marks that there is no wrapper to unwrap or build.
                arrayClass = seqClass;
                seqClass = null;
            }
            else
            {
                arrayClass = getSeqMethod.getReturnType();
            }
            lengthMethod = arrayClass.getMethod("length", null);
            // getElement takes a long index, which is why SQL2Java92010 boxes each index as a
            // Long.
            getElementMethod = arrayClass.getMethod("getElement", long.class);
            // The array class is named in JVM descriptor form so that the one-argument array
            // constructor can be looked up below.
            Class javaArrayClass = Class.forName("[Loracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct;");
            if ( getSeqMethod!= null )
            {
               // setSeq exists only on the wrapper, so it is looked up only when getSeq was found.
               setSeqMethod = seqClass.getMethod("setSeq", arrayClass);
            }
            arrayConstructor = arrayClass.getConstructor(javaArrayClass);
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.init92010");
        is92010Inited = true;
    }

    // from 92010 through reflection
    public static CompoundCursorBlockStruct[] SQL2Java92010(Object input)
    {
         // Accepts either the array type or a wrapper that holds it. If input's class is not
         // arrayClass, it is unwrapped with getSeq. When init92010 found no wrapper, input's class
         // is adopted as seqClass from then on, so later Java2SQL92010 calls also wrap their
         // results. A null input fails at getClass and is rethrown as OlapiException.
         OlapiTracer.enter("CompoundCursorBlockSequenceHelper.SQL2Java92010");
         if ( !is92010Inited )
         {
             init92010();
         }
         CompoundCursorBlockStruct[] javaObject = null;

        try
        {
            Object sqlArray = input;
            if ( !(input.getClass().equals(arrayClass)))
            {
                if ( seqClass == null )
                {
                    seqClass = input.getClass();
                    getSeqMethod = seqClass.getMethod("getSeq",null);
                    setSeqMethod = seqClass.getMethod("setSeq",arrayClass);
                }
               sqlArray = getSeqMethod.invoke(input, null);
            }
            Integer length = (Integer)lengthMethod.invoke( sqlArray, null);
            javaObject = new CompoundCursorBlockStruct[length.intValue()];
            Long index;
            for ( int i=0; i < javaObject.length; i++ )
            {
                index = new Long(i);
                javaObject[i] = CompoundCursorBlockStructHelper.SQL2Java92010(
                    (oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct)getElementMethod.invoke(sqlArray, index));
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.SQL2Java92010");
        return javaObject;
    }

    // from 92010, as return value
    public static Object Java2SQL92010(CompoundCursorBlockStruct[] javaObject )
    {
        // Builds the array form first. It wraps that array only when a wrapper type is known, by
        // creating a seqClass instance with its no-argument constructor and passing the array to
        // setSeq. With no wrapper, the array object is returned as it is.
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.Java2SQL92010");
        Object output = Java2SQL92010INARG (  javaObject );
        try
        {
            Object sqlArray = output;
            if ( seqClass != null )
            {
                output = seqClass.newInstance();
                setSeqMethod.invoke(output, sqlArray);
            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.Java2SQL92010");
        return output;
    }

    // from 92010, as IN arg
    public static Object Java2SQL92010INARG(CompoundCursorBlockStruct[] javaObject )
    {
        // Converts each element and passes the resulting array to arrayConstructor, with no
        // wrapper. A null input array throws inside the try and becomes OlapiException.
        OlapiTracer.enter("CompoundCursorBlockSequenceHelper.Java2SQL92010INARG");
        if ( !is92010Inited  )
        {
            init92010();
        }
        Object  output = null;
        oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct[] sqlArray = null;
        try
        {
            sqlArray = new oracle.express.idl.sqlcommon.SQLCompoundCursorBlockStruct[javaObject.length];
            for ( int i=0;i< javaObject.length; i++ )
            {
                sqlArray[i] = CompoundCursorBlockStructHelper.Java2SQL92010(javaObject[i]);
            }
            // The array sits inside an Object[] so that newInstance receives it as the single
            // constructor argument, not as the argument list.
            output = arrayConstructor.newInstance(new Object[] {sqlArray});
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("CompoundCursorBlockSequenceHelper.Java2SQL92010INARG");
        return output;
    }
}
