package oracle.express.idl.ExpressOlapiDataCursorModule;

import oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.jpubgen.GenIndexBlockStruct;
import oracle.express.idl.sqlcommon.SQLIndexBlockStruct;
import oracle.express.idl.sqlcommon.SQLLongLongSequence;
import oracle.express.idl.sqlcommon.SQLLongSequence;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;

/**
 * The OLAPI jclass mapper for the SQL type <code>IndexBlockStruct</code>.
 **/
 public class IndexBlockStructHelper {
	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private IndexBlockStructHelper () {};
	/**
	 * Converts an SQL version of this struct to its Java counterpart.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the SQL version to be converted.
	 * @return  a Java version
	 */
	public static IndexBlockStruct SQL2Java(InterfaceStub stub, GenIndexBlockStruct sqlobj) {
		OlapiTracer.enter("IndexBlockStructHelper.SQL2Java");
		IndexBlockStruct result = null;
		try {
			result = new IndexBlockStruct();
			// Each field is converted by its own type helper, so id and the group index go through
			// ShortHelper and the offsets and extents through sequence helpers.
			result.id = ShortHelper.SQL2Java(stub, sqlobj.getId());
			result.logicalOffsets = LongLongSequenceHelper.SQL2Java(stub, sqlobj.getLogicaloffsets());
			result.logicalExtents = LongLongSequenceHelper.SQL2Java(stub, sqlobj.getLogicalextents());
			result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub, sqlobj.getExteriordependencygroupindex());
			result.physicalExtents = LongSequenceHelper.SQL2Java(stub, sqlobj.getPhysicalextents());
		} catch (Exception exc) {
			// Any failure, such as a null sqlobj, is rethrown wrapped in OlapiException, and the
			// leave trace is then skipped.
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IndexBlockStructHelper.SQL2Java");
		return result;
	}
	/**
	 * Converts a Java version of this struct to an SQL version.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param jobj  the Java version to be converted.
	 * @return  an SQL version
	 */
	public static GenIndexBlockStruct Java2SQL(InterfaceStub stub, IndexBlockStruct jobj) {
		OlapiTracer.enter("IndexBlockStructHelper.Java2SQL");
		GenIndexBlockStruct result = null;
		try {
			result = new GenIndexBlockStruct();
			result.setId(ShortHelper.Java2SQL(stub, jobj.id));
			result.setLogicaloffsets(LongLongSequenceHelper.Java2SQL(stub, jobj.logicalOffsets));
			result.setLogicalextents(LongLongSequenceHelper.Java2SQL(stub, jobj.logicalExtents));
			result.setExteriordependencygroupindex(ShortHelper.Java2SQL(stub, jobj.exteriorDependencyGroupIndex));
			result.setPhysicalextents(LongSequenceHelper.Java2SQL(stub, jobj.physicalExtents));
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IndexBlockStructHelper.Java2SQL");
		return result;
	}
	/**
	 * Reads a Java version of this struct from a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to read from.
	 * @return  a Java version, or null if a null marker was read
	 */
	public static IndexBlockStruct SQL2Java(InterfaceStub stub, OlapiStreamable sqlobj) {
		OlapiTracer.enter("IndexBlockStructHelper.SQL2Java");
		IndexBlockStruct jobj = null;
		try {
			// A zero byte marks a null struct; otherwise the five fields follow in this order.
			if ((byte) 0 != ByteHelper.SQL2Java(stub, sqlobj)) {
				jobj = new IndexBlockStruct();
				// Field order here is id, logical offsets, logical extents, exterior dependency
				// group index, physical extents; it must match the writer exactly, since reads
				// carry no field tags.
				jobj.id = ShortHelper.SQL2Java(stub, sqlobj);
				jobj.logicalOffsets = LongLongSequenceHelper.SQL2Java(stub, sqlobj);
				jobj.logicalExtents = LongLongSequenceHelper.SQL2Java(stub, sqlobj);
				jobj.exteriorDependencyGroupIndex = ShortHelper.SQL2Java(stub, sqlobj);
				jobj.physicalExtents = LongSequenceHelper.SQL2Java(stub, sqlobj);
			}
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IndexBlockStructHelper.SQL2Java");
		return jobj;
	}
	/**
	 * Writes a Java version of this struct to a stream.
	 * @param stub  the connection stub to the OLAP Server.
	 * @param sqlobj  the stream to write to.
	 * @param jobj  the Java version to be written, or null.
	 */
	public static void Java2SQL(InterfaceStub stub, OlapiStreamable sqlobj, IndexBlockStruct jobj) {
		OlapiTracer.enter("IndexBlockStructHelper.Java2SQL");
		// A null struct becomes a single zero byte, with no field data after it.
		if (null == jobj) {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 0);
			} else {
			ByteHelper.Java2SQL(stub, sqlobj, (byte) 1);
		// Each field is written in the same order the reader expects; reordering any line breaks
		// decoding of every later field.
		ShortHelper.Java2SQL(stub, sqlobj, jobj.id);
		LongLongSequenceHelper.Java2SQL(stub, sqlobj, jobj.logicalOffsets);
		LongLongSequenceHelper.Java2SQL(stub, sqlobj, jobj.logicalExtents);
		ShortHelper.Java2SQL(stub, sqlobj, jobj.exteriorDependencyGroupIndex);
		LongSequenceHelper.Java2SQL(stub, sqlobj, jobj.physicalExtents);
		}
		OlapiTracer.leave("IndexBlockStructHelper.Java2SQL");
	}
	/**
	 * Converts the SQL-common form without a stub, field by field in the same order as the
	 * stub-based version.
	 */
	public static IndexBlockStruct SQL2Java92010 (SQLIndexBlockStruct sqlobj) {
		OlapiTracer.enter("IndexBlockStructHelper.SQL2Java92010");
		IndexBlockStruct result = null;
		try {
			result = new IndexBlockStruct();
			result.id = ShortHelper.SQL2Java92010(sqlobj.getId());
			result.logicalOffsets = LongLongSequenceHelper.SQL2Java92010(sqlobj.getLogicaloffsets());
			result.logicalExtents = LongLongSequenceHelper.SQL2Java92010(sqlobj.getLogicalextents());
			result.exteriorDependencyGroupIndex = ShortHelper.SQL2Java92010(sqlobj.getExteriordependencygroupindex());
			result.physicalExtents = LongSequenceHelper.SQL2Java92010(sqlobj.getPhysicalextents());
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IndexBlockStructHelper.SQL2Java92010");
		return result;
	}
	public static SQLIndexBlockStruct Java2SQL92010 (IndexBlockStruct jobj) {
		OlapiTracer.enter("IndexBlockStructHelper.Java2SQL92010");
		SQLIndexBlockStruct result = null;
		try {
			result = new SQLIndexBlockStruct();
			result.setId(ShortHelper.Java2SQL92010(jobj.id));
			// The sequence helpers' results are cast to the SQL-common sequence types because the
			// setters take those types.
			result.setLogicaloffsets((SQLLongLongSequence) LongLongSequenceHelper.Java2SQL92010(jobj.logicalOffsets));
			result.setLogicalextents((SQLLongLongSequence) LongLongSequenceHelper.Java2SQL92010(jobj.logicalExtents));
			result.setExteriordependencygroupindex(ShortHelper.Java2SQL92010(jobj.exteriorDependencyGroupIndex));
			result.setPhysicalextents((SQLLongSequence) LongSequenceHelper.Java2SQL92010(jobj.physicalExtents));
		} catch (Exception exc) {
			throw new OlapiException(exc);
		}
		OlapiTracer.leave("IndexBlockStructHelper.Java2SQL92010");
		return result;
	}
}
