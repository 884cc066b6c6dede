/*
 * Converts one MetadataPropertyStruct between its Java form and a GenMetadataPropertyStruct, an
 * OlapiStreamable record, or a SQLMetadataPropertyStruct, handing id to StringHelper and values to
 * MetadataPropertyValuesUnionHelper. The sequence helper calls it once per element, and each
 * method wraps any exception in OlapiException.
 */
package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.jpubgen.GenMetadataPropertyStruct;
import oracle.express.idl.sqlcommon.SQLMetadataPropertyStruct;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.StringHelper;

public class MetadataPropertyStructHelper {
	private MetadataPropertyStructHelper() { }

	/**
	 * Fills a new struct from getId and getPropvalues; a null SQLObject throws
	 * NullPointerException, which surfaces as OlapiException.
	 */
	static public MetadataPropertyStruct SQL2Java(InterfaceStub stub, GenMetadataPropertyStruct SQLObject) {
		OlapiTracer.enter("MetadataPropertyStructHelper.SQL2Java");
		MetadataPropertyStruct JavaObject = null;
		try {JavaObject = new MetadataPropertyStruct();
			JavaObject.id = StringHelper.SQL2Java(stub,SQLObject.getId());
			JavaObject.values = MetadataPropertyValuesUnionHelper.SQL2Java(stub,SQLObject.getPropvalues());
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertyStructHelper.SQL2Java");
		return JavaObject;
	}

	/**
	 * Likewise a null JavaObject surfaces as OlapiException rather than as a null result.
	 */
	static public GenMetadataPropertyStruct Java2SQL(InterfaceStub stub, MetadataPropertyStruct JavaObject) {
		OlapiTracer.enter("MetadataPropertyStructHelper.Java2SQL");
		GenMetadataPropertyStruct SQLObject = null;
		try {SQLObject = new GenMetadataPropertyStruct();
			SQLObject.setId(StringHelper.Java2SQL(stub,JavaObject.id));
			SQLObject.setPropvalues(MetadataPropertyValuesUnionHelper.Java2SQL(stub,JavaObject.values));
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertyStructHelper.Java2SQL");
		return SQLObject;
	}

//========= Read/write SQL

	static public MetadataPropertyStruct SQL2Java(InterfaceStub stub, OlapiStreamable Stream) {
		// A zero presence byte yields null; otherwise id is read before values, the same order the
		// stream writer below uses, so changing either side misreads every later field on the
		// stream.
		OlapiTracer.enter("MetadataPropertyStructHelper.SQL2Java");
		MetadataPropertyStruct javaObj = null;
		try {if (0 != ByteHelper.SQL2Java(stub,Stream)) {
              	            javaObj = new MetadataPropertyStruct();
                    	    javaObj.id = StringHelper.SQL2Java(stub,Stream);
                    	    javaObj.values = MetadataPropertyValuesUnionHelper.SQL2Java(stub,Stream);
                    	}
		} catch (Exception ex) {throw new OlapiException(ex);}
		OlapiTracer.leave("MetadataPropertyStructHelper.SQL2Java");
		return javaObj;
	}

	/**
	 * Null writes only a 0 byte; otherwise a 1 byte, then id, then the values union, which carries
	 * its own presence byte.
	 */
	static public void Java2SQL(InterfaceStub stub, OlapiStreamable Stream, MetadataPropertyStruct javaObj) {
		OlapiTracer.enter("MetadataPropertyStructHelper.Java2SQL");
		if (null == javaObj) {ByteHelper.Java2SQL(stub,Stream,(byte)0);}
		else {ByteHelper.Java2SQL(stub,Stream,(byte)1);
                    	StringHelper.Java2SQL(stub,Stream,javaObj.id);
                    	MetadataPropertyValuesUnionHelper.Java2SQL(stub,Stream,javaObj.values);
		}
		OlapiTracer.leave("MetadataPropertyStructHelper.Java2SQL");
	}


    //================================= 9.2.0.10 =============================================

    static public MetadataPropertyStruct SQL2Java92010(SQLMetadataPropertyStruct SQLObject) {
	OlapiTracer.enter("MetadataPropertyStructHelper.SQL2Java92010");
	MetadataPropertyStruct JavaObject = null;
	try {
	    JavaObject = new MetadataPropertyStruct();
	    JavaObject.id = StringHelper.SQL2Java92010(SQLObject.getId());
	    JavaObject.values = MetadataPropertyValuesUnionHelper.SQL2Java92010(SQLObject.getPropvalues());
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertyStructHelper.SQL2Java92010");
	return JavaObject;
    }
    /**
     * A null values field reaches the union helper, where reading its discriminator fails, so the
     * whole conversion throws OlapiException.
     */
    static public SQLMetadataPropertyStruct Java2SQL92010(MetadataPropertyStruct JavaObject) {
	OlapiTracer.enter("MetadataPropertyStructHelper.Java2SQL92010");
	SQLMetadataPropertyStruct SQLObject = null;
	try {
	    SQLObject = new SQLMetadataPropertyStruct();
	    SQLObject.setId(StringHelper.Java2SQL92010(JavaObject.id));
	    SQLObject.setPropvalues(MetadataPropertyValuesUnionHelper.Java2SQL92010(JavaObject.values));
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertyStructHelper.Java2SQL92010");
	return SQLObject;
    }

}
