package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InterruptableInterfaceStub;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

/**
 * Client stub for ConnectionInterface. Each call runs a PL/SQL procedure over the OLAPI connection
 * and picks one of three transports: the exact "ORAOLAP9.2.0.1.0" server, ADT bind parameters, or
 * a CLOB or VARRAY stream. rpcStyle and varrayStyle are never both non-zero, since one needs style
 * 1 and the other style 2.
 */
public class ConnectionInterfaceStub
  extends InterruptableInterfaceStub
  implements ConnectionInterface
{

  /**
   * Fetches the default database as a new stub. A server-side error is turned into
   * ExpressException, RemoteObjectClosedException or OlapiException. Every other failure,
   * including a null statement for an unsupported server, is wrapped in OlapiException.
   */
  public DatabaseInterface getDefaultDatabase() throws ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getDefaultDatabase");
    Object returnValue = null;
    NUMBER oras9211_returnValue_place = null;
    NUMBER oras92010_returnValue_place = null;
    String oras9211_status_place = null;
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
    // With timing on, four timestamps give three intervals. Example: start 1000, call sent 1004,
    // call back 1030, done 1033 gives 4 ms before the call, 26 ms in PL/SQL and 3 ms after it.
    if (getRpcProperties().isRpcTiming())
      jServicesStart = System.currentTimeMillis();
    // Calls on one connection run one at a time, so currentStmtMap holds at most the one running
    // statement for each connection.
    synchronized(conn)
    {
      try
      {
        // The ADT form returns the new object pointer as a function result. The stream forms carry
        // it in the out stream instead.
        if (rpcStyle == 0 && varrayStyle == 0)
          stmt = prepareCall("{ ? = call ", ".getDefaultDatabase(?, ?, ?) }");
        else
          stmt = prepareCall("{ call ", ".getDefaultDatabase(?, ?) }");
        if (null == stmt)
          throw
          new OlapiException("NOT_SUPPORTED",
                             "Not supported by server version "
                             +getServerVsnnum());
      
        // The exact version match is tested before the style flags, so this server always takes
        // the classic binding.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          OlapiTracer.log("identifying classic 92010 style");
          // Bind order: 1 is the returned pointer, 2 is this object's pointer, 3 is the status
          // string, 4 is the exception struct.
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.registerOutParameter(3, java.sql.Types.CHAR);
          stmt.registerOutParameter(4, java.sql.Types.STRUCT,
                                    "SYS.SQLOLAPIEXCEPTION");
          // The statement is registered before it runs and removed in the finally block below, so
          // the map entry exists only while the call is in progress.
          currentStmtMap.put(conn, stmt);
      
          if (getRpcProperties().isRpcTiming())
            plsqlServicesStart = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming())
            plsqlServicesEnd = System.currentTimeMillis();
      
          // In this branch extra stays null, so no timing result is recorded for this server.
          oras92010_returnValue_place = stmt.getNUMBER(1);
          oras9211_status_place = stmt.getString(3);
          returnValue = (Object) stmt.getObject(4);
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
      
          returnValue = (Object) stmt.getObject(4);
          oras9211_returnValue_place = stmt.getNUMBER(1);
          oras9211_status_place = stmt.getString(3);
        
          // The exception struct also carries the extra data. When it reports no exception,
          // returnValue is cleared so that only real errors reach the throw logic below.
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
          // Writes this object's reference into the stream. It is flushed before being bound,
          // because setParams binds what has been written.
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
          // The input stream is done once the call returns. A new stream is then read from the
          // statement's out parameters.
          strm.close();
      
          if (rpcStyle != 0)
            strm = 
     new oracle.express.idl.util.ClobStream(stmt);
          if (varrayStyle != 0)
            strm = 
     new oracle.express.idl.util.VarrayStream(stmt);
          // Out-stream read order: first the exception, then the result (read in the return
          // below), and last the extra data (read in the outer finally).
          returnValue = OlapiExceptionHelper.SQL2JavaHelper(this, strm);
        }
      }
      catch (Exception e)
      {
        OlapiTracer.log(e);
        if (null != strm)
          strm.close();
        throw new OlapiException(e);
      }
      finally
      {
        // This runs on both success and failure. A null stmt makes close() throw, and that is
        // swallowed here.
        try
        {
          stmt.close();
          currentStmtMap.remove(conn);
        }
        catch (Exception e) {}
      }
      try
      {
        // A non-null returnValue is always thrown. Its Java type depends on the same transport
        // choice made above.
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
              throw new OlapiException(returnValue);
            }
          }
          else
          {
            // Stream transport has already decoded Java exceptions, so they are rethrown
            // unchanged.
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
              throw new OlapiException(returnValue);
            }
          }
        }
        // Reached only when no error came back.
        OlapiTracer.leave(getPlsqlPackageName()+".getDefaultDatabase");
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // The classic and ADT results pass the returned pointer and status to a new stub. That
          // stub gets its own clone of the RPC properties.
          return new DatabaseInterfaceStub(getOlapiConnection(), getServerVsnnum(), oras92010_returnValue_place, oras9211_status_place, (RpcProperties)getRpcProperties().clone());
        }
        else  if (rpcStyle == 0 && varrayStyle == 0)
        {
          return new DatabaseInterfaceStub(getOlapiConnection(), getServerVsnnum(), oras9211_returnValue_place, oras9211_status_place, (RpcProperties)getRpcProperties().clone());
        }
        else
        {
          // Reads the result from the out stream, right after the exception value.
          return
          DatabaseInterfaceHelper.SQL2Java(this, strm);
        }
      }
      finally
      {
        // For the stream transports the extra data is read last, after the result. This runs even
        // when an exception is on its way out.
        if (rpcStyle != 0 || varrayStyle != 0)
          extra = ExtraStuffHelper.SQL2Java(this, strm, getRpcProperties());
        if (getRpcProperties().isRpcTiming())
        {
          long jServicesEnd = System.currentTimeMillis();
          // Timing is only recorded when extra data was obtained.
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
   * Releases the remote object. There is no result, so only errors come back. OlapiException is
   * not declared here, which means it must be unchecked.
   */
  public void close() throws ExpressException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".close");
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
        // Both transports use the same two-parameter call. For ADT, 1 is this object's pointer and
        // 2 is the exception struct.
        if (rpcStyle == 0 && varrayStyle == 0)
          stmt = prepareCall("{ call ", ".close(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".close(?, ?) }");
        if (null == stmt)
          throw
          new OlapiException("NOT_SUPPORTED",
                             "Not supported by server version "
                             +getServerVsnnum());
      
        // The exact version match takes priority over the style flags, as in getDefaultDatabase.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          OlapiTracer.log("identifying classic 92010 style");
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
      
          returnValue = (Object) stmt.getObject(2);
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
      
          // The extra data comes out of the exception struct. A "no exception" marker clears
          // returnValue.
          returnValue = (Object) stmt.getObject(2);
        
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
          // The stream carries only this object's reference. After the call, the out stream holds
          // the exception and then the extra data.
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
          returnValue = OlapiExceptionHelper.SQL2JavaHelper(this, strm);
        }
      }
      catch (Exception e)
      {
        OlapiTracer.log(e);
        if (null != strm)
          strm.close();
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
        // Only ExpressException and OlapiException are mapped here. Anything else is wrapped in
        // OlapiException.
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
        OlapiTracer.leave(getPlsqlPackageName()+".close");
      }
      finally
      {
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

}
