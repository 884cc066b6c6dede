/*
 * Client stub for a remote interruptable object: interrupt() sends this stub's remote object
 * pointer to a server procedure in the stub's PL/SQL package and turns any error returned into a
 * thrown OlapiException. The call takes one of three encodings, picked from the server version
 * string and the RPC style. These are a fixed bind for the server version "ORAOLAP9.2.0.1.0", a
 * clob or varray stream filled by InterruptableInterfaceHelper, or a bound number with a
 * GenOlapiException out-parameter. All work runs while holding the connection's monitor, and the
 * statement is recorded in currentStmtMap for the length of the call.
 */
package oracle.express.idl.ExpressModule;

import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.VarrayStream;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class InterruptableInterfaceStub extends InterfaceStub implements
        InterruptableInterface
{

    public InterruptableInterfaceStub(OracleConnection con, String serverVsnnum,
                                      NUMBER rop, String realInterfaceName
            , RpcProperties properties)
    {
        super(con, serverVsnnum, rop, realInterfaceName, properties);
    }

    public void interrupt()
    {
        //do tracing
        OlapiTracer.enter(getPlsqlPackageName() + ".interrupt");
        OracleConnection tmpConn = getOlapiConnection();
        OracleCallableStatement stmt = null;
        OlapiStreamable stream = null;
        ExtraStuff timing = null;
        long rpcStartTime = 0, marshallStartTime = 0, marshallEndTime = 0, rpcEndTime = 0;

        // two things decide the call style here:
        //    - the rpcstyle which can have values of default, clob or varray
        //    - the underlying pl/sql version (same normalized notation as
        //      server version)
        //
        // the varray style accepts both 9.2.0.5.1 and 10.1.0.3

        boolean clob92005Style = (isPostServerVsnnum("9.2.0.5.0") &&
            (1 == getRpcProperties().getRpcStyle()));

        // Stream styles are used only when the version check and the RPC style value agree: style
        // 1 with the clob check, style 2 with the varray check. Since the two styles need
        // different values, at most one is true; if neither holds, the call uses a bound-parameter
        // branch even when a stream style was requested.
        boolean varrayJPub92013Style =
            ((isPostServerVsnnum((short)1, "9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) &&
                (2 == getRpcProperties().getRpcStyle()));

        // The timing marks give three intervals: marshalling (rpcStartTime to marshallEndTime),
        // the server call (marshallEndTime to marshallStartTime, which is reset after
        // executeUpdate) and unmarshalling (up to rpcEndTime); e.g. marks 1000, 1004, 1050 and
        // 1053 ms give 4, 46 and 3.
        if (getRpcProperties().isRpcTiming())
        {
            rpcStartTime = System.currentTimeMillis();
        }
        // Held until the results are converted and the streams closed, so other code synchronizing
        // on this connection cannot interleave with the call.
        synchronized (tmpConn)
        {
            Object ans;
            try
            {
                // pre-entry processing
                if (clob92005Style || varrayJPub92013Style)
                {
                    stmt = prepareCall("{ call ", ".interrupt(?, ?) }");
                }
                else
                {
                    stmt = prepareCall("{ call ", ".interrupt(?, ?) }");
                }
                // A null statement from prepareCall is reported as NOT_SUPPORTED, naming this
                // server version.
                if (null == stmt)
                {
                    throw new OlapiException("NOT_SUPPORTED",
                            "Not supported by server version " + getServerVsnnum());
                }

                //////////////////////////////////////
                ////// backwards compatibility hack
                //////////////////////////////////////
                if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                    OlapiTracer.log("identifying classic 92010 style");

                    // Parameter 1 carries the remote object pointer; parameter 2 returns a
                    // SYS.SQLOLAPIEXCEPTION struct, and any non-null value is thrown further down.
                    stmt.setNUMBER(1, getRemoteObjectPointer());
                    stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
                    // The entry stays until the outer finally removes it, however the call ends.
                    currentStmtMap.put(tmpConn, stmt);
                    if (getRpcProperties().isRpcTiming())
                    {
                        marshallEndTime = System.currentTimeMillis();
                    }

                    //send call to server
                    OlapiTracer.log("issuing stmt.executeUpdate");
                    stmt.executeUpdate();
                    OlapiTracer.log("checking results");

                    //reset timer
                    if (getRpcProperties().isRpcTiming())
                    {
                        marshallStartTime = System.currentTimeMillis();
                    }

                    ans = stmt.getObject(2);

                } else if (clob92005Style || varrayJPub92013Style)
                {
                    // DO NOT USE clobs or varrays UNLESS YOU SET BOTH OPTIONS
                    // (ie set version and clob or set version varray)

                    // custom marshalling method
                    // install appropriate streaming pipe
                    if (clob92005Style)
                    {
                        OlapiTracer.log("identifying clob style");
                        stream = new ClobStream(tmpConn);
                    }
                    if (varrayJPub92013Style)
                    {
                        OlapiTracer.log("identifying varray style");
                        stream = new VarrayStream();
                    }

                    // bind parameters , and stream in
                    InterruptableInterfaceHelper.Java2SQL(this, stream, this);

                    stream.flush();
                    stream.setParams(stmt);
                    currentStmtMap.put(tmpConn, stmt);

                    if (getRpcProperties().isRpcTiming())
                    {
                        marshallEndTime = System.currentTimeMillis();
                    }

                    //send call to server
                    OlapiTracer.log("issuing stmt.executeUpdate");
                    stmt.executeUpdate();
                    OlapiTracer.log("checking results");

                    //reset timer
                    if (getRpcProperties().isRpcTiming())
                    {
                        marshallStartTime = System.currentTimeMillis();
                    }

                    // post exit handling

                    // close current stream
                    stream.close();

                    // create a stream to read output group
                    if (clob92005Style) stream = new ClobStream(stmt);
                    // The write stream has been closed; because exactly one style flag is true
                    // here, one read stream over the executed statement replaces it.
                    if (varrayJPub92013Style) stream = new VarrayStream(stmt);

                    // extract just exception
                    ans = OlapiExceptionHelper.SQL2JavaHelper(this, stream);

                }
                else
                {
                    OlapiTracer.log("identifying adt style");
                    stmt.setNUMBER(1, getRemoteObjectPointer());
                    // Unlike the 9.2.0.1.0 branch, the out-parameter is a SYS.GENOLAPIEXCEPTION,
                    // from which the timing record is also extracted.
                    stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                    currentStmtMap.put(tmpConn, stmt);
                    if (getRpcProperties().isRpcTiming())
                    {
                        marshallEndTime = System.currentTimeMillis();
                    }

                    //send call to server
                    OlapiTracer.log("issuing stmt.executeUpdate");
                    stmt.executeUpdate();
                    OlapiTracer.log("checking results");

                    //reset timer
                    if (getRpcProperties().isRpcTiming())
                    {
                        marshallStartTime = System.currentTimeMillis();
                    }

                    ans = stmt.getObject(2);
                    timing = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)ans, getRpcProperties());
                    // a result marked as "no exception" is not an error
                    if (null != timing && ExtraStuffHelper.isNoException((GenOlapiException)ans))
                    {
                        ans = null;
                    }

                }
            }
            catch (Exception e)
            {
                // Any failure while binding, executing or reading is wrapped in an OlapiException,
                // after closing a stream if one was opened.
                OlapiTracer.log(e);
                if (stream != null)
                {
                    stream.close();
                }
                throw new OlapiException(e);
            }
            finally
            {
                // Runs on every exit from the call, closing the statement and removing its
                // currentStmtMap entry.
                try
                {
                    stmt.close();
                    currentStmtMap.remove(tmpConn);
                }
                catch (Exception e)
                {
                    // ignored, so as not to hide the original error
                }

            }

            try
            {
                // A non-null result is always thrown. The matching helper converts it for the
                // 9.2.0.1.0 and bound-parameter styles, and a stream result that is already an
                // OlapiException is rethrown unchanged. Anything else, including an unexpected
                // type, is wrapped in a new OlapiException.
                if (ans != null)
                {
                    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
                    {
                        if (ans instanceof SQLOLAPIException)
                        {
                            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)ans);
                        }
                    }
                    else if (!clob92005Style && !varrayJPub92013Style)
                    {
                        if (ans instanceof GenOlapiException)
                        {
                            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)ans);
                        }
                    }
                    else if (ans instanceof OlapiException)
                    {
                        throw (OlapiException)ans;
                    }
                    throw new OlapiException(ans);
                }
                // The tracer leave entry is logged only when no error was thrown.
                OlapiTracer.leave(getPlsqlPackageName() + ".interrupt");
            }
            finally
            {
                // For stream styles, the timing record is read from the read stream after the
                // exception value. For the bound-parameter style it was already set from the
                // out-parameter, and it stays null in the 9.2.0.1.0 style.
                if (clob92005Style || varrayJPub92013Style)
                {
                    timing = ((null != stream) ?
                            ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties()) : null);
                }
                if (getRpcProperties().isRpcTiming())
                {
                    rpcEndTime = System.currentTimeMillis();
                    // extract processing
                    if (timing != null)
                    {
                        timing.addTimingResult(
                                marshallEndTime - rpcStartTime,
                                marshallStartTime - marshallEndTime,
                                rpcEndTime - marshallStartTime);
                    }
                }
                // Closes the stream on the success path as well; errors here are ignored.
                try
                {
                    if (null != stream)
                        stream.close();
                }
                catch (Exception e)
                {
                }
            }
        }

    }

}
