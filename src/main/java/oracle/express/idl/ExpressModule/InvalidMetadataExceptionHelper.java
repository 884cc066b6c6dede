/*
 * Converts InvalidMetadataException between its Java form, the generated
 * GenInvalidMetadataException record and a sequential stream. Three values move each way: the
 * error objects, the error messages and the has-more-errors flag. Every path handles them in the
 * same order (objects, messages, flag) and hands each to the wide-string sequence or boolean
 * helpers. Any failure along the way is rethrown as an OlapiException.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenInvalidMetadataException;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class InvalidMetadataExceptionHelper
{

    private InvalidMetadataExceptionHelper()
    {
    }

    /**
     * A null record makes the first getter fail, which ends as an OlapiException rather than a
     * null result.
     */
    static public InvalidMetadataException SQL2Java(InterfaceStub stub
            , GenInvalidMetadataException gen)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        InvalidMetadataException java = null;

        try
        {
            java = new InvalidMetadataException();
            java.errorObjects = WstringSequenceHelper.SQL2Java(stub, gen.getErrorobjects());
            java.errorMessages = WstringSequenceHelper.SQL2Java(stub, gen.getErrormessages());
            java.hasMoreErrors = BooleanHelper.SQL2Java(stub, gen.getHasmoreerrors());

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java");
        return java;
    }

    /**
     * Builds a fresh record and fills it from the Java fields; a null exception argument likewise
     * ends as an OlapiException.
     */
    static public GenInvalidMetadataException Java2SQL(InterfaceStub stub
            , InvalidMetadataException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        GenInvalidMetadataException gen = null;

        try
        {
            gen = new GenInvalidMetadataException();
            gen.setErrorobjects(WstringSequenceHelper.Java2SQL(stub, java.errorObjects));
            gen.setErrormessages(WstringSequenceHelper.Java2SQL(stub, java.errorMessages));
            gen.setHasmoreerrors(BooleanHelper.Java2SQL(stub, java.hasMoreErrors));

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "Java2SQL");
        return gen;
    }

    /**
     * A leading flag byte of 0 means no exception was sent: null is returned and the field values
     * are not read.
     */
    static public InvalidMetadataException SQL2Java(InterfaceStub stub, OlapiStreamable stream)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        InvalidMetadataException java = null;

        try
        {
            byte nullFlag = ByteHelper.SQL2Java(stub, stream);
            if (nullFlag != 0)
            {
                java = new InvalidMetadataException();
                java.errorObjects = WstringSequenceHelper.SQL2Java(stub, stream);
                java.errorMessages = WstringSequenceHelper.SQL2Java(stub, stream);
                java.hasMoreErrors = BooleanHelper.SQL2Java(stub, stream);

            }
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java");
        return java;
    }

    /**
     * Writes just byte 0 for null; otherwise byte 1 and then the three fields, in the order the
     * stream SQL2Java reads them back.
     */
    static public void Java2SQL
            (InterfaceStub stub, OlapiStreamable stream, InvalidMetadataException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        if (null == java)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(stub, stream, (byte)1);
            WstringSequenceHelper.Java2SQL(stub, stream, java.errorObjects);
            WstringSequenceHelper.Java2SQL(stub, stream, java.errorMessages);
            BooleanHelper.Java2SQL(stub, stream, java.hasMoreErrors);

        }
        OlapiTracer.leave(_TL + "Java2SQL");
    }

    /**
     * Prefix for the names passed to the tracer.
     */
    static private final String _TL = "InvalidMetadataExceptionHelper.";
}
