/*
 * Writes a connection reference, a long wide string, an integer, a property sequence and an
 * error-description sequence into one VarrayStream through the wire Helpers' Java2SQL methods. The
 * stream is then bound to a callable statement. A second VarrayStream built over that statement
 * reads the values back with SQL2Java in the same order, since the reads follow the sequence in
 * which the values were written.
 */
package oracle.express.idl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.sql.DriverManager;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterfaceHelper;
import oracle.express.idl.ExpressConnectionModule.ConnectionInterfaceStub;
import oracle.express.idl.ExpressConnectionModule.PropertySequenceHelper;
import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressModule.DomainEnum;
import oracle.express.idl.ExpressModule.ErrorDescriptionSequenceHelper;
import oracle.express.idl.ExpressModule.ErrorDescriptionStruct;
import oracle.express.idl.ExpressModule.ErrorTypeEnum;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.NUMBER;

import org.junit.jupiter.api.Test;

/**
 * A varray-style request written with the wire Helpers reads back, through the two varrays a call
 * binds, as the same values.
 */
class VarrayStreamTest
{
  @Test
  void requestReadsBackAsWritten() throws Exception
  {
    RpcProperties rpcProperties = new RpcProperties(null);
    // This stub is only the context handed to each Helper call; its own pointer and interface name
    // are never read back.
    InterfaceStub stub = new InterfaceStub(null, "ORAOLAP10.2.0.3.0", new NUMBER(0), "x::y", rpcProperties);
    // The pointer 4711 and the real interface name travel with the reference and are checked after
    // it is read back.
    ConnectionInterfaceStub target = new ConnectionInterfaceStub(null, "ORAOLAP10.2.0.3.0",
        new NUMBER(4711), "ExpressConnectionModule::ConnectionInterface", rpcProperties);
    // longer than one wide-string segment, so reads cross varray elements
    StringBuilder command = new StringBuilder();
    // Each 19-character chunk is appended until the length reaches 25000, so 1316 chunks give
    // 25004 characters.
    while (command.length() < 25000)
      command.append("LIMIT time TO ALL; ");
    PropertyStruct[] properties = {
      new PropertyStruct("user", "olap"), new PropertyStruct("RpcStyle", "varray") };
    ErrorDescriptionStruct[] errors = {
      new ErrorDescriptionStruct("no such object", "dpr", DomainEnum.DPR, ErrorTypeEnum.NULL_STATUS) };

    // A stream built with no statement is the writing side.
    VarrayStream request = new VarrayStream();
    ConnectionInterfaceHelper.Java2SQL(stub, request, target);
    WstringHelper.Java2SQL(stub, request, command.toString());
    IntegerHelper.Java2SQL(stub, request, -2);
    PropertySequenceHelper.Java2SQL(stub, request, properties);
    ErrorDescriptionSequenceHelper.Java2SQL(stub, request, errors);
    // Writing ends with flush, and only after that are the varrays bound to the call.
    request.flush();
    // a stand-in statement gives back, as the driver's ARRAY values, the collections bound to it
    OracleCallableStatement call = (OracleCallableStatement) DriverManager
      .getConnection("jdbc:standin:", "scott", "tiger").prepareCall("{ call GenX.method(?, ?) }");
    request.setParams(call);
    request.close();

    // A stream built over the call reads the collections bound to it.
    VarrayStream received = new VarrayStream(call);
    ConnectionInterfaceStub readTarget =
      (ConnectionInterfaceStub) ConnectionInterfaceHelper.SQL2Java(stub, received);
    assertEquals(4711L, readTarget.getRemoteObjectPointer().longValue());
    assertEquals("ExpressConnectionModule::ConnectionInterface", readTarget.getRealInterfaceName());
    assertEquals(command.toString(), WstringHelper.SQL2Java(stub, received));
    assertEquals(-2, IntegerHelper.SQL2Java(stub, received));
    // Checking element 1 shows that the second property comes back in its place.
    PropertyStruct[] readProperties = PropertySequenceHelper.SQL2Java(stub, received);
    assertEquals(2, readProperties.length);
    assertEquals("RpcStyle", readProperties[1].name);
    assertEquals("varray", readProperties[1].value);
    ErrorDescriptionStruct[] readErrors = ErrorDescriptionSequenceHelper.SQL2Java(stub, received);
    assertEquals(1, readErrors.length);
    assertEquals("no such object", readErrors[0].message);
    assertEquals("dpr", readErrors[0].source);
    // The enum fields are compared by identity, so reading must yield the existing constants.
    assertSame(DomainEnum.DPR, readErrors[0].domain);
    assertSame(ErrorTypeEnum.NULL_STATUS, readErrors[0].errorType);
  }
}
