package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx;
import oracle.express.idl.sqlcommon.SQLInvalidIndexSpecificationEx;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * The OLAPI jclass mapper for the SQL type <code>InvalidIndexSpecificationException</code>.
 **/
 public class InvalidIndexSpecificationExceptionHelper {
	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private InvalidIndexSpecificationExceptionHelper () {};
	/**
	 * Converts an SQL version of this exception to its Java counterpart.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the SQL version to be converted.
	 * @return  a Java version
	 */
	public static InvalidIndexSpecificationException SQL2Java(InterfaceStub stub, GenInvalidIndexSpecificationEx sqlobj) {
		OlapiTracer.enter("InvalidIndexSpecificationExceptionHelper.SQL2Java");
		InvalidIndexSpecificationException result = null;
		try {
			// The exception has no fields to map, so conversion only creates a new instance and
			// the input object is not read.
			result = new InvalidIndexSpecificationException();
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("InvalidIndexSpecificationExceptionHelper.SQL2Java");
		return result;
	}
	/**
	 * Converts a Java version of this exception to an SQL version.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param jobj  the Java version to be converted.
	 * @return  an SQL version
	 */
	public static GenInvalidIndexSpecificationEx Java2SQL(InterfaceStub stub, InvalidIndexSpecificationException jobj) {
		OlapiTracer.enter("InvalidIndexSpecificationExceptionHelper.Java2SQL");
		GenInvalidIndexSpecificationEx result = null;
		try {
			// No fields are copied; an empty SQL object is returned whatever jobj holds, including
			// null.
			result = new GenInvalidIndexSpecificationEx();
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("InvalidIndexSpecificationExceptionHelper.Java2SQL");
		return result;
	}
	/**
	 * Reads a Java version of this exception from a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to read from.
	 * @return  a Java version, or null if a null marker was read
	 */
	public static InvalidIndexSpecificationException SQL2Java(InterfaceStub stub, OlapiStreamable sqlobj) {
		OlapiTracer.enter("InvalidIndexSpecificationExceptionHelper.SQL2Java");
		InvalidIndexSpecificationException jobj = null;
		try {
			// Only the presence byte is read; a nonzero value yields a new exception, and zero
			// yields null.
			if ((byte) 0 != ByteHelper.SQL2Java(stub, sqlobj)) {
				jobj = new InvalidIndexSpecificationException();
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("InvalidIndexSpecificationExceptionHelper.SQL2Java");
		return jobj;
	}
	/**
	 * Writes a Java version of this exception to a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to write to.
	 * @param jobj  the Java version to be written, or null.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable sqlobj, InvalidIndexSpecificationException jobj) {
		OlapiTracer.enter("InvalidIndexSpecificationExceptionHelper.Java2SQL");
		// Only a presence byte is written, zero for null and one otherwise, because the exception
		// carries no data.
		if (null == jobj) {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 0);
			} else {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 1);
		}
		OlapiTracer.leave("InvalidIndexSpecificationExceptionHelper.Java2SQL");
	}
	/**
	 * Converts the SQL-common form without a stub; as with the other conversions, only a new
	 * instance is created and sqlobj is not read.
	 */
	public static InvalidIndexSpecificationException SQL2Java92010 (SQLInvalidIndexSpecificationEx sqlobj) {
		OlapiTracer.enter("InvalidIndexSpecificationExceptionHelper.SQL2Java92010");
		InvalidIndexSpecificationException result = null;
		try {
			result = new InvalidIndexSpecificationException();
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("InvalidIndexSpecificationExceptionHelper.SQL2Java92010");
		return result;
	}
	/**
	 * Returns an empty SQLInvalidIndexSpecificationEx, since there are no fields to copy.
	 */
	public static SQLInvalidIndexSpecificationEx Java2SQL92010 (InvalidIndexSpecificationException jobj) {
		OlapiTracer.enter("InvalidIndexSpecificationExceptionHelper.Java2SQL92010");
		SQLInvalidIndexSpecificationEx result = null;
		try {
			result = new SQLInvalidIndexSpecificationEx();
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("InvalidIndexSpecificationExceptionHelper.Java2SQL92010");
		return result;
	}
}
