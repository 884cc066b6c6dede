/*
 * Converts InterruptableInterface references between their Java stub form and two server-side
 * encodings. One is the generated GenInterfaceStub record, which holds a numeric remote object
 * pointer and an interface name. The other is a sequential stream in which a one-byte null flag
 * comes before the pointer and the name. Every stub built here takes its connection, server
 * version and RPC properties from the InterfaceStub passed in, so the converted reference uses the
 * caller's connection. Failures in the record and stream reads are rethrown as OlapiException.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenInterfaceStub;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.NUMBERHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHelper;
import oracle.sql.NUMBER;

public class InterruptableInterfaceHelper
{

    /**
     * Returns null for null input, and the object itself when it already implements the interface.
     * A new stub is built only for an InterfaceStub whose real interface name is exactly
     * "ExpressModule::InterruptableInterface". Any other object, including stubs of other
     * interfaces, also yields null rather than an exception.
     */
    public static InterruptableInterface narrow(Object val)
    {
        OlapiTracer.enter(_TL + "narrow");
        InterruptableInterface ret = null;
        if (val == null)
        {
            ret = null;
        }
        else if (val instanceof InterruptableInterface)
        {
            ret = (InterruptableInterface)val;
        }
        else if (val instanceof InterfaceStub)
        {
            InterfaceStub tmpVal = (InterfaceStub)val;
            if (tmpVal.getRealInterfaceName()
                    .equals("ExpressModule::InterruptableInterface"))
            {
                ret = new InterruptableInterfaceStub(tmpVal.getOlapiConnection(),
                        tmpVal.getServerVsnnum(), tmpVal.getRemoteObjectPointer(),
                        tmpVal.getRealInterfaceName(), (RpcProperties)tmpVal.getRpcProperties()
                        .clone());
            }
        }
        OlapiTracer.leave(_TL + "narrow");
        return ret;
    }

    /**
     * Rebuilds the remote pointer as a NUMBER from the record's value and pairs it with the
     * record's interface name; a null record ends as an OlapiException.
     */
    public static InterruptableInterface SQL2Java(InterfaceStub stub, GenInterfaceStub gen)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        InterruptableInterface java = null;
        try
        {
            java = new InterruptableInterfaceStub(stub.getOlapiConnection(),
                    stub.getServerVsnnum(), new NUMBER(gen.getRemoteobjectpointer())
                    , gen.getRealinterfacename(), (RpcProperties)stub.getRpcProperties()
                    .clone());
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "SQL2Java");
        return java;
    }

    /**
     * Casts to InterruptableInterfaceStub, so another implementation or a null argument ends as an
     * OlapiException; the pointer's bytes are turned into a BigDecimal for the record.
     */
    public static GenInterfaceStub Java2SQL(InterfaceStub stub, InterruptableInterface jval)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        GenInterfaceStub gen = null;
        try
        {
            InterruptableInterfaceStub java = (InterruptableInterfaceStub)jval;
            gen = new GenInterfaceStub(NUMBER.toBigDecimal(
                    java.getRemoteObjectPointer().toBytes()),
                    java.getRealInterfaceName());
        }
        catch (Exception e)
        {
            throw new OlapiException(e);
        }
        OlapiTracer.leave(_TL + "Java2SQL");
        return gen;
    }

    /**
     * Reads in the order the stream Java2SQL writes: the flag byte, then the pointer, then the
     * name; a flag of 0 returns null without reading further.
     */
    public static InterruptableInterface SQL2Java(InterfaceStub stub, OlapiStreamable stream)
    {
        OlapiTracer.enter(_TL + "SQL2Java");
        InterruptableInterface java = null;
        try
        {
            byte nullFlag = ByteHelper.SQL2Java(stub, stream);
            if (nullFlag != 0)
            {
                java = new InterruptableInterfaceStub(stub.getOlapiConnection(),
                        stub.getServerVsnnum()
                        , NUMBERHelper.SQL2Java(stub, stream)
                        , StringHelper.SQL2Java(stub, stream), (RpcProperties)stub.getRpcProperties().clone());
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
     * Null is written as the single byte 0; otherwise byte 1 is followed by the pointer and the
     * name.
     */
    public static void Java2SQL
            (InterfaceStub stub, OlapiStreamable stream, InterruptableInterface java)
    {
        OlapiTracer.enter(_TL + "Java2SQL");
        if (null == java)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            ByteHelper.Java2SQL(stub, stream, (byte)1);
            InterruptableInterfaceStub localJava = (InterruptableInterfaceStub)java;
            NUMBERHelper.Java2SQL(stub, stream, localJava.getRemoteObjectPointer());
            StringHelper.Java2SQL(stub, stream, localJava.getRealInterfaceName());
        }
        OlapiTracer.leave(_TL + "Java2SQL");
    }

    private InterruptableInterfaceHelper()
    {
    }

    /**
     * Prefix for the names passed to the tracer.
     */
    private static final String _TL = "InterruptableInterfaceHelper.";
}
