/*
 * Converts DatabaseInterface references to and from their server forms, where each interface
 * travels as a remote object pointer plus a real interface name. Readers build a
 * DatabaseInterfaceStub whose connection, server version and RPC properties come from the stub
 * passed in and whose pointer and name come from the serialized data; writers expect a
 * DatabaseInterfaceStub and extract those two values again.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenInterfaceStub;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.sql.NUMBER;

public class DatabaseInterfaceHelper 
{
    private DatabaseInterfaceHelper() {
    } 
    /**
     * Returns null for null input, the object itself if it already implements DatabaseInterface,
     * and a new DatabaseInterfaceStub for an InterfaceStub whose real interface name matches
     * exactly; any other object, including a stub of another interface, gives null. The
     * DatabaseInterface test comes first, so such an object is returned as is even if it is also
     * an InterfaceStub.
     */
    public static DatabaseInterface narrow(Object obj) { 
        OlapiTracer.enter("DatabaseInterfaceHelper.narrow");

        DatabaseInterface databaseinterface = null;
        if (obj == null)
            databaseinterface = null;
        else if (obj instanceof DatabaseInterface)
            databaseinterface = (DatabaseInterface) obj;
        else if (obj instanceof oracle.express.idl.util.InterfaceStub) {
            InterfaceStub stub = (InterfaceStub) obj;

            // The new stub takes connection, server version, pointer and name from the source stub
            // and is given a clone of its RpcProperties.
            if (stub.getRealInterfaceName().equals("ExpressConnectionModule::DatabaseInterface"))
                databaseinterface = new DatabaseInterfaceStub(stub.getOlapiConnection(),
                                                              stub.getServerVsnnum(),
                                                              stub.getRemoteObjectPointer(),
                                                              stub.getRealInterfaceName(),
                                                              (RpcProperties)stub.getRpcProperties().clone());
        }

        OlapiTracer.leave("DatabaseInterfaceHelper.narrow");
        return databaseinterface;
    }

    /**
     * Wraps the generated object's pointer value in an oracle.sql.NUMBER and takes the interface
     * name from it as well; connection, server version and a cloned RpcProperties come from the
     * calling stub. A null geninterfacestub is rethrown as OlapiException.
     */
    static public DatabaseInterface SQL2Java(InterfaceStub stub, GenInterfaceStub geninterfacestub) 
    {        OlapiTracer.enter("DatabaseInterfaceHelper.SQL2Java");
    	DatabaseInterfaceStub databaseinterfacestub = null;
    	try {

		databaseinterfacestub = new  DatabaseInterfaceStub(stub.getOlapiConnection(),
								   stub.getServerVsnnum(),
								   new NUMBER(geninterfacestub.getRemoteobjectpointer()),
								   geninterfacestub.getRealinterfacename(),
								   (RpcProperties)stub.getRpcProperties().clone());
    	} catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("DatabaseInterfaceHelper.SQL2Java");
    	return databaseinterfacestub;
    }

    /**
     * Casts to DatabaseInterfaceStub, so any other implementation fails with ClassCastException,
     * reported as OlapiException; the pointer's NUMBER bytes are converted to BigDecimal for the
     * generated object.
     */
    static public GenInterfaceStub Java2SQL(InterfaceStub stub, DatabaseInterface databaseinterface) 
    {
        OlapiTracer.enter("DatabaseInterfaceHelper.Java2SQL");
    	GenInterfaceStub geninterfacestub = null;
    	try {

		DatabaseInterfaceStub dbinterface = (DatabaseInterfaceStub)databaseinterface;
		geninterfacestub = new  GenInterfaceStub(
			    NUMBER.toBigDecimal(
				dbinterface.getRemoteObjectPointer().toBytes()),  dbinterface.getRealInterfaceName());
    	} catch (Exception ex) {
            throw new OlapiException(ex);
        }

        OlapiTracer.leave("DatabaseInterfaceHelper.Java2SQL");
    	return geninterfacestub;
    }

    /**
     * Reads a presence byte and returns null without reading further when it is 0.
     */
    public static DatabaseInterface SQL2Java(InterfaceStub stub, OlapiStreamable olapistream)
    {
        OlapiTracer.enter("DatabaseInterfaceHelper.SQL2Java");
        DatabaseInterfaceStub databaseinterfacestub = null;
        try {
            byte byte0 = oracle.express.idl.util.ByteHelper.SQL2Java(stub, olapistream);
            if(byte0 != 0)
            {
                // Java evaluates these arguments left to right, so the pointer is read before the
                // interface name, matching the order Java2SQL writes them.
                databaseinterfacestub = new  DatabaseInterfaceStub(stub.getOlapiConnection(),
                                                                   stub.getServerVsnnum(),
                                                                   oracle.express.idl.util.NUMBERHelper.SQL2Java(stub, olapistream),
                                                                   oracle.express.idl.util.StringHelper.SQL2Java(stub, olapistream),
                                                                   (RpcProperties)stub.getRpcProperties().clone());
            }
        } catch(Exception exception) {
            throw new OlapiException(exception);
        }
        OlapiTracer.leave("DatabaseInterfaceHelper.SQL2Java");
        return databaseinterfacestub;
    }

    /**
     * Writes 0 for null, or 1 followed by the pointer and the interface name. There is no try
     * block, so a non-stub implementation throws ClassCastException straight to the caller.
     */
    public static void Java2SQL(InterfaceStub stub, OlapiStreamable olapistream, DatabaseInterface databaseinterface)
    {
        OlapiTracer.enter("DatabaseInterfaceHelper.Java2SQL");
        if(databaseinterface == null)
        {
            oracle.express.idl.util.ByteHelper.Java2SQL(stub, olapistream, (byte)0);
        } else
        {
            oracle.express.idl.util.ByteHelper.Java2SQL(stub, olapistream, (byte)1);
            DatabaseInterfaceStub dbinterfacestub = (DatabaseInterfaceStub)databaseinterface;
            oracle.express.idl.util.NUMBERHelper.Java2SQL(stub, olapistream, dbinterfacestub.getRemoteObjectPointer());
            oracle.express.idl.util.StringHelper.Java2SQL(stub, olapistream, dbinterfacestub.getRealInterfaceName());
        }
        OlapiTracer.leave("DatabaseInterfaceHelper.Java2SQL");
    }
} // class DatabaseInterfaceHelper
