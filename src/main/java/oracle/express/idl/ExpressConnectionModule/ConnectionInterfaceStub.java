package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.jpubgen.GenConnectionStruct;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLConnectionStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

/**
 * Client stub that runs each ConnectionInterface method as a PL/SQL call in the package from
 * getPlsqlPackageName. It picks one of three marshalling styles per call: the ORAOLAP9.2.0.1.0 SQL
 * object types, a CLOB or VARRAY stream, or the Gen object types.
 */
public class ConnectionInterfaceStub extends
		oracle.express.idl.ExpressModule.InterruptableInterfaceStub implements
		ConnectionInterface {
	public ConnectionInterfaceStub(OracleConnection conn,
			String plsqlPackageName, NUMBER remoteObjPtr, String serverVsnnum,
			RpcProperties rprops) {
		super(conn, plsqlPackageName, remoteObjPtr, serverVsnnum, rprops);
	}

	/**
	 * Fetches the remote connection's ConnectionStruct. Server-side errors surface as
	 * ExpressException, RemoteObjectClosedException or OlapiException.
	 */
	public oracle.express.idl.ExpressConnectionModule.ConnectionStruct getConnectionStruct()
			throws oracle.express.idl.ExpressModule.ExpressException,
			oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		OlapiTracer.enter(getPlsqlPackageName() + ".getConnectionStruct");

		Object genReturnValue = null;
		Object sqlReturnValue = null;
		ConnectionStruct javaReturnValue = null;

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
		// CLOB streaming needs a server later than 9.2.0.5.0 and RPC style 1.
		if (isPostServerVsnnum("9.2.0.5.0")
				&& 1 == getRpcProperties().getRpcStyle())
			methodStreamsClob = true;
		boolean methodStreamsVarray = false;
		// VARRAY streaming needs RPC style 2. Since getRpcStyle returns one value, at most one of
		// the two stream flags is set.
		if ((isPostServerVsnnum((short) 1, "9.2.0.5.1"))
				|| (isPostServerVsnnum("10.1.0.3.0")))
			if (2 == getRpcProperties().getRpcStyle())
				methodStreamsVarray = true;
		if (getRpcProperties().isRpcTiming()) {
			start = System.currentTimeMillis();
		}
		// Holding the connection lock keeps the currentStmtMap entry for this connection pointing
		// at this call's statement for the whole call.
		synchronized (olapiConn) {
			try {
				// Streamed calls carry all inputs and outputs in the stream, so the call has two
				// placeholders instead of three.
				if ((methodStreamsClob) || (methodStreamsVarray))
					stmt = prepareCall(
							"{ call ",
							".getConnectionStruct(?, ?) }");
				else {
					stmt = prepareCall(
							"{ call ",
							".getConnectionStruct(?, ?, ?) }");
				}

				// A null statement means the server has no matching procedure for this version.
				if (null == stmt) {
					throw new OlapiException("NOT_SUPPORTED",
							"Not supported by server version "
									+ getServerVsnnum());
				}

				// This exact-version check runs before the stream flags, so 9.2.0.1.0 always uses
				// the classic style.
				if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
					OlapiTracer.log("identifying classic 92010 style");
					stmt.setNUMBER(1, getRemoteObjectPointer());
					// 2002 is java.sql.Types.STRUCT. The type names must match the server's object
					// types.
					stmt.registerOutParameter(2, 2002,
							"SYS.SQLCONNECTIONSTRUCT");
					stmt.registerOutParameter(3, 2002, "SYS.SQLOLAPIEXCEPTION");

					// The statement is recorded only while it runs. The finally block below
					// removes it on every path.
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
					sqlReturnValue = stmt.getObject(2);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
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
					// Everything written by Java2SQL, starting with this stub's own reference, is
					// flushed before setParams binds the stream.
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

					// The request stream is replaced by one reading the statement's output. Reads
					// must follow the server's write order: exception, then return value, then
					// extra stuff in the outer finally.
					if (methodStreamsClob) {
						arg2Strm = new ClobStream(stmt);
					}
					if (methodStreamsVarray) {
						arg2Strm = new VarrayStream(stmt);
					}

					// A null result here means no exception was sent.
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

					// In this style the exception slot also carries extra stuff. When
					// isNoException holds, it is cleared so the call succeeds.
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							(GenOlapiException) exception, getRpcProperties());
					if ((null != extraStuff)
							&& (ExtraStuffHelper.isNoException((GenOlapiException) exception))) {
						exception = null;
					}
				}
			} catch (Exception e) {
				// Any failure, including the NOT_SUPPORTED above, is rethrown wrapped in a new
				// OlapiException after the stream is closed.
				OlapiTracer.log(e);
				if (null != arg2Strm) {
					arg2Strm.close();
				}
				throw new OlapiException(e);
			} finally {
				// Close errors are swallowed so they cannot replace the call's own result or
				// exception.
				try {
					stmt.close();
					currentStmtMap.remove(olapiConn);
				} catch (Exception ignored) {
				}
			}

			// Exceptions are rethrown only after the statement is closed and unregistered. Each
			// style maps its own exception types.
			try {
				if (null != exception) {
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
					// Any exception object of an unmatched type is wrapped in a generic
					// OlapiException.
					throw new OlapiException(exception);
				}

				// Leave is traced only on the success path.
				OlapiTracer.leave(getPlsqlPackageName() + ".getConnectionStruct");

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
				// This runs after the return expression is evaluated, so extra stuff is read from
				// the stream after the return value. It also runs when an exception is thrown.
				if ((methodStreamsClob) || (methodStreamsVarray)) {
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							arg2Strm, getRpcProperties());
				}
				// Three spans are recorded: marshalling, server, and unmarshalling. For example,
				// start=1000, java2sqlEnd=1004, sql2javaStart=1050 and end=1053 give 4, 46 and 3
				// ms. In the 9.2.0.1.0 style extraStuff stays null, so nothing is recorded.
				if (getRpcProperties().isRpcTiming()) {
					long end = System.currentTimeMillis();
					if (null != extraStuff) {
						extraStuff.addTimingResult(java2sqlEnd - start,
								sql2javaStart - java2sqlEnd, end
										- sql2javaStart);
					}
				}
				// The stream is closed last because extra stuff and the return value are read from
				// it above.
				try {
					if (null != arg2Strm)
						arg2Strm.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Returns the version string the server reports for moduleName, using the same three styles as
	 * getConnectionStruct.
	 */
	public String getModuleEVersion(String moduleName)
			throws oracle.express.idl.ExpressModule.ExpressException,
			oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		OlapiTracer.enter(getPlsqlPackageName() + ".getModuleEVersion");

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
				// In the streamed styles moduleName travels in the stream, so the call has two
				// placeholders instead of four.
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
					// moduleName is the second input, after the remote object pointer.
					stmt.setString(2, WstringHelper
							.Java2SQL92010(moduleName));
					// 1 is java.sql.Types.CHAR. The version string comes back as a plain out
					// parameter.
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

					exception = stmt.getObject(4);
					sqlReturnRsln = (String) stmt.getObject(3);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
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

					// moduleName is written after the stub reference. This order must match the
					// order the server reads.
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

					// The exception is read first. The return value follows in the stream.
					exception = OlapiExceptionHelper.SQL2JavaHelper(this,
							arg2Strm);
				} else {
					OlapiTracer.log("identifying adt style");
					stmt.setNUMBER(1, getRemoteObjectPointer());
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

					exception = stmt.getObject(4);
					genReturnRsln = (String) stmt.getObject(3);

					// As in getConnectionStruct, a no-exception marker in the exception slot is
					// cleared when extra stuff was found.
					extraStuff = ExtraStuffHelper.SQL2Java(this,
							(GenOlapiException) exception, getRpcProperties());
					if ((null != extraStuff)
							&& (ExtraStuffHelper.isNoException((GenOlapiException) exception))) {
						exception = null;
					}
				}
			} catch (Exception e) {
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

				if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
					return WstringHelper.SQL2Java92010(sqlReturnRsln);
				} else if ((methodStreamsClob) || (methodStreamsVarray)) {
					return WstringHelper.SQL2Java(this, arg2Strm);
				} else {
					return WstringHelper.SQL2Java(this, genReturnRsln);
				}
			} finally {
				// The extra stuff follows the version string in the stream and is read after the
				// return value.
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
}
