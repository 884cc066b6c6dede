package oracle.express.idl.ExpressConnectionModule;

import java.sql.SQLException;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InterruptableInterfaceStub;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Client stub for the connection interface. Each method calls the server procedure of the same
 * name in the PL/SQL package, using one of four parameter styles (classic 9.2.0.1.0, CLOB stream,
 * VARRAY stream, ADT) chosen by server version and RPC properties. Calls on one connection are
 * serialised by locking it.
 */
public class ConnectionInterfaceStub
  extends InterruptableInterfaceStub
  implements ConnectionInterface
{

  /**
   * Runs cmd on the server under task_id and returns its text output. Server-side exceptions are
   * rethrown as their Java counterparts.
   */
  public String executeCommand(String cmd, int task_id)
    throws SQLException, RemoteTaskInterruptedException, ExpressException,
      RemoteObjectClosedException
  {
    final String __methodName = "executeCommand";
    OlapiTracer.enter(getPlsqlPackageName()+"."+__methodName);

    // Only the classic and ADT paths fill this; the stream paths read the result from the stream
    // instead.
    String sresult=null;
    Object exception=null;
    OracleConnection id0=getOlapiConnection();
    OracleCallableStatement stmt=null;
    OlapiStreamable inout=null;
    ExtraStuff xs=null;
    long timestart=0, timesent=0, timesend=0, timedone=0;

    boolean clobstyle;
    // Stream styles need both a new enough server and a matching RPC style (1 for CLOB, 2 for
    // VARRAY). Otherwise the classic or ADT path with separate parameters is used.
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
            // Stream styles bind just two parameters, which the stream fills in; the other styles
            // bind five.
            if (clobstyle || varraystyle)
              stmt = prepareCall("{ call ", "."+__methodName+"(?, ?) }");
            else stmt = prepareCall("{ call ", "."+__methodName+"(?, ?, ?, ?, ?) }");


            // A null statement is reported as not supported by this server version.
            if (null==stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());


            // An exact match on this version string selects the classic path; it is tested before
            // the stream styles.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              {
                // ORAOLAP9.2.0.1.0
                OlapiTracer.log("identifying classic 92010 style");

                // Establish input parameters
                stmt.setNUMBER(1, getRemoteObjectPointer());
                // The classic server takes its own string conversion.
                stmt.setString(2, WstringHelper.Java2SQL92010(cmd));
                stmt.setInt(3, task_id);

                // register return parameters
                stmt.registerOutParameter(4, java.sql.Types.CHAR);
                // The classic server returns its exception as SYS.SQLOLAPIEXCEPTION; the ADT path
                // uses SYS.GENOLAPIEXCEPTION.
                stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

                // The running statement is recorded against the connection and removed again in
                // the cleanup below.
                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // retrieve out parameters return parameters
                exception = stmt.getObject(5);
                sresult = (String) stmt.getObject(4);
              }
            else if (clobstyle || varraystyle)
              {
                // CLOB or VARRAY style

                if (clobstyle)
                  {
                    OlapiTracer.log("identifying clob style");
                    // The CLOB stream is created on the connection.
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
                // Write order (target object, command, task id) must match the order in which the
                // server procedure reads them.
                WstringHelper.Java2SQL( this, inout, cmd     );
                IntegerHelper.Java2SQL( this, inout, task_id );
                // Flush before binding, so the stream holds every written argument when it
                // supplies the parameters.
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
                // The write stream is closed and replaced by one reading the statement's out
                // parameters. It stays open until the closing finally, since the result and extra
                // data are read from it later.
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
                sresult = (String) stmt.getObject(4);

                xs=ExtraStuffHelper.SQL2Java(this, (GenOlapiException)exception, getRpcProperties());
                // In ADT style the exception struct also carries the extra data; when it only
                // marks "no exception", it is cleared so the call succeeds.
                if (null!=xs && ExtraStuffHelper.isNoException((GenOlapiException)exception)) exception=null;
              }
          }
        catch (Exception x)
          {
            OlapiTracer.log(x);

            // Release the stream on failure; the closing finally is not reached from here.
            if (null!=inout)
              inout.close();

            // SQL error code 1013 from the driver is reported as an interrupted remote task, ahead
            // of the other SQL handling.
            if (x instanceof SQLException && 1013==((SQLException)x).getErrorCode())
              throw new RemoteTaskInterruptedException();

            // Only the classic 9.2.0.1.0 server has its SQL errors wrapped in an OlapiException;
            // for other servers the SQLException propagates unchanged.
            if (x instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              throw (SQLException)x;

            throw new OlapiException(x);
          }
        finally
          {

            // cleanup
            try
              {
                // Failures while closing are ignored so they do not replace an exception already
                // in flight.
                stmt.close();
                currentStmtMap.remove(id0);
              } catch (Exception ignore) {}
          }

        // Kept in its own try so the finally below reads the extra data and records timing whether
        // a converted exception is thrown or a value is returned. It is not reached when the call
        // itself failed in the catch above.
        try
          {
            // test for presence of exception
            if (null!=exception)
              {

                // convert the returned exception into the matching Java exception

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
                  {
                    // Classic exception structs are converted with the 92010 helpers; an unmatched
                    // type falls through to the generic wrap below.
                    if (exception instanceof SQLRemoteTaskInterruptedExcept) throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)exception);
                    if (exception instanceof SQLExpressException) throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)exception);
                    if (exception instanceof SQLRemoteObjectClosedException) throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)exception);
                    if (exception instanceof SQLOLAPIException) throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)exception);
                  }
                else
                  {
                    if (clobstyle || varraystyle)
                      {
                        // The stream helper already produced Java exceptions, so they are rethrown
                        // as they are.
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
                // Any exception object not matched above is wrapped in an OlapiException.
                throw new OlapiException(exception);
              }


            // Leaving is traced only on the success path.
            OlapiTracer.leave(getPlsqlPackageName()+"."+__methodName);

            // return method-specific output parameters
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) return WstringHelper.SQL2Java92010(sresult);
            return (clobstyle || varraystyle) ? WstringHelper.SQL2Java(this, inout) : WstringHelper.SQL2Java(this, sresult);
          }
        finally
          {
            // this must happen even when exception occurs
            if (clobstyle || varraystyle)
              xs=ExtraStuffHelper.SQL2Java(this, inout, getRpcProperties());

            if (getRpcProperties().isRpcTiming())
              {
                timedone = System.currentTimeMillis();
                if (null!=xs)
                  {
                    // Three intervals: preparation, server round trip, result handling. With start
                    // 1000, sent 1004, send 1050 and done 1053 ms, this records 4, 46 and 3.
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
   * Evaluates cmd as an integer expression. nullFlag is set from the server's null indicator; the
   * returned value comes from cresult, iresult or the stream, depending on the style.
   */
  public int evaluateIntegerExpression(String cmd, BooleanHolder nullFlag, int task_id)
    throws SQLException, RemoteTaskInterruptedException, ExpressException,
      RemoteObjectClosedException
  {
    final String __methodName = "evaluateIntegerExpression";
    OlapiTracer.enter(getPlsqlPackageName()+"."+__methodName);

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
            // Stream styles bind two parameters; the others bind six: object, command, null flag,
            // task id, result, exception.
            if (clobstyle || varraystyle)
              stmt = prepareCall("{ call ", "."+__methodName+"(?, ?) }");
            else stmt = prepareCall("{ call ", "."+__methodName+"(?, ?, ?, ?, ?, ?) }");

            if (null==stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());

            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
              {
                // ORAOLAP9.2.0.1.0
                OlapiTracer.log("identifying classic 92010 style");

                // Establish input parameters
                stmt.setNUMBER(1, getRemoteObjectPointer());
                stmt.setString(2, WstringHelper.Java2SQL92010(cmd));

                // register return parameters
                stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
                // Positions must follow the procedure signature: the task id input sits between
                // the null-flag and result out parameters.
                stmt.setInt(4, task_id);
                stmt.registerOutParameter(5, java.sql.Types.INTEGER);
                stmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

                currentStmtMap.put(id0, stmt);
                if (getRpcProperties().isRpcTiming()) timesent = System.currentTimeMillis();

                OlapiTracer.log("issuing stmt.executeUpdate");
                stmt.executeUpdate();

                OlapiTracer.log("checking results");
                if (getRpcProperties().isRpcTiming()) timesend = System.currentTimeMillis();

                // retrieve out parameters return parameters
                nullFlag.value =  (boolean) stmt.getBoolean (3);
                exception = stmt.getObject(6);
                cresult = (int) stmt.getInt(5);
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

                // Read only when no exception came back. Reads must follow the stream's order:
                // exception, null flag, result, then extra data.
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
                nullFlag.value =  (boolean) stmt.getBoolean (3);
                exception = stmt.getObject(6);
                iresult = (int) stmt.getInt(5);


                xs=ExtraStuffHelper.SQL2Java(this, (GenOlapiException)exception, getRpcProperties());
                if (null!=xs && ExtraStuffHelper.isNoException((GenOlapiException)exception)) exception=null;
              }
          }
        catch (Exception x)
          {
            OlapiTracer.log(x);

            if (null!=inout)
              inout.close();

            if (x instanceof SQLException && 1013==((SQLException) x).getErrorCode())
              throw new RemoteTaskInterruptedException();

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

        try
          {
            // test for presence of exception
            if (null!=exception)
              {

                // convert the returned exception into the matching Java exception

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
                  {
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

            OlapiTracer.leave(getPlsqlPackageName()+"."+__methodName);

            // return method-specific output parameters
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) return cresult;
            // The stream result is read here, before the extra data read in the finally.
            return (clobstyle || varraystyle) ? IntegerHelper.SQL2Java(this, inout) : iresult;
          }
        finally
          {
            // this must happen even when exception occurs
            if (clobstyle || varraystyle)
              xs=ExtraStuffHelper.SQL2Java(this, inout, getRpcProperties());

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


} // ConnectionInterfaceStub
