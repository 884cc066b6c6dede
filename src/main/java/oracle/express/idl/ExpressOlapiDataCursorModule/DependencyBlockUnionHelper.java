package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.jpubgen.GenDependencyBlockUnion;
import oracle.express.idl.sqlcommon.SQLDependencyBlockUnion;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

/**
 * The OLAPI jclass mapper for the SQL type <code>DependencyBlockUnion</code>.
 **/
 public class DependencyBlockUnionHelper {
	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private DependencyBlockUnionHelper () {};
	/**
	 * Converts an SQL version of this union to its Java counterpart.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the SQL version to be converted.
	 * @return  a Java version
	 */
	public static DependencyBlockUnion SQL2Java(InterfaceStub stub, GenDependencyBlockUnion sqlobj) {
		OlapiTracer.enter("DependencyBlockUnionHelper.SQL2Java");
		DependencyBlockUnion result = null;
		try {
			result = new DependencyBlockUnion();
			// Only discriminators 0 and 1 set a branch; any other value yields a union with no
			// branch set rather than an error.
			switch (sqlobj.getDiscriminator().intValue()) {
			case 0 :
				result.excludedDependencyBlock(DependencyBlockStructHelper.SQL2Java(stub, sqlobj.getExcludeddependencyblock()));
			break;
				case 1 :
				result.includedDependencyBlock(IncludedDependencyBlockStructHelper.SQL2Java(stub, sqlobj.getIncludeddependencyblock()));
			break;
			}
		} catch (Exception exc) {
			// Any failure, including a null sqlobj or discriminator, is rethrown wrapped in
			// OlapiException, and the leave trace is then skipped.
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("DependencyBlockUnionHelper.SQL2Java");
		return result;
	}
	/**
	 * Converts a Java version of this union to an SQL version.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param jobj  the Java version to be converted.
	 * @return  an SQL version
	 */
	public static GenDependencyBlockUnion Java2SQL(InterfaceStub stub, DependencyBlockUnion jobj) {
		OlapiTracer.enter("DependencyBlockUnionHelper.Java2SQL");
		GenDependencyBlockUnion result = null;
		try {
			result = new GenDependencyBlockUnion();
			// The discriminator is copied as-is, so an unknown value still reaches the SQL object
			// even though no branch is filled.
			result.setDiscriminator(new Integer (jobj.discriminator()));
			switch (jobj.discriminator()) {
			case 0 :
				result.setExcludeddependencyblock(DependencyBlockStructHelper.Java2SQL(stub, jobj.excludedDependencyBlock()));
			break;
				case 1 :
				result.setIncludeddependencyblock(IncludedDependencyBlockStructHelper.Java2SQL(stub, jobj.includedDependencyBlock()));
			break;
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("DependencyBlockUnionHelper.Java2SQL");
		return result;
	}
	/**
	 * Reads a Java version of this union from a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to read from.
	 * @return  a Java version, or null if a null marker was read
	 */
	public static DependencyBlockUnion SQL2Java(InterfaceStub stub, OlapiStreamable sqlobj) {
		OlapiTracer.enter("DependencyBlockUnionHelper.SQL2Java");
		DependencyBlockUnion jobj = null;
		try {
			// A leading zero byte is the null marker written by the stream writer below; any other
			// byte means a union follows, so null is returned without reading further.
			if ((byte) 0 != ByteHelper.SQL2Java(stub, sqlobj)) {
				jobj = new DependencyBlockUnion();
				// The discriminator is read before the branch, in the same order the writer emits
				// it; only 0 and 1 read a branch, and any other value leaves an empty union and
				// reads nothing more.
				switch (IntegerHelper.SQL2Java(stub, sqlobj)) {
			case 0 :
				jobj.excludedDependencyBlock(DependencyBlockStructHelper.SQL2Java(stub, sqlobj));
			break;
				case 1 :
				jobj.includedDependencyBlock(IncludedDependencyBlockStructHelper.SQL2Java(stub, sqlobj));
			break;
			}
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("DependencyBlockUnionHelper.SQL2Java");
		return jobj;
	}
	/**
	 * Writes a Java version of this union to a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to write to.
	 * @param jobj  the Java version to be written, or null.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable sqlobj, DependencyBlockUnion jobj) {
		OlapiTracer.enter("DependencyBlockUnionHelper.Java2SQL");
		// A null union is written as a single zero byte; the reader turns it back into null.
		if (null == jobj) {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 0);
			} else {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 1);
		// The discriminator must precede the branch payload, because the reader picks the branch
		// from it before reading anything else.
		IntegerHelper.Java2SQL(stub, sqlobj, jobj.discriminator());
		switch (jobj.discriminator()) {
			case 0 :
				DependencyBlockStructHelper.Java2SQL(stub, sqlobj, jobj.excludedDependencyBlock());
			break;
				case 1 :
				IncludedDependencyBlockStructHelper.Java2SQL(stub, sqlobj, jobj.includedDependencyBlock());
			break;
			}
		}
		OlapiTracer.leave("DependencyBlockUnionHelper.Java2SQL");
	}
	/**
	 * Converts an SQLDependencyBlockUnion without a stub, branching on the discriminator the same
	 * way as the stub-based conversion.
	 */
	public static DependencyBlockUnion SQL2Java92010 (SQLDependencyBlockUnion sqlobj) {
		OlapiTracer.enter("DependencyBlockUnionHelper.SQL2Java92010");
		DependencyBlockUnion result = null;
		try {
			result = new DependencyBlockUnion();
			switch (sqlobj.getDiscriminator().intValue()) {
			case 0 :
				result.excludedDependencyBlock(DependencyBlockStructHelper.SQL2Java92010(sqlobj.getExcludeddependencyblock()));
			break;
				case 1 :
				result.includedDependencyBlock(IncludedDependencyBlockStructHelper.SQL2Java92010(sqlobj.getIncludeddependencyblock()));
			break;
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("DependencyBlockUnionHelper.SQL2Java92010");
		return result;
	}
	/**
	 * Builds an SQLDependencyBlockUnion without a stub; the discriminator is copied before the
	 * matching branch is filled.
	 */
	public static SQLDependencyBlockUnion Java2SQL92010 (DependencyBlockUnion jobj) {
		OlapiTracer.enter("DependencyBlockUnionHelper.Java2SQL92010");
		SQLDependencyBlockUnion result = null;
		try {
			result = new SQLDependencyBlockUnion();
			result.setDiscriminator(new Integer (jobj.discriminator()));
			switch (jobj.discriminator()) {
			case 0 :
				result.setExcludeddependencyblock(DependencyBlockStructHelper.Java2SQL92010(jobj.excludedDependencyBlock()));
			break;
				case 1 :
				result.setIncludeddependencyblock(IncludedDependencyBlockStructHelper.Java2SQL92010(jobj.includedDependencyBlock()));
			break;
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("DependencyBlockUnionHelper.Java2SQL92010");
		return result;
	}
}
