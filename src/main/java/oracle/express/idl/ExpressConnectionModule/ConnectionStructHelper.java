/*
 * Converts ConnectionStruct to and from three server-side forms, each with a pair of static
 * methods: the jpubgen GenConnectionStruct through its getters and setters, a positional
 * OlapiStreamable stream, and the SQLConnectionStruct used by the 92010 methods, which take no
 * stub. Every pair handles the fourteen fields in one fixed order, with StringHelper for language,
 * country and variant, BooleanHelper for sharingAllowed, WstringSequenceHelper for groupNames and
 * WstringHelper for the rest. Each method brackets its work with OlapiTracer enter and leave calls
 * under its own name, and all but the stream writer wrap any failure in OlapiException. The class
 * holds no state.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.jpubgen.GenConnectionStruct;
import oracle.express.idl.sqlcommon.SQLConnectionStruct;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class ConnectionStructHelper 
{
    /**
     * Private so the class is never instantiated; all members are static.
     */
    private ConnectionStructHelper() {
    } 

    /**
     * Builds a new ConnectionStruct by reading each getter of the generated object and converting
     * it with the helper for its type, passing the stub through to every helper. A null
     * genconnectionstruct raises NullPointerException at the first getter, which the catch turns
     * into OlapiException.
     */
    static public ConnectionStruct SQL2Java(InterfaceStub stub, GenConnectionStruct genconnectionstruct) 
    {
        OlapiTracer.enter("ConnectionStructHelper.SQL2Java");

    	ConnectionStruct connectionstruct = null;

    	try {

		connectionstruct = new  ConnectionStruct();
		connectionstruct.hostName=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getHostname());
		connectionstruct.serviceName=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getServicename());
		connectionstruct.language=
		     oracle.express.idl.util.StringHelper.SQL2Java(stub,genconnectionstruct.getLanguage());
		connectionstruct.country=
		     oracle.express.idl.util.StringHelper.SQL2Java(stub,genconnectionstruct.getCountry());
		connectionstruct.variant=
		     oracle.express.idl.util.StringHelper.SQL2Java(stub,genconnectionstruct.getVariant());
		connectionstruct.userID=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getUserid());
		connectionstruct.processorType=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getProcessortype());
		// sharingAllowed is the one non-string field and goes through BooleanHelper.
		connectionstruct.sharingAllowed=
		     oracle.express.idl.util.BooleanHelper.SQL2Java(stub,genconnectionstruct.getSharingallowed());
		connectionstruct.system=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getSystem());
		connectionstruct.osVersion=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getOsversion());
		// groupNames is an array, converted as a whole sequence by WstringSequenceHelper from the
		// ExpressModule package rather than element by element here.
		connectionstruct.groupNames=
		     oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(stub,genconnectionstruct.getGroupnames());
		connectionstruct.eProduct=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getEproduct());
		connectionstruct.eRelease=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getErelease());
		connectionstruct.eVersions=
		     oracle.express.idl.util.WstringHelper.SQL2Java(stub,genconnectionstruct.getEversions());
    	} catch (Exception ex) {
            // Any failure in a getter or converter is wrapped in OlapiException; because the throw
            // leaves the method, the leave trace below runs only on success.
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("ConnectionStructHelper.SQL2Java");
    	return connectionstruct;
    }

    /**
     * Mirror of the method above: creates an empty GenConnectionStruct and sets each field from
     * the Java struct, converted by the same per-type helpers. A null connectionstruct fails at
     * the first field read and surfaces as OlapiException.
     */
    static public GenConnectionStruct Java2SQL(InterfaceStub stub, ConnectionStruct connectionstruct) 
    {
        OlapiTracer.enter("ConnectionStructHelper.Java2SQL");
    	GenConnectionStruct genconnectionstruct = null;
    	try {

		// Fresh target object on each call; the setters below fill all fourteen fields.
		genconnectionstruct = new  GenConnectionStruct();
		genconnectionstruct.setHostname(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.hostName));
		genconnectionstruct.setServicename(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.serviceName));
		// The three locale strings use StringHelper while the other text fields use WstringHelper,
		// matching the reader above so the two directions stay symmetric.
		genconnectionstruct.setLanguage(oracle.express.idl.util.StringHelper.Java2SQL(stub,connectionstruct.language));
		genconnectionstruct.setCountry(oracle.express.idl.util.StringHelper.Java2SQL(stub,connectionstruct.country));
		genconnectionstruct.setVariant(oracle.express.idl.util.StringHelper.Java2SQL(stub,connectionstruct.variant));
		genconnectionstruct.setUserid(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.userID));
		genconnectionstruct.setProcessortype(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.processorType));
		// sharingAllowed is a primitive, so it is the only field that can never be null on the
		// Java side.
		genconnectionstruct.setSharingallowed(oracle.express.idl.util.BooleanHelper.Java2SQL(stub,connectionstruct.sharingAllowed));
		genconnectionstruct.setSystem(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.system));
		genconnectionstruct.setOsversion(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.osVersion));
		genconnectionstruct.setGroupnames(oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL(stub,connectionstruct.groupNames));
		genconnectionstruct.setEproduct(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.eProduct));
		genconnectionstruct.setErelease(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.eRelease));
		genconnectionstruct.setEversions(oracle.express.idl.util.WstringHelper.Java2SQL(stub,connectionstruct.eVersions));
    	} catch (Exception ex) {
            throw new OlapiException(ex);
        }
        OlapiTracer.leave("ConnectionStructHelper.Java2SQL");
    	return genconnectionstruct;
    }

    /**
     * Reads a ConnectionStruct from the stream: first a presence byte, then, only if that byte is
     * non-zero, the fourteen fields in the order Java2SQL below writes them. Example: a leading
     * byte 0 returns null and consumes nothing further; a leading 1 builds a new struct from the
     * next fourteen values.
     */
    public static ConnectionStruct SQL2Java(InterfaceStub stub, OlapiStreamable olapistream)
    {
        OlapiTracer.enter("ConnectionStructHelper.SQL2Java");
        ConnectionStruct connectionstruct = null;
        try {
            // Any non-zero value counts as present, though the writer in this class only ever
            // emits 0 or 1.
            byte byte0 = oracle.express.idl.util.ByteHelper.SQL2Java(stub, olapistream);
            if(byte0 != 0)
            {
                // Created only after the presence byte, so a null marker yields no object at all.
                connectionstruct = new  ConnectionStruct();
                // Reads are positional, so this sequence must match the write sequence in Java2SQL
                // exactly; reordering or adding a field on one side only misaligns every later
                // read.
                connectionstruct.hostName=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.serviceName=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.language=
                     oracle.express.idl.util.StringHelper.SQL2Java(stub,olapistream);
                connectionstruct.country=
                     oracle.express.idl.util.StringHelper.SQL2Java(stub,olapistream);
                connectionstruct.variant=
                     oracle.express.idl.util.StringHelper.SQL2Java(stub,olapistream);
                connectionstruct.userID=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.processorType=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.sharingAllowed=
                     oracle.express.idl.util.BooleanHelper.SQL2Java(stub,olapistream);
                connectionstruct.system=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.osVersion=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.groupNames=
                     oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(stub,olapistream);
                connectionstruct.eProduct=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.eRelease=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
                connectionstruct.eVersions=
                     oracle.express.idl.util.WstringHelper.SQL2Java(stub,olapistream);
            }
        } catch(Exception exception) {
            throw new OlapiException(exception);
        }
        // Reached for both present and absent structs, so the trace is balanced on the null path
        // as well.
        OlapiTracer.leave("ConnectionStructHelper.SQL2Java");
        return connectionstruct;
    }

    /**
     * Writes a presence byte, 0 for a null struct and 1 otherwise, followed by the fourteen fields
     * in the order SQL2Java above reads them. Unlike the other converters it has no try block, so
     * exceptions from the helpers reach the caller unwrapped.
     */
    public static void Java2SQL(InterfaceStub stub, OlapiStreamable olapistream, ConnectionStruct connectionstruct)
    {
        OlapiTracer.enter("ConnectionStructHelper.Java2SQL");
        if(connectionstruct == null)
        {
            // Nothing follows the 0 byte; the reader stops after it and returns null.
            oracle.express.idl.util.ByteHelper.Java2SQL(stub, olapistream, (byte)0);
        } else
        {
            oracle.express.idl.util.ByteHelper.Java2SQL(stub, olapistream, (byte)1);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.hostName);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.serviceName);
            oracle.express.idl.util.StringHelper.Java2SQL(stub,olapistream,connectionstruct.language);
            oracle.express.idl.util.StringHelper.Java2SQL(stub,olapistream,connectionstruct.country);
            oracle.express.idl.util.StringHelper.Java2SQL(stub,olapistream,connectionstruct.variant);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.userID);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.processorType);
            oracle.express.idl.util.BooleanHelper.Java2SQL(stub,olapistream,connectionstruct.sharingAllowed);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.system);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.osVersion);
	    // groupNames is handed to the sequence helper as the whole array at this position, between
	    // osVersion and eProduct.
	    oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL(stub,olapistream,connectionstruct.groupNames);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.eProduct);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.eRelease);
            oracle.express.idl.util.WstringHelper.Java2SQL(stub,olapistream,connectionstruct.eVersions);
        }
        OlapiTracer.leave("ConnectionStructHelper.Java2SQL");
    }

    /**
     * Same field mapping as the stub-based SQL2Java but for the SQLConnectionStruct form; the
     * converters here take only the value and no stub. A null argument fails at the first getter
     * and is rethrown as OlapiException.
     */
    public static ConnectionStruct SQL2Java92010(SQLConnectionStruct sqlconnectionstruct)
    {

        OlapiTracer.enter("ConnectionStructHelper.SQL2Java92010");
	ConnectionStruct connectionstruct = null;
	try {
		connectionstruct = new  ConnectionStruct();
		connectionstruct.hostName=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getHostname());
		connectionstruct.serviceName=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getServicename());
		connectionstruct.language=
		     oracle.express.idl.util.StringHelper.SQL2Java92010(sqlconnectionstruct.getLanguage());
		connectionstruct.country=
		     oracle.express.idl.util.StringHelper.SQL2Java92010(sqlconnectionstruct.getCountry());
		connectionstruct.variant=
		     oracle.express.idl.util.StringHelper.SQL2Java92010(sqlconnectionstruct.getVariant());
		connectionstruct.userID=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getUserid());
		connectionstruct.processorType=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getProcessortype());
		connectionstruct.sharingAllowed=
		     oracle.express.idl.util.BooleanHelper.SQL2Java92010(sqlconnectionstruct.getSharingallowed());
		connectionstruct.system=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getSystem());
		connectionstruct.osVersion=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getOsversion());
		connectionstruct.groupNames=
		     oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java92010(sqlconnectionstruct.getGroupnames());
		connectionstruct.eProduct=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getEproduct());
		connectionstruct.eRelease=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getErelease());
		connectionstruct.eVersions=
		     oracle.express.idl.util.WstringHelper.SQL2Java92010(sqlconnectionstruct.getEversions());
	 } catch (Exception ex) {
		 throw new OlapiException(ex);
         }

	 OlapiTracer.leave("ConnectionStructHelper.SQL2Java92010");
	 return connectionstruct;

    }	

    /**
     * Builds a new SQLConnectionStruct from the Java struct with the stub-free 92010 converters,
     * in the same field order as the other writers. A null connectionstruct surfaces as
     * OlapiException.
     */
    public static SQLConnectionStruct Java2SQL92010(ConnectionStruct connectionstruct)
    {

        OlapiTracer.enter("ConnectionStructHelper.Java2SQL92010");
	SQLConnectionStruct sqlconnectionstruct = null;
	try {
	 sqlconnectionstruct = new  SQLConnectionStruct();
	 sqlconnectionstruct.setHostname(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.hostName)));
	 sqlconnectionstruct.setServicename(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.serviceName)));
	 sqlconnectionstruct.setLanguage(
		(oracle.express.idl.util.StringHelper.Java2SQL92010(connectionstruct.language)));
	 sqlconnectionstruct.setCountry(
		(oracle.express.idl.util.StringHelper.Java2SQL92010(connectionstruct.country)));
	 sqlconnectionstruct.setVariant(
		(oracle.express.idl.util.StringHelper.Java2SQL92010(connectionstruct.variant)));
	 sqlconnectionstruct.setUserid(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.userID)));
	 sqlconnectionstruct.setProcessortype(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.processorType)));
	 sqlconnectionstruct.setSharingallowed(
		(oracle.express.idl.util.BooleanHelper.Java2SQL92010(connectionstruct.sharingAllowed)));
	 sqlconnectionstruct.setSystem(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.system)));
	 sqlconnectionstruct.setOsversion(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.osVersion)));

	// The sequence helper's result is cast to SQLWstringSequence because setGroupnames takes that
	// type; a result of another class would throw ClassCastException inside the try and come out
	// as OlapiException.
	sqlconnectionstruct.setGroupnames((SQLWstringSequence)
		(oracle.express.idl.ExpressModule.WstringSequenceHelper.Java2SQL92010(connectionstruct.groupNames)));
	 sqlconnectionstruct.setEproduct(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.eProduct)));
	 sqlconnectionstruct.setErelease(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.eRelease)));
	 sqlconnectionstruct.setEversions(
		(oracle.express.idl.util.WstringHelper.Java2SQL92010(connectionstruct.eVersions)));
	 } catch (Exception ex) {
	 	throw new OlapiException(ex);
	}
	OlapiTracer.leave("ConnectionStructHelper.Java2SQL92010");
	return sqlconnectionstruct;
    }
} // class ConnectionStructHelper
