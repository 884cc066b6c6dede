package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.jpubgen.GenIncludedDependencyBlockStru;
import oracle.express.idl.sqlcommon.SQLIncludedDependencyBlockStru;
import oracle.express.idl.sqlcommon.SQLLongSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * The OLAPI jclass mapper for the SQL type <code>IncludedDependencyBlockStruct</code>.
 **/
 public class IncludedDependencyBlockStructHelper {
	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private IncludedDependencyBlockStructHelper () {};
	/**
	 * Converts an SQL version of this struct to its Java counterpart.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the SQL version to be converted.
	 * @return  a Java version
	 */
	public static IncludedDependencyBlockStruct SQL2Java(InterfaceStub stub, GenIncludedDependencyBlockStru sqlobj) {
		OlapiTracer.enter("IncludedDependencyBlockStructHelper.SQL2Java");
		IncludedDependencyBlockStruct result = null;
		try {
			result = new IncludedDependencyBlockStruct();
			result.dependencyBlock = DependencyBlockStructHelper.SQL2Java(stub, sqlobj.getDependencyblock());
			result.spans = LongSequenceHelper.SQL2Java(stub, sqlobj.getSpans());
		} catch (Exception exc) {
			// Any failure, such as a null sqlobj, is rethrown wrapped in OlapiException, and the
			// leave trace is then skipped.
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IncludedDependencyBlockStructHelper.SQL2Java");
		return result;
	}
	/**
	 * Converts a Java version of this struct to an SQL version.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param jobj  the Java version to be converted.
	 * @return  an SQL version
	 */
	public static GenIncludedDependencyBlockStru Java2SQL(InterfaceStub stub, IncludedDependencyBlockStruct jobj) {
		OlapiTracer.enter("IncludedDependencyBlockStructHelper.Java2SQL");
		GenIncludedDependencyBlockStru result = null;
		try {
			result = new GenIncludedDependencyBlockStru();
			result.setDependencyblock(DependencyBlockStructHelper.Java2SQL(stub, jobj.dependencyBlock));
			result.setSpans(LongSequenceHelper.Java2SQL(stub, jobj.spans));
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IncludedDependencyBlockStructHelper.Java2SQL");
		return result;
	}
	/**
	 * Reads a Java version of this struct from a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to read from.
	 * @return  a Java version, or null if a null marker was read
	 */
	public static IncludedDependencyBlockStruct SQL2Java(InterfaceStub stub, OlapiStreamable sqlobj) {
		OlapiTracer.enter("IncludedDependencyBlockStructHelper.SQL2Java");
		IncludedDependencyBlockStruct jobj = null;
		try {
			// A zero byte marks a null struct; in that case no fields are read and null is
			// returned.
			if ((byte) 0 != ByteHelper.SQL2Java(stub, sqlobj)) {
				jobj = new IncludedDependencyBlockStruct();
				// Fields are read in a fixed order, dependency block then spans, which must match
				// the writer below or the stream falls out of step.
				jobj.dependencyBlock = DependencyBlockStructHelper.SQL2Java(stub, sqlobj);
				jobj.spans = LongSequenceHelper.SQL2Java(stub, sqlobj);
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IncludedDependencyBlockStructHelper.SQL2Java");
		return jobj;
	}
	/**
	 * Writes a Java version of this struct to a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to write to.
	 * @param jobj  the Java version to be written, or null.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable sqlobj, IncludedDependencyBlockStruct jobj) {
		OlapiTracer.enter("IncludedDependencyBlockStructHelper.Java2SQL");
		// A null struct is written as a lone zero byte, with no field data after it.
		if (null == jobj) {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 0);
			} else {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 1);
		// Each nested helper writes its own null marker, so a null dependencyBlock or spans still
		// keeps the stream aligned.
		DependencyBlockStructHelper.Java2SQL(stub, sqlobj, jobj.dependencyBlock);
		LongSequenceHelper.Java2SQL(stub, sqlobj, jobj.spans);
		}
		OlapiTracer.leave("IncludedDependencyBlockStructHelper.Java2SQL");
	}
	/**
	 * Converts the SQL-common form without a stub, field by field in the same order as the
	 * stub-based version.
	 */
	public static IncludedDependencyBlockStruct SQL2Java92010 (SQLIncludedDependencyBlockStru sqlobj) {
		OlapiTracer.enter("IncludedDependencyBlockStructHelper.SQL2Java92010");
		IncludedDependencyBlockStruct result = null;
		try {
			result = new IncludedDependencyBlockStruct();
			result.dependencyBlock = DependencyBlockStructHelper.SQL2Java92010(sqlobj.getDependencyblock());
			result.spans = LongSequenceHelper.SQL2Java92010(sqlobj.getSpans());
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IncludedDependencyBlockStructHelper.SQL2Java92010");
		return result;
	}
	public static SQLIncludedDependencyBlockStru Java2SQL92010 (IncludedDependencyBlockStruct jobj) {
		OlapiTracer.enter("IncludedDependencyBlockStructHelper.Java2SQL92010");
		SQLIncludedDependencyBlockStru result = null;
		try {
			result = new SQLIncludedDependencyBlockStru();
			result.setDependencyblock(DependencyBlockStructHelper.Java2SQL92010(jobj.dependencyBlock));
			// The sequence helper's result is cast to SQLLongSequence because the setter takes
			// that type.
			result.setSpans((SQLLongSequence) LongSequenceHelper.Java2SQL92010(jobj.spans));
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IncludedDependencyBlockStructHelper.Java2SQL92010");
		return result;
	}
}
