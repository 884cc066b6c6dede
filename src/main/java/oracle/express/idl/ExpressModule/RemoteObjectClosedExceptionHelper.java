/*
 * Converts RemoteObjectClosedException, which carries no fields here, between Java and three
 * server forms: the generated record, the SQL type handled by the 92010 methods, and a sequential
 * stream. Every conversion creates a new empty instance of the target type without reading its
 * input, so only presence or absence is transferred. Any failure during construction is rethrown
 * as an OlapiException.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class RemoteObjectClosedExceptionHelper
{

    private RemoteObjectClosedExceptionHelper()
    {
    }

    /**
     * The record argument is never read; even null input returns a new exception.
     */
    static public RemoteObjectClosedException SQL2Java(InterfaceStub stub
            , GenRemoteObjectClosedException gen)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        RemoteObjectClosedException java = null;

        try
        {
            java = new RemoteObjectClosedException();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java");
        return java;
    }

    /**
     * Returns a new empty record regardless of the argument.
     */
    static public GenRemoteObjectClosedException Java2SQL(InterfaceStub stub
            , RemoteObjectClosedException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        GenRemoteObjectClosedException gen = null;

        try
        {
            gen = new GenRemoteObjectClosedException();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "Java2SQL");
        return gen;
    }

    /**
     * The only stream content is the null flag byte: 0 yields null, and any other value yields a
     * new exception.
     */
    static public RemoteObjectClosedException SQL2Java(InterfaceStub stub, OlapiStreamable stream)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        RemoteObjectClosedException java = null;

        try
        {
            byte nullFlag = ByteHelper.SQL2Java(stub, stream);
            if (nullFlag != 0)
            {
                java = new RemoteObjectClosedException();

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
     * Writes a single byte, 0 for null and 1 otherwise, which is all the stream SQL2Java reads
     * back.
     */
    static public void Java2SQL
            (InterfaceStub stub, OlapiStreamable stream, RemoteObjectClosedException java)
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
     * Ignores the SQL argument, so a null input still returns a new exception.
     */
    static public RemoteObjectClosedException SQL2Java92010
            (SQLRemoteObjectClosedException sql)
    {
        OlapiTracer.enter(_TL + "SQL2Java92010");
        RemoteObjectClosedException java = null;

        try
        {
            java = new RemoteObjectClosedException();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java92010");
        return java;
    }

    /**
     * Like the other conversions, returns an empty SQL object whatever the argument, null
     * included.
     */
    static public SQLRemoteObjectClosedException Java2SQL92010
            (RemoteObjectClosedException java)
    {
        OlapiTracer.enter(_TL + "Java2SQL92010");
        SQLRemoteObjectClosedException sql = null;

        try
        {
            sql = new SQLRemoteObjectClosedException();

        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "Java2SQL92010");
        return sql;
    }

    /**
     * Prefix for the tracer entry and exit names.
     */
    static private final String _TL = "RemoteObjectClosedExceptionHelper.";
}
