/*
 * Converts MdmObjectIdConstants references to and from their transport forms: a GenInterfaceStub
 * container, or a stream record made of a presence byte, a NUMBER object pointer and an
 * interface-name string. Each stub it builds takes its connection, server version and a cloned RPC
 * property set from an existing InterfaceStub. The stream reader and writer must agree on field
 * order, and narrow re-types a generic stub by its real interface name.
 */
package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.jpubgen.GenInterfaceStub;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.NUMBERHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHelper;
import oracle.sql.NUMBER;

public class MdmObjectIdConstantsHelper {

    private MdmObjectIdConstantsHelper() {
    }

    /**
     * Returns the argument as is when it already implements MdmObjectIdConstants. A generic
     * InterfaceStub is re-wrapped only when its real interface name matches exactly, and anything
     * else, including null, yields null.
     */
    public static MdmObjectIdConstants narrow(final Object object) {
        OlapiTracer.enter("MdmObjectIdConstantsHelper.narrow");

        MdmObjectIdConstants result = null;

        if (null == object) {
            result = null;
        } else if (object instanceof MdmObjectIdConstants) {
            result = (MdmObjectIdConstants)object;
        } else if (object instanceof InterfaceStub) {
            final InterfaceStub interfaceStub = (InterfaceStub) object;
            if (interfaceStub.getRealInterfaceName().equals("ExpressMdmModule::MdmObjectIdConstants")) {
                // Build a new stub with its own copy of the RPC properties.
                result = new MdmObjectIdConstantsStub(interfaceStub.getOlapiConnection(), interfaceStub.getServerVsnnum(), interfaceStub.getRemoteObjectPointer(), interfaceStub.getRealInterfaceName(), (RpcProperties)interfaceStub.getRpcProperties().clone());
            }
        }

        OlapiTracer.leave("MdmObjectIdConstantsHelper.narrow");
        return result;
    }

    /**
     * Pointer and name come from the container, while connection, version and properties come from
     * source. Any failure, such as a null container, is rethrown as OlapiException.
     */
    public static MdmObjectIdConstants SQL2Java(final InterfaceStub source, final GenInterfaceStub container) {
        OlapiTracer.enter("MdmObjectIdConstantsHelper.SQL2Java");

        MdmObjectIdConstants result = null;

        try {
	    // The pointer is turned back into a NUMBER here, the reverse of the toBigDecimal step in
	    // the container-building Java2SQL.
	    result = new MdmObjectIdConstantsStub(source.getOlapiConnection(), source.getServerVsnnum(), new NUMBER(container.getRemoteobjectpointer()), container.getRealinterfacename(), (RpcProperties)source.getRpcProperties().clone());
        } catch (final Exception e) {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("MdmObjectIdConstantsHelper.SQL2Java");
        return result;
    }

    /**
     * source is not used. A null obj, or one that is not an MdmObjectIdConstantsStub, fails on the
     * cast or dereference and is rethrown as OlapiException.
     */
    public static GenInterfaceStub Java2SQL(final InterfaceStub source, final MdmObjectIdConstants obj) {
        OlapiTracer.enter("MdmObjectIdConstantsHelper.Java2SQL");

        GenInterfaceStub result = null;

        try {
            final MdmObjectIdConstantsStub impl = (MdmObjectIdConstantsStub) obj;
            result = new GenInterfaceStub(NUMBER.toBigDecimal(impl.getRemoteObjectPointer().toBytes()), impl.getRealInterfaceName());
        } catch (final Exception e) {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("MdmObjectIdConstantsHelper.Java2SQL");
        return result;
    }

    /**
     * Reads a presence byte and, only if it is non-zero, the pointer and then the name. For
     * example, a stream holding a lone byte 0 yields null and nothing more is read.
     */
    public static MdmObjectIdConstants SQL2Java(final InterfaceStub sqlPro, final OlapiStreamable in) {
        OlapiTracer.enter("MdmObjectIdConstantsHelper.SQL2Java");

        MdmObjectIdConstantsStub result = null;

        try {
            final byte isPresent = ByteHelper.SQL2Java(sqlPro, in);
            if ((byte)0 != isPresent) {
                // Arguments are evaluated left to right, so the pointer is read before the name,
                // matching the order Java2SQL writes.
                result = new MdmObjectIdConstantsStub(sqlPro.getOlapiConnection(), sqlPro.getServerVsnnum(), NUMBERHelper.SQL2Java(sqlPro, in), StringHelper.SQL2Java(sqlPro, in), (RpcProperties)sqlPro.getRpcProperties().clone());
            }
        } catch (final Exception e) {
            throw new OlapiException(e);
        }

        OlapiTracer.leave("MdmObjectIdConstantsHelper.SQL2Java");
        return result;
    }

    /**
     * Writes byte 0 alone for null, otherwise byte 1, then the pointer, then the name. This method
     * adds no OlapiException wrapping, so a failed cast surfaces as ClassCastException.
     */
    public static void Java2SQL(final InterfaceStub sqlPro, final OlapiStreamable out, final MdmObjectIdConstants obj) {
        OlapiTracer.enter("MdmObjectIdConstantsHelper.Java2SQL");

        if (null == obj) {
            ByteHelper.Java2SQL(sqlPro, out, (byte)0);
        } else {
            ByteHelper.Java2SQL(sqlPro, out, (byte)1);

            final MdmObjectIdConstantsStub impl = (MdmObjectIdConstantsStub) obj;
            NUMBERHelper.Java2SQL(sqlPro, out, impl.getRemoteObjectPointer());
            StringHelper.Java2SQL(sqlPro, out, impl.getRealInterfaceName());
        }

        OlapiTracer.leave("MdmObjectIdConstantsHelper.Java2SQL");
    }

}
