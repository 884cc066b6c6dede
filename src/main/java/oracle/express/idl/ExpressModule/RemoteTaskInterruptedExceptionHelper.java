/*
 * Converts RemoteTaskInterruptedException between Java and the generated record, the SQL type
 * handled by the 92010 methods, and a sequential stream. The exception has no fields to carry, so
 * each conversion just constructs an empty target object and ignores its input. On the stream it
 * is a single null-flag byte. Construction failures are rethrown as OlapiException, and each
 * method is bracketed by tracer enter and leave calls.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class RemoteTaskInterruptedExceptionHelper
{

    private RemoteTaskInterruptedExceptionHelper()
    {
    }

    /**
     * Returns a new exception whatever the record holds, null included.
     */
    static public RemoteTaskInterruptedException SQL2Java(InterfaceStub stub
            , GenRemoteTaskInterruptedExcept gen)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        RemoteTaskInterruptedException java = null;

        try
        {
            java = new RemoteTaskInterruptedException();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java");
        return java;
    }

    /**
     * The Java argument is not consulted; a new empty record is returned.
     */
    static public GenRemoteTaskInterruptedExcept Java2SQL(InterfaceStub stub
            , RemoteTaskInterruptedException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        GenRemoteTaskInterruptedExcept gen = null;

        try
        {
            gen = new GenRemoteTaskInterruptedExcept();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "Java2SQL");
        return gen;
    }

    /**
     * Reads exactly one byte: 0 returns null, and any other value returns a new exception.
     */
    static public RemoteTaskInterruptedException SQL2Java(InterfaceStub stub, OlapiStreamable stream)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        RemoteTaskInterruptedException java = null;

        try
        {
            byte nullFlag = ByteHelper.SQL2Java(stub, stream);
            if (nullFlag != 0)
            {
                java = new RemoteTaskInterruptedException();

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
     * Emits byte 0 for null and 1 for an instance, the one byte the stream reader consumes.
     */
    static public void Java2SQL
            (InterfaceStub stub, OlapiStreamable stream, RemoteTaskInterruptedException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        if (null == java)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(stub, stream, (byte)1);

        }
        OlapiTracer.leave(_TL + "Java2SQL");
    }

    /**
     * No data is read from the SQL object, so the result is always a fresh exception.
     */
    static public RemoteTaskInterruptedException SQL2Java92010
            (SQLRemoteTaskInterruptedExcept sql)
    {
        OlapiTracer.enter(_TL + "SQL2Java92010");
        RemoteTaskInterruptedException java = null;

        try
        {
            java = new RemoteTaskInterruptedException();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java92010");
        return java;
    }

    /**
     * Produces an empty SQL object for any argument.
     */
    static public SQLRemoteTaskInterruptedExcept Java2SQL92010
            (RemoteTaskInterruptedException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL92010");
        SQLRemoteTaskInterruptedExcept sql = null;

        try
        {
            sql = new SQLRemoteTaskInterruptedExcept();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "Java2SQL92010");
        return sql;
    }

    /**
     * Tracer name prefix shared by every method here.
     */
    static private final String _TL = "RemoteTaskInterruptedExceptionHelper.";
}
