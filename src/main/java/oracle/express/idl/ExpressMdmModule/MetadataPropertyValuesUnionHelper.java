/*
 * Converts MetadataPropertyValuesUnion between its Java form and a GenMetadataPropertyValuesUnion,
 * an OlapiStreamable record, or a SQLMetadataPropertyValuesUnion. Each method switches on the
 * discriminator, hands the payload to DataSequenceUnionHelper for 0 or WstringSequenceHelper for 1
 * to 3, and wraps any exception in OlapiException.
 */
package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.DataSequenceUnionHelper;
import oracle.express.idl.jpubgen.GenMetadataPropertyValuesUnion;
import oracle.express.idl.sqlcommon.SQLMetadataPropertyValuesUnion;
import oracle.express.idl.sqlcommon.SQLWstringSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class MetadataPropertyValuesUnionHelper {

private MetadataPropertyValuesUnionHelper() { }

 static public MetadataPropertyValuesUnion SQL2Java(InterfaceStub stub, GenMetadataPropertyValuesUnion SQLObject) {
		OlapiTracer.enter("MetadataPropertyValuesUnionHelper.SQL2Java");
		MetadataPropertyValuesUnion JavaObject = null;
		try {JavaObject = new MetadataPropertyValuesUnion();
			// The discriminator is an Integer; a null one throws and is wrapped, and a value
			// outside 0 to 3 matches no case, leaving the new union at tag 0 with a null payload.
			switch (SQLObject.getDiscriminator().intValue()) {
				// Literals go through DataSequenceUnionHelper; the other three tags share
				// WstringSequenceHelper and differ only in which getter and setter pair is used.
				case 0: JavaObject.literals(DataSequenceUnionHelper.SQL2Java(stub,SQLObject.getLiterals())); break;
				case 1: JavaObject.mdmObjects(WstringSequenceHelper.SQL2Java(stub,SQLObject.getMdmobjects())); break;
				case 2: JavaObject.mdmProperties(WstringSequenceHelper.SQL2Java(stub,SQLObject.getMdmproperties())); break;
				case 3: JavaObject.fundamentalMetadataObjects(WstringSequenceHelper.SQL2Java(stub,SQLObject.getFundamentalmetadataobjects())); break;
			}
		} catch (Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("MetadataPropertyValuesUnionHelper.SQL2Java");
		return JavaObject;
}

 static public GenMetadataPropertyValuesUnion Java2SQL(InterfaceStub stub, MetadataPropertyValuesUnion JavaObject) {
		OlapiTracer.enter("MetadataPropertyValuesUnionHelper.Java2SQL");
		GenMetadataPropertyValuesUnion SQLObject = null;
		try {SQLObject = new GenMetadataPropertyValuesUnion();
			// The tag is copied even when no case matches, e.g. -32768 after _default, and then no
			// payload setter runs.
			SQLObject.setDiscriminator(new Integer(JavaObject.discriminator()));
			switch (JavaObject.discriminator()) {
				case 0: SQLObject.setLiterals(DataSequenceUnionHelper.Java2SQL(stub,JavaObject.literals())); break;
				case 1: SQLObject.setMdmobjects(WstringSequenceHelper.Java2SQL(stub,JavaObject.mdmObjects())); break;
				case 2: SQLObject.setMdmproperties(WstringSequenceHelper.Java2SQL(stub,JavaObject.mdmProperties())); break;
				case 3: SQLObject.setFundamentalmetadataobjects(WstringSequenceHelper.Java2SQL(stub,JavaObject.fundamentalMetadataObjects())); break;
			}
		} catch (Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("MetadataPropertyValuesUnionHelper.Java2SQL");
		return SQLObject;
}

//======= read and write SQL

 static public MetadataPropertyValuesUnion SQL2Java(InterfaceStub stub, OlapiStreamable Stream) {
		OlapiTracer.enter("MetadataPropertyValuesUnionHelper.SQL2Java");
		MetadataPropertyValuesUnion javaObj = null;
		// Record layout is presence byte, int tag, then payload; zero presence returns null, and a
		// tag outside 0 to 3 reads nothing more and yields a tag-0 union with null payload.
		try {if (0 != ByteHelper.SQL2Java(stub,Stream)) {
				javaObj = new MetadataPropertyValuesUnion();
				switch (IntegerHelper.SQL2Java(stub,Stream)) {
				case 0: javaObj.literals(DataSequenceUnionHelper.SQL2Java(stub,Stream)); break;
				case 1: javaObj.mdmObjects(WstringSequenceHelper.SQL2Java(stub,Stream)); break;
				case 2: javaObj.mdmProperties(WstringSequenceHelper.SQL2Java(stub,Stream)); break;
				case 3: javaObj.fundamentalMetadataObjects(WstringSequenceHelper.SQL2Java(stub,Stream)); break;
				}
				}
		} catch (Exception ex) {
			throw new OlapiException(ex);
		}
		OlapiTracer.leave("MetadataPropertyValuesUnionHelper.SQL2Java");
		return javaObj;
}

 static public void Java2SQL(InterfaceStub stub, OlapiStreamable Stream, MetadataPropertyValuesUnion javaObj) {
		OlapiTracer.enter("MetadataPropertyValuesUnionHelper.Java2SQL");
		// Writes fields in the order the stream reader expects: null gives a lone 0 byte,
		// otherwise 1, the tag and the payload. A tag of -32768 is written without payload and
		// reads back as a tag-0 union with null payload.
		if (null == javaObj) { ByteHelper.Java2SQL(stub,Stream,(byte)0); }
		else {  ByteHelper.Java2SQL(stub,Stream,(byte)1);
			IntegerHelper.Java2SQL(stub,Stream,javaObj.discriminator());
				switch (javaObj.discriminator()) {
				// The payload follows the tag because the reader picks the payload helper from the
				// tag it has just read.
				case 0: DataSequenceUnionHelper.Java2SQL(stub,Stream,javaObj.literals()); break;
				case 1: WstringSequenceHelper.Java2SQL(stub,Stream,javaObj.mdmObjects()); break;
				case 2: WstringSequenceHelper.Java2SQL(stub,Stream,javaObj.mdmProperties()); break;
				case 3: WstringSequenceHelper.Java2SQL(stub,Stream,javaObj.fundamentalMetadataObjects()); break;
				default: break;
				}
			}
			OlapiTracer.leave("MetadataPropertyValuesUnionHelper.Java2SQL");
}

    // -------------- 9.2.0.10-----------------

    static public MetadataPropertyValuesUnion SQL2Java92010(SQLMetadataPropertyValuesUnion SQLObject) {
	OlapiTracer.enter("MetadataPropertyValuesUnionHelper.SQL2Java92010");
	MetadataPropertyValuesUnion JavaObject = null;
	try {
	    JavaObject = new MetadataPropertyValuesUnion();
	    switch (SQLObject.getDiscriminator().intValue()) {
	    case 0: JavaObject.literals(DataSequenceUnionHelper.SQL2Java92010(SQLObject.getLiterals())); break;
	    case 1: JavaObject.mdmObjects(WstringSequenceHelper.SQL2Java92010(SQLObject.getMdmobjects())); break;
	    case 2: JavaObject.mdmProperties(WstringSequenceHelper.SQL2Java92010(SQLObject.getMdmproperties())); break;
	    case 3: JavaObject.fundamentalMetadataObjects(WstringSequenceHelper.SQL2Java92010(SQLObject.getFundamentalmetadataobjects())); break;
	    }
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertyValuesUnionHelper.SQL2Java92010");
	return JavaObject;
    }

    static public SQLMetadataPropertyValuesUnion Java2SQL92010(MetadataPropertyValuesUnion JavaObject) {
	OlapiTracer.enter("MetadataPropertyValuesUnionHelper.Java2SQL92010");
	SQLMetadataPropertyValuesUnion SQLObject = null;
	try {
	    SQLObject = new SQLMetadataPropertyValuesUnion();
	    // The short tag is widened to Integer before being stored, as in the generated-form
	    // writer.
	    SQLObject.setDiscriminator(new Integer(JavaObject.discriminator()));
	    switch (JavaObject.discriminator()) {
	    case 0: SQLObject.setLiterals(DataSequenceUnionHelper.Java2SQL92010(JavaObject.literals())); break;
	    // WstringSequenceHelper's result is cast to SQLWstringSequence; any other runtime type
	    // throws ClassCastException, which the catch wraps.
	    case 1: SQLObject.setMdmobjects((SQLWstringSequence)WstringSequenceHelper.Java2SQL92010(JavaObject.mdmObjects())); break;
	    case 2: SQLObject.setMdmproperties((SQLWstringSequence)WstringSequenceHelper.Java2SQL92010(JavaObject.mdmProperties())); break;
	    case 3: SQLObject.setFundamentalmetadataobjects((SQLWstringSequence)WstringSequenceHelper.Java2SQL92010(JavaObject.fundamentalMetadataObjects())); break;
	    }
	} catch (Exception ex) {
	    throw new OlapiException(ex);
	}
	OlapiTracer.leave("MetadataPropertyValuesUnionHelper.Java2SQL92010");
	return SQLObject;
    }

}
