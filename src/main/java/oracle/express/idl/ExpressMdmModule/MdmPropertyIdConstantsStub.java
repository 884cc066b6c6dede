/*
 * Typed MdmPropertyIdConstants handle that passes connection, server version, remote object
 * pointer, real interface name and RPC properties straight to InterfaceStub, adding no behaviour
 * of its own.
 */
package oracle.express.idl.ExpressMdmModule;

import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.RpcProperties;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class MdmPropertyIdConstantsStub extends InterfaceStub implements MdmPropertyIdConstants {

    public MdmPropertyIdConstantsStub(final OracleConnection olapiConn, final String vsnnum, final NUMBER objectPointer, final String realInterfaceName, final RpcProperties properties) {
        super(olapiConn, vsnnum, objectPointer, realInterfaceName, properties);
    }

}
