/*
 * Registers Java classes for a set of SYS-schema SQL object types in a JDBC connection's type map,
 * so values of those types read through that connection can be built as the mapped classes. It
 * reads the connection's current map, adds the entries and stores the map back, with tracer enter
 * and leave calls around the work.
 */
package oracle.express.idl.util;

import java.util.Map;

import oracle.jdbc.OracleConnection;

public class SPLTypeMapHelper
{
    private SPLTypeMapHelper() {}

    /**
     * Entries already in the map stay unless they share a key with a new one, which put
     * overwrites; repeating the call writes the same pairs again.
     */
    public static void setTypeMap(OracleConnection conn) {
	OlapiTracer.enter("SPLTypeMapHelper.setTypeMap");
	try {
	    // get existing typemap
	    Map typeMap = conn.getTypeMap();

	    // merge new entries into the typemap
	    typeMap.put("SYS.GENOLAPIEXCEPTION", Class.forName("oracle.express.idl.jpubgen.GenOlapiException"));
	    // Most type names come in pairs, a GEN name bound to a class in the jpubgen package and an
	    // SQL name bound to one in sqlcommon. Each class is loaded by name here, so one class
	    // missing from the classpath fails the whole call.
	    typeMap.put("SYS.SQLOLAPIEXCEPTION", Class.forName("oracle.express.idl.sqlcommon.SQLOLAPIException"));
	    typeMap.put("SYS.GENRAWSEQUENCE", Class.forName("oracle.express.idl.jpubgen.GenRawSequence"));
	    typeMap.put("SYS.GENDOMAINENUM", Class.forName("oracle.express.idl.jpubgen.GenDomainEnum"));
	    typeMap.put("SYS.SQLDOMAINENUM", Class.forName("oracle.express.idl.sqlcommon.SQLDomainEnum"));
	    typeMap.put("SYS.GENERRORCLASSENUM", Class.forName("oracle.express.idl.jpubgen.GenErrorClassEnum"));
	    typeMap.put("SYS.SQLERRORCLASSENUM", Class.forName("oracle.express.idl.sqlcommon.SQLErrorClassEnum"));
	    typeMap.put("SYS.GENERRORTYPEENUM", Class.forName("oracle.express.idl.jpubgen.GenErrorTypeEnum"));
	    typeMap.put("SYS.SQLERRORTYPEENUM", Class.forName("oracle.express.idl.sqlcommon.SQLErrorTypeEnum"));
	    typeMap.put("SYS.GENWSTRINGSEQUENCE", Class.forName("oracle.express.idl.jpubgen.GenWstringSequence"));
	    typeMap.put("SYS.SQLWSTRINGSEQUENCE", Class.forName("oracle.express.idl.sqlcommon.SQLWstringSequence"));
	    typeMap.put("SYS.GENERRORDESCRIPTIONSTRUCT", Class.forName("oracle.express.idl.jpubgen.GenErrorDescriptionStruct"));
	    typeMap.put("SYS.SQLERRORDESCRIPTIONSTRUCT", Class.forName("oracle.express.idl.sqlcommon.SQLErrorDescriptionStruct"));
	    typeMap.put("SYS.GENERRORDESCRIPTIONSEQUENCE", Class.forName("oracle.express.idl.jpubgen.GenErrorDescriptionSequence"));
	    typeMap.put("SYS.SQLERRORDESCRIPTIONSEQUENCE", Class.forName("oracle.express.idl.sqlcommon.SQLErrorDescriptionSequence"));
	    typeMap.put("SYS.GENEXPRESSEXCEPTION", Class.forName("oracle.express.idl.jpubgen.GenExpressException"));
	    typeMap.put("SYS.SQLEXPRESSEXCEPTION", Class.forName("oracle.express.idl.sqlcommon.SQLExpressException"));
	    typeMap.put("SYS.GENREMOTEOBJECTCLOSEDEXCEPTION", Class.forName("oracle.express.idl.jpubgen.GenRemoteObjectClosedException"));
	    typeMap.put("SYS.SQLREMOTEOBJECTCLOSEDEXCEPTION", Class.forName("oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException"));
	    typeMap.put("SYS.GENREMOTETASKINTERRUPTEDEXCEPT", Class.forName("oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept"));
	    typeMap.put("SYS.SQLREMOTETASKINTERRUPTEDEXCEPT", Class.forName("oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept"));

	    // set it in the connection
	    conn.setTypeMap(typeMap);
	}
	catch(Exception ex) {
	    // Any failure, including ClassNotFoundException from Class.forName or an SQLException from
	    // the connection, is rethrown unchecked as OlapiException. setTypeMap runs only after
	    // every entry was added.
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("SPLTypeMapHelper.setTypeMap");
    }
}
