/*
 * Forwards each ConnectionInterface call to a procedure of a server-side PL/SQL package through an
 * Oracle JDBC callable statement, then turns the outputs back into Java values and exceptions.
 * Each method picks one of three encodings per call. The classic form is used when the server
 * version string equals ORAOLAP9.2.0.1.0 and relies on SQL-prefixed struct types. A stream form is
 * used when the version checks pass and the RPC style asks for it (CLOB for style 1, VARRAY for
 * style 2): arguments are written into an OlapiStreamable and results are read back from it in
 * order. Otherwise the ADT form binds typed parameters and Gen-prefixed struct types. Every call
 * holds the connection's monitor, keeps its statement in the inherited currentStmtMap from just
 * before execution until the statement closes, translates any returned error object, and finally
 * gathers server statistics into an ExtraStuff and, when RPC timing is on, records three elapsed
 * intervals.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.sql.SQLException;
import java.util.Date;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InterruptableInterfaceStub;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.jpubgen.GenConnectionStruct;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLConnectionStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.DateHelper;
import oracle.express.idl.util.DoubleHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
 * The class declares no fields of its own. The connection, package name, remote object pointer,
 * server version string, RPC properties and currentStmtMap all come from
 * InterruptableInterfaceStub through inherited members, so every method reads the same state for
 * the life of the stub.
 */
