/*
 * Converts one MetadataPropertyBagUnion to and from a generated union, a byte stream and
 * SQLMetadataPropertyBagUnion. Each method dispatches on the discriminator, sending 0 to
 * MetadataPropertySequenceHelper and 1 to BooleanHelper. Any other discriminator carries no
 * payload. Failures are wrapped as OlapiException, except in the stream writer.
 */
package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.jpubgen.GenMetadataPropertyBagUnion;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;

public class MetadataPropertyBagUnionHelper {

	private MetadataPropertyBagUnionHelper() {

	}

	public static MetadataPropertyBagUnion SQL2Java(
			InterfaceStub __o, GenMetadataPropertyBagUnion __sqlobj) {
		OlapiTracer.enter("MetadataPropertyBagUnionHelper.SQL2Java");
		Object __tmp = null;
		MetadataPropertyBagUnion __ret;
		try {
			__ret = new MetadataPropertyBagUnion();
			// An unknown tag leaves the new union at the field default of 0, not 0x8000, so
			// properties() on it returns null.
			switch (__sqlobj.getDiscriminator()) {
			case 0:
				__ret.properties(MetadataPropertySequenceHelper.SQL2Java(__o, __sqlobj.getProperties()));
				break;
			case 1:
				__ret.notFound(BooleanHelper.SQL2Java(__o, __sqlobj.getNotfound()));
				break;
			default:
				break;
			} // switch
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagUnionHelper.SQL2Java");
		return __ret;
	}

	public static GenMetadataPropertyBagUnion Java2SQL(
			InterfaceStub __o, MetadataPropertyBagUnion __ret) {
		OlapiTracer.enter("MetadataPropertyBagUnionHelper.Java2SQL");
		Object __tmp = null;
		GenMetadataPropertyBagUnion __sqlobj;

		try {
			__sqlobj = new GenMetadataPropertyBagUnion();
			// A union reset by _default writes -32768 here and then takes the default branch, so
			// no payload is set.
			__sqlobj.setDiscriminator(new Integer(__ret.discriminator()));
			switch (__ret.discriminator()) {
			case 0:
				__sqlobj.setProperties(MetadataPropertySequenceHelper.Java2SQL(__o, __ret.properties()));
				break;
			case 1:
				__sqlobj.setNotfound(BooleanHelper.Java2SQL(__o, __ret.notFound()));
				break;
			default:
				break;
			} // switch
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagUnionHelper.Java2SQL");
		return __sqlobj;
	}

	/**
	 * The stream layout is a presence byte (0 gives null), an int discriminator and then the
	 * payload for that case.
	 */
	public static MetadataPropertyBagUnion SQL2Java(InterfaceStub __o, OlapiStreamable in) {
		OlapiTracer.enter("MetadataPropertyBagUnionHelper.SQL2Java");

		MetadataPropertyBagUnion __ret = null;
		try {
			if ((byte)0 != ByteHelper.SQL2Java(__o, in)) {
				__ret = new MetadataPropertyBagUnion();

				switch (IntegerHelper.SQL2Java(__o, in)) {
				case 0:
					__ret.properties(MetadataPropertySequenceHelper.SQL2Java(__o, in));
					break;
				case 1:
					__ret.notFound(BooleanHelper.SQL2Java(__o, in));
					break;
				default:
					break;
				} // switch
			} // if
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagUnionHelper.SQL2Java");

		return __ret;
	} // SQL2Java

	/**
	 * Mirrors the stream reader: a null union writes only byte 0, and an unknown discriminator
	 * writes the tag with no payload, which the reader skips the same way.
	 */
	public static void Java2SQL(
			InterfaceStub __o, OlapiStreamable out, MetadataPropertyBagUnion __ret) {
		OlapiTracer.enter("MetadataPropertyBagUnionHelper.Java2SQL");
		if (null == __ret) {
			ByteHelper.Java2SQL(__o, out, (byte)0);
		} else {
			ByteHelper.Java2SQL(__o, out, (byte)1);
			IntegerHelper.Java2SQL(__o, out, __ret.discriminator());
			switch (__ret.discriminator()) {
			case 0:
				MetadataPropertySequenceHelper.Java2SQL(__o, out, __ret.properties());
				break;
			case 1:
				BooleanHelper.Java2SQL(__o, out, __ret.notFound());
				break;
			default:
				break;
			}
		}
		OlapiTracer.leave("MetadataPropertyBagUnionHelper.Java2SQL");
	} // Java2SQL


	/**
	 * Same dispatch as the generated-type SQL2Java, but it uses the SQLMetadataPropertyBagUnion
	 * accessors and the 92010 helpers, and takes no InterfaceStub.
	 */
	public static MetadataPropertyBagUnion SQL2Java92010(
			oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion __sqlobj) {
		OlapiTracer.enter("MetadataPropertyBagUnionHelper.SQL2Java92010");
		Object __tmp = null;
		MetadataPropertyBagUnion __ret;
		try {
			__ret = new MetadataPropertyBagUnion();
			switch (__sqlobj.getDiscriminator()) {
			case 0:
				__ret.properties(MetadataPropertySequenceHelper.SQL2Java92010(__sqlobj.getProperties()));
				break;
			case 1:
				__ret.notFound(BooleanHelper.SQL2Java92010(__sqlobj.getNotfound()));
				break;
			default:
				break;
			} // switch
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagUnionHelper.SQL2Java92010");
		return __ret;
	}

	public static oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion Java2SQL92010(
			MetadataPropertyBagUnion __ret) {
		OlapiTracer.enter("MetadataPropertyBagUnionHelper.Java2SQL92010");
		Object __tmp = null;
		oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion __sqlobj;

		try {
			__sqlobj = new oracle.express.idl.sqlcommon.SQLMetadataPropertyBagUnion();
			__sqlobj.setDiscriminator(new Integer(__ret.discriminator()));
			switch (__ret.discriminator()) {
			case 0:
				// The cast needs the sequence helper to return a SQLMetadataPropertySequence; any
				// other type throws ClassCastException, which is wrapped.
				__sqlobj.setProperties(
						(oracle.express.idl.sqlcommon.SQLMetadataPropertySequence) MetadataPropertySequenceHelper.Java2SQL92010(__ret.properties()));
				break;
			case 1:
				__sqlobj.setNotfound(BooleanHelper.Java2SQL92010(__ret.notFound()));
				break;
			default:
				break;
			} // switch
		} catch (Exception e) {
			throw new OlapiException(e);
		}
		OlapiTracer.leave("MetadataPropertyBagUnionHelper.Java2SQL92010");
		return __sqlobj;
	}

} // MetadataPropertyBagUnionHelper
