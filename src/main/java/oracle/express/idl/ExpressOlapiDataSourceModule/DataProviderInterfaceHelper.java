/*
 * Converts DataProviderInterface references between Java proxy objects and two transport forms: a
 * generated GenInterfaceStub holding a remote object pointer and an interface name, and a byte
 * stream carrying a presence byte, the pointer and the name. Every proxy it builds is a new
 * DataProviderInterfaceStub that takes its connection and server version from the calling stub and
 * gets its own clone of that stub's RPC properties. The narrow method turns a generic stub into
 * this typed proxy only when the stub's reported interface name matches. Both Java2SQL overloads
 * cast their argument to DataProviderInterfaceStub, so they accept only that implementation.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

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

public class DataProviderInterfaceHelper 
{
    private DataProviderInterfaceHelper()
    {

    }
    /**
     * Narrow method to be called by the stub to
     * validate that it is okay to assign
     * the provided object to an object of type
     * DataProviderInterface
     */
    public static DataProviderInterface narrow(Object obj)
    {
        OlapiTracer.enter(CLASS_NAME + "narrow");
        DataProviderInterface tmp = null;
        // Null input returns null, and so does an object that is neither typed nor a matching
        // stub, so callers must check for null rather than expect an exception.
        if (obj == null)
        {
            tmp = null;
        }
        else if (obj instanceof DataProviderInterface)
        {
            // Objects that already implement the interface are returned as they are, with no new
            // stub.
            tmp = (DataProviderInterface)obj;
        }
        else if (obj instanceof InterfaceStub)
        {
            InterfaceStub stub = 
                (InterfaceStub)obj;
            // The name must equal this qualified string exactly; a stub for any other interface
            // falls through and null is returned.
            if (stub.getRealInterfaceName().equals(
                "ExpressOlapiDataSourceModule::DataProviderInterface"))
            {
                // The new stub receives a clone of the RPC properties rather than the source
                // stub's own object.
                tmp = new DataProviderInterfaceStub(
                    stub.getOlapiConnection(),
                    stub.getServerVsnnum(),
                    stub.getRemoteObjectPointer(),
                    stub.getRealInterfaceName(),
                    (RpcProperties)(stub.getRpcProperties().clone()));
            }
        }
        OlapiTracer.leave(CLASS_NAME + "narrow");
        return tmp;
    }



    public static DataProviderInterface SQL2Java(
        InterfaceStub stub, GenInterfaceStub gen)
    {
        OlapiTracer.enter(CLASS_NAME + "SQL2Java");
        DataProviderInterfaceStub java = null;
        try
        {
            // The pointer and interface name come from the generated object, while the connection
            // and version come from the calling stub; the pointer is wrapped in an oracle.sql
            // NUMBER.
            java = new DataProviderInterfaceStub(
                stub.getOlapiConnection(),
                stub.getServerVsnnum(),
                new NUMBER(gen.getRemoteobjectpointer()),
                gen.getRealinterfacename(),
                (RpcProperties)(stub.getRpcProperties().clone()));
        }
        catch (Exception t)
        {
            throw new OlapiException(t);
        }
        OlapiTracer.leave(CLASS_NAME + "SQL2Java");
        return java;
    }


    public static GenInterfaceStub Java2SQL(
        InterfaceStub stub, DataProviderInterface java)
    {
        OlapiTracer.enter(CLASS_NAME + "Java2SQL");
        GenInterfaceStub gen = null;
        try
        {
            // Any other implementation fails this cast with ClassCastException, and a null
            // argument fails on the next call; both reach the caller as OlapiException.
            DataProviderInterfaceStub tmpStub = 
                (DataProviderInterfaceStub)java;
            // The pointer's NUMBER bytes are converted to a BigDecimal to fit the generated type.
            gen = new GenInterfaceStub(
                NUMBER.toBigDecimal(
                    tmpStub.getRemoteObjectPointer().toBytes()),
                    tmpStub.getRealInterfaceName());

        }
        catch (Exception t)
        {
            throw new OlapiException(t);
        }

        OlapiTracer.leave(CLASS_NAME + "Java2SQL");
        return gen;
    }

    public static DataProviderInterface SQL2Java(
        InterfaceStub stub, OlapiStreamable stream)
    {
        OlapiTracer.enter(CLASS_NAME + "SQL2Java");
        DataProviderInterfaceStub java = null;
        try
        {
            // A zero flag returns null; otherwise the pointer and then the name are read, in the
            // same order the stream writer emits them.
            byte nullPtrFlag = ByteHelper.SQL2Java(stub, stream);
            if (0 != nullPtrFlag)
            {
                java = new DataProviderInterfaceStub(
                    stub.getOlapiConnection(),
                    stub.getServerVsnnum(),
                    NUMBERHelper.SQL2Java(stub, stream),
                    StringHelper.SQL2Java(stub, stream),
                    (RpcProperties)(stub.getRpcProperties().clone()));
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
        DataProviderInterface java)
    {
        OlapiTracer.enter(CLASS_NAME + "Java2SQL");
        if (null == java)
        {
            ByteHelper.Java2SQL(stub, stream, (byte)0);
        }
        else
        {
            // The writer emits flag 1, then the pointer, then the name; changing this order would
            // break the stream reader. There is no try block here, so a failed cast propagates as
            // ClassCastException.
            ByteHelper.Java2SQL(stub, stream, (byte)1);

            DataProviderInterfaceStub tmpStub = 
                (DataProviderInterfaceStub)java;
            NUMBERHelper.Java2SQL(stub, stream, 
                tmpStub.getRemoteObjectPointer());
            StringHelper.Java2SQL(stub, stream, 
                tmpStub.getRealInterfaceName());
        }

        OlapiTracer.leave(CLASS_NAME + "Java2SQL");
    } 


    /**
     * This prefix is joined with the method name for tracer labels.
     */
    private final static String CLASS_NAME = 
        "DataProviderInterfaceHelper.";
}