public class ConnectionInterfaceStub extends
		oracle.express.idl.ExpressModule.InterruptableInterfaceStub implements
		ConnectionInterface {
	/**
	 * All five values go straight to the superclass. In classic and ADT calls, remoteObjPtr is
	 * later bound as the first procedure argument. The server version string decides which call
	 * style each method uses.
	 */
	public ConnectionInterfaceStub(OracleConnection conn,
			String plsqlPackageName, NUMBER remoteObjPtr, String serverVsnnum,
			RpcProperties rprops) {
		super(conn, plsqlPackageName, remoteObjPtr, serverVsnnum, rprops);
	}

	/**
	 * Fetches the remote connection's descriptive struct. Classic and ADT calls bind the pointer
	 * plus two struct outputs, one for the value and one for the error. Stream calls pass only
	 * this stub and read the error slot and then the struct from the stream. The method declares
	 * no SQLException, so every driver failure reaches the caller wrapped in an OlapiException.
	 */
	public oracle.express.idl.ExpressConnectionModule.ConnectionStruct getConnectionStruct()
			throws oracle.express.idl.ExpressModule.ExpressException,
			oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		OlapiTracer.enter(getPlsqlPackageName() + ".getConnectionStruct");

		// Only one raw holder is filled per call: sqlReturnValue in the classic branch and
		// genReturnValue in the ADT branch. The stream branch leaves both null and converts the
		// struct straight from the stream.
		Object genReturnValue = null;
		Object sqlReturnValue = null;
		ConnectionStruct javaReturnValue = null;

		// Holds the error object the call produced, and its type depends on the style. It is an
		// SQL-prefixed struct for classic, a Gen-prefixed struct for ADT, or an already built Java
		// exception (or null) for streams.
		Object exception = null;

		OracleConnection olapiConn = getOlapiConnection();
		OracleCallableStatement stmt = null;
		OlapiStreamable arg2Strm = null;
		ExtraStuff extraStuff = null;
		// Marks the three intervals recorded at the end. start to java2sqlEnd covers argument
		// setup, java2sqlEnd to sql2javaStart covers the server round trip, and sql2javaStart to
		// the final clock read covers conversion. All stay 0 when timing is off.
		long start = 0L;
		long java2sqlEnd = 0L;
		long sql2javaStart = 0L;
		long sql2javaEnd = 0L;
		// Clob streaming needs both a server newer than 9.2.0.5.0 and RPC style 1. For example,
		// RPC style 2 on such a server leaves this false, and the varray test below decides
		// instead.
		boolean methodStreamsClob = false;
		if (isPostServerVsnnum("9.2.0.5.0")
				&& 1 == getRpcProperties().getRpcStyle())
			methodStreamsClob = true;
		// Varray streaming needs RPC style 2 and either version check to pass. Because the style
		// cannot be 1 and 2 at once, at most one of the two stream flags is ever true.
		boolean methodStreamsVarray = false;
		if ((isPostServerVsnnum((short) 1, "9.2.0.5.1"))
				|| (isPostServerVsnnum("10.1.0.3.0")))
			if (2 == getRpcProperties().getRpcStyle())
				methodStreamsVarray = true;
		// The clock starts before the connection lock is taken. Any wait for another thread using
		// the same connection therefore counts in the first interval, not the round trip.
		if (getRpcProperties().isRpcTiming()) {
			start = System.currentTimeMillis();
		}
		// Every method of this stub locks the same OracleConnection object. Calls from stubs
		// sharing that connection cannot interleave their statements or their currentStmtMap
		// entries.
		synchronized (olapiConn) {
			try {
				// Stream styles use a two-placeholder call whose parameters the stream binds
				// itself. Classic and ADT need three placeholders: pointer, value output and error
				// output.
				if ((methodStreamsClob) || (methodStreamsVarray))
					stmt = prepareCall(
							"{ call ",
							".getConnectionStruct(?, ?) }");
				else {
					stmt = prepareCall(
							"{ call ",
							".getConnectionStruct(?, ?, ?) }");
				}

				// A null statement is treated as the procedure being unsupported on this server.
				// The NOT_SUPPORTED exception thrown here is caught by the catch below and wrapped
				// once more.
				if (null == stmt) {
					throw new OlapiException("NOT_SUPPORTED",
							"Not supported by server version "
									+ getServerVsnnum());
				}

				// The classic test is an exact string comparison and comes before the stream test,
				// so it decides the branch whatever the stream flags hold.
				if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
					OlapiTracer.log("identifying classic 92010 style");
					stmt.setNUMBER(1, getRemoteObjectPointer());
					// Type code 2002 is java.sql.Types.STRUCT. Both outputs are object types in
					// the SYS schema, and the classic form uses the SQL-prefixed names.
					stmt.registerOutParameter(2, 2002,
							"SYS.SQLCONNECTIONSTRUCT");
					stmt.registerOutParameter(3, 2002, "SYS.SQLOLAPIEXCEPTION");

					// The statement is entered in the shared map only after every bind is done and
					// right before execution. The finally block removes it again whether execution
					// succeeds or fails.
					currentStmtMap.put(olapiConn, stmt);

					if (getRpcProperties().isRpcTiming()) {
						java2sqlEnd = System.currentTimeMillis();
					}
					OlapiTracer.log("issuing stmt.executeUpdate");
					stmt.executeUpdate();
					OlapiTracer.log("checking results");
					if (getRpcProperties().isRpcTiming()) {
						sql2javaStart = System.currentTimeMillis();
					}

					// The error slot is read first. A non-null struct means the server reported a
					// failure, and the value read next is then ignored by the translation step.
					exception = stmt.getObject(3);
					sqlReturnValue = stmt.getObject(2);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
					// The stream branch first writes this stub as the call target, which is the
					// stream counterpart of binding the remote pointer; this method has no other
					// arguments. Exactly one of the two constructors below runs, because only one
					// flag can be set.
					if (methodStreamsClob) {
						OlapiTracer.log("identifying clob style");
						arg2Strm = new ClobStream(olapiConn);
					}
					if (methodStreamsVarray) {
						OlapiTracer.log("identifying varray style");
						arg2Strm = new VarrayStream();
					}

					// java to sql mapping
					ConnectionInterfaceHelper.Java2SQL(this, arg2Strm, this);
					// Flushing precedes setParams, so every written value is pushed before the
					// stream binds itself to the statement's parameters.
					arg2Strm.flush();
					arg2Strm.setParams(stmt);

					currentStmtMap.put(olapiConn, stmt);

					// execute method
					if (getRpcProperties().isRpcTiming()) {
						java2sqlEnd = System.currentTimeMillis();
					}
					OlapiTracer.log("issuing stmt.executeUpdate");
					stmt.executeUpdate();
					OlapiTracer.log("checking results");
					if (getRpcProperties().isRpcTiming()) {
						sql2javaStart = System.currentTimeMillis();
					}

					// sql to java mapping
					arg2Strm.close();

					// The outgoing stream was closed just above and is replaced by one built on
					// the executed statement. Reads from it must follow the order the results were
					// written: error slot, then struct, then statistics in the final block.
					if (methodStreamsClob) {
						arg2Strm = new ClobStream(stmt);
					}
					if (methodStreamsVarray) {
						arg2Strm = new VarrayStream(stmt);
					}

					// For stream styles the helper returns either a ready Java exception or null.
					// No ExtraStuff filtering is needed here; statistics are read later from the
					// same stream.
					exception = OlapiExceptionHelper.SQL2JavaHelper(this,
							arg2Strm);
				} else {
					OlapiTracer.log("identifying adt style");
					stmt.setNUMBER(1, getRemoteObjectPointer());
					stmt.registerOutParameter(2, 2002,
							"SYS.GENCONNECTIONSTRUCT");
					stmt.registerOutParameter(3, 2002, "SYS.GENOLAPIEXCEPTION");

					currentStmtMap.put(olapiConn, stmt);

					if (getRpcProperties().isRpcTiming()) {
						java2sqlEnd = System.currentTimeMillis();
					}
					OlapiTracer.log("issuing stmt.executeUpdate");
					stmt.executeUpdate();
					OlapiTracer.log("checking results");
					if (getRpcProperties().isRpcTiming()) {
						sql2javaStart = System.currentTimeMillis();
					}

					exception = stmt.getObject(3);
					genReturnValue = stmt.getObject(2);

					// In ADT style the GenOlapiException struct also carries server statistics.
					// When statistics are present and the struct reports no real error, the
					// reference is cleared so the call counts as successful.
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							(GenOlapiException) exception, getRpcProperties());
					if ((null != extraStuff)
							&& (ExtraStuffHelper.isNoException((GenOlapiException) exception))) {
						exception = null;
					}
				}
			} catch (Exception e) {
				// Any failure up to here, including a SQLException or the NOT_SUPPORTED case,
				// reaches the caller as an OlapiException wrapping the cause. The second block
				// below does not run, so no statistics or timing are recorded for this call.
				OlapiTracer.log(e);
				if (null != arg2Strm) {
					arg2Strm.close();
				}
				throw new OlapiException(e);
			} finally {
				// stmt is null when prepareCall itself failed, and then no map entry was added
				// either. Close failures are swallowed so they cannot replace an exception that is
				// already propagating.
				try {
					stmt.close();
					currentStmtMap.remove(olapiConn);
				} catch (Exception ignored) {
				}
			}

			// This block runs only when execution and output fetching completed. It either raises
			// a typed Java exception built from the error object or converts the return value.
			try {
				if (null != exception) {
					// Each style maps its own error types. Classic SQL structs go through the
					// SQL2Java92010 converters, stream objects are rethrown as they are, and ADT
					// Gen structs go through SQL2Java. An object that matches none of these falls
					// through to the generic OlapiException below.
					if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
						if (exception instanceof SQLExpressException) {
							throw ExpressExceptionHelper
									.SQL2Java92010(
											(SQLExpressException) exception);
						}if (exception instanceof SQLRemoteObjectClosedException)
							throw RemoteObjectClosedExceptionHelper
									.SQL2Java92010(
											(SQLRemoteObjectClosedException) exception);
						if (exception instanceof SQLOLAPIException)
							throw OlapiExceptionHelper
									.SQL2Java92010(
											(SQLOLAPIException) exception);
					}else if((methodStreamsClob) || (methodStreamsVarray)){
								if (exception instanceof ExpressException){
									throw ((ExpressException) exception);
								}if (exception instanceof RemoteObjectClosedException)
											throw ((RemoteObjectClosedException) exception);
										if (exception instanceof OlapiException)
											throw ((OlapiException) exception);
									}else{
										if (exception instanceof GenExpressException)
											throw ExpressExceptionHelper
													.SQL2Java(this,
															(GenExpressException) exception);
										if (exception instanceof GenRemoteObjectClosedException)
											throw RemoteObjectClosedExceptionHelper
													.SQL2Java(
															this,
															(GenRemoteObjectClosedException) exception);
										if (exception instanceof GenOlapiException)
											throw OlapiExceptionHelper.SQL2Java(
													this,
													(GenOlapiException) exception);
									}
					// Reached for an error object that none of the style's checks recognised, for
					// example a classic-style object that is none of the three SQL types. The raw
					// object is wrapped as given.
					throw new OlapiException(exception);
				}

				// Leaving is traced only on the success path; every throw above skips it.
				OlapiTracer.leave(getPlsqlPackageName() + ".getConnectionStruct");

				// The conversion follows the same three-way style decision as the call. The stream
				// case reads the struct that follows the null error slot.
				if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
					return ConnectionStructHelper.SQL2Java92010(
							(SQLConnectionStruct) sqlReturnValue);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
					return ConnectionStructHelper.SQL2Java(this,
							arg2Strm);
				} else {
					return ConnectionStructHelper.SQL2Java(this,
							(GenConnectionStruct) genReturnValue);
				}
			} finally {
				// Runs on success and after a translated remote error alike. Stream statistics are
				// read after the result because they follow it in the stream. In ADT style,
				// extraStuff was already set from the error struct.
				if ((methodStreamsClob) || (methodStreamsVarray)) {
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							arg2Strm, getRpcProperties());
				}
				// Worked example: with start 1000, java2sqlEnd 1004, sql2javaStart 1030 and end
				// 1033, the result is 4 ms of setup, 26 ms on the server and 3 ms of conversion.
				// If timing is on but no statistics came back, nothing is recorded.
				if (getRpcProperties().isRpcTiming()) {
					long end = System.currentTimeMillis();
					if (null != extraStuff) {
						extraStuff.addTimingResult(java2sqlEnd - start,
								sql2javaStart - java2sqlEnd, end
										- sql2javaStart);
					}
				}
				// The read stream is closed last. A close failure is ignored so it cannot mask the
				// return value or the exception being thrown.
				try {
					if (null != arg2Strm)
						arg2Strm.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Asks the remote object for the version string of the named module. Classic and ADT calls
	 * bind the pointer, the converted name, a string output and the error struct. Stream calls
	 * write this stub and then the name. The result goes back through the WstringHelper conversion
	 * that matches how the name was sent.
	 */
	public String getModuleEVersion(String moduleName)
			throws oracle.express.idl.ExpressModule.ExpressException,
			oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		OlapiTracer.enter(getPlsqlPackageName() + ".getModuleEVersion");

		// The raw string comes from sqlReturnRsln for classic and genReturnRsln for ADT. In stream
		// styles the string is read from the stream at return time instead.
		String genReturnRsln = null;
		String sqlReturnRsln = null;
		String javaReturnRsln = null;

		Object exception = null;

		OracleConnection olapiConn = getOlapiConnection();
		OracleCallableStatement stmt = null;
		OlapiStreamable arg2Strm = null;
		ExtraStuff extraStuff = null;
		long start = 0L;
		long java2sqlEnd = 0L;
		long sql2javaStart = 0L;
		long sql2javaEnd = 0L;
		boolean methodStreamsClob = false;
		if (isPostServerVsnnum("9.2.0.5.0")
				&& 1 == getRpcProperties().getRpcStyle())
			methodStreamsClob = true;
		boolean methodStreamsVarray = false;
		if ((isPostServerVsnnum((short) 1, "9.2.0.5.1"))
				|| (isPostServerVsnnum("10.1.0.3.0")))
			if (2 == getRpcProperties().getRpcStyle())
				methodStreamsVarray = true;
		if (getRpcProperties().isRpcTiming()) {
			start = System.currentTimeMillis();
		}
		synchronized (olapiConn) {
			try {
				// Classic and ADT take four placeholders here because the module name adds an
				// input between the pointer and the two outputs.
				if ((methodStreamsClob) || (methodStreamsVarray))
					stmt = prepareCall(
							"{ call ",
							".getModuleEVersion(?, ?) }");
				else {
					stmt = prepareCall(
							"{ call ",
							".getModuleEVersion(?, ?, ?, ?) }");
				}

				if (null == stmt) {
					throw new OlapiException("NOT_SUPPORTED",
							"Not supported by server version "
									+ getServerVsnnum());
				}

				if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
					OlapiTracer.log("identifying classic 92010 style");
					stmt.setNUMBER(1, getRemoteObjectPointer());
					// The classic server gets the name through the 92010 conversion, matching the
					// 92010 conversion applied to the returned string further down.
					stmt.setString(2, WstringHelper
							.Java2SQL92010(moduleName));
					// Type code 1 is java.sql.Types.CHAR, the same registration other methods use
					// for string outputs. Parameter 4 carries the error struct.
					stmt.registerOutParameter(3, 1);
					stmt.registerOutParameter(4, 2002, "SYS.SQLOLAPIEXCEPTION");

					currentStmtMap.put(olapiConn, stmt);

					if (getRpcProperties().isRpcTiming()) {
						java2sqlEnd = System.currentTimeMillis();
					}
					OlapiTracer.log("issuing stmt.executeUpdate");
					stmt.executeUpdate();
					OlapiTracer.log("checking results");
					if (getRpcProperties().isRpcTiming()) {
						sql2javaStart = System.currentTimeMillis();
					}

					// Output 4 is the error slot and output 3 the version string; they are read in
					// the reverse of their parameter order.
					exception = stmt.getObject(4);
					sqlReturnRsln = (String) stmt.getObject(3);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
					// Exactly one stream type is created, chosen by the flag that is set. The same
					// flag later picks the reading constructor, so the outgoing and incoming
					// streams always have the same kind.
					if (methodStreamsClob) {
						OlapiTracer.log("identifying clob style");
						arg2Strm = new ClobStream(olapiConn);
					}
					if (methodStreamsVarray) {
						OlapiTracer.log("identifying varray style");
						arg2Strm = new VarrayStream();
					}

					// java to sql mapping
					ConnectionInterfaceHelper.Java2SQL(this, arg2Strm, this);

					// Arguments follow the target object in the procedure's parameter order.
					// Writing the name before the stub, or adding arguments elsewhere than the
					// end, would change what the server receives.
					WstringHelper.Java2SQL(this, arg2Strm, moduleName);
					arg2Strm.flush();
					arg2Strm.setParams(stmt);

					currentStmtMap.put(olapiConn, stmt);

					// execute method
					if (getRpcProperties().isRpcTiming()) {
						java2sqlEnd = System.currentTimeMillis();
					}
					OlapiTracer.log("issuing stmt.executeUpdate");
					stmt.executeUpdate();
					OlapiTracer.log("checking results");
					if (getRpcProperties().isRpcTiming()) {
						sql2javaStart = System.currentTimeMillis();
					}

					// sql to java mapping
					arg2Strm.close();

					if (methodStreamsClob) {
						arg2Strm = new ClobStream(stmt);
					}
					if (methodStreamsVarray) {
						arg2Strm = new VarrayStream(stmt);
					}

					exception = OlapiExceptionHelper.SQL2JavaHelper(this,
							arg2Strm);
				} else {
					OlapiTracer.log("identifying adt style");
					stmt.setNUMBER(1, getRemoteObjectPointer());
					// In ADT style the name is converted with this stub passed as context, unlike
					// the context-free classic conversion.
					stmt.setString(2, WstringHelper.Java2SQL(this, moduleName));
					stmt.registerOutParameter(3, 1);
					stmt.registerOutParameter(4, 2002, "SYS.GENOLAPIEXCEPTION");

					currentStmtMap.put(olapiConn, stmt);

					if (getRpcProperties().isRpcTiming()) {
						java2sqlEnd = System.currentTimeMillis();
					}
					OlapiTracer.log("issuing stmt.executeUpdate");
					stmt.executeUpdate();
					OlapiTracer.log("checking results");
					if (getRpcProperties().isRpcTiming()) {
						sql2javaStart = System.currentTimeMillis();
					}

					// Same read order as the classic branch, but the error object is a Gen struct.
					// That struct is then checked for statistics-only content below.
					exception = stmt.getObject(4);
					genReturnRsln = (String) stmt.getObject(3);

					// Statistics travel inside the Gen error struct. If the helper finds them and
					// the struct signals no error, the call is treated as successful.
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							(GenOlapiException) exception, getRpcProperties());
					if ((null != extraStuff)
							&& (ExtraStuffHelper.isNoException((GenOlapiException) exception))) {
						exception = null;
					}
				}
			} catch (Exception e) {
				// Logged first, then the partially written stream is closed. Every failure is
				// wrapped in OlapiException because this method declares neither SQLException nor
				// RemoteTaskInterruptedException.
				OlapiTracer.log(e);
				if (null != arg2Strm) {
					arg2Strm.close();
				}
				throw new OlapiException(e);
			} finally {
				try {
					stmt.close();
					currentStmtMap.remove(olapiConn);
				} catch (Exception ignored) {
				}
			}

			try {
				if (null != exception) {
					// Unlike the command and expression methods, this one checks for no
					// interrupted-task error type in any style. Such an object would reach the
					// generic OlapiException at the end.
					if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
						if (exception instanceof SQLExpressException) {
							throw ExpressExceptionHelper
									.SQL2Java92010(
											(SQLExpressException) exception);
						}if (exception instanceof SQLRemoteObjectClosedException)
							throw RemoteObjectClosedExceptionHelper
									.SQL2Java92010(
											(SQLRemoteObjectClosedException) exception);
						if (exception instanceof SQLOLAPIException)
							throw OlapiExceptionHelper
									.SQL2Java92010(
											(SQLOLAPIException) exception);
					}else if((methodStreamsClob) || (methodStreamsVarray)){
								if (exception instanceof ExpressException){
									throw ((ExpressException) exception);
								}if (exception instanceof RemoteObjectClosedException)
											throw ((RemoteObjectClosedException) exception);
										if (exception instanceof OlapiException)
											throw ((OlapiException) exception);
									}else{
										if (exception instanceof GenExpressException)
											throw ExpressExceptionHelper
													.SQL2Java(this,
															(GenExpressException) exception);
										if (exception instanceof GenRemoteObjectClosedException)
											throw RemoteObjectClosedExceptionHelper
													.SQL2Java(
															this,
															(GenRemoteObjectClosedException) exception);
										if (exception instanceof GenOlapiException)
											throw OlapiExceptionHelper.SQL2Java(
													this,
													(GenOlapiException) exception);
									}
					throw new OlapiException(exception);
				}

				OlapiTracer.leave(getPlsqlPackageName() + ".getModuleEVersion");

				// Example: on a classic server the CHAR output goes through SQL2Java92010. On an
				// ADT server it goes through SQL2Java with this stub. On a stream server the
				// string is read from the stream right after the null error slot.
				if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
					return WstringHelper.SQL2Java92010(sqlReturnRsln);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
					return WstringHelper.SQL2Java(this, arg2Strm);
				} else {
					return WstringHelper.SQL2Java(this, genReturnRsln);
				}
			} finally {
				// Stream statistics are read only now, after the result string has been consumed
				// from the stream ahead of them.
				if ((methodStreamsClob) || (methodStreamsVarray)) {
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							arg2Strm, getRpcProperties());
				}
				if (getRpcProperties().isRpcTiming()) {
					long end = System.currentTimeMillis();
					if (null != extraStuff) {
						extraStuff.addTimingResult(java2sqlEnd - start,
								sql2javaStart - java2sqlEnd, end
										- sql2javaStart);
					}
				}
				try {
					if (null != arg2Strm)
						arg2Strm.close();
				} catch (Exception ignored) {
				}
			}
		}
	}



  //---------------------------------------------------------------------
  // shareSession
  //---------------------------------------------------------------------
  public int shareSession ()
    throws oracle.express.idl.ExpressModule.ExpressException,oracle.express.idl.ExpressModule.RemoteObjectClosedException
  {
    // Shares the remote session and returns the integer the procedure produces. Classic and ADT
    // calls bind the pointer, an INTEGER output and the error struct. Stream calls write only this
    // stub and read the error slot and then the integer. Every failure that is not a remote error
    // comes back wrapped in OlapiException.
    OlapiTracer.enter(getPlsqlPackageName()+".shareSession");

    // return value
    int rc = 0;
    // rc_classic92010 is filled only on a classic server and rc only in ADT style. Each stays 0 on
    // the other paths, and the stream result is read at return time.
    int rc_classic92010 = 0;
    
    // parameter
    Object oex = null;

    // The same connection object serves as the lock, as the currentStmtMap key and as the source
    // of the statement.
    OracleConnection conn = getOlapiConnection();

    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;                              // call-to-return from stub
    long t0a = 0;                             // call-to-return from jdbc
    long t1 = 0;                              // call-out
    long t2 = 0;                              // return-from-call

    // rpc style 1 = clob, 2 = varray
    boolean useClobStyle = (isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle()));
    // Requires RPC style 2. Since the clob flag requires style 1, the two flags are never true
    // together, so the stream branch creates exactly one stream.
    boolean useVarrayStyle = ((isPostServerVsnnum((short) 1, "9.2.0.5.1") || 
       isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle()));

    // The final record uses t0a-t0 for setup, t2-t0a for the round trip and t3-t2 for conversion.
    // t0 is taken outside the lock, so lock waits fall into the first figure.
    if (getRpcProperties().isRpcTiming()) t0 = System.currentTimeMillis();
    synchronized(conn)
    {
    try
    {
      // Stream calls use two placeholders bound by the stream. Classic and ADT use pointer,
      // INTEGER output and error output.
      if (useClobStyle || useVarrayStyle)
        stmt = prepareCall("{ call ", ".shareSession(?, ?) }");
      else
        stmt = prepareCall("{ call ", ".shareSession(?, ?, ?) }");
      if (null == stmt)     
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());

      // The exact match on the classic version string takes precedence over both stream flags.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1,getRemoteObjectPointer());
        // Both classic and ADT register the integer as java.sql.Types.INTEGER; only the error
        // struct's SQL type name differs between them.
        stmt.registerOutParameter(2,java.sql.Types.INTEGER);
        stmt.registerOutParameter(3,oracle.jdbc.driver.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
        currentStmtMap.put(conn, stmt);
 
        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        oex = stmt.getObject(3);
        // getInt gives 0 for an SQL NULL output, so a null result cannot be told apart from a real
        // zero here.
        rc_classic92010 = stmt.getInt(2);
      }
      else if (useClobStyle || useVarrayStyle)
      {
        if (useClobStyle)
        {
          OlapiTracer.log("identifying clob style");
          stream = new ClobStream(conn);
        }
        if (useVarrayStyle)
        {
          OlapiTracer.log("identifying varray style");
          stream = new VarrayStream();
        }

        // Only the target object is written; shareSession takes no other arguments.
        ConnectionInterfaceHelper.Java2SQL(this,stream,this);
        stream.flush();
        stream.setParams(stmt);

        currentStmtMap.put(conn, stmt);

        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        // The writing stream is closed and a reading stream is built on the executed statement.
        // Its first value is the error slot, then the integer, then the statistics.
        stream.close();
        if (useClobStyle) stream = new ClobStream(stmt); // read results
        if (useVarrayStyle) stream = new VarrayStream(stmt); // read results
        // A null return means the server reported no error. The integer and statistics are still
        // waiting in the stream for the second block.
        oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
      else
      {
        OlapiTracer.log("identifying adt style");
        stmt.setNUMBER(1,getRemoteObjectPointer());
        stmt.registerOutParameter(2,java.sql.Types.INTEGER);
        stmt.registerOutParameter(3,oracle.jdbc.driver.OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");
        currentStmtMap.put(conn, stmt);
 
        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        oex = stmt.getObject(3);
        // As in the classic branch, a NULL output becomes 0. The error struct is checked for
        // statistics right after.
        rc = stmt.getInt(2);
        // When statistics are present and isNoException holds, the Gen struct carried no error,
        // and oex is cleared so the call succeeds.
        extraStuff = ExtraStuffHelper.SQL2Java(this,(GenOlapiException)oex,getRpcProperties());
        if ((null != extraStuff) && (ExtraStuffHelper.isNoException((GenOlapiException)oex)))
          oex = null;
      }
    }
    catch (java.lang.Exception e)
    {
      // A failure before the second block ends the call here. Neither statistics nor timing are
      // recorded, and the partially used stream is closed.
      OlapiTracer.log(e);
      if (null != stream) stream.close();
      throw new OlapiException(e);
    }
    finally
    {
      // Closes the statement and removes the map entry. If stmt is null because prepareCall
      // failed, nothing was entered in the map and the resulting error is swallowed.
      try { stmt.close(); currentStmtMap.remove(conn); } catch (java.lang.Exception e) {}
    }

    try
    {
      // Tests use else-if chains, so at most one converter runs per style. Anything unmatched
      // reaches the generic OlapiException.
      if (null != oex)
      {
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if (oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)oex);
          else if (oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)oex);
          else if (oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)oex);
        }
        else 
        {
          // Stream objects are already Java exceptions and are rethrown unchanged.
          if (useClobStyle || useVarrayStyle) // for clob/varray (stream)
          {
            if (oex instanceof ExpressException)
              throw (ExpressException)oex;
            else if (oex instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)oex;
            else if (oex instanceof OlapiException)
              throw (OlapiException)oex;
          }
          else                                    // for adt
          {
            if (oex instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(this,(GenExpressException)oex);
            else if (oex instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(this,(GenRemoteObjectClosedException)oex);
            else if (oex instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(this,(GenOlapiException)oex);
          }
        }
        // Covers an unrecognised error object in any of the three styles.
        throw new OlapiException(oex);
      }
      else
      {
        // The success path repeats the style decision: classic returns its raw int, streams decode
        // the integer after the null error slot, and ADT returns its raw int.
        OlapiTracer.leave(getPlsqlPackageName()+".shareSession");
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          return rc_classic92010;
        else if (useClobStyle || useVarrayStyle)  // for clob/varray stream
          return IntegerHelper.SQL2Java(this,stream);
        else
          return rc;
      }
    } 
    finally
    {
      // Statistics sit after the integer in the stream, so they are read only once the return
      // expression above has consumed it.
      if (useClobStyle || useVarrayStyle)  // for clob/varray stream
        extraStuff = ExtraStuffHelper.SQL2Java(this,stream,getRpcProperties());

      // No timing is recorded when extraStuff is null, for example when the server returned no
      // statistics.
      if (getRpcProperties().isRpcTiming())
      {
        long t3 = System.currentTimeMillis();
        if (null != extraStuff)
          extraStuff.addTimingResult(t0a-t0,t2-t0a,t3-t2);
      }

      // Closing may repeat an earlier close on some paths; errors here are ignored.
      try { if (null != stream) stream.close(); } catch (java.lang.Exception e) {}
    }
    }
  }

  //---------------------------------------------------------------------
  // hasBeenShared
  //---------------------------------------------------------------------
  public boolean hasBeenShared ()
    throws oracle.express.idl.ExpressModule.ExpressException,oracle.express.idl.ExpressModule.RemoteObjectClosedException
  {
    // Asks whether the remote session has been shared. Classic and ADT carry the flag as a
    // SMALLINT read with getBoolean, so 0 gives false and any other value true. Stream styles
    // decode the flag with BooleanHelper after the error slot.
    OlapiTracer.enter(getPlsqlPackageName()+".hasBeenShared");

    // return value
    boolean rc = false;
    // rc_classic92010 is filled only on a classic server and rc only in ADT style. Both start
    // false, which is also what getBoolean gives for an SQL NULL.
    boolean rc_classic92010 = false;
    
    // parameter
    Object oex = null;

    OracleConnection conn = getOlapiConnection();

    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;                              // call-to-return from stub
    long t0a = 0;                             // call-to-return from jdbc
    long t1 = 0;                              // call-out
    long t2 = 0;                              // return-from-call

    // rpc style 1 = clob, 2 = varray
    boolean useClobStyle = (isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle()));
    // Set only for RPC style 2 on a server passing either version check. It never coincides with
    // the clob flag, which needs style 1.
    boolean useVarrayStyle = ((isPostServerVsnnum((short) 1, "9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle()));

    if (getRpcProperties().isRpcTiming()) t0 = System.currentTimeMillis();
    synchronized(conn)
    {
    try
    {
      // Same placeholder counts as shareSession: two for streams, three for classic and ADT.
      if (useClobStyle || useVarrayStyle)
        stmt = prepareCall("{ call ", ".hasBeenShared(?, ?) }");
      else
        stmt = prepareCall("{ call ", ".hasBeenShared(?, ?, ?) }");
      if (null == stmt)     
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());

      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1,getRemoteObjectPointer());
        // The flag is registered as SMALLINT and read with getBoolean, which maps 0 to false and
        // any non-zero value to true.
        stmt.registerOutParameter(2,java.sql.Types.SMALLINT);
        stmt.registerOutParameter(3,oracle.jdbc.driver.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
        currentStmtMap.put(conn, stmt);
 
        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        oex = stmt.getObject(3);
        // Example: a SMALLINT output of 1 yields true and 0 yields false. The error slot read just
        // before decides whether the value is used.
        rc_classic92010 = stmt.getBoolean(2);
      }
      else if (useClobStyle || useVarrayStyle)
      {
        if (useClobStyle)
        {
          OlapiTracer.log("identifying clob style");
          stream = new ClobStream(conn);
        }
        if (useVarrayStyle)
        {
          OlapiTracer.log("identifying varray style");
          stream = new VarrayStream();
        }

        // Only this stub is written; the procedure takes no further input.
        ConnectionInterfaceHelper.Java2SQL(this,stream,this);
        stream.flush();
        stream.setParams(stmt);

        currentStmtMap.put(conn, stmt);

        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        // The stream is reopened on the statement to read the outputs in order: error slot, flag,
        // then statistics.
        stream.close();
        if (useClobStyle) stream = new ClobStream(stmt); // read results
        if (useVarrayStyle) stream = new VarrayStream(stmt); // read results
        // A null here means the flag and statistics can be read in the second block.
        oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
      else
      {
        OlapiTracer.log("identifying adt style");
        stmt.setNUMBER(1,getRemoteObjectPointer());
        stmt.registerOutParameter(2,java.sql.Types.SMALLINT);
        stmt.registerOutParameter(3,oracle.jdbc.driver.OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");
        currentStmtMap.put(conn, stmt);
 
        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        oex = stmt.getObject(3);
        // Same SMALLINT-to-boolean conversion as the classic branch, but with the Gen error
        // struct.
        rc = stmt.getBoolean(2);
        // A statistics-only Gen struct is cleared below so it is not reported as an error.
        extraStuff = ExtraStuffHelper.SQL2Java(this,(GenOlapiException)oex,getRpcProperties());
        if ((null != extraStuff) && (ExtraStuffHelper.isNoException((GenOlapiException)oex)))
          oex = null;
      }
    }
    catch (java.lang.Exception e)
    {
      // Every failure is wrapped in OlapiException. This method declares no SQLException, so
      // driver errors are not passed through raw.
      OlapiTracer.log(e);
      if (null != stream) stream.close();
      throw new OlapiException(e);
    }
    finally
    {
      try { stmt.close(); currentStmtMap.remove(conn); } catch (java.lang.Exception e) {}
    }

    try
    {
      // A remaining error object is converted by the style's own helpers, or wrapped generically
      // if none matches.
      if (null != oex)
      {
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if (oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)oex);
          else if (oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)oex);
          else if (oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)oex);
        }
        else 
        {
          if (useClobStyle || useVarrayStyle) // for clob/varray (stream)
          {
            // Stream errors are real Java exceptions and are rethrown as they are.
            if (oex instanceof ExpressException)
              throw (ExpressException)oex;
            else if (oex instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)oex;
            else if (oex instanceof OlapiException)
              throw (OlapiException)oex;
          }
          else                                    // for adt
          {
            if (oex instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(this,(GenExpressException)oex);
            else if (oex instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(this,(GenRemoteObjectClosedException)oex);
            else if (oex instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(this,(GenOlapiException)oex);
          }
        }
        throw new OlapiException(oex);
      }
      else
      {
        // Reached only when no error object remains after the ADT statistics filter or the stream
        // read.
        OlapiTracer.leave(getPlsqlPackageName()+".hasBeenShared");
        // Classic and ADT return the value read with getBoolean; streams read the boolean that
        // follows the null error slot.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          return rc_classic92010;
        else if (useClobStyle || useVarrayStyle)  // for clob/varray stream
          return BooleanHelper.SQL2Java(this,stream);
        else
          return rc;
      }
    } 
    finally
    {
      // Read after the boolean because the statistics follow the result in the stream.
      if (useClobStyle || useVarrayStyle)  // for clob/varray stream
        extraStuff = ExtraStuffHelper.SQL2Java(this,stream,getRpcProperties());

      // Three intervals: lock wait plus setup, round trip, and conversion.
      if (getRpcProperties().isRpcTiming())
      {
        long t3 = System.currentTimeMillis();
        if (null != extraStuff)
          extraStuff.addTimingResult(t0a-t0,t2-t0a,t3-t2);
      }

      // Close errors are ignored so they cannot hide the return value or a thrown exception.
      try { if (null != stream) stream.close(); } catch (java.lang.Exception e) {}
    }
    }
  }


  /**
   * Runs a command string on the remote object with a task id and returns the output text. Unlike
   * the methods above, it passes driver errors through. A SQLException with error code 1013
   * becomes RemoteTaskInterruptedException in every style, and any other SQLException escapes
   * unwrapped except on the classic server, where it is wrapped in OlapiException.
   */
  public String executeCommand(String cmd, int task_id)
    throws SQLException, RemoteTaskInterruptedException, ExpressException,
      RemoteObjectClosedException
  {
    // This name builds both the trace labels and the procedure call text. Changing it changes
    // which remote procedure is called.
    final String __methodName = "executeCommand";
    OlapiTracer.enter(getPlsqlPackageName()+"."+__methodName);

    // sresult holds the raw CHAR output for classic and ADT; stream calls read the text from the
    // stream at return time.
    String sresult=null;
    Object exception=null;
    OracleConnection id0=getOlapiConnection();
    OracleCallableStatement stmt=null;
    OlapiStreamable inout=null;
    ExtraStuff xs=null;
    // timestart is taken outside the lock, timesent just before execution, timesend right after it
    // and timedone in the final block; they feed the three recorded intervals.
    long timestart=0, timesent=0, timesend=0, timedone=0;

    boolean clobstyle;
    // Requires a server newer than 9.2.0.5.0 and RPC style 1. For example, style 1 on such a
    // server sets this and leaves varraystyle false.
    clobstyle = isPostServerVsnnum("9.2.0.5.0") && 1==getRpcProperties().getRpcStyle();
    boolean varraystyle;
    // Requires RPC style 2 and either version check. Style 0 leaves both flags false, so ADT or
    // classic is used.
    varraystyle = (isPostServerVsnnum((short)1, "9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && 2==getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming())
      {
        timestart = System.currentTimeMillis();
      }

    // lock the connection
    synchronized (id0)
      {
        // Every failure inside this block is sorted by the catch below into interrupted, raw
        // SQLException, or wrapped OlapiException.
        try
          {
            // Classic and ADT need five placeholders: pointer, command, task id, CHAR output and
            // error struct. Streams need two, which the stream binds.
            if (clobstyle || varraystyle)
              stmt = prepareCall("{ call ", "."+__methodName+"(?, ?) }");
            else stmt = prepareCall("{ call ", "."+__methodName+"(?, ?, ?, ?, ?) }");


            // The NOT_SUPPORTED exception is caught by the catch below. Unless it is a
            // SQLException, it is wrapped in a further OlapiException.
            if (null==stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());


            // An exact match on the version string takes priority over the stream flags.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              {
                // ORAOLAP9.2.0.1.0
                OlapiTracer.log("identifying classic 92010 style");

                // Establish input parameters
                stmt.setNUMBER(1, getRemoteObjectPointer());
                // The classic server gets the command through the 92010 conversion, which matches
                // the 92010 conversion applied to the output text.
                stmt.setString(2, WstringHelper.Java2SQL92010(cmd));
                // The task id is bound as a plain int in classic and ADT; in stream style it is
                // written after the command with IntegerHelper.
                stmt.setInt(3, task_id);

                // register return parameters
                stmt.registerOutParameter(4, java.sql.Types.CHAR);
                // Unlike getConnectionStruct, this uses the java.sql.Types.STRUCT constant; the
                // error type is the SQL-prefixed name for classic.
                stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

                // Registered after all binds and before execution; the map entry is removed when
                // the statement is closed.
                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // retrieve out parameters return parameters
                exception = stmt.getObject(5);
                // The error slot (5) is read before the output text (4). When the error is
                // non-null the text is discarded.
                sresult = (String) stmt.getObject(4);
              }
            else if (clobstyle || varraystyle)
              {
                // CLOB or VARRAY style

                if (clobstyle)
                  {
                    OlapiTracer.log("identifying clob style");
                    // The outgoing stream uses the connection; after execution, a new stream is
                    // built on the statement to read results.
                    inout = new ClobStream(id0);
                  }

                if (varraystyle)
                  {
                    OlapiTracer.log("identifying varray style");
                    inout = new VarrayStream();
                  }

                // write this object and the arguments into the stream, which then
                //   supplies the call's parameters
                ConnectionInterfaceHelper.Java2SQL( this, inout, this );
                // Command, then task id, after the target object. This is the procedure's argument
                // order, and the server reads them in sequence.
                WstringHelper.Java2SQL( this, inout, cmd     );
                IntegerHelper.Java2SQL( this, inout, task_id );
                inout.flush();
                inout.setParams(stmt);

                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // populate returnables from streamable
                inout.close();
                // Only one of these two constructors runs, the one matching the flag that chose
                // the outgoing stream.
                if (clobstyle) inout = new ClobStream(stmt);
                if (varraystyle) inout = new VarrayStream(stmt);

                // read the exception, if any, from the stream
                exception = OlapiExceptionHelper.SQL2JavaHelper(this, inout);
              }
            else
              {
                // ADT style
                OlapiTracer.log("identifying adt style");

                // Establish input parameters
                stmt.setNUMBER(1, getRemoteObjectPointer());
                // ADT converts the command with this stub as context.
                stmt.setString(2, WstringHelper.Java2SQL(this, cmd));
                stmt.setInt(3, task_id);

                // register return parameters
                stmt.registerOutParameter(4, java.sql.Types.CHAR);
                stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // retrieve out parameters return parameters
                exception = stmt.getObject(5);
                // Read after the error slot; the Gen error struct is then checked for
                // statistics-only content.
                sresult = (String) stmt.getObject(4);

                // A struct with statistics and no real error is cleared, so the call returns the
                // output text.
                xs=ExtraStuffHelper.SQL2Java(this, (GenOlapiException)exception, getRpcProperties());
                if (null!=xs && ExtraStuffHelper.isNoException((GenOlapiException)exception)) exception=null;
              }
          }
        catch (Exception x)
          {
            // The partially written stream is closed before any classification, so it is never
            // left open on the error path.
            OlapiTracer.log(x);

            if (null!=inout)
              inout.close();

            // Driver error code 1013 is reported as RemoteTaskInterruptedException in every style,
            // including classic, and this check comes before the classic rule. Example: code 1013
            // on an ADT server becomes RemoteTaskInterruptedException; any other code there is
            // rethrown as the same SQLException; on the classic server any other code is wrapped.
            if (x instanceof SQLException && 1013==((SQLException)x).getErrorCode())
              throw new RemoteTaskInterruptedException();

            // On non-classic servers a SQLException reaches the caller unchanged, which the
            // method's throws clause allows.
            if (x instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              throw (SQLException)x;

            // Everything else, including all classic-server driver errors and non-SQL failures, is
            // wrapped with the cause attached.
            throw new OlapiException(x);
          }
        finally
          {

            // cleanup
            try
              {
                // Closes the statement before the second block converts results. If stmt is null,
                // the error is swallowed.
                stmt.close();
                currentStmtMap.remove(id0);
              } catch (Exception ignore) {}
          }

        // Runs only after a successful execution, translating a remote error or returning the
        // text.
        try
          {
            // test for presence of exception
            if (null!=exception)
              {

                // convert the returned exception into the matching Java exception

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
                  {
                    // The interrupted-task type is tested first in each style, ahead of the
                    // general Express error types.
                    if (exception instanceof SQLRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)exception);
                    if (exception instanceof SQLExpressException) throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)exception);
                    if (exception instanceof SQLRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)exception);
                    if (exception instanceof SQLOLAPIException) throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)exception);
                  }
                else
                  {
                    if (clobstyle || varraystyle)
                      {
                        // Stream errors arrive as Java exceptions and are rethrown directly, in
                        // the same priority order as the other styles.
                        if (exception instanceof RemoteTaskInterruptedException) throw (RemoteTaskInterruptedException)exception;
                        if (exception instanceof ExpressException) throw (ExpressException)exception;
                        if (exception instanceof RemoteObjectClosedException) throw (RemoteObjectClosedException)exception;
                        if (exception instanceof OlapiException) throw (OlapiException)exception;
                      }
                    else
                      {
                        // ADT Gen structs are converted with this stub as context.
                        if (exception instanceof GenRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept)exception);
                        if (exception instanceof GenExpressException) throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)exception);
                        if (exception instanceof GenRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)exception);
                        if (exception instanceof GenOlapiException) throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)exception);
                      }
                  }
                // Wraps any error object that none of the style's checks recognised.
                throw new OlapiException(exception);
              }


            // Trace exit happens only on success.
            OlapiTracer.leave(getPlsqlPackageName()+"."+__methodName);

            // return method-specific output parameters
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) return WstringHelper.SQL2Java92010(sresult);
            // Streams read the text that follows the null error slot; ADT converts the raw CHAR
            // output.
            return (clobstyle || varraystyle) ? WstringHelper.SQL2Java(this, inout) : WstringHelper.SQL2Java(this, sresult);
          }
        finally
          {
            // this must happen even when exception occurs
            if (clobstyle || varraystyle)
              xs=ExtraStuffHelper.SQL2Java(this, inout, getRpcProperties());

            // Timing is recorded only when statistics exist. In stream styles they were just read
            // from the stream after the result.
            if (getRpcProperties().isRpcTiming())
              {
                timedone = System.currentTimeMillis();
                if (null!=xs)
                  {
                    // Example: timestart 0, timesent 2, timesend 40 and timedone 41 record 2, 38
                    // and 1 ms.
                    xs.addTimingResult(timesent-timestart, timesend-timesent, timedone-timesend);
                  }

              }

            try
              {
                if (null!=inout)
                  inout.close();
              } catch (Exception ignore) {}
          }
      } // synchronized
  } // executeCommand


  /**
   * Evaluates an expression remotely and returns its integer value. nullFlag receives the flag the
   * server sends with it. In classic and ADT styles the flag is read from output 3 even when an
   * error came back. In stream styles it is set only when the error slot is empty, so on error it
   * keeps the caller's value.
   */
  public int evaluateIntegerExpression(String cmd, BooleanHolder nullFlag, int task_id)
    throws SQLException, RemoteTaskInterruptedException, ExpressException,
      RemoteObjectClosedException
  {
    // Used for the trace labels and the procedure name in the call text.
    final String __methodName = "evaluateIntegerExpression";
    OlapiTracer.enter(getPlsqlPackageName()+"."+__methodName);

    // cresult is filled in classic style and iresult in ADT style; streams decode the integer from
    // the stream.
    int iresult=0, cresult=0;
    Object exception=null;
    OracleConnection id0=getOlapiConnection();
    OracleCallableStatement stmt=null;
    OlapiStreamable inout=null;
    ExtraStuff xs=null;
    long timestart=0, timesent=0, timesend=0, timedone=0;

    boolean clobstyle;
    clobstyle = isPostServerVsnnum("9.2.0.5.0") && 1==getRpcProperties().getRpcStyle();
    boolean varraystyle;
    varraystyle = (isPostServerVsnnum((short)1, "9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && 2==getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming())
      {
        timestart = System.currentTimeMillis();
      }

    // lock the connection
    synchronized (id0)
      {
        try
          {
            // Classic and ADT need six placeholders: pointer, expression, flag output, task id,
            // INTEGER output and error struct. Streams need two.
            if (clobstyle || varraystyle)
              stmt = prepareCall("{ call ", "."+__methodName+"(?, ?) }");
            else stmt = prepareCall("{ call ", "."+__methodName+"(?, ?, ?, ?, ?, ?) }");

            if (null==stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());

            // An exact version match selects classic before the stream flags are considered.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              {
                // ORAOLAP9.2.0.1.0
                OlapiTracer.log("identifying classic 92010 style");

                // Establish input parameters
                stmt.setNUMBER(1, getRemoteObjectPointer());
                stmt.setString(2, WstringHelper.Java2SQL92010(cmd));

                // register return parameters
                stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
                // The input task id sits between two outputs; indices follow the procedure
                // signature, not an inputs-first order.
                stmt.setInt(4, task_id);
                // getInt later turns an SQL NULL into 0; the separate flag is what the server uses
                // to report a null result.
                stmt.registerOutParameter(5, java.sql.Types.INTEGER);
                stmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // retrieve out parameters return parameters
                nullFlag.value =  stmt.getBoolean (3);
                // The flag has already been copied into nullFlag, before the error slot is
                // examined, so the holder changes even on a failed call.
                exception = stmt.getObject(6);
                // Example: an INTEGER output of 42 with a flag of 0 gives cresult 42 and nullFlag
                // false.
                cresult = stmt.getInt(5);
              }
            else if (clobstyle || varraystyle)
              {
                // CLOB or VARRAY style

                if (clobstyle)
                  {
                    OlapiTracer.log("identifying clob style");
                    inout = new ClobStream(id0);
                  }

                if (varraystyle)
                  {
                    OlapiTracer.log("identifying varray style");
                    inout = new VarrayStream();
                  }

                // write this object and the arguments into the stream, which then
                //   supplies the call's parameters
                ConnectionInterfaceHelper.Java2SQL( this, inout, this );
                // Expression then task id, after the target object; the flag and result come back
                // in the reading stream.
                WstringHelper.Java2SQL( this, inout, cmd     );
                IntegerHelper.Java2SQL( this, inout, task_id );
                inout.flush();
                inout.setParams(stmt);

                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // populate returnables from streamable
                inout.close();
                if (clobstyle) inout = new ClobStream(stmt);
                if (varraystyle) inout = new VarrayStream(stmt);

                // read the exception, if any, from the stream
                exception = OlapiExceptionHelper.SQL2JavaHelper(this, inout);

                // The flag precedes the integer in the stream. Reading it only on success keeps
                // the stream position right for the value read at return time.
                if (null==exception)
                  nullFlag.value = BooleanHelper.SQL2Java ( this, inout );

              }
            else
              {
                // ADT style
                OlapiTracer.log("identifying adt style");

                // Establish input parameters
                stmt.setNUMBER(1, getRemoteObjectPointer());
                stmt.setString(2, WstringHelper.Java2SQL(this, cmd));

                // register return parameters
                stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
                stmt.setInt(4, task_id);
                stmt.registerOutParameter(5, java.sql.Types.INTEGER);
                stmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // retrieve out parameters return parameters
                nullFlag.value =  stmt.getBoolean (3);
                exception = stmt.getObject(6);
                // nullFlag was already set from output 3 above, as in the classic branch.
                iresult = stmt.getInt(5);


                xs=ExtraStuffHelper.SQL2Java(this, (GenOlapiException)exception, getRpcProperties());
                // Gen structs that carry only statistics are cleared so the call returns normally.
                if (null!=xs && ExtraStuffHelper.isNoException((GenOlapiException)exception)) exception=null;
              }
          }
        catch (Exception x)
          {
            OlapiTracer.log(x);

            if (null!=inout)
              inout.close();

            // Code 1013 becomes RemoteTaskInterruptedException in all styles. This check runs
            // before the classic wrapping rule.
            if (x instanceof SQLException && 1013==((SQLException) x).getErrorCode())
              throw new RemoteTaskInterruptedException();

            // Other SQLExceptions pass through unwrapped unless the server is the classic one.
            if (x instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              throw (SQLException)x;

            throw new OlapiException(x);
          }
        finally
          {
            // cleanup
            try
              {
                stmt.close();
                currentStmtMap.remove(id0);
              } catch (Exception ignore) {}
          }

        // Only reached after successful execution; the statement is already closed at this point.
        try
          {
            // test for presence of exception
            if (null!=exception)
              {

                // convert the returned exception into the matching Java exception

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
                  {
                    // Classic SQL structs are converted with the 92010 helpers, interrupted-task
                    // first.
                    if (exception instanceof SQLRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)exception);
                    if (exception instanceof SQLExpressException) throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)exception);
                    if (exception instanceof SQLRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)exception);
                    if (exception instanceof SQLOLAPIException) throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)exception);
                  }
                else
                  {
                    if (clobstyle || varraystyle)
                      {
                        if (exception instanceof RemoteTaskInterruptedException) throw (RemoteTaskInterruptedException)exception;
                        if (exception instanceof ExpressException) throw (ExpressException)exception;
                        if (exception instanceof RemoteObjectClosedException) throw (RemoteObjectClosedException)exception;
                        if (exception instanceof OlapiException) throw (OlapiException)exception;
                      }
                    else
                      {
                        if (exception instanceof GenRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept)exception);
                        if (exception instanceof GenExpressException) throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)exception);
                        if (exception instanceof GenRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)exception);
                        if (exception instanceof GenOlapiException) throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)exception);
                      }
                  }
                throw new OlapiException(exception);
              }

            // Traced only on the success path.
            OlapiTracer.leave(getPlsqlPackageName()+"."+__methodName);

            // return method-specific output parameters
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) return cresult;
            // Stream styles read the integer after the error slot and the flag; ADT returns the
            // value read with getInt.
            return (clobstyle || varraystyle) ? IntegerHelper.SQL2Java(this, inout) : iresult;
          }
        finally
          {
            // this must happen even when exception occurs
            if (clobstyle || varraystyle)
              xs=ExtraStuffHelper.SQL2Java(this, inout, getRpcProperties());

            // Stream statistics were read just above, after the integer. ADT statistics came from
            // the error struct.
            if (getRpcProperties().isRpcTiming())
              {
                timedone = System.currentTimeMillis();
                if (null!=xs)
                  {
                    xs.addTimingResult(timesent-timestart, timesend-timesent, timedone-timesend);
                  }

              }

            try
              {
                if (null!=inout)
                  inout.close();
              } catch (Exception ignore) {}
          }
      } // synchronized
  } // evaluateIntegerExpression

  /**
   * Same protocol as evaluateIntegerExpression, but the value is a SMALLINT read with getShort,
   * and valid receives the server's flag. The branches are ordered classic, then ADT (chosen by
   * both stream flags being false), then streams. The error translation later tells ADT from
   * streams by whether inout is null.
   */
  public short evaluateShortIntegerExpression( String expr, BooleanHolder valid, int timeLeft ) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(this.getPlsqlPackageName()+".evaluateShortIntegerExpression" );
    // _result_classicDTYPE is filled only in classic style and _result_genolapiDTYPE only in ADT
    // style; streams decode the short at return time.
    short    _result_classicDTYPE = (short)0;
    short    _result_genolapiDTYPE = (short)0;
    // Holds an SQL struct, a Gen struct, or a Java exception from the stream, depending on the
    // branch taken.
    Object _exception = null;
         OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
         OlapiStreamable  inout = null;
           ExtraStuff extra = null;
           long startTime=0;
           long triggerTime=0;
           long sendTime=0;
           long receiveTime=0;

    // rpc style 1 is the clob stream, rpc style 2 the varray stream
    boolean supportsClobStream = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle()
                                 ? true : false;
    // Set for RPC style 2 on servers passing either version check; the clob flag needs style 1, so
    // at most one is set.
    boolean supportsVarrayStream = ( ( isPostServerVsnnum((short)1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0") ) && 
                                    2 == getRpcProperties().getRpcStyle() )
                                 ? true : false;

           // startTime is taken before the lock, so contention on the connection counts in the
           // first interval.
           if (getRpcProperties().isRpcTiming())
           startTime = System.currentTimeMillis();

    synchronized ( conn )
    {
      try
      {
        // Two placeholders for streams and six for classic and ADT, in the same parameter order as
        // evaluateIntegerExpression.
        if ( supportsClobStream || supportsVarrayStream )
          stmt = prepareCall("{ call ",".evaluateShortIntegerExpression(?, ?) }");
        else
          stmt = prepareCall("{ call ",".evaluateShortIntegerExpression(?, ?, ?, ?, ?, ?) }");

        // Thrown inside the try, so the catch wraps it in another OlapiException unless it is a
        // SQLException.
        if ( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version " + getServerVsnnum() );

        // classic 92010 style
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
        {
          OlapiTracer.log( "identifying classic 92010 style" );
           stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
           stmt.setString( 2, WstringHelper.Java2SQL92010( expr ) );
           // The flag output uses OracleTypes.SMALLINT and is read with getBoolean: 0 gives false,
           // any other value true.
           stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
           stmt.setInt( 4, timeLeft );
           // The result is also a SMALLINT, read with getShort, which gives 0 for an SQL NULL.
           stmt.registerOutParameter( 5, OracleTypes.SMALLINT );
           stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // valid is updated before the error slot is read, so classic callers see the flag even
          // when an error follows.
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          // Example: an output of 7 gives _result_classicDTYPE 7, returned only if the error slot
          // is empty.
          _result_classicDTYPE = stmt.getShort( 5 );

        } // end if ORA92010 ..

        // ADT style, no streams
        else if ( !(supportsClobStream || supportsVarrayStream) )
        {
          // Reached only when neither stream flag is set and the server is not the classic one.
          OlapiTracer.log( "identifying adt style" );
          stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
          stmt.setString( 2, WstringHelper.Java2SQL( this, expr ) );
          stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
          stmt.setInt( 4, timeLeft );
          stmt.registerOutParameter( 5, OracleTypes.SMALLINT );
          stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // As in classic style, the flag is written into valid before the error check.
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          _result_genolapiDTYPE = stmt.getShort( 5 );

          // generated wrapper to look at the tracing context stuff
          extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException)_exception, getRpcProperties() );

          // if we find good extra .. but not bad exception .. consume it as good.
          if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException)_exception ) )
            _exception = null;

        } // end else if adt style ..

        // stream style
        else
        {
          // Exactly one stream is created because only one flag can be true.
          if ( supportsClobStream )
          {
            OlapiTracer.log( "identifying clob style" );
            inout = (OlapiStreamable)new ClobStream( conn );
          }

          if ( supportsVarrayStream )
          {
            OlapiTracer.log( "identifying varray style" );
            inout = (OlapiStreamable)new VarrayStream(  );
          }

          // marshall the arguments into the stream
          ConnectionInterfaceHelper.Java2SQL( this, inout, this );
          // Expression then time budget, after the target object; this order must match the
          // procedure's parameters.
          WstringHelper.Java2SQL( this, inout, expr );
          IntegerHelper.Java2SQL( this, inout, timeLeft );
          inout.flush();

          // attach the stream to the statement
          inout.setParams( stmt );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // Closing the writing stream comes before building the reading stream on the same
          // statement.
          inout.close();

          // reopen as incoming stream
          if ( supportsClobStream )
          inout = (OlapiStreamable) new ClobStream( stmt );
          if ( supportsVarrayStream )
          inout = (OlapiStreamable) new VarrayStream( stmt );

          // marshall values
          _exception = OlapiExceptionHelper.SQL2JavaHelper( this, inout );
          // The flag is read only when no error came back. It sits right after the error slot,
          // ahead of the short value.
          if ( null == _exception )
            valid.value = BooleanHelper.SQL2Java( this, inout );
        }
      }
      catch ( Exception sqle )
      {
        // The partially written stream is closed, then the error is classified.
        OlapiTracer.log( sqle );
        if ( null != inout ) inout.close();
        // Code 1013 maps to RemoteTaskInterruptedException; other SQLExceptions pass through
        // except on the classic server; anything else is wrapped.
        if ( sqle instanceof java.sql.SQLException && 1013 == ((java.sql.SQLException)sqle).getErrorCode() )
          throw new RemoteTaskInterruptedException();
        else if ( sqle instanceof java.sql.SQLException && !getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
          throw (java.sql.SQLException)sqle;
        else 
          throw new OlapiException( sqle );
      }
      finally
      {
        // dispose of the statement
        try { stmt.close(); currentStmtMap.remove( conn ); } catch (Exception e) {}
      }

      // From here on the statement is closed and only the already fetched values and the reading
      // stream are used.
      try
      {
        // translate the exception into Java form
        if ( null != _exception)
        {
           // classic 92010 exceptions
           if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
           {
              if ( _exception instanceof SQLRemoteTaskInterruptedExcept )
                  throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010( (SQLRemoteTaskInterruptedExcept)_exception );
              if ( _exception instanceof SQLExpressException )
                  throw ExpressExceptionHelper.SQL2Java92010( (SQLExpressException)_exception );
              if ( _exception instanceof SQLRemoteObjectClosedException )
                  throw RemoteObjectClosedExceptionHelper.SQL2Java92010( (SQLRemoteObjectClosedException)_exception );
              if ( _exception instanceof SQLOLAPIException )
                  throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException)_exception );
           }

           // ADT or stream
           else
           {
              // In this non-classic branch, inout is null only in ADT style, because the stream
              // branch always assigns it before execution. The null test therefore picks the
              // converters that match the style.
              if ( inout == null )
              // ADT exceptions
              {
                 if ( _exception instanceof GenRemoteTaskInterruptedExcept )
                     throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)_exception );
                 if ( _exception instanceof GenExpressException )
                     throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)_exception );
                 if ( _exception instanceof GenRemoteObjectClosedException )
                     throw RemoteObjectClosedExceptionHelper.SQL2Java( this, (GenRemoteObjectClosedException)_exception );
                 if ( _exception instanceof GenOlapiException )
                     throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)_exception );
              }
              else
              // exceptions already instantiated from the stream
              {
                 // Errors read from the stream are already Java exceptions and are rethrown
                 // unchanged.
                 if ( _exception instanceof RemoteTaskInterruptedException )
                     throw (RemoteTaskInterruptedException)_exception;
                 if ( _exception instanceof ExpressException )
                     throw (ExpressException)_exception;
                 if ( _exception instanceof RemoteObjectClosedException )
                     throw (RemoteObjectClosedException)_exception;
                 if ( _exception instanceof OlapiException )
                     throw (OlapiException)_exception;
              }
           }
           // unexpected exception .. should never get here
           throw new OlapiException( _exception );
        }

        // Traced only when no error remains.
        OlapiTracer.leave( this.getPlsqlPackageName()+".evaluateShortIntegerExpression" );

        // classic 92010
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
            return _result_classicDTYPE;
        else
        // ADT
        if ( !(supportsClobStream || supportsVarrayStream) )
            return _result_genolapiDTYPE;
        else
        // stream
            return ShortHelper.SQL2Java( this, inout );
      }
      finally
      {
        // harvest the performance data
        if ( supportsVarrayStream  || supportsClobStream  )
        extra = ExtraStuffHelper.SQL2Java( this, inout, getRpcProperties() );

        // The three intervals are send minus start, receive minus send, and the final clock minus
        // receive.
        if ( getRpcProperties().isRpcTiming() )
        {
          long afterAll = System.currentTimeMillis();
          if ( null != extra )
          extra.addTimingResult(sendTime - startTime, receiveTime - sendTime, afterAll - receiveTime );
        }

        // guarantee disposal of in/out stream
        try { if ( null != inout ) inout.close(); } catch (Exception e) {}
      }
    }
  }


  /**
   * Evaluates an expression remotely and returns its value as a double. valid receives the
   * server's flag, and the time budget is passed along as the fourth argument. The protocol and
   * branch order are the same as evaluateShortIntegerExpression, with the result registered as
   * OracleTypes.DOUBLE.
   */
  public double evaluateDecimalExpression( String expr, BooleanHolder valid, int timeLeft ) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(this.getPlsqlPackageName()+".evaluateDecimalExpression" );
    // Filled in classic and ADT style respectively; each stays 0.00 on other paths, and streams
    // decode the double with DoubleHelper.
    double    _result_classicDTYPE = 0.00;
    double    _result_genolapiDTYPE = 0.00;
    Object _exception = null;
         OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
         OlapiStreamable  inout = null;
           ExtraStuff extra = null;
           long startTime=0;
           long triggerTime=0;
           long sendTime=0;
           long receiveTime=0;

    // rpc style 1 is the clob stream, rpc style 2 the varray stream
    boolean supportsClobStream = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle()
                                 ? true : false;
    boolean supportsVarrayStream = ( ( isPostServerVsnnum((short)1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0") ) && 
                                    2 == getRpcProperties().getRpcStyle() )
                                 ? true : false;

           if (getRpcProperties().isRpcTiming())
           startTime = System.currentTimeMillis();

    synchronized ( conn )
    {
      try
      {
        // Two placeholders for streams and six for classic and ADT: pointer, expression, flag,
        // budget, result and error.
        if ( supportsClobStream || supportsVarrayStream )
          stmt = prepareCall("{ call ",".evaluateDecimalExpression(?, ?) }");
        else
          stmt = prepareCall("{ call ",".evaluateDecimalExpression(?, ?, ?, ?, ?, ?) }");

        if ( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version " + getServerVsnnum() );

        // classic 92010 style
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
        {
          OlapiTracer.log( "identifying classic 92010 style" );
           stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
           stmt.setString( 2, WstringHelper.Java2SQL92010( expr ) );
           stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
           stmt.setInt( 4, timeLeft );
           // Registered as OracleTypes.DOUBLE and read with getDouble, which gives 0.0 for an SQL
           // NULL.
           stmt.registerOutParameter( 5, OracleTypes.DOUBLE );
           stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // The flag is read with getBoolean before the error slot, so valid changes even when the
          // server reports an error.
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          // Example: an output of 2.5 gives _result_classicDTYPE 2.5, returned only when the error
          // slot is null.
          _result_classicDTYPE = stmt.getDouble( 5 );

        } // end if ORA92010 ..

        // ADT style, no streams
        else if ( !(supportsClobStream || supportsVarrayStream) )
        {
          OlapiTracer.log( "identifying adt style" );
          stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
          stmt.setString( 2, WstringHelper.Java2SQL( this, expr ) );
          stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
          stmt.setInt( 4, timeLeft );
          // Same parameter layout as the classic branch; only the conversions and the error type
          // differ.
          stmt.registerOutParameter( 5, OracleTypes.DOUBLE );
          stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          // Read after the error slot; the Gen struct is then checked for statistics-only content.
          _result_genolapiDTYPE = stmt.getDouble( 5 );

          // generated wrapper to look at the tracing context stuff
          extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException)_exception, getRpcProperties() );

          // if we find good extra .. but not bad exception .. consume it as good.
          if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException)_exception ) )
            _exception = null;

        } // end else if adt style ..

        // stream style
        else
        {
          // Only one of the two stream kinds is created, matching the single flag that is set.
          if ( supportsClobStream )
          {
            OlapiTracer.log( "identifying clob style" );
            inout = (OlapiStreamable)new ClobStream( conn );
          }

          if ( supportsVarrayStream )
          {
            OlapiTracer.log( "identifying varray style" );
            inout = (OlapiStreamable)new VarrayStream(  );
          }

          // marshall the arguments into the stream
          ConnectionInterfaceHelper.Java2SQL( this, inout, this );
          WstringHelper.Java2SQL( this, inout, expr );
          IntegerHelper.Java2SQL( this, inout, timeLeft );
          // Flushing precedes binding so all three written values reach the statement.
          inout.flush();

          // attach the stream to the statement
          inout.setParams( stmt );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          inout.close();

          // reopen as incoming stream
          if ( supportsClobStream )
          inout = (OlapiStreamable) new ClobStream( stmt );
          if ( supportsVarrayStream )
          inout = (OlapiStreamable) new VarrayStream( stmt );

          // marshall values
          _exception = OlapiExceptionHelper.SQL2JavaHelper( this, inout );
          // The flag precedes the double in the stream, and it is read only when the error slot is
          // empty.
          if ( null == _exception )
            valid.value = BooleanHelper.SQL2Java( this, inout );
        }
      }
      catch ( Exception sqle )
      {
        OlapiTracer.log( sqle );
        if ( null != inout ) inout.close();
        // Same classification as the other expression methods: 1013 means interrupted, non-classic
        // SQLExceptions are rethrown, and the rest is wrapped.
        if ( sqle instanceof java.sql.SQLException && 1013 == ((java.sql.SQLException)sqle).getErrorCode() )
          throw new RemoteTaskInterruptedException();
        else if ( sqle instanceof java.sql.SQLException && !getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
          throw (java.sql.SQLException)sqle;
        else 
          throw new OlapiException( sqle );
      }
      finally
      {
        // dispose of the statement
        try { stmt.close(); currentStmtMap.remove( conn ); } catch (Exception e) {}
      }

      try
      {
        // translate the exception into Java form
        if ( null != _exception)
        {
           // classic 92010 exceptions
           if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
           {
              if ( _exception instanceof SQLRemoteTaskInterruptedExcept )
                  throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010( (SQLRemoteTaskInterruptedExcept)_exception );
              if ( _exception instanceof SQLExpressException )
                  throw ExpressExceptionHelper.SQL2Java92010( (SQLExpressException)_exception );
              if ( _exception instanceof SQLRemoteObjectClosedException )
                  throw RemoteObjectClosedExceptionHelper.SQL2Java92010( (SQLRemoteObjectClosedException)_exception );
              if ( _exception instanceof SQLOLAPIException )
                  throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException)_exception );
           }

           // ADT or stream
           else
           {
              // A null inout identifies ADT style here, because the stream branch always creates a
              // stream and classic is handled above.
              if ( inout == null )
              // ADT exceptions
              {
                 if ( _exception instanceof GenRemoteTaskInterruptedExcept )
                     throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)_exception );
                 if ( _exception instanceof GenExpressException )
                     throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)_exception );
                 if ( _exception instanceof GenRemoteObjectClosedException )
                     throw RemoteObjectClosedExceptionHelper.SQL2Java( this, (GenRemoteObjectClosedException)_exception );
                 if ( _exception instanceof GenOlapiException )
                     throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)_exception );
              }
              else
              // exceptions already instantiated from the stream
              {
                 if ( _exception instanceof RemoteTaskInterruptedException )
                     throw (RemoteTaskInterruptedException)_exception;
                 if ( _exception instanceof ExpressException )
                     throw (ExpressException)_exception;
                 if ( _exception instanceof RemoteObjectClosedException )
                     throw (RemoteObjectClosedException)_exception;
                 if ( _exception instanceof OlapiException )
                     throw (OlapiException)_exception;
              }
           }
           // unexpected exception .. should never get here
           throw new OlapiException( _exception );
        }

        // Reached only when no error remains after translation.
        OlapiTracer.leave( this.getPlsqlPackageName()+".evaluateDecimalExpression" );

        // classic 92010
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
            return _result_classicDTYPE;
        else
        // ADT
        if ( !(supportsClobStream || supportsVarrayStream) )
            return _result_genolapiDTYPE;
        else
        // stream
            return DoubleHelper.SQL2Java( this, inout );
      }
      finally
      {
        // harvest the performance data
        if ( supportsVarrayStream  || supportsClobStream  )
        extra = ExtraStuffHelper.SQL2Java( this, inout, getRpcProperties() );

        // Statistics for streams were read just above from the stream; for ADT they came from the
        // error struct.
        if ( getRpcProperties().isRpcTiming() )
        {
          long afterAll = System.currentTimeMillis();
          if ( null != extra )
          extra.addTimingResult(sendTime - startTime, receiveTime - sendTime, afterAll - receiveTime );
        }

        // guarantee disposal of in/out stream
        try { if ( null != inout ) inout.close(); } catch (Exception e) {}
      }
    }
  }


  /**
   * Evaluates an expression remotely and returns its value as a float. method_succeeded receives
   * the server's flag, and method_options is passed as the fourth argument. The stream styles are
   * held as 1-or-0 integers rather than booleans, but the branching, error handling and statistics
   * steps match the other expression methods.
   */
  public float evaluateShortDecimalExpression(String expression, BooleanHolder method_succeeded, int method_options) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateShortDecimalExpression");
    // result is assigned from one of the two raw outputs or from the stream just before returning.
    float result = 0f;
    float outargClassic = 0f;
    float outargAdt = 0f;
    // Holds the single error object the call produced, whose type depends on the style.
    Object firstRemoteException = null;
    OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable ioStream = null;
    // ADT fills this from the error struct and stream styles from the stream in the final block;
    // it stays null when the server sent no statistics.
    ExtraStuff containedResultSet = null;
    long timeStart = 0;
    long timeQuerySent = 0;
    long timeQueryDone = 0;
    long timeResultSetDone = 0;
    // Example: RPC style 1 on a server newer than 9.2.0.5.0 gives iRpcStyle 1. Any other style
    // gives 0.
    int iRpcStyle = isPostServerVsnnum("9.2.0.5.0") && 1==getRpcProperties().getRpcStyle()?1:0;
    // Example: RPC style 2 with either version check passing gives iVarrayStyle 1. At most one of
    // the two values is 1.
    int iVarrayStyle = (isPostServerVsnnum((short)1, "9.2.0.5.1")||isPostServerVsnnum("10.1.0.3.0")) && 2==getRpcProperties().getRpcStyle()?1:0;
    if (getRpcProperties().isRpcTiming())
      timeStart = System.currentTimeMillis();

    synchronized (conn) {
      try {
        // Both values 0 means classic or ADT, with six placeholders; otherwise the two-placeholder
        // stream call is used.
        if (0==iRpcStyle && 0==iVarrayStyle)
          stmt = prepareCall("{ call ", ".evaluateShortDecimalExpression(?, ?, ?, ?, ?, ?) }");
        else
          stmt = prepareCall("{ call ", ".evaluateShortDecimalExpression(?, ?) }");
        if (null==stmt)
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());

        // The classic test comes first and wins regardless of the two style values.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL92010(expression));
          stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          stmt.setInt(4, method_options);
          // The result is registered as java.sql.Types.FLOAT and read with getFloat, which gives 0
          // for an SQL NULL.
          stmt.registerOutParameter(5, java.sql.Types.FLOAT);
          stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // remember the running statement for this connection
          currentStmtMap.put(conn, stmt);

          if (getRpcProperties().isRpcTiming())
            timeQuerySent = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            timeQueryDone = System.currentTimeMillis();
          // The flag is set before the error slot is read, so it changes even on a failed call.
          method_succeeded.value = stmt.getBoolean(3);
          firstRemoteException = stmt.getObject(6);
          // Example: an output of 1.5 gives outargClassic 1.5.
          outargClassic = stmt.getFloat(5);
        } else if (0==iRpcStyle && 0==iVarrayStyle) {
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL(this, expression));
          stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          stmt.setInt(4, method_options);
          stmt.registerOutParameter(5, java.sql.Types.FLOAT);
          stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // remember the running statement for this connection
          currentStmtMap.put(conn, stmt);

          if (getRpcProperties().isRpcTiming())
            timeQuerySent = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            timeQueryDone = System.currentTimeMillis();
          method_succeeded.value = stmt.getBoolean(3);
          firstRemoteException = stmt.getObject(6);
          outargAdt = stmt.getFloat(5);
          // Statistics travel inside the Gen error struct for ADT calls.
          containedResultSet = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)firstRemoteException, getRpcProperties());
          // A struct with statistics and no real error is cleared, so the call returns the value.
          if (null!=containedResultSet && ExtraStuffHelper.isNoException((GenOlapiException)firstRemoteException))
            firstRemoteException = null;
        } else {
          if (0!=iRpcStyle) {
            OlapiTracer.log("identifying clob style");
            ioStream = new ClobStream(conn);
          }
          if (0!=iVarrayStyle) {
            OlapiTracer.log("identifying varray style");
            ioStream = new VarrayStream();
          }
          // Target object, expression and options are written in that order, matching the
          // procedure's parameters.
          ConnectionInterfaceHelper.Java2SQL(this, ioStream, this);
          WstringHelper.Java2SQL(this, ioStream, expression);
          IntegerHelper.Java2SQL(this, ioStream, method_options);
          ioStream.flush();
          ioStream.setParams(stmt);

          // remember the running statement for this connection
          currentStmtMap.put(conn, stmt);

          if (getRpcProperties().isRpcTiming())
            timeQuerySent = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            timeQueryDone = System.currentTimeMillis();
          // The writing stream is closed before the reading stream is built on the same statement.
          ioStream.close();
          if (0!=iRpcStyle)
            ioStream = new ClobStream(stmt);
          if (0!=iVarrayStyle)
            ioStream = new VarrayStream(stmt);
          firstRemoteException = OlapiExceptionHelper.SQL2JavaHelper(this, ioStream);
          // Read only on success; the flag sits between the error slot and the float.
          if (null==firstRemoteException)
            method_succeeded.value = BooleanHelper.SQL2Java(this, ioStream);
        }
      } catch (Exception sqlExc) {
        // The stream is closed first; the comments below explain the classification that follows.
        OlapiTracer.log(sqlExc);
        if (null!=ioStream)
          ioStream.close();
        // error 1013 means the remote task was interrupted
        if (sqlExc instanceof SQLException && 1013==((SQLException)sqlExc).getErrorCode())
          throw new RemoteTaskInterruptedException();
        // only the classic 9.2.0.1.0 server gets SQL errors wrapped
        if (sqlExc instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw (SQLException)sqlExc;
        // Non-SQL failures, and every classic-server SQLException, are wrapped with the cause
        // attached.
        throw new OlapiException(sqlExc);
      } finally {
        try
        {
          stmt.close();
          currentStmtMap.remove(conn);
        }
        catch (Exception e)
        {
        }
      }
      // report first remote error (if any)
      try {
        // Runs after the statement has been closed, using only the values fetched before.
        if (firstRemoteException != null) {
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            if (firstRemoteException instanceof SQLRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)firstRemoteException);
            if (firstRemoteException instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)firstRemoteException);
            if (firstRemoteException instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)firstRemoteException);
            if (firstRemoteException instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)firstRemoteException);
          } else if (0==iRpcStyle && 0==iVarrayStyle) {
            // ADT structs are converted with this stub as context, starting with the
            // interrupted-task type.
            if (firstRemoteException instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept)firstRemoteException);
            if (firstRemoteException instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)firstRemoteException);
            if (firstRemoteException instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)firstRemoteException);
            if (firstRemoteException instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)firstRemoteException);
          } else {
            // Stream errors are Java exceptions and are rethrown as they are.
            if (firstRemoteException instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)firstRemoteException;
            if (firstRemoteException instanceof ExpressException)
              throw (ExpressException)firstRemoteException;
            if (firstRemoteException instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)firstRemoteException;
            if (firstRemoteException instanceof OlapiException)
              throw (OlapiException)firstRemoteException;
          }
          // Wraps an unrecognised error object from any style.
          throw new OlapiException(firstRemoteException);
        }

        // Traced only on the success path.
        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateShortDecimalExpression");
        // The same three-way style choice as the call picks where the float comes from.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          result = outargClassic;
        } else if (0!=iRpcStyle || 0!=iVarrayStyle) {
          result = FloatHelper.SQL2Java(this, ioStream);
        } else {
          result = outargAdt;
        }
        // Returned inside the lock and the try; the finally below still reads statistics and
        // closes the stream.
        return result;
      } finally {
        // The stream statistics follow the float, so they are read only after the return value is
        // taken.
        if (0!=iRpcStyle || 0!=iVarrayStyle)
          containedResultSet = ExtraStuffHelper.SQL2Java(this, ioStream, getRpcProperties());
        // The intervals are sent minus start, done minus sent, and the final clock minus done.
        if (getRpcProperties().isRpcTiming()) {
          timeResultSetDone = System.currentTimeMillis();
          if (null!=containedResultSet)
            containedResultSet.addTimingResult(timeQuerySent-timeStart, timeQueryDone-timeQuerySent, timeResultSetDone-timeQueryDone);
        }
        try {
          if (null!=ioStream)
            ioStream.close();
        } catch (Exception sqlExc) {}
      }
    }
  }

  /**
   * Evaluates an expression remotely and returns the resulting text. method_succeeded receives the
   * server's flag. The layout matches evaluateShortDecimalExpression, with the fifth parameter a
   * CHAR output, and the text is converted through WstringHelper in the form matching the style.
   */
  public String evaluateStringExpression(String expression, BooleanHolder method_succeeded, int method_options) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateStringExpression");
    // result is assigned just before returning, from outargClassic, outargAdt or the stream.
    String result = null;
    String outargClassic = null;
    String outargAdt = null;
    Object firstRemoteException = null;
    OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable ioStream = null;
    ExtraStuff containedResultSet = null;
    long timeStart = 0;
    long timeQuerySent = 0;
    long timeQueryDone = 0;
    long timeResultSetDone = 0;
    int iRpcStyle = isPostServerVsnnum("9.2.0.5.0") && 1==getRpcProperties().getRpcStyle()?1:0;
    int iVarrayStyle = (isPostServerVsnnum((short)1, "9.2.0.5.1")||isPostServerVsnnum("10.1.0.3.0")) && 2==getRpcProperties().getRpcStyle()?1:0;
    if (getRpcProperties().isRpcTiming())
      timeStart = System.currentTimeMillis();

    synchronized (conn) {
      try {
        // Both style values 0 gives the six-placeholder form; otherwise the two-placeholder stream
        // form.
        if (0==iRpcStyle && 0==iVarrayStyle)
          stmt = prepareCall("{ call ", ".evaluateStringExpression(?, ?, ?, ?, ?, ?) }");
        else
          stmt = prepareCall("{ call ", ".evaluateStringExpression(?, ?) }");
        if (null==stmt)
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());

        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL92010(expression));
          stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          stmt.setInt(4, method_options);
          // Registered as CHAR and read with getObject, then cast to String; an SQL NULL stays
          // null.
          stmt.registerOutParameter(5, java.sql.Types.CHAR);
          stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // remember the running statement for this connection
          currentStmtMap.put(conn, stmt);

          if (getRpcProperties().isRpcTiming())
            timeQuerySent = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            timeQueryDone = System.currentTimeMillis();
          method_succeeded.value = stmt.getBoolean(3);
          firstRemoteException = stmt.getObject(6);
          // Converted later with the 92010 helper, matching how the expression was sent.
          outargClassic = (String) stmt.getObject(5);
        } else if (0==iRpcStyle && 0==iVarrayStyle) {
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL(this, expression));
          stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          stmt.setInt(4, method_options);
          stmt.registerOutParameter(5, java.sql.Types.CHAR);
          stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // remember the running statement for this connection
          currentStmtMap.put(conn, stmt);

          if (getRpcProperties().isRpcTiming())
            timeQuerySent = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            timeQueryDone = System.currentTimeMillis();
          method_succeeded.value = stmt.getBoolean(3);
          firstRemoteException = stmt.getObject(6);
          // Converted later with the instance-aware helper, matching how the expression was sent.
          outargAdt = (String) stmt.getObject(5);
          containedResultSet = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)firstRemoteException, getRpcProperties());
          if (null!=containedResultSet && ExtraStuffHelper.isNoException((GenOlapiException)firstRemoteException))
            firstRemoteException = null;
        } else {
          if (0!=iRpcStyle) {
            OlapiTracer.log("identifying clob style");
            ioStream = new ClobStream(conn);
          }
          if (0!=iVarrayStyle) {
            OlapiTracer.log("identifying varray style");
            ioStream = new VarrayStream();
          }
          ConnectionInterfaceHelper.Java2SQL(this, ioStream, this);
          // The expression is written after the target object and before the options.
          WstringHelper.Java2SQL(this, ioStream, expression);
          IntegerHelper.Java2SQL(this, ioStream, method_options);
          ioStream.flush();
          ioStream.setParams(stmt);

          // remember the running statement for this connection
          currentStmtMap.put(conn, stmt);

          if (getRpcProperties().isRpcTiming())
            timeQuerySent = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            timeQueryDone = System.currentTimeMillis();
          ioStream.close();
          if (0!=iRpcStyle)
            ioStream = new ClobStream(stmt);
          if (0!=iVarrayStyle)
            ioStream = new VarrayStream(stmt);
          // The reading stream yields the error slot first, then the flag, then the text, then
          // statistics.
          firstRemoteException = OlapiExceptionHelper.SQL2JavaHelper(this, ioStream);
          if (null==firstRemoteException)
            method_succeeded.value = BooleanHelper.SQL2Java(this, ioStream);
        }
      } catch (Exception sqlExc) {
        // Same classification as the other expression methods: 1013 means interrupted, non-classic
        // SQLExceptions are rethrown, and everything else is wrapped.
        OlapiTracer.log(sqlExc);
        if (null!=ioStream)
          ioStream.close();
        // error 1013 means the remote task was interrupted
        if (sqlExc instanceof SQLException && 1013==((SQLException)sqlExc).getErrorCode())
          throw new RemoteTaskInterruptedException();
        // only the classic 9.2.0.1.0 server gets SQL errors wrapped
        if (sqlExc instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw (SQLException)sqlExc;
        throw new OlapiException(sqlExc);
      } finally {
        try
        {
          stmt.close();
          currentStmtMap.remove(conn);
        }
        catch (Exception e)
        {
        }
      }
      // report first remote error (if any)
      try {
        // Translation runs only after successful execution and with the statement already closed.
        if (firstRemoteException != null) {
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            if (firstRemoteException instanceof SQLRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)firstRemoteException);
            if (firstRemoteException instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)firstRemoteException);
            if (firstRemoteException instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)firstRemoteException);
            if (firstRemoteException instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)firstRemoteException);
          } else if (0==iRpcStyle && 0==iVarrayStyle) {
            if (firstRemoteException instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept)firstRemoteException);
            if (firstRemoteException instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)firstRemoteException);
            if (firstRemoteException instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)firstRemoteException);
            if (firstRemoteException instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)firstRemoteException);
          } else {
            if (firstRemoteException instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)firstRemoteException;
            if (firstRemoteException instanceof ExpressException)
              throw (ExpressException)firstRemoteException;
            if (firstRemoteException instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)firstRemoteException;
            if (firstRemoteException instanceof OlapiException)
              throw (OlapiException)firstRemoteException;
          }
          throw new OlapiException(firstRemoteException);
        }

        // Reached only when no error object remains.
        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateStringExpression");
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          // The classic text gets the 92010 conversion.
          result = WstringHelper.SQL2Java92010(outargClassic);
        } else if (0!=iRpcStyle || 0!=iVarrayStyle) {
          result = WstringHelper.SQL2Java(this, ioStream);
        } else {
          // ADT text gets the conversion that takes this stub as context.
          result = WstringHelper.SQL2Java(this, outargAdt);
        }
        return result;
      } finally {
        // Statistics come after the text in the stream, so they are read only once the return
        // value is computed.
        if (0!=iRpcStyle || 0!=iVarrayStyle)
          containedResultSet = ExtraStuffHelper.SQL2Java(this, ioStream, getRpcProperties());
        if (getRpcProperties().isRpcTiming()) {
          timeResultSetDone = System.currentTimeMillis();
          if (null!=containedResultSet)
            containedResultSet.addTimingResult(timeQuerySent-timeStart, timeQueryDone-timeQuerySent, timeResultSetDone-timeQueryDone);
        }
        try {
          if (null!=ioStream)
            ioStream.close();
        } catch (Exception sqlExc) {}
      }
    }
  }


  /**
   * Evaluates an expression remotely and returns a list of strings. rtncd receives the server's
   * flag. The list comes back as a SYS.SQLWSTRINGSEQUENCE struct on the classic server, as a
   * SYS.GENWSTRINGSEQUENCE array in ADT style, or from the stream. The matching
   * WstringSequenceHelper converter turns it into a String array.
   */
  public java.lang.String[] evaluateStringListExpression(java.lang.String exp, oracle.express.idl.util.BooleanHolder rtncd, int outputLanguage) throws java.sql.SQLException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateStringListExpression");
    java.lang.String[] __result = null;
    // Holds the struct object for classic and the Object array taken from the ARRAY for ADT;
    // unused in stream styles.
    java.lang.Object SEQVARRAY1 = null;
    // Holds whichever error object the chosen style produced.
    java.lang.Object SQLExce2 = null;
    oracle.jdbc.OracleConnection _con = this.getOlapiConnection();
    oracle.jdbc.OracleCallableStatement _stmt = null;
    oracle.express.idl.util.OlapiStreamable _rs = null;
    oracle.express.idl.util.ExtraStuff extraStuff = null;
    long extraStuffStart = 0;
    long extraStuffInterim = 0;
    long extraStuffRoundtripStart = 0;
    long extraStuffRoundtripEnd = 0;

    // Style 1 on a server newer than 9.2.0.5.0 selects the clob stream.
    final boolean clobStyle = this.isPostServerVsnnum("9.2.0.5.0") && (1 == this.getRpcProperties().getRpcStyle());
    final boolean varrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") || this.isPostServerVsnnum("10.1.0.3.0")) && (2 == this.getRpcProperties().getRpcStyle());

    if (this.getRpcProperties().isRpcTiming()) {
      extraStuffStart = System.currentTimeMillis();
    }
    synchronized (_con) {
      try {
        // Neither stream flag gives the six-placeholder form: pointer, expression, flag, output
        // language, list and error.
        if (!clobStyle && !varrayStyle) {
          _stmt = this.prepareCall("{ call ", ".evaluateStringListExpression(?, ?, ?, ?, ?, ?) }");
        } else {
          _stmt = this.prepareCall("{ call ", ".evaluateStringListExpression(?, ?) }");
        }
        if (null == _stmt)
        { 
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + this.getServerVsnnum());  
        }
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");
          _stmt.setNUMBER(1, this.getRemoteObjectPointer());
          _stmt.setString(2, oracle.express.idl.util.WstringHelper.Java2SQL92010(exp));
          _stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          _stmt.setInt(4, outputLanguage);
          // Classic returns the list as an object struct, passed raw to SQL2Java92010 later.
          _stmt.registerOutParameter(5, oracle.jdbc.OracleTypes.STRUCT,"SYS.SQLWSTRINGSEQUENCE");
          _stmt.registerOutParameter(6, oracle.jdbc.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(_con, _stmt);
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripStart = System.currentTimeMillis();
          }
          OlapiTracer.log("issuing stmt.executeUpdate");
          _stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripEnd = System.currentTimeMillis();
          }
          rtncd.value = _stmt.getBoolean(3);
          SQLExce2 = _stmt.getObject(6);
          // The error slot is read just before the list; a non-null error means the list is
          // ignored.
          SEQVARRAY1 = _stmt.getObject(5);
        } else if (clobStyle || varrayStyle) {
          if (clobStyle) {
            OlapiTracer.log("identifying clob style");
            _rs = new oracle.express.idl.util.ClobStream(_con);
          }
          if (varrayStyle) {
            OlapiTracer.log("identifying varray style");
            _rs = new oracle.express.idl.util.VarrayStream();
          }
          ConnectionInterfaceHelper.Java2SQL(this, _rs, this);
          // Expression then output language, after the target object.
          oracle.express.idl.util.WstringHelper.Java2SQL(this, _rs, exp);
          oracle.express.idl.util.IntegerHelper.Java2SQL(this, _rs, outputLanguage);
          _rs.flush();
          _rs.setParams(_stmt);
          currentStmtMap.put(_con, _stmt);
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripStart= System.currentTimeMillis();
          }
          OlapiTracer.log("issuing stmt.executeUpdate");
          _stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripEnd= System.currentTimeMillis();
          }
          _rs.close();
          if (clobStyle) {
            _rs = new oracle.express.idl.util.ClobStream(_stmt);
          }
          if (varrayStyle) {
            _rs = new oracle.express.idl.util.VarrayStream(_stmt);
          }
          // The flag is read next only when this is null, keeping the stream position for the list
          // that follows.
          SQLExce2 = oracle.express.idl.util.OlapiExceptionHelper.SQL2JavaHelper(this, _rs);
          if (null == SQLExce2)
          { 
            rtncd.value = oracle.express.idl.util.BooleanHelper.SQL2Java(this, _rs);
          }
        } else {
          OlapiTracer.log("identifying adt style");
          _stmt.setNUMBER(1, this.getRemoteObjectPointer());
          _stmt.setString(2, oracle.express.idl.util.WstringHelper.Java2SQL(this, exp));
          _stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          _stmt.setInt(4, outputLanguage);
          // ADT declares the list as an ARRAY type rather than a struct, so it is unpacked with
          // getArray below.
          _stmt.registerOutParameter(5, oracle.jdbc.OracleTypes.ARRAY,"SYS.GENWSTRINGSEQUENCE");
          _stmt.registerOutParameter(6, oracle.jdbc.OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(_con, _stmt);
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripStart = System.currentTimeMillis();
          }
          OlapiTracer.log("issuing stmt.executeUpdate");
          _stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripEnd = System.currentTimeMillis();
          }
          rtncd.value = _stmt.getBoolean(3);
          SQLExce2 = _stmt.getObject(6);
          // A null ARRAY output makes getArray throw here, and the catch below wraps that in
          // OlapiException.
          oracle.sql.ARRAY __pasVARRAY = (oracle.sql.ARRAY)_stmt.getObject(5);
          // The element array is handed on as Object[] to the ADT sequence converter at return
          // time.
          SEQVARRAY1 = __pasVARRAY.getArray();
          // The Gen error struct may hold only statistics, and in that case it is cleared.
          extraStuff = oracle.express.idl.util.ExtraStuffHelper.SQL2Java(this, (oracle.express.idl.jpubgen.GenOlapiException)SQLExce2, this.getRpcProperties());
          if ((null != extraStuff) && (oracle.express.idl.util.ExtraStuffHelper.isNoException((oracle.express.idl.jpubgen.GenOlapiException)SQLExce2))) {
            SQLExce2 = null;
          }
        }
      } catch (java.lang.Exception e) {
        OlapiTracer.log(e);
        if (null != _rs) {
          _rs.close();
        }
        // Code 1013 becomes RemoteTaskInterruptedException in all styles.
        if ((e instanceof java.sql.SQLException) && (1013 == ((java.sql.SQLException)e).getErrorCode()))
        { 
          throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
        }
        // Non-classic SQLExceptions escape unwrapped, as the throws clause allows.
        if ((e instanceof java.sql.SQLException) && this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0") == false)
        { 
          throw (java.sql.SQLException)e;
        }
        throw new oracle.express.idl.util.OlapiException(e);
      } finally {
        try {
          _stmt.close();
          this.currentStmtMap.remove(_con);
        } catch (Exception e) {
          //ignore
        }
      }
      try {
        // Each style's error types are checked in the same order: interrupted, Express, closed,
        // then general.
        if (SQLExce2 != null) {
          if(this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)
            { 
              oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept __ex = (oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java92010(__ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLExpressException)
            { 
              oracle.express.idl.sqlcommon.SQLExpressException __ex = (oracle.express.idl.sqlcommon.SQLExpressException)SQLExce2;
              throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010(__ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
            { 
              oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException __ex = (oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010(__ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
            { 
              oracle.express.idl.sqlcommon.SQLOLAPIException __ex = (oracle.express.idl.sqlcommon.SQLOLAPIException)SQLExce2;
              throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010(__ex);
            }
          } else if (clobStyle || varrayStyle) { 
            // Stream errors are already Java exceptions and are rethrown.
            if (SQLExce2 instanceof oracle.express.idl.ExpressModule.RemoteTaskInterruptedException)
            { 
              oracle.express.idl.ExpressModule.RemoteTaskInterruptedException __ex = (oracle.express.idl.ExpressModule.RemoteTaskInterruptedException)SQLExce2;
              throw __ex;
            }
            if (SQLExce2 instanceof oracle.express.idl.ExpressModule.ExpressException)
            { 
              oracle.express.idl.ExpressModule.ExpressException __ex = (oracle.express.idl.ExpressModule.ExpressException)SQLExce2;
              throw __ex;
            }
            if (SQLExce2 instanceof oracle.express.idl.ExpressModule.RemoteObjectClosedException)
            { 
              oracle.express.idl.ExpressModule.RemoteObjectClosedException __ex = (oracle.express.idl.ExpressModule.RemoteObjectClosedException)SQLExce2;
              throw __ex;
            }
            if (SQLExce2 instanceof oracle.express.idl.util.OlapiException)
            { 
              oracle.express.idl.util.OlapiException __ex = (oracle.express.idl.util.OlapiException)SQLExce2;
              throw __ex;
            }
          } else { 
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
            { 
              oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept __ex = (oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java(this, __ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenExpressException)
            { 
              oracle.express.idl.jpubgen.GenExpressException __ex = (oracle.express.idl.jpubgen.GenExpressException)SQLExce2;
              throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java(this, __ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
            { 
              oracle.express.idl.jpubgen.GenRemoteObjectClosedException __ex = (oracle.express.idl.jpubgen.GenRemoteObjectClosedException)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java(this, __ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenOlapiException)
            { 
              oracle.express.idl.jpubgen.GenOlapiException __ex = (oracle.express.idl.jpubgen.GenOlapiException)SQLExce2;
              throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java(this, __ex);
            }
          }
          // Wraps an error object none of the style checks recognised.
          throw new oracle.express.idl.util.OlapiException(SQLExce2);
        }
        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateStringListExpression");
        // __result is set here and returned after the lock is released.
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // The classic struct object is converted by the 92010 sequence helper.
          __result = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java92010(SEQVARRAY1);
        } else if (clobStyle || varrayStyle) {
          __result = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(this, _rs);
        } else {
          // The ADT element array from getArray is converted with this stub as context.
          __result = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(this, (Object[])SEQVARRAY1);
        }
      } finally {
        // Stream statistics follow the list in the stream, so they are read only after it.
        if (clobStyle || varrayStyle) {
          extraStuff = oracle.express.idl.util.ExtraStuffHelper.SQL2Java(this, _rs, this.getRpcProperties());
        }
        if (this.getRpcProperties().isRpcTiming()) {
          extraStuffInterim = System.currentTimeMillis();
          if (null != extraStuff) {
            extraStuff.addTimingResult(extraStuffRoundtripStart - extraStuffStart, extraStuffRoundtripEnd - extraStuffRoundtripStart, extraStuffInterim - extraStuffRoundtripEnd);
          }
        }
        try {
          if (null != _rs) {
            _rs.close();
          }
        } catch (Exception e) {
          //ignore
        }
      }
    }
    // The return sits outside the synchronized block; the value was fixed inside the try before
    // the lock was released.
    return __result;
  }

  /**
   * Evaluates an expression remotely and returns its boolean value, while rtncd receives the
   * server's flag. Both the flag and the value travel as SMALLINT outputs read with getBoolean in
   * classic and ADT styles. Stream styles read the flag and then the value through BooleanHelper.
   */
  public boolean evaluateBooleanExpression(java.lang.String exp, oracle.express.idl.util.BooleanHolder rtncd, int outputLanguage) throws java.sql.SQLException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateBooleanExpression");
    boolean __result = false;
    // Holds the boolean result from output 5 in classic and ADT styles; it stays false when the
    // server returns 0 or NULL.
    boolean __refresh1 = false;
    java.lang.Object SQLExce2 = null;
    oracle.jdbc.OracleConnection _con = this.getOlapiConnection();
    oracle.jdbc.OracleCallableStatement _stmt = null;
    oracle.express.idl.util.OlapiStreamable _rs = null;
    oracle.express.idl.util.ExtraStuff extraStuff = null;
    long extraStuffStart = 0;
    long extraStuffInterim = 0;
    long extraStuffRoundtripStart = 0;
    long extraStuffRoundtripEnd = 0;

    final boolean clobStyle = this.isPostServerVsnnum("9.2.0.5.0") && (1 == this.getRpcProperties().getRpcStyle());
    final boolean varrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") || this.isPostServerVsnnum("10.1.0.3.0")) && (2 == this.getRpcProperties().getRpcStyle());

    if (this.getRpcProperties().isRpcTiming()) {
      extraStuffStart = System.currentTimeMillis();
    }
    synchronized (_con) {
      try {
        // Six placeholders without streams, two with them.
        if (!clobStyle && !varrayStyle) {
          _stmt = this.prepareCall("{ call ", ".evaluateBooleanExpression(?, ?, ?, ?, ?, ?) }");
        } else {
          _stmt = this.prepareCall("{ call ", ".evaluateBooleanExpression(?, ?) }");
        }
        if (null == _stmt)
        { 
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + this.getServerVsnnum());
        }
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");
          _stmt.setNUMBER(1, this.getRemoteObjectPointer());
          _stmt.setString(2, oracle.express.idl.util.WstringHelper.Java2SQL92010(exp));
          _stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          _stmt.setInt(4, outputLanguage);
          // The result is a SMALLINT like the flag, so both go through the zero-means-false rule
          // of getBoolean.
          _stmt.registerOutParameter(5, java.sql.Types.SMALLINT);
          _stmt.registerOutParameter(6, oracle.jdbc.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(_con, _stmt);
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripStart = System.currentTimeMillis();
          }
          OlapiTracer.log("issuing stmt.executeUpdate");
          _stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripEnd = System.currentTimeMillis();
          }
          // rtncd is updated before the error slot is read and therefore changes even on failure.
          rtncd.value = _stmt.getBoolean(3);
          SQLExce2 = _stmt.getObject(6);
          // Example: outputs of 1 for the flag and 0 for the value leave rtncd true and __refresh1
          // false.
          __refresh1 = _stmt.getBoolean(5);
        } else if ((clobStyle || varrayStyle)) {
          if (clobStyle) {
            OlapiTracer.log("identifying clob style");
            _rs = new oracle.express.idl.util.ClobStream(_con);
          }
          if (varrayStyle) {
            OlapiTracer.log("identifying varray style");
            _rs = new oracle.express.idl.util.VarrayStream();
          }
          ConnectionInterfaceHelper.Java2SQL(this, _rs, this);
          oracle.express.idl.util.WstringHelper.Java2SQL(this, _rs, exp);
          oracle.express.idl.util.IntegerHelper.Java2SQL(this, _rs, outputLanguage);
          _rs.flush();
          _rs.setParams(_stmt);
          currentStmtMap.put(_con, _stmt);
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripStart= System.currentTimeMillis();
          }
          OlapiTracer.log("issuing stmt.executeUpdate");
          _stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripEnd= System.currentTimeMillis();
          }
          _rs.close();
          if (clobStyle) {
            _rs = new oracle.express.idl.util.ClobStream(_stmt);
          }
          if (varrayStyle) {
            _rs = new oracle.express.idl.util.VarrayStream(_stmt);
          }
          SQLExce2 = oracle.express.idl.util.OlapiExceptionHelper.SQL2JavaHelper(this, _rs);
          if (null == SQLExce2) 
          { 
            // The stream holds the error slot, the flag, the result boolean and then statistics,
            // in that order.
            rtncd.value = oracle.express.idl.util.BooleanHelper.SQL2Java(this, _rs);
          }
        } else {
          OlapiTracer.log("identifying adt style");
          _stmt.setNUMBER(1, this.getRemoteObjectPointer());
          _stmt.setString(2, oracle.express.idl.util.WstringHelper.Java2SQL(this, exp));
          _stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          _stmt.setInt(4, outputLanguage);
          // Same SMALLINT registration as classic; only the error struct's type name differs.
          _stmt.registerOutParameter(5, java.sql.Types.SMALLINT);
          _stmt.registerOutParameter(6, oracle.jdbc.OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(_con, _stmt);
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripStart = System.currentTimeMillis();
          }
          OlapiTracer.log("issuing stmt.executeUpdate");
          _stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (this.getRpcProperties().isRpcTiming()) {
            extraStuffRoundtripEnd = System.currentTimeMillis();
          }
          rtncd.value = _stmt.getBoolean(3);
          SQLExce2 = _stmt.getObject(6);
          // The result is read after the error slot, and the Gen struct is then checked for
          // statistics.
          __refresh1 = _stmt.getBoolean(5);
          extraStuff = oracle.express.idl.util.ExtraStuffHelper.SQL2Java(this, (oracle.express.idl.jpubgen.GenOlapiException)SQLExce2, this.getRpcProperties());
          if ((null != extraStuff) && (oracle.express.idl.util.ExtraStuffHelper.isNoException((oracle.express.idl.jpubgen.GenOlapiException)SQLExce2))) {
            SQLExce2 = null;
          }
        }
      } catch (java.lang.Exception e) {
        OlapiTracer.log(e);
        if (null != _rs) {
          _rs.close();
        }
        // Driver error 1013 is reported as an interrupted task, and other non-classic
        // SQLExceptions are rethrown.
        if ((e instanceof java.sql.SQLException) && (1013 == ((java.sql.SQLException)e).getErrorCode()))
        { 
          throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
        }
        if ((e instanceof java.sql.SQLException) && this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0") == false)
        { 
          throw (java.sql.SQLException)e;
        }
        throw new oracle.express.idl.util.OlapiException(e);
      } finally {
        try {
          _stmt.close();
          this.currentStmtMap.remove(_con);
        } catch (Exception e) {
          //ignore
        }
      }
      try {
        if (SQLExce2 != null) {
          if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)
            { 
              oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept __ex = (oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java92010(__ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLExpressException)
            { 
              oracle.express.idl.sqlcommon.SQLExpressException __ex = (oracle.express.idl.sqlcommon.SQLExpressException)SQLExce2;
              throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010(__ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
            { 
              oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException __ex = (oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010(__ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
            { 
              oracle.express.idl.sqlcommon.SQLOLAPIException __ex = (oracle.express.idl.sqlcommon.SQLOLAPIException)SQLExce2;
              throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010(__ex);
            }
          } else if ((clobStyle || varrayStyle)) {
            if (SQLExce2 instanceof oracle.express.idl.ExpressModule.RemoteTaskInterruptedException)
            { 
              oracle.express.idl.ExpressModule.RemoteTaskInterruptedException __ex = (oracle.express.idl.ExpressModule.RemoteTaskInterruptedException)SQLExce2;
              throw __ex;
            }
            if (SQLExce2 instanceof oracle.express.idl.ExpressModule.ExpressException)
            { 
              oracle.express.idl.ExpressModule.ExpressException __ex = (oracle.express.idl.ExpressModule.ExpressException)SQLExce2;
              throw __ex;
            }
            if (SQLExce2 instanceof oracle.express.idl.ExpressModule.RemoteObjectClosedException)
            { 
              oracle.express.idl.ExpressModule.RemoteObjectClosedException __ex = (oracle.express.idl.ExpressModule.RemoteObjectClosedException)SQLExce2;
              throw __ex;
            }
            if (SQLExce2 instanceof oracle.express.idl.util.OlapiException)
            { 
              oracle.express.idl.util.OlapiException __ex = (oracle.express.idl.util.OlapiException)SQLExce2;
              throw __ex;
            }
          } else { 
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
            { 
              oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept __ex = (oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java(this, __ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenExpressException)
            { 
              oracle.express.idl.jpubgen.GenExpressException __ex = (oracle.express.idl.jpubgen.GenExpressException)SQLExce2;
              throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java(this, __ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
            { 
              oracle.express.idl.jpubgen.GenRemoteObjectClosedException __ex = (oracle.express.idl.jpubgen.GenRemoteObjectClosedException)SQLExce2;
              throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java(this, __ex);
            }
            if (SQLExce2 instanceof oracle.express.idl.jpubgen.GenOlapiException)
            { 
              oracle.express.idl.jpubgen.GenOlapiException __ex = (oracle.express.idl.jpubgen.GenOlapiException)SQLExce2;
              throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java(this, __ex);
            }
          }
          throw new oracle.express.idl.util.OlapiException(SQLExce2);
        }
        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateBooleanExpression");
        // Classic and ADT both return the value read with getBoolean from output 5.
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          __result = __refresh1;
        } else if ((clobStyle || varrayStyle)) {
          // Streams read a second boolean, after the flag read in the call block.
          __result = oracle.express.idl.util.BooleanHelper.SQL2Java(this, _rs);
        } else {
          __result = __refresh1;
        }
      } finally {
        if (clobStyle || varrayStyle) {
          extraStuff = oracle.express.idl.util.ExtraStuffHelper.SQL2Java(this, _rs, this.getRpcProperties());
        }
        if (this.getRpcProperties().isRpcTiming()) {
          extraStuffInterim = System.currentTimeMillis();
          if (null != extraStuff) {
            extraStuff.addTimingResult(extraStuffRoundtripStart - extraStuffStart, extraStuffRoundtripEnd - extraStuffRoundtripStart, extraStuffInterim - extraStuffRoundtripEnd);
          }
        }
        try {
          if (null != _rs) {
            _rs.close();
          }
        } catch (Exception e) {
          //ignore
        }
      }
    }
    // Returned after the lock is released; only the success path assigns __result.
    return __result;
  }

  /**
   * Evaluates a date expression remotely and returns the result as an int, with supported
   * receiving the server's flag. Classic and ADT bind six parameters with an INTEGER output.
   * Stream styles read the flag and then the integer. The nested branches pick classic first, then
   * streams, then ADT.
   */
  public int evaluateDateExpression(String expression, BooleanHolder supported, int startOption)
    throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".evaluateDateExpression");

    // server call variables
    int resultInteger = 0; // for adt to return integer
    // Filled only on the classic server; resultInteger serves ADT and the stream value is read at
    // return time.
    int resultCode92 = 0;
    // Holds the style-specific error object until the second block translates it.
    java.lang.Object resultException = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;

    // result stats
    ExtraStuff stuff = null;

    // timing
    long timer1 = 0l, timer2= 0l, timer3 = 0l, timer4= 0l;

    // varray/clob streaming
    final boolean useClob = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle();
    // Needs RPC style 2 and either version check; the clob flag needs style 1, so both cannot
    // hold.
    final boolean useVarray = (isPostServerVsnnum((short)1, "9.2.0.5.1")
                               || isPostServerVsnnum("10.1.0.3.0")) && 2 == getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming())
    {
      timer1 = System.currentTimeMillis();
    } // end if

    // serialize calls on the shared connection
    synchronized (connection)
    {
    try
    {
      // Two placeholders for streams, six for classic and ADT.
      if (useClob || useVarray)
      {
        stmt = prepareCall("{ call ", ".evaluateDateExpression(?, ?) }");
      } // end if
      else
      {
        stmt = prepareCall("{ call ", ".evaluateDateExpression(?, ?, ?, ?, ?, ?) }");
      } // end else
      if (null == stmt)
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } // end if

      // The classic version match is checked before the stream flags.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1, getRemoteObjectPointer());
        stmt.setString(2, WstringHelper.Java2SQL92010(expression));
        stmt.registerOutParameter(3, OracleTypes.SMALLINT);
        stmt.setInt(4, startOption);
        // getInt gives 0 for an SQL NULL, so the flag is the only signal of a missing value.
        stmt.registerOutParameter(5, OracleTypes.INTEGER);
        stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

        currentStmtMap.put(connection, stmt);

        if (getRpcProperties().isRpcTiming())
        {
          timer3 = System.currentTimeMillis();
        } // end if

        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
        OlapiTracer.log("checking results");

        if (getRpcProperties().isRpcTiming())
        {
          timer4 = System.currentTimeMillis();
        } // end if

        supported.value = stmt.getBoolean(3);
        resultException = stmt.getObject(6);
        // Example: an INTEGER output of 20240 is returned unchanged as resultCode92 if the error
        // slot is empty.
        resultCode92 = stmt.getInt(5);

      } // end if
      else
      {
        // Stream branch nested inside the non-classic branch; ADT is its else case.
        if (useClob || useVarray)
        {
          if (useClob)
          {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(connection);
          } // end if
          if (useVarray)
          {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          } // end if

          // Target object, expression and start option are written in the procedure's order.
          ConnectionInterfaceHelper.Java2SQL(this, stream, this);
          WstringHelper.Java2SQL(this, stream, expression);
          IntegerHelper.Java2SQL(this, stream, startOption);
          stream.flush();
          stream.setParams(stmt);
          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          stream.close();

          if (useClob)
          {
            stream = new ClobStream(stmt);
          } // end if
          if (useVarray)
          {
            stream = new VarrayStream(stmt);
          } // end if

          resultException = OlapiExceptionHelper.SQL2JavaHelper(this, stream);

          // The flag precedes the integer in the stream and is read only when no error came back.
          if (null == resultException)
          {
            supported.value = BooleanHelper.SQL2Java(this, stream);
          } // end if
        } // end if
        else
        {
          // ADT binds the same six parameters as classic but uses the instance-aware string
          // conversion and the Gen error type.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL(this, expression));
          stmt.registerOutParameter(3, OracleTypes.SMALLINT);

          stmt.setInt(4, startOption);
          stmt.registerOutParameter(5, OracleTypes.INTEGER);
          stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          supported.value = stmt.getBoolean(3);
          resultException = stmt.getObject(6);
          // Read after the flag and error slot; the statistics filter follows.
          resultInteger = stmt.getInt(5);

          // export server stats
          stuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)resultException, getRpcProperties());
          // dereference if only contains server stats
          if ((null != stuff) && ExtraStuffHelper.isNoException((GenOlapiException)resultException)) { resultException = null; }
        } // end else
      } // end else                                       

    } // end try
    catch (java.lang.Exception exception)
    {
      OlapiTracer.log(exception);
      // The stream is closed and cleared before the error is classified.
      if (null != stream) { stream.close(); stream = null; }
      // Code 1013 means interrupted in every style, including classic.
      if((exception instanceof SQLException) && (1013 == ((SQLException) exception).getErrorCode()))
      {
        throw new RemoteTaskInterruptedException();
      }
      // On non-classic servers the driver error is rethrown as is; on the classic server it is
      // wrapped.
      if (exception instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        throw (SQLException)exception;
      }
      else
      {
        throw new OlapiException(exception);
      }
    } // end catch
    finally
    {
      try
      {
        stmt.close();
        currentStmtMap.remove(connection);
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    try
    {
      // Only reached when execution completed; the statement is closed by now.
      if (null != resultException)
      {
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if (resultException instanceof SQLRemoteTaskInterruptedExcept)
          { throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)resultException); } // end if
          if (resultException instanceof SQLExpressException)
          { throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)resultException); } // end if
          if (resultException instanceof SQLRemoteObjectClosedException)
          { throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)resultException); } // end if
          if (resultException instanceof SQLOLAPIException)
          { throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)resultException); } // end if
        } // end if
        else if (useClob || useVarray)
        {
          if (resultException instanceof RemoteTaskInterruptedException)
            { throw (RemoteTaskInterruptedException)resultException; }
          if (resultException instanceof ExpressException)
            { throw (ExpressException)resultException; }
          if (resultException instanceof RemoteObjectClosedException)
            { throw (RemoteObjectClosedException)resultException; }
          if (resultException instanceof OlapiException)
            { throw (OlapiException)resultException; }
        } // end if
        else
        {
          if (resultException instanceof GenRemoteTaskInterruptedExcept)
            { throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept)resultException); }
          if (resultException instanceof GenExpressException)
            { throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)resultException); }
          if (resultException instanceof GenRemoteObjectClosedException)
            { throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)resultException); }
          if (resultException instanceof GenOlapiException)
            { throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)resultException); }
        } // end else
        throw new OlapiException(resultException);
      } // end if

      OlapiTracer.leave(getPlsqlPackageName()+".evaluateDateExpression");

      // The return source follows the style: classic raw int, stream decode, or ADT raw int.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        return resultCode92;
      } // end if
      else if (useClob || useVarray)
      {
        return IntegerHelper.SQL2Java(this, stream);
      } // end if
      else
      {
        return resultInteger;
      } // end else
    } // end try
    finally
    {
      // server stats follow the result in the stream
      if (useClob || useVarray)
      {
        // In stream styles statistics follow the result and are read only after it.
        stuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
      } // end if
      if (getRpcProperties().isRpcTiming())
      {
        timer2 = System.currentTimeMillis();
        if (null != stuff)
        {
          // Records setup including lock wait, round trip, and conversion, in milliseconds.
          stuff.addTimingResult(timer3 - timer1, timer4 - timer3, timer2 - timer4);
        } // end if
      } // end if
      try
      {
        if (null != stream)
        { stream.close(); stream = null; } // end if
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    } // end synchronized
  }

  /**
   * Asks the server for connection parameter descriptions for a database kind, narrowed by a
   * property filter. The filter is converted three ways: an input-argument form for classic, an
   * instance-aware form for ADT, or written into the stream. The result sequence comes back as a
   * struct, an ARRAY or stream data. The method declares no SQLException and checks no 1013 code,
   * so every failure is wrapped in OlapiException.
   */
  public ConnectionParameterInfoStruct[] getConnectionParameterInfo(String dbmsID, PropertyStruct[] filter)
    throws ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getConnectionParameterInfo");

    // server call variables
    java.lang.Object[] resultArray = null;
    // resultSequence holds the classic struct and resultArray the ADT elements; streams use
    // neither.
    java.lang.Object resultSequence = null;
    // Holds the error object in the form of the chosen style.
    java.lang.Object resultException = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;

    // result stats
    ExtraStuff stuff = null;

    // timing
    long timer1 = 0l, timer2= 0l, timer3 = 0l, timer4= 0l;

    // varray/clob streaming
    final boolean useClob = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle();
    final boolean useVarray = (isPostServerVsnnum((short)1, "9.2.0.5.1")
                               || isPostServerVsnnum("10.1.0.3.0")) && 2 == getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming())
    {
      timer1 = System.currentTimeMillis();
    } // end if

    // serialize calls on the shared connection
    synchronized (connection)
    {
    try
    {
      // Two placeholders for streams; five for classic and ADT: pointer, dbmsID, filter, sequence
      // and error.
      if (useClob || useVarray)
      {
        stmt = prepareCall("{ call ", ".getConnectionParameterInfo(?, ?) }");
      } // end if
      else
      {
        stmt = prepareCall("{ call ", ".getConnectionParameterInfo(?, ?, ?, ?, ?) }");
      } // end else
      if (null == stmt)
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } // end if

      // The exact classic version match is tested before the stream flags.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1, getRemoteObjectPointer());
        stmt.setString(2, WstringHelper.Java2SQL92010(dbmsID));
        // The classic server takes the filter through the INARG conversion, bound with setObject.
        stmt.setObject(3, PropertySequenceHelper.Java2SQL92010INARG(filter));
        // The sequence comes back as a struct object for classic and is converted with the 92010
        // helper at return time.
        stmt.registerOutParameter(4, OracleTypes.STRUCT, "SYS.SQLCONNECTIONPARAMETERINFOSEQU");
        stmt.registerOutParameter(5, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

        currentStmtMap.put(connection, stmt);

        if (getRpcProperties().isRpcTiming())
        {
          timer3 = System.currentTimeMillis();
        } // end if

        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
        OlapiTracer.log("checking results");

        if (getRpcProperties().isRpcTiming())
        {
          timer4 = System.currentTimeMillis();
        } // end if

        resultException = stmt.getObject(5);
        // Read after the error slot; ignored if an error is present.
        resultSequence = stmt.getObject(4);

      } // end if
      else
      {
        if (useClob || useVarray)
        {
          if (useClob)
          {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(connection);
          } // end if
          if (useVarray)
          {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          } // end if

          ConnectionInterfaceHelper.Java2SQL(this, stream, this);
          WstringHelper.Java2SQL(this, stream, dbmsID);
          // The filter is written after dbmsID and the target object, in parameter order.
          PropertySequenceHelper.Java2SQL(this, stream, filter);
          stream.flush();
          stream.setParams(stmt);
          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          stream.close();

          if (useClob)
          {
            stream = new ClobStream(stmt);
          } // end if
          if (useVarray)
          {
            stream = new VarrayStream(stmt);
          } // end if

          // No statistics filtering happens here; statistics are read from the stream after the
          // sequence.
          resultException = OlapiExceptionHelper.SQL2JavaHelper(this, stream);
        } // end if
        else
        {
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL(this, dbmsID));
          // ADT converts the filter with this stub as context.
          stmt.setObject(3, PropertySequenceHelper.Java2SQL(this, filter));
          // ADT receives the sequence as an ARRAY of Gen elements.
          stmt.registerOutParameter(4, OracleTypes.ARRAY, "SYS.GENCONNECTIONPARAMETERINFOSEQU");
          stmt.registerOutParameter(5, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          resultException = stmt.getObject(5);
          // A null ARRAY output makes getArray throw, which the catch wraps. Otherwise the Object
          // array is converted at return time.
          resultArray = (java.lang.Object[])((ARRAY)stmt.getObject(4)).getArray();
          // export server stats
          stuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)resultException, getRpcProperties());
          // dereference if only contains server stats
          if ((null != stuff) && ExtraStuffHelper.isNoException((GenOlapiException)resultException)) { resultException = null; }
        } // end else
      } // end else                                       

    } // end try
    catch (java.lang.Exception exception)
    {
      // No 1013 check or SQLException passthrough here; every failure ends up wrapped.
      OlapiTracer.log(exception);
      if (null != stream) { stream.close(); stream = null; }
      // The cause is attached, so the driver error stays reachable through the wrapper.
      throw new OlapiException(exception);
    } // end catch
    finally
    {
      try
      {
        stmt.close();
        currentStmtMap.remove(connection);
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    try
    {
      if (null != resultException)
      {
        // No interrupted-task type is checked in any style for this method.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if (resultException instanceof SQLExpressException)
          { throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)resultException); } // end if
          if (resultException instanceof SQLRemoteObjectClosedException)
          { throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)resultException); } // end if
          if (resultException instanceof SQLOLAPIException)
          { throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)resultException); } // end if
        } // end if
        else if (useClob || useVarray)
        {
          if (resultException instanceof ExpressException)
            { throw (ExpressException)resultException; }
          if (resultException instanceof RemoteObjectClosedException)
            { throw (RemoteObjectClosedException)resultException; }
          if (resultException instanceof OlapiException)
            { throw (OlapiException)resultException; }
        } // end if
        else
        {
          if (resultException instanceof GenExpressException)
            { throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)resultException); }
          if (resultException instanceof GenRemoteObjectClosedException)
            { throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)resultException); }
          if (resultException instanceof GenOlapiException)
            { throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)resultException); }
        } // end else
        throw new OlapiException(resultException);
      } // end if

      OlapiTracer.leave(getPlsqlPackageName()+".getConnectionParameterInfo");

      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        // The classic struct is converted by the 92010 sequence helper.
        return ConnectionParameterInfoSequenceHelper.SQL2Java92010(resultSequence);
      } // end if
      else if (useClob || useVarray)
      {
        // Stream data after the null error slot is decoded into the struct array.
        return ConnectionParameterInfoSequenceHelper.SQL2Java(this, stream);
      } // end if
      else
      {
        // The element array from getArray is converted with this stub as context.
        return ConnectionParameterInfoSequenceHelper.SQL2Java(this, resultArray);
      } // end else
    } // end try
    finally
    {
      // server stats follow the result in the stream
      if (useClob || useVarray)
      {
        // Statistics follow the sequence in the stream.
        stuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
      } // end if
      if (getRpcProperties().isRpcTiming())
      {
        timer2 = System.currentTimeMillis();
        if (null != stuff)
        {
          stuff.addTimingResult(timer3 - timer1, timer4 - timer3, timer2 - timer4);
        } // end if
      } // end if
      try
      {
        if (null != stream)
        { stream.close(); stream = null; } // end if
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    } // end synchronized
  }



  /**
   * Asks the remote connection for a statistics text. Stream calls write this stub and read the
   * error slot and then the text. ADT binds the pointer, a CHAR output and the error struct. On
   * the classic server the call always fails with NOT_SUPPORTED, which the catch wraps in another
   * OlapiException.
   */
  public String getConnectionStatistics()
    throws ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".getConnectionStatistics");

    // Filled only in ADT style; stream styles decode the text from the stream.
    String retString      = null;
    Object sql_exception   = null;

    OracleConnection conn                   = getOlapiConnection();
    OracleCallableStatement stmt            = null;
    OlapiStreamable lob                     = null;
    ExtraStuff extraStuff2Return            = null;

    long startTime = 0;
    long cleanupStartTime = 0;
    long executeStartTime = 0;
    long executeEndTime = 0;

    // rpc style 1: clob style, rpc style 2: varray style
    boolean bPlsqlClobRPC = 
      (
        (isPostServerVsnnum ("9.2.0.5.0"))          &&
        (1 == getRpcProperties ().getRpcStyle ())
      );

    // Needs RPC style 2 and either version check; never true together with the clob flag.
    boolean bPlsqlVarrayRPC = 
    (
      (
        (isPostServerVsnnum ((short) 1, "9.2.0.5.1"))   || 
        (isPostServerVsnnum ("10.1.0.3.0"))
      ) && 
      (2 == getRpcProperties ().getRpcStyle ())
    );

    if (getRpcProperties ().isRpcTiming ())
      startTime = System.currentTimeMillis ();
    
    synchronized (conn)
    {
    try
    {
      // Two placeholders for streams, three for ADT.
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        stmt = prepareCall("{ call ", ".getConnectionStatistics(?, ?) }");
      }
      else
      {
        stmt = prepareCall("{ call ", ".getConnectionStatistics(?, ?, ?) }");
      }

      //
      // unable to find the package
      //
      if (null == stmt)
      {
        // Thrown inside the try, so the catch below wraps it.
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }

      //
      // 9.2.0.1.0 specific handling
      //
      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        // The pointer is bound, then the unsupported exception is thrown before anything executes.
        OlapiTracer.log("identifying classic 92010 style");

        // declare formal parameters
        stmt.setNUMBER(1, getRemoteObjectPointer ());
        // classic style doesn't support 'getConnectionStatistics method'
        
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // stub names this instance for the helper call, which takes it both as context and as the
        // object written.
        ConnectionInterfaceStub stub = this;
        OlapiTracer.log((bPlsqlClobRPC) ? "identifying clob style" : "identifying varray style");
        // The log message and the stream kind both follow the clob flag; when it is false the
        // varray flag is the one set.
        lob = (bPlsqlClobRPC) ? 
          (OlapiStreamable)new ClobStream (conn):
          (OlapiStreamable)new VarrayStream ();

        // Only the target object is written; the procedure takes no other input.
        ConnectionInterfaceHelper.Java2SQL (stub,lob,stub);
        lob.flush();
      
        // set parameters for bind input
        lob.setParams(stmt);

        // associate OracleCallableStatement stmt to stmtMap
        currentStmtMap.put(conn, stmt);
      
        if (getRpcProperties ().isRpcTiming ())
          executeStartTime = System.currentTimeMillis ();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();

        OlapiTracer.log("checking results");
        if (getRpcProperties ().isRpcTiming ())
          executeEndTime = System.currentTimeMillis ();      

        // close lob's
        lob.close();

        // read the results back from the statement
        if (bPlsqlClobRPC)
        {
          lob = new ClobStream (stmt);
        }

        if (bPlsqlVarrayRPC)
        {
          lob = new VarrayStream (stmt);
        }

        // The text and statistics follow this slot in the stream.
        sql_exception = OlapiExceptionHelper.SQL2JavaHelper (this, lob);
      }
      else
      {
        // Reached when the server is not classic and neither stream flag is set.
        OlapiTracer.log("identifying adt style");

        // declare formal parameters
        stmt.setNUMBER(1, getRemoteObjectPointer ());
        // Registered with OracleTypes.CHAR and read with getObject as a String.
        stmt.registerOutParameter(2, OracleTypes.CHAR);
        stmt.registerOutParameter(3, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

        // associate OracleCallableStatement stmt to stmtMap
        currentStmtMap.put(conn, stmt);
      
        if (getRpcProperties ().isRpcTiming ())
          executeStartTime = System.currentTimeMillis ();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();

        OlapiTracer.log("checking results");
        if (getRpcProperties ().isRpcTiming ())
          executeEndTime = System.currentTimeMillis ();      

        // Cast straight to the Gen type; a null output casts to null.
        GenOlapiException exception2Marshall  = (GenOlapiException)
          stmt.getObject(3);
        // Read after the error slot; used only if no error remains.
        retString = (String) stmt.getObject(2);

        extraStuff2Return = ExtraStuffHelper.SQL2Java (
          this, exception2Marshall, getRpcProperties ());

        // Inverted form of the filter used elsewhere: the struct counts as an error unless
        // statistics were found and it reports no error.
        if (
             (null == extraStuff2Return) ||
             (!ExtraStuffHelper.isNoException (exception2Marshall))
           )
        {
          // Example: statistics found and isNoException true leave sql_exception null; statistics
          // missing keep the struct as an error even if it holds none.
          sql_exception = exception2Marshall;
        }
      }
    }
    catch(Exception e)
    {
      OlapiTracer.log(e);
      if (null != lob) lob.close ();
      // Every failure, including SQLExceptions, is wrapped because the method declares no
      // SQLException.
      throw new OlapiException(e);
    }
    finally
    {
      try
      {
        stmt.close();
        currentStmtMap.remove(conn);
      }
      catch(Exception e){}
    }
    
    try
    {
      // Translated per style; anything unrecognised becomes a generic OlapiException.
      if (null != sql_exception)
      {
          if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
          {
            // The classic branch checks only the general SQL error type.
            if (sql_exception instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010
                ((SQLOLAPIException)sql_exception);

            }
          else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
          {
            if (sql_exception instanceof ExpressException)
              throw (ExpressException)sql_exception;
            else if (sql_exception instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)sql_exception;
            else if (sql_exception instanceof OlapiException)
              throw (OlapiException)sql_exception;
          }
          else 
          {
            if (sql_exception instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java
                (this, (GenExpressException)sql_exception);
            else if (sql_exception instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java
                (this, (GenRemoteObjectClosedException)sql_exception);
            else if (sql_exception instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java
                (this, (GenOlapiException)sql_exception);
          }

          // Catches error objects that none of the style checks matched.
          throw new OlapiException (sql_exception);
      }

      OlapiTracer.leave(getPlsqlPackageName() + ".getConnectionStatistics");

      // The classic server reaches this point only if the earlier throw were removed; it is
      // refused here too.
      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // The text that follows the null error slot is decoded from the stream.
        return WstringHelper.SQL2Java (this, lob);
      }
      else
      {
        return WstringHelper.SQL2Java (this, retString);
      }
    }
    finally
    {
      // Statistics follow the text in the stream and are read only after it.
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        extraStuff2Return = ExtraStuffHelper.SQL2Java (this, lob, getRpcProperties ());
      }

      // The three intervals run from before the lock to execution, across execution, and from
      // execution to this point.
      if (getRpcProperties ().isRpcTiming ())
      {
        cleanupStartTime = System.currentTimeMillis ();
        if (null != extraStuff2Return)
          extraStuff2Return.addTimingResult (
            executeStartTime  - startTime, 
            executeEndTime    - executeStartTime, 
            cleanupStartTime  - executeEndTime);
      }

      try
      {
        if (null != lob)
          lob.close ();
      }
      catch (Exception e3){}
    }
    } /* synchronized */
  }

  /**
   * Opens a named database with the given properties and returns a stub for it. Classic and ADT
   * use a function call whose return value is the new object's handle, plus a status string. A new
   * DatabaseInterfaceStub is built from the handle, the shared connection and the version. Stream
   * styles decode the database object from the stream with DatabaseInterfaceHelper. Authentication
   * errors from the server come back as RemoteAuthenticationException.
   */
  public DatabaseInterface openDatabase(String dbname, PropertyStruct[] properties)
    throws RemoteTaskInterruptedException, ExpressException, 
           RemoteObjectClosedException, RemoteAuthenticationException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".openDatabase");
    
    // Handle returned on the classic server; nResultHandle holds the ADT one.
    NUMBER nResult        = null;
    // Handle returned in ADT style; both handles become the new stub's remote object pointer.
    NUMBER nResultHandle  = null;
    String retString      = null;
    // Holds the style-specific error object until translation.
    Object plsql_exception = null;

    OracleConnection conn                   = getOlapiConnection();
    OracleCallableStatement stmt            = null;
    OlapiStreamable lob                     = null;
    ExtraStuff extraStuff2Return            = null;

    long startTime = 0;
    long cleanupStartTime = 0;
    long executeStartTime = 0;
    long executeEndTime = 0;

    // rpc style 1: clob style, rpc style 2: varray style
    boolean bPlsqlClobRPC = 
      (
        (isPostServerVsnnum ("9.2.0.5.0"))          &&
        (1 == getRpcProperties ().getRpcStyle ())
      );

    boolean bPlsqlVarrayRPC = 
    (
      (
        (isPostServerVsnnum ((short) 1, "9.2.0.5.1"))   || 
        (isPostServerVsnnum ("10.1.0.3.0"))
      ) && 
      (2 == getRpcProperties ().getRpcStyle ())
    );

    if (getRpcProperties ().isRpcTiming ())
      startTime = System.currentTimeMillis ();
    
    synchronized (conn)
    {
    try
    {
      // Streams use a two-placeholder procedure call. Classic and ADT use a function form whose
      // first placeholder is the return value.
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
       stmt = prepareCall("{ call ", ".openDatabase(?, ?) }");
      }
      else
      {
       // Six placeholders: return handle, pointer, name, properties, status string and error
       // struct.
       stmt = prepareCall("{ ? = call ", ".openDatabase(?, ?, ?, ?, ?) }");
      }

      //
      // unable to find the package
      //
      if (null == stmt)
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }

      //
      // 9.2.0.1.0 specific handling
      //
      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");

        // declare formal parameters
        stmt.registerOutParameter(1, OracleTypes.NUMBER);
        // Binding starts at 2 because placeholder 1 is the function's return value.
        stmt.setNUMBER(2, getRemoteObjectPointer ());
        stmt.setString(3, WstringHelper.Java2SQL92010 (dbname));
        // Properties are bound as an object converted with the classic INARG helper.
        stmt.setObject(4, PropertySequenceHelper.Java2SQL92010INARG (properties));
        // The status string comes back as CHAR and goes to the new stub with the handle.
        stmt.registerOutParameter(5, OracleTypes.CHAR);
        stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

        // associate OracleCallableStatement stmt to stmtMap
        currentStmtMap.put(conn, stmt);
      
        if (getRpcProperties ().isRpcTiming ())
          executeStartTime = System.currentTimeMillis ();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();

        OlapiTracer.log("checking results");
        if (getRpcProperties ().isRpcTiming ())
          executeEndTime = System.currentTimeMillis ();      

        // The error slot is read first; the handle and status are used only if it is null.
        plsql_exception           = stmt.getObject(6);
        // Example: a returned handle of 17 becomes the remote pointer of the new stub.
        nResult                   = stmt.getNUMBER (1);
        retString                 = stmt.getString(5);
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        OlapiTracer.log((bPlsqlClobRPC) ? "identifying clob style" : "identifying varray style");
        lob = (bPlsqlClobRPC) ? 
          (OlapiStreamable)new ClobStream (conn):
          (OlapiStreamable)new VarrayStream ();

        // Target object, then database name, then properties, matching the procedure's order.
        ConnectionInterfaceHelper.Java2SQL (this,lob,this);
        WstringHelper.Java2SQL (this, lob, dbname);
        // Properties are written after the name; the database object comes back in the reading
        // stream.
        PropertySequenceHelper.Java2SQL  (this, lob, properties);
        lob.flush();
      
        // set parameters for bind input
        lob.setParams(stmt);

        // associate OracleCallableStatement stmt to stmtMap
        currentStmtMap.put(conn, stmt);
      
        if (getRpcProperties ().isRpcTiming ())
          executeStartTime = System.currentTimeMillis ();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();

        OlapiTracer.log("checking results");
        if (getRpcProperties ().isRpcTiming ())
          executeEndTime = System.currentTimeMillis ();      

        // close lob's
        lob.close();

        // read the results back from the statement
        if (bPlsqlClobRPC)
        {
          lob = new ClobStream (stmt);
        }

        if (bPlsqlVarrayRPC)
        {
          lob = new VarrayStream (stmt);
        }

        // The database object and statistics follow this slot.
        plsql_exception = OlapiExceptionHelper.SQL2JavaHelper (this, lob);
      }
      else
      {
        // Non-classic, non-stream servers use the Gen-typed function form.
        OlapiTracer.log("identifying adt style");

        // declare formal parameters
        stmt.registerOutParameter(1, OracleTypes.NUMBER);
        // Placeholder 1 is the return handle, so the pointer goes in 2.
        stmt.setNUMBER(2, getRemoteObjectPointer ());
        stmt.setString(3, WstringHelper.Java2SQL (this, dbname));
        stmt.setObject(4, PropertySequenceHelper.Java2SQL  (this, properties));
        stmt.registerOutParameter(5, OracleTypes.CHAR);
        stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

        // associate OracleCallableStatement stmt to stmtMap
        currentStmtMap.put(conn, stmt);
      
        if (getRpcProperties ().isRpcTiming ())
          executeStartTime = System.currentTimeMillis ();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();

        OlapiTracer.log("checking results");
        if (getRpcProperties ().isRpcTiming ())
          executeEndTime = System.currentTimeMillis ();      

        // A null error output casts to null and is then checked for statistics.
        GenOlapiException exception2Marshall  = (GenOlapiException)
          stmt.getObject(6);
        // The handle for the new stub, used only if no error remains.
        nResultHandle = stmt.getNUMBER (1);
        retString     = stmt.getString(5);

        extraStuff2Return = ExtraStuffHelper.SQL2Java (
          this, exception2Marshall, getRpcProperties ());

        // The struct is treated as an error unless statistics are present and it reports no error.
        if (
             (null == extraStuff2Return) ||
             (!ExtraStuffHelper.isNoException (exception2Marshall))
           )
        {
          plsql_exception = exception2Marshall;
        }
      }
    }
    catch(Exception e)
    {
      OlapiTracer.log(e);
      if (null != lob) lob.close ();
      // Code 1013 means interrupted in every style.
      if ((e instanceof SQLException) && (1013 == ((SQLException)e).getErrorCode()))
      {
        throw new RemoteTaskInterruptedException ();
      }
      // Every other failure is wrapped, including non-classic SQLExceptions, since the method
      // declares no SQLException.
      throw new OlapiException(e);
    }
    finally
    {
      try
      {
        stmt.close();
        currentStmtMap.remove(conn);
      }
      catch(Exception e){}
    }
    
    try
    {
      // Classic checks interrupted, Express, closed, authentication and general types in that
      // order.
      if (null != plsql_exception)
      {
        if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
        {
          if (plsql_exception instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010
              ((SQLRemoteTaskInterruptedExcept)plsql_exception);
          if (plsql_exception instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010
              ((SQLExpressException)plsql_exception);
          if (plsql_exception instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010
              ((SQLRemoteObjectClosedException)plsql_exception);
          // Authentication errors from the classic server come back with their own converter.
          if (plsql_exception instanceof SQLRemoteAuthenticationExcepti)
            throw RemoteAuthenticationExceptionHelper.SQL2Java92010
              ((SQLRemoteAuthenticationExcepti)plsql_exception);
          if (plsql_exception instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010
              ((SQLOLAPIException)plsql_exception);

          }
        else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
        {
          // Stream errors are already Java exceptions; interrupted is checked first, then the
          // else-if chain.
          if (plsql_exception instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException)plsql_exception;
          if (plsql_exception instanceof ExpressException)
            throw (ExpressException)plsql_exception;
          else if (plsql_exception instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException)plsql_exception;
          else if (plsql_exception instanceof RemoteAuthenticationException)
            throw (RemoteAuthenticationException)plsql_exception;
          else if (plsql_exception instanceof OlapiException)
            throw (OlapiException)plsql_exception;
        }
        else 
        {
          if (plsql_exception instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java
              (this, (GenRemoteTaskInterruptedExcept)plsql_exception);
          if (plsql_exception instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java
              (this, (GenExpressException)plsql_exception);
          else if (plsql_exception instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java
              (this, (GenRemoteObjectClosedException)plsql_exception);
          else if (plsql_exception instanceof GenRemoteAuthenticationExcepti)
            throw RemoteAuthenticationExceptionHelper.SQL2Java
              (this, (GenRemoteAuthenticationExcepti)plsql_exception);
          else if (plsql_exception instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java
              (this, (GenOlapiException)plsql_exception);
        }

        // Wraps an error object that none of the style checks recognised.
        throw new OlapiException (plsql_exception);
      }

      // pull out result to return
      
      OlapiTracer.leave(getPlsqlPackageName() + ".openDatabase");
      // Classic and ADT build the stub locally from the handle; streams decode it.
      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        // The new stub shares this stub's connection and version string and receives a clone of
        // the RPC properties.
        return new DatabaseInterfaceStub (
          getOlapiConnection (), getServerVsnnum (), nResult, retString,
          (RpcProperties)getRpcProperties ().clone ());
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // The stream yields the database object directly, after the null error slot.
        return DatabaseInterfaceHelper.SQL2Java  (this, lob);
      }
      else
      {
        // Same construction as the classic case, using the ADT handle.
        return new DatabaseInterfaceStub (
          getOlapiConnection (), getServerVsnnum (), nResultHandle, retString,
          (RpcProperties)getRpcProperties ().clone ());
      }
    }
    finally
    {
      // Statistics follow the database object in the stream.
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        extraStuff2Return = ExtraStuffHelper.SQL2Java (this, lob, getRpcProperties ());
      }

      if (getRpcProperties ().isRpcTiming ())
      {
        cleanupStartTime = System.currentTimeMillis ();
        if (null != extraStuff2Return)
          extraStuff2Return.addTimingResult (
            executeStartTime  - startTime, 
            executeEndTime    - executeStartTime, 
            cleanupStartTime  - executeEndTime);
      }

      try
      {
        if (null != lob)
          lob.close ();
      }
      catch (Exception e3){}
    }
    } /* synchronized */
  }


  /**
   * Returns a stub for the remote connection's default database. Classic and ADT use a
   * four-placeholder function call returning a NUMBER handle, with a status string and the error
   * struct as outputs. Streams decode the database from the stream. Every driver failure is
   * wrapped in OlapiException.
   */
  public DatabaseInterface getDefaultDatabase() throws ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getDefaultDatabase");
    // Holds the error object, despite its name, for every style.
    Object returnValue = null;
    // The handle from the ADT call; oras92010_returnValue_place holds the classic one.
    NUMBER oras9211_returnValue_place = null;
    NUMBER oras92010_returnValue_place = null;
    String oras9211_status_place = null;
    // Never assigned; the status string for both styles lives in oras9211_status_place.
    Object oras925New_status_place = null;
    OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable strm = null;
    ExtraStuff extra = null;
    long jServicesStart = 0;
    long plsqlServicesStart = 0;
    long plsqlServicesEnd = 0;
    // non-zero when the call goes through a CLOB stream
    int rpcStyle = 
      isPostServerVsnnum("9.2.0.5.0") && 
      1 == getRpcProperties().getRpcStyle() ? 1 : 0;
    // non-zero when the call goes through a VARRAY stream
    int varrayStyle = 
      (isPostServerVsnnum((short) 1, "9.2.0.5.1") ||
      isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ? 1 : 0;
    // Timer starts before the lock, so lock waits count in the first interval.
    if (getRpcProperties().isRpcTiming())
      jServicesStart = System.currentTimeMillis();
    synchronized(conn)
    {
      try
      {
        // Function form for classic and ADT: return handle, pointer, status and error.
        if (rpcStyle == 0 && varrayStyle == 0)
          stmt = prepareCall("{ ? = call ", ".getDefaultDatabase(?, ?, ?) }");
        else
          stmt = prepareCall("{ call ", ".getDefaultDatabase(?, ?) }");
        if (null == stmt)
          throw
          new OlapiException("NOT_SUPPORTED",
                             "Not supported by server version "
                             +getServerVsnnum());
      
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          OlapiTracer.log("identifying classic 92010 style");
          // Placeholder 1 is the function result, registered as NUMERIC and read as NUMBER.
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.registerOutParameter(3, java.sql.Types.CHAR);
          stmt.registerOutParameter(4, java.sql.Types.STRUCT,
                                    "SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
      
          // Handle, status, then error; all three are read before any error is examined.
          oras92010_returnValue_place = stmt.getNUMBER(1);
          // The same status variable serves both the classic and the ADT path.
          oras9211_status_place = stmt.getString(3);
          returnValue = stmt.getObject(4);
        }
        else  if (rpcStyle == 0 && varrayStyle == 0)
        {
          OlapiTracer.log("identifying adt style");
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.registerOutParameter(3, java.sql.Types.CHAR);
          stmt.registerOutParameter(4, java.sql.Types.STRUCT, 
                                    "SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
      
          // The error is read before the handle, unlike the classic branch; the order does not
          // matter for indexed outputs.
          returnValue = stmt.getObject(4);
          oras9211_returnValue_place = stmt.getNUMBER(1);
          oras9211_status_place = stmt.getString(3);
        
          // Statistics travel in the Gen error struct.
          extra = 
            ExtraStuffHelper.SQL2Java(this, 
                               (oracle.express.idl.jpubgen.
                                             GenOlapiException)returnValue, 
                               getRpcProperties());
          // A statistics-only struct is cleared so the call succeeds.
          if ((null != extra) && 
              ExtraStuffHelper.
              isNoException((oracle.express.idl.jpubgen.
                                             GenOlapiException)returnValue))
            returnValue = null;
        }
        else
        {
          if (rpcStyle != 0)
          {
            OlapiTracer.log("identifying clob style");
            strm = new oracle.express.idl.util.ClobStream(conn);
          }
          if (varrayStyle != 0)
          {
            OlapiTracer.log("identifying varray style");
            strm = new oracle.express.idl.util.VarrayStream();
          }
          // Only the target object is written; the procedure has no other input.
          ConnectionInterfaceHelper.Java2SQL(this, strm, this);
          strm.flush();
          strm.setParams(stmt);
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
          strm.close();
      
          if (rpcStyle != 0)
            strm = 
     new oracle.express.idl.util.ClobStream(stmt);
          if (varrayStyle != 0)
            strm = 
     new oracle.express.idl.util.VarrayStream(stmt);
          // The database object and statistics follow in the stream.
          returnValue = OlapiExceptionHelper.SQL2JavaHelper(this, strm);
        }
      }
      catch (Exception e)
      {
        OlapiTracer.log(e);
        if (null != strm)
          strm.close();
        // Every failure is wrapped; the method declares no SQLException.
        throw new OlapiException(e);
      }
      finally
      {
        try
        {
          stmt.close();
          currentStmtMap.remove(conn);
        }
        catch (Exception e) {}
      }
      try
      {
        // Each style branch ends with its own generic fallback instead of a shared one.
        if (null != returnValue)
        {
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if (returnValue instanceof 
                oracle.express.idl.sqlcommon.SQLExpressException)
            {
              throw
                ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.
                                                  sqlcommon.
                                                  SQLExpressException)returnValue);
            }
            else  if (returnValue instanceof 
                      oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
            {
              throw
                RemoteObjectClosedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)returnValue);
            }
            else  if (returnValue instanceof 
                      oracle.express.idl.sqlcommon.SQLOLAPIException)
            {
              throw
                OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.
                                                sqlcommon.
                                                SQLOLAPIException)returnValue);
            }
            else
            {
              // Classic error objects of an unexpected type are wrapped generically.
              throw new OlapiException(returnValue);
            }
          }
          else  if (rpcStyle == 0 && varrayStyle == 0)
          {
            if (returnValue instanceof 
                oracle.express.idl.jpubgen.GenExpressException)
            {
              throw
                ExpressExceptionHelper.SQL2Java(this, 
                                          (oracle.express.idl.jpubgen.
                                                            GenExpressException)returnValue);
            }
            else  if (returnValue instanceof 
                      oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
            {
              throw
                RemoteObjectClosedExceptionHelper.SQL2Java(this, 
                                                     (oracle.express.idl.jpubgen.
                                                                       GenRemoteObjectClosedException)returnValue);
            }
            else  if (returnValue instanceof 
                      oracle.express.idl.jpubgen.GenOlapiException)
            {
              throw
                OlapiExceptionHelper.SQL2Java(this, 
                                        (oracle.express.idl.jpubgen.
                                                          GenOlapiException)returnValue);
            }
            else
            {
              // ADT error objects of an unexpected type are wrapped generically.
              throw new OlapiException(returnValue);
            }
          }
          else
          {
            if (returnValue instanceof 
                ExpressException)
            {
              throw
                (ExpressException)returnValue;
            }
            else  if (returnValue instanceof 
                      RemoteObjectClosedException)
            {
              throw
                (RemoteObjectClosedException)returnValue;
            }
            else  if (returnValue instanceof 
                      OlapiException)
            {
              throw
                (OlapiException)returnValue;
            }
            else
            {
              // Stream objects that are not one of the three Java types are wrapped generically.
              throw new OlapiException(returnValue);
            }
          }
        }
        OlapiTracer.leave(getPlsqlPackageName()+".getDefaultDatabase");
        // Classic and ADT build a stub from the handle and status; streams decode it.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          return new DatabaseInterfaceStub(getOlapiConnection(), getServerVsnnum(), oras92010_returnValue_place, oras9211_status_place, (RpcProperties)getRpcProperties().clone());
        }
        else  if (rpcStyle == 0 && varrayStyle == 0)
        {
          return new DatabaseInterfaceStub(getOlapiConnection(), getServerVsnnum(), oras9211_returnValue_place, oras9211_status_place, (RpcProperties)getRpcProperties().clone());
        }
        else
        {
          // Decoded after the null error slot.
          return
          DatabaseInterfaceHelper.SQL2Java(this, strm);
        }
      }
      finally
      {
        // Stream statistics follow the database object.
        if (rpcStyle != 0 || varrayStyle != 0)
          extra = ExtraStuffHelper.SQL2Java(this, strm, getRpcProperties());
        if (getRpcProperties().isRpcTiming())
        {
          long jServicesEnd = System.currentTimeMillis();
          if (null != extra)
            extra.addTimingResult(plsqlServicesStart-jServicesStart, plsqlServicesEnd-plsqlServicesStart, jServicesEnd-plsqlServicesEnd);
        }
        try
        {
          if (null != strm)
            strm.close();
        }
        catch (Exception e) {}
      }
    }
  }

  /**
   * Closes the remote connection object. It prepares a two-placeholder call in every style:
   * pointer and error struct for classic and ADT, or the stream's own pair. Only errors come back.
   * On success nothing is returned and the exit is traced.
   */
  public void close() throws ExpressException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".close");
    // Holds the error object for every style; there is no other output.
    Object returnValue = null;
    OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable strm = null;
    ExtraStuff extra = null;
    long jServicesStart = 0;
    long plsqlServicesStart = 0;
    long plsqlServicesEnd = 0;
    // non-zero when the call goes through a CLOB stream
    int rpcStyle = 
      isPostServerVsnnum("9.2.0.5.0") && 
      1 == getRpcProperties().getRpcStyle() ? 1 : 0;
    // non-zero when the call goes through a VARRAY stream
    int varrayStyle = 
      (isPostServerVsnnum((short) 1, "9.2.0.5.1") ||
      isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ? 1 : 0;
    if (getRpcProperties().isRpcTiming())
      jServicesStart = System.currentTimeMillis();
    synchronized(conn)
    {
      try
      {
        // Both style choices prepare the same call text because the procedure takes two parameters
        // in each form.
        if (rpcStyle == 0 && varrayStyle == 0)
          stmt = prepareCall("{ call ", ".close(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".close(?, ?) }");
        if (null == stmt)
          throw
          new OlapiException("NOT_SUPPORTED",
                             "Not supported by server version "
                             +getServerVsnnum());
      
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          OlapiTracer.log("identifying classic 92010 style");
          // Pointer in, error out: the only parameters close has in classic form.
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT,
                                    "SYS.SQLOLAPIEXCEPTION");
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
      
          // A null error slot means the remote close succeeded.
          returnValue = stmt.getObject(2);
        }
        else  if (rpcStyle == 0 && varrayStyle == 0)
        {
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, 
                                    "SYS.GENOLAPIEXCEPTION");
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
      
          // The Gen error struct may hold only statistics.
          returnValue = stmt.getObject(2);
        
          // Statistics-only structs are cleared below so close reports success.
          extra = 
            ExtraStuffHelper.SQL2Java(this, 
                               (oracle.express.idl.jpubgen.
                                             GenOlapiException)returnValue, 
                               getRpcProperties());
          if ((null != extra) && 
              ExtraStuffHelper.
              isNoException((oracle.express.idl.jpubgen.
                                             GenOlapiException)returnValue))
            returnValue = null;
        }
        else
        {
          if (rpcStyle != 0)
          {
            OlapiTracer.log("identifying clob style");
            strm = new oracle.express.idl.util.ClobStream(conn);
          }
          if (varrayStyle != 0)
          {
            OlapiTracer.log("identifying varray style");
            strm = new oracle.express.idl.util.VarrayStream();
          }
          // Only the target object is written.
          ConnectionInterfaceHelper.Java2SQL(this, strm, this);
          strm.flush();
          strm.setParams(stmt);
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
          strm.close();
      
          if (rpcStyle != 0)
            strm = 
     new oracle.express.idl.util.ClobStream(stmt);
          if (varrayStyle != 0)
            strm = 
     new oracle.express.idl.util.VarrayStream(stmt);
          // The only remaining stream content after this slot is statistics.
          returnValue = OlapiExceptionHelper.SQL2JavaHelper(this, strm);
        }
      }
      catch (Exception e)
      {
        OlapiTracer.log(e);
        if (null != strm)
          strm.close();
        // Every failure is wrapped in OlapiException.
        throw new OlapiException(e);
      }
      finally
      {
        try
        {
          stmt.close();
          currentStmtMap.remove(conn);
        }
        catch (Exception e) {}
      }
      try
      {
        // Close maps only Express and general errors in each style; others become a generic
        // OlapiException.
        if (null != returnValue)
        {
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            // Classic checks SQLExpressException first, then SQLOLAPIException.
            if (returnValue instanceof 
                oracle.express.idl.sqlcommon.SQLExpressException)
            {
              throw
                ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.
                                                  sqlcommon.
                                                  SQLExpressException)returnValue);
            }
            else  if (returnValue instanceof 
                      oracle.express.idl.sqlcommon.SQLOLAPIException)
            {
              throw
                OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.
                                                sqlcommon.
                                                SQLOLAPIException)returnValue);
            }
            else
            {
              throw new OlapiException(returnValue);
            }
          }
          else  if (rpcStyle == 0 && varrayStyle == 0)
          {
            // ADT structs are converted with this stub as context.
            if (returnValue instanceof 
                oracle.express.idl.jpubgen.GenExpressException)
            {
              throw
                ExpressExceptionHelper.SQL2Java(this, 
                                          (oracle.express.idl.jpubgen.
                                                            GenExpressException)returnValue);
            }
            else  if (returnValue instanceof 
                      oracle.express.idl.jpubgen.GenOlapiException)
            {
              throw
                OlapiExceptionHelper.SQL2Java(this, 
                                        (oracle.express.idl.jpubgen.
                                                          GenOlapiException)returnValue);
            }
            else
            {
              throw new OlapiException(returnValue);
            }
          }
          else
          {
            // Stream errors are already Java exceptions.
            if (returnValue instanceof 
                ExpressException)
            {
              throw
                (ExpressException)returnValue;
            }
            else  if (returnValue instanceof 
                      OlapiException)
            {
              throw
                (OlapiException)returnValue;
            }
            else
            {
              throw new OlapiException(returnValue);
            }
          }
        }
        // Traced only when close succeeded.
        OlapiTracer.leave(getPlsqlPackageName()+".close");
      }
      finally
      {
        // Statistics are read from the stream after the error slot, even though no result came
        // back.
        if (rpcStyle != 0 || varrayStyle != 0)
          extra = ExtraStuffHelper.SQL2Java(this, strm, getRpcProperties());
        if (getRpcProperties().isRpcTiming())
        {
          long jServicesEnd = System.currentTimeMillis();
          if (null != extra)
            extra.addTimingResult(plsqlServicesStart-jServicesStart, plsqlServicesEnd-plsqlServicesStart, jServicesEnd-plsqlServicesEnd);
        }
        try
        {
          if (null != strm)
            strm.close();
        }
        catch (Exception e) {}
      }
    }
  }


    /**
     * Sends a response string to the remote object. Only errors come back, including
     * authentication and interrupted-task errors. The string goes through StringHelper rather than
     * WstringHelper. Every failure other than driver error 1013 is wrapped in OlapiException.
     */
    public void respond(final String cmd)
	throws RemoteTaskInterruptedException, ExpressException, RemoteAuthenticationException
    {
	OlapiTracer.enter(getPlsqlPackageName() + ".respond");
	// Holds the style-specific error object; respond has no other output.
	Object	    exception = null;

	OracleConnection conn = getOlapiConnection();
	OracleCallableStatement stmt = null;
	OlapiStreamable clob = null;
	ExtraStuff  extra = null;
	long	    startTime = 0;
	long	    connectionTime = 0;
	long	    callTime = 0;
	long	    endTime = 0;
	// rpc style 1: clob, rpc style 2: varray
	boolean useClobStyle = isPostServerVsnnum("9.2.0.5.0")
	    && 1 ==
	    getRpcProperties().getRpcStyle();
	// Needs RPC style 2 and either version check; the clob flag needs style 1.
	boolean	useVarrayStyle =
	    (isPostServerVsnnum((short) 1, "9.2.0.5.1")
	     || isPostServerVsnnum("10.1.0.3.0"))
	    && 2 ==
	    getRpcProperties().getRpcStyle();
	if( getRpcProperties().isRpcTiming() ) startTime = System.currentTimeMillis();
	synchronized (conn)
	{
	try
	{
	    // ADT and classic take three parameters: pointer, response and error. Streams take two.
	    if (!useClobStyle && !useVarrayStyle)
	    {
		// ADT_STYLE
		stmt = prepareCall( "{ call ",
				    ".respond(?, ?, ?) }");
	    }
	    else
	    {
		stmt = prepareCall( "{ call ",
				    ".respond(?, ?) }");
	    }
	    if ( null == stmt )
	    {
	       throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
	    }
	    
	    // The exact classic version match is tested before the stream flags.
	    if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	    {
		OlapiTracer.log("identifying classic 92010 style");
		stmt.setNUMBER( 1, getRemoteObjectPointer() );
		// The classic server gets the string through the 92010 form of StringHelper.
		stmt.setString( 2, StringHelper.Java2SQL92010( cmd ) );
		stmt.registerOutParameter(
		    3, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION" );
		currentStmtMap.put(conn, stmt);
		if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		OlapiTracer.log("issuing stmt.executeUpdate");
		stmt.executeUpdate();
		OlapiTracer.log("checking results");
		if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		// get everything back
		exception = stmt.getObject( 3 );
	    }
	    else
	    {
		if (!useClobStyle && !useVarrayStyle)
		{
		    OlapiTracer.log("identifying adt style");
		    stmt.setNUMBER( 1, getRemoteObjectPointer() );
		    // ADT converts the string with this stub as context.
		    stmt.setString( 2, StringHelper.Java2SQL( this, cmd ) );
		    stmt.registerOutParameter(
			3, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION" );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    exception = stmt.getObject( 3 );
		    // Statistics-only Gen structs are cleared so the call succeeds.
		    extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException) exception, getRpcProperties() );
		    if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException) exception ) )
			exception = null;
		}
		else
		{
		    if (useClobStyle)
		    {
			OlapiTracer.log("identifying clob style");
			clob = new ClobStream( conn );
		    }
		    if (useVarrayStyle)
		    {
			OlapiTracer.log("identifying varray style");
			clob = new VarrayStream(  );
		    }
		    ConnectionInterfaceHelper.Java2SQL( this, clob, this );
		    // The response follows the target object in the stream.
		    StringHelper.Java2SQL( this, clob, cmd );
		    clob.flush();
		    clob.setParams( stmt );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    clob.close();
		    // get everything back
		    if (useClobStyle)
			clob = new ClobStream( stmt );
		    if (useVarrayStyle)
			clob = new VarrayStream( stmt );
		    // Only statistics remain after this slot in the stream.
		    exception = OlapiExceptionHelper.SQL2JavaHelper( this, clob );
		}
	    }
	}
	catch( Exception e )
	{
	    OlapiTracer.log( e );
	    if ( null != clob )
		clob.close();

	    // Code 1013 means interrupted; no SQLException passes through, because the method does not
	    // declare it.
	    if( e instanceof java.sql.SQLException
		&& 1013 == ((java.sql.SQLException)e).getErrorCode() )
	    {
		throw new RemoteTaskInterruptedException();
	    }
	    else
	    {
		// Fully qualified here, but the same OlapiException type used elsewhere in this class.
		throw new oracle.express.idl.util.OlapiException( e );
	    }
	}
	finally
	{
	    try
	    {
		stmt.close();
		currentStmtMap.remove(conn);
	    }
	    catch( Exception e ) {}
	}
	try
	{
	    // Interrupted, Express, authentication and general types are checked in each style.
	    if ( null != exception )
	    {
		if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		{
		   // Classic converters handle the SQL-prefixed structs.
		   if ( exception instanceof SQLRemoteTaskInterruptedExcept )
		       throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010( (SQLRemoteTaskInterruptedExcept) exception );
		   else if ( exception instanceof SQLExpressException )
		       throw ExpressExceptionHelper.SQL2Java92010( (SQLExpressException) exception );
		   else if ( exception instanceof SQLRemoteAuthenticationExcepti )
		       throw RemoteAuthenticationExceptionHelper.SQL2Java92010( (SQLRemoteAuthenticationExcepti) exception );
		   else if ( exception instanceof SQLOLAPIException )
		       throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException) exception );
		}
		else
		{
		    // ADT Gen structs are converted with this stub as context.
		    if (!useClobStyle && !useVarrayStyle)
		    {
			if ( exception instanceof GenRemoteTaskInterruptedExcept )
			    throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)exception );
			else if ( exception instanceof GenExpressException )
			    throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)exception );
			else if ( exception instanceof GenRemoteAuthenticationExcepti )
			    throw RemoteAuthenticationExceptionHelper.SQL2Java( this, (GenRemoteAuthenticationExcepti)exception );
			else if ( exception instanceof GenOlapiException )
			    throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)exception );
		    }
		    else
		    {
			// Stream errors are rethrown as Java exceptions.
			if ( exception instanceof RemoteTaskInterruptedException )
			    throw (RemoteTaskInterruptedException) exception;
			else if ( exception instanceof ExpressException )
			    throw (ExpressException) exception;
			else if ( exception instanceof RemoteAuthenticationException )
			    throw (RemoteAuthenticationException) exception;
			else if ( exception instanceof OlapiException )
			    throw (OlapiException) exception;
		    }
		}
		// Wraps any error object that none of the checks matched.
		throw new oracle.express.idl.util.OlapiException( exception );
	    }
	    else
	    {
		// Traced only on success.
		OlapiTracer.leave(getPlsqlPackageName() + ".respond");
	    }
	}
	finally
	{
	   // Statistics follow the error slot in the stream.
	   if ( useClobStyle || useVarrayStyle )
	   {
	      extra = ExtraStuffHelper.SQL2Java( this, clob, getRpcProperties() );
	   }
	   if( getRpcProperties().isRpcTiming() )
	   {
	       // accumulate performance data
	       endTime = System.currentTimeMillis();
	      
	       if ( null != extra )
		   extra.addTimingResult(connectionTime - startTime, callTime - connectionTime,  endTime - callTime);
	   }
	   try
	   {
	       if ( null != clob )
		   clob.close();
	   }
	   catch( Exception e ) {}
	}
	}
    }
    
    /**
     * Evaluates a date expression remotely and returns a date, with outputOk receiving the
     * server's flag. ADT registers a DATE output read with getDate; streams decode the date with
     * DateHelper. The classic server always gets NOT_SUPPORTED, thrown inside the try and wrapped
     * by the catch.
     */
    public Date evaluateDate2Expression(final String expression, final BooleanHolder outputOk, final int formatStyle)
	throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
    {
	OlapiTracer.enter(getPlsqlPackageName() + ".evaluateDate2Expression");
	// A java.sql.Date is a java.util.Date, so the ADT value can be returned as is.
	java.sql.Date	    result = null;
	Object	    exception = null;

	OracleConnection conn = getOlapiConnection();
	OracleCallableStatement stmt = null;
	OlapiStreamable clob = null;
	ExtraStuff  extra = null;
	long	    startTime = 0;
	long	    connectionTime = 0;
	long	    callTime = 0;
	long	    endTime = 0;
	// rpc style 1: clob, rpc style 2: varray
	boolean useClobStyle = isPostServerVsnnum("9.2.0.5.0")
	    && 1 ==
	    getRpcProperties().getRpcStyle();
	boolean	useVarrayStyle =
	    (isPostServerVsnnum((short) 1, "9.2.0.5.1")
	     || isPostServerVsnnum("10.1.0.3.0"))
	    && 2 ==
	    getRpcProperties().getRpcStyle();
	if( getRpcProperties().isRpcTiming() ) startTime = System.currentTimeMillis();
	synchronized (conn)
	{
	try
	{
	    // Six placeholders for ADT: pointer, expression, flag, format style, date and error.
	    // Streams use two.
	    if (!useClobStyle && !useVarrayStyle)
	    {
		// ADT_STYLE
		stmt = prepareCall( "{ call ",
				    ".evaluateDate2Expression(?, ?, ?, ?, ?, ?) }");
	    }
	    else
	    {
		stmt = prepareCall( "{ call ",
				    ".evaluateDate2Expression(?, ?) }");
	    }
	    if ( null == stmt )
	    {
	       throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
	    }
	    
	    // The pointer is bound and then the call is refused before execution.
	    if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	    {
		OlapiTracer.log("identifying classic 92010 style");
		stmt.setNUMBER( 1, getRemoteObjectPointer() );
		// Thrown inside the try, so the catch wraps it in another OlapiException.
		throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
	    }
	    else
	    {
		if (!useClobStyle && !useVarrayStyle)
		{
		    OlapiTracer.log("identifying adt style");
		    stmt.setNUMBER( 1, getRemoteObjectPointer() );
		    // The expression is converted with this stub as context.
		    stmt.setString( 2, WstringHelper.Java2SQL( this, expression ) );
		    stmt.registerOutParameter(
			3, java.sql.Types.SMALLINT );
		    stmt.setInt( 4, formatStyle );
		    // Registered as DATE; getDate gives null for an SQL NULL.
		    stmt.registerOutParameter(
			5, java.sql.Types.DATE );
		    stmt.registerOutParameter(
			6, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION" );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    // get everything back
		    outputOk.value = stmt.getBoolean( 3 );
		    // The flag was already copied into outputOk, before the error slot is read.
		    exception = stmt.getObject( 6 );
		    // The date is kept only if no error remains after the statistics filter.
		    result = stmt.getDate( 5 );
		    extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException) exception, getRpcProperties() );
		    if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException) exception ) )
			exception = null;
		}
		else
		{
		    if (useClobStyle)
		    {
			OlapiTracer.log("identifying clob style");
			clob = new ClobStream( conn );
		    }
		    if (useVarrayStyle)
		    {
			OlapiTracer.log("identifying varray style");
			clob = new VarrayStream(  );
		    }
		    ConnectionInterfaceHelper.Java2SQL( this, clob, this );
		    // Expression and format style follow the target object.
		    WstringHelper.Java2SQL( this, clob, expression );
		    IntegerHelper.Java2SQL( this, clob, formatStyle );
		    clob.flush();
		    clob.setParams( stmt );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    clob.close();
		    // get everything back
		    if (useClobStyle)
			clob = new ClobStream( stmt );
		    if (useVarrayStyle)
			clob = new VarrayStream( stmt );
		    exception = OlapiExceptionHelper.SQL2JavaHelper( this, clob );
		    // The flag precedes the date in the stream and is read only on success.
		    if ( null == exception )
		    {
			outputOk.value = BooleanHelper.SQL2Java( this, clob );
		    }
		}
	    }
	}
	catch( Exception e )
	{
	    OlapiTracer.log( e );
	    if ( null != clob )
		clob.close();

	    // Code 1013 means interrupted in every style.
	    if( e instanceof java.sql.SQLException
		&& 1013 == ((java.sql.SQLException)e).getErrorCode() )
	    {
		throw new RemoteTaskInterruptedException();
	    }
	    else if ( e instanceof java.sql.SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	    {
		// Non-classic SQLExceptions pass through unchanged, as declared.
		throw (java.sql.SQLException) e;
	    }
	    else
	    {
		throw new oracle.express.idl.util.OlapiException( e );
	    }
	}
	finally
	{
	    try
	    {
		stmt.close();
		currentStmtMap.remove(conn);
	    }
	    catch( Exception e ) {}
	}
	try
	{
	    if ( null != exception )
	    {
		// The classic branch can only hold the wrapped NOT_SUPPORTED path, so only the general SQL
		// type is checked.
		if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		{
		   // Classic error objects of other types fall through to the generic wrapper.
		   if ( exception instanceof SQLOLAPIException )
		       throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException) exception );
		}
		else
		{
		    if (!useClobStyle && !useVarrayStyle)
		    {
			if ( exception instanceof GenRemoteTaskInterruptedExcept )
			    throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)exception );
			else if ( exception instanceof GenExpressException )
			    throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)exception );
			else if ( exception instanceof GenRemoteObjectClosedException )
			    throw RemoteObjectClosedExceptionHelper.SQL2Java( this, (GenRemoteObjectClosedException)exception );
			else if ( exception instanceof GenOlapiException )
			    throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)exception );
		    }
		    else
		    {
			if ( exception instanceof RemoteTaskInterruptedException )
			    throw (RemoteTaskInterruptedException) exception;
			else if ( exception instanceof ExpressException )
			    throw (ExpressException) exception;
			else if ( exception instanceof RemoteObjectClosedException )
			    throw (RemoteObjectClosedException) exception;
			else if ( exception instanceof OlapiException )
			    throw (OlapiException) exception;
		    }
		}
		throw new oracle.express.idl.util.OlapiException( exception );
	    }
	    else
	    {
		OlapiTracer.leave(getPlsqlPackageName() + ".evaluateDate2Expression");
		// The classic server is refused again on the success path.
		if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		{
		   throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
		}
		else
		{
		    // Without streams, the date read with getDate is returned.
		    if (!useClobStyle && !useVarrayStyle)
		    {
			return result;
		    }
		    else
		    {
			// Streams decode the date that follows the error slot and the flag.
			return DateHelper.SQL2Java( this, clob );
		    }
		}
	    }
	}
	finally
	{
	   // Statistics follow the date in the stream, so they are read last.
	   if ( useClobStyle || useVarrayStyle )
	   {
	      extra = ExtraStuffHelper.SQL2Java( this, clob, getRpcProperties() );
	   }
	   if( getRpcProperties().isRpcTiming() )
	   {
	       // accumulate performance data
	       endTime = System.currentTimeMillis();
	      
	       if ( null != extra )
		   extra.addTimingResult(connectionTime - startTime, callTime - connectionTime,  endTime - callTime);
	   }
	   try
	   {
	       if ( null != clob )
		   clob.close();
	   }
	   catch( Exception e ) {}
	}
	}
    }
}
