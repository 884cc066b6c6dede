/*
 * Gives DataTypeIdConstants a concrete InterfaceStub subclass: it adds no members and passes its
 * five constructor arguments unchanged to InterfaceStub, as the helper builds them.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.RpcProperties;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class  DataTypeIdConstantsStub

  extends InterfaceStub
  implements DataTypeIdConstants  

{
  public DataTypeIdConstantsStub (
        OracleConnection connection,
        String expressServerUID,
        NUMBER remoteObjectID,
        String realInterfaceName,
        RpcProperties rpcProperties )
  { 
    super( connection,expressServerUID,
         remoteObjectID,realInterfaceName,rpcProperties );
  }
}
