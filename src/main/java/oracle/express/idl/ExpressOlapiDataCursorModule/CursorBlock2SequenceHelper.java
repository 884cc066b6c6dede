/*
 * Converts arrays of CursorBlock2Struct to and from the jpubgen generated sequence and a flagged
 * binary stream, handing each element to CursorBlock2StructHelper. The stream form is a presence
 * byte, followed by an int count and the elements only when that byte is nonzero, so null and
 * empty arrays stay distinct. Conversions through the generated types rethrow any failure as
 * OlapiException, while the stream writer has no catch.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class CursorBlock2SequenceHelper
{
    private CursorBlock2SequenceHelper () {}

    /**
     * Sizes the result from length() and converts each element by index; a null sequence becomes
     * OlapiException.
     */
    public static CursorBlock2Struct[] SQL2Java (InterfaceStub sessionStub,
                oracle.express.idl.jpubgen.GenCursorBlock2Sequence olapiSQLObject)
    {
        OlapiTracer.enter("CursorBlock2SequenceHelper.SQL2Java");

        CursorBlock2Struct[] javaObject = null;
        try
        {
            javaObject = new CursorBlock2Struct[olapiSQLObject.length()];
            int arraylen = olapiSQLObject.length();
            for (int i=0;i<arraylen;i++)
            {
                 javaObject[i] = CursorBlock2StructHelper.SQL2Java( sessionStub, olapiSQLObject.getElement(i) );
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CursorBlock2SequenceHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Each element must be a GenCursorBlock2Struct; any other type fails the cast and is rethrown
     * as OlapiException.
     */
    public static CursorBlock2Struct[] SQL2Java (InterfaceStub sessionStub, Object[] olapiSQLObject)
    {
        OlapiTracer.enter("CursorBlock2SequenceHelper.SQL2Java");

        CursorBlock2Struct[] javaObject = null;
        try
        {
            javaObject = new CursorBlock2Struct[olapiSQLObject.length];
            int arraylen = olapiSQLObject.length;
            for (int i=0;i<arraylen;i++)
            {
                 javaObject[i] = CursorBlock2StructHelper.SQL2Java( sessionStub,
                      (oracle.express.idl.jpubgen.GenCursorBlock2Struct)olapiSQLObject[i] );
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CursorBlock2SequenceHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Converts every element and hands the finished array to setArray; a null input array has no
     * encoding here and becomes OlapiException.
     */
    public static oracle.express.idl.jpubgen.GenCursorBlock2Sequence Java2SQL (InterfaceStub sessionStub,
                                CursorBlock2Struct[] javaObject)
    {
        OlapiTracer.enter("CursorBlock2SequenceHelper.Java2SQL");

        oracle.express.idl.jpubgen.GenCursorBlock2Sequence olapiSQLObject  = null;
        olapiSQLObject = new oracle.express.idl.jpubgen.GenCursorBlock2Sequence();
        try
        {
            oracle.express.idl.jpubgen.GenCursorBlock2Struct[] sqlArray =
                new oracle.express.idl.jpubgen.GenCursorBlock2Struct[javaObject.length];
            for (int i=0;i<javaObject.length;i++)
            {
                sqlArray[i] = CursorBlock2StructHelper.Java2SQL( sessionStub, javaObject[i] );
            }
            olapiSQLObject.setArray(sqlArray);
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave("CursorBlock2SequenceHelper.Java2SQL");

        return olapiSQLObject;
    }

    /**
     * Returns null when the first byte is 0. Otherwise the int that follows gives the element
     * count, so a count of 0 yields an empty array and a negative count fails the allocation.
     */
    public static CursorBlock2Struct[] SQL2Java(InterfaceStub sessionStub, OlapiStreamable inStream )
    {
        OlapiTracer.enter("CursorBlock2SequenceHelper.SQL2Java");

        CursorBlock2Struct[] javaObject = null;
        try
        {
            byte one = ByteHelper.SQL2Java(sessionStub, inStream );
            if ( one != 0 )
            {
                javaObject = new CursorBlock2Struct[IntegerHelper.SQL2Java(sessionStub, inStream )];
                for (int i=0;i<javaObject.length;i++)
                {
                    javaObject[i] = CursorBlock2StructHelper.SQL2Java(sessionStub, inStream );
                }
            }
        }
        catch (Exception e)
        {
            throw new OlapiException (e);
        }
        OlapiTracer.leave("CursorBlock2SequenceHelper.SQL2Java");

        return javaObject;
    }

    /**
     * Writes byte 1, the length and each element in order, or only byte 0 for null. For example,
     * an empty array writes byte 1 and int 0, which reads back as an empty array rather than null.
     */
    public static void Java2SQL(InterfaceStub sessionStub,
                                OlapiStreamable outStream,
                                CursorBlock2Struct[] javaObject)
    {
        OlapiTracer.enter("CursorBlock2SequenceHelper.Java2SQL");

        if (null != javaObject)
        {
            ByteHelper.Java2SQL(sessionStub,  outStream, (byte)1);
            IntegerHelper.Java2SQL(sessionStub,  outStream, javaObject.length);
            for (int i=0;i<javaObject.length;i++)
            {
                CursorBlock2StructHelper.Java2SQL( sessionStub,  outStream, javaObject[i] );
            }
        }
        else
        {
            ByteHelper.Java2SQL(sessionStub,  outStream, (byte)0);
        }

        OlapiTracer.leave("CursorBlock2SequenceHelper.Java2SQL");
    }
}
