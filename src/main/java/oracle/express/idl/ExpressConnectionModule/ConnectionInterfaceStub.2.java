package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InterruptableInterfaceStub;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.VarrayStream;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class ConnectionInterfaceStub extends InterruptableInterfaceStub implements oracle.express.idl.ExpressConnectionModule.ConnectionInterface 
{


  //---------------------------------------------------------------------
  // shareSession
  //---------------------------------------------------------------------
  public int shareSession ()
    throws oracle.express.idl.ExpressModule.ExpressException,oracle.express.idl.ExpressModule.RemoteObjectClosedException
  {
    // Calls the server's shareSession over one of three wire formats: classic 9.2.0.1.0,
    // clob/varray stream, or ADT. Server exceptions are rethrown as their Java types, and the
    // INTEGER result is returned only when no exception came back.
    OlapiTracer.enter(getPlsqlPackageName()+".shareSession");

    // return value
    int rc = 0;
    int rc_classic92010 = 0;
    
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
    // Varray style needs the variant-1 9.2.0.5.1 server or 10.1.0.3.0 or later, and clob style
    // needs 9.2.0.5.0 or later. If the matching condition fails for the configured style, the ADT
    // branch is used.
    boolean useVarrayStyle = ((isPostServerVsnnum((short) 1, "9.2.0.5.1") || 
       isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle()));

    if (getRpcProperties().isRpcTiming()) t0 = System.currentTimeMillis();
    // Holding the connection lock keeps at most one call per connection in flight, so
    // currentStmtMap holds a single statement per connection key.
    synchronized(conn)
    {
    try
    {
      // Stream styles pack the object pointer and the exception into the stream, so they bind two
      // parameters. Classic and ADT bind pointer, result and exception struct separately.
      if (useClobStyle || useVarrayStyle)
        stmt = prepareCall("{ call ", ".shareSession(?, ?) }");
      else
        stmt = prepareCall("{ call ", ".shareSession(?, ?, ?) }");
      // prepareCall yields null when this server version has no such entry point.
      if (null == stmt)     
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());

      // This exact version string is tested before the stream flags, so a 9.2.0.1.0 server always
      // takes the classic SQLOLAPIEXCEPTION path.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1,getRemoteObjectPointer());
        stmt.registerOutParameter(2,java.sql.Types.INTEGER);
        stmt.registerOutParameter(3,oracle.jdbc.driver.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
        // The statement is mapped to the connection only while the call runs. The finally block
        // below removes it again.
        currentStmtMap.put(conn, stmt);
 
        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        oex = stmt.getObject(3);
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

        ConnectionInterfaceHelper.Java2SQL(this,stream,this);
        stream.flush();
        stream.setParams(stmt);

        currentStmtMap.put(conn, stmt);

        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        // The outbound stream is closed and replaced by one that reads the results off the
        // executed statement. The exception is read first, the return value next, and the extra
        // data last, in the finally block.
        stream.close();
        if (useClobStyle) stream = new ClobStream(stmt); // read results
        if (useVarrayStyle) stream = new VarrayStream(stmt); // read results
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
        rc = stmt.getInt(2);
        extraStuff = ExtraStuffHelper.SQL2Java(this,(GenOlapiException)oex,getRpcProperties());
        // The ADT exception struct always comes back. When it only carries extra data and no real
        // exception, it is dropped so the call succeeds.
        if ((null != extraStuff) && (ExtraStuffHelper.isNoException((GenOlapiException)oex)))
          oex = null;
      }
    }
    catch (java.lang.Exception e)
    {
      // Every failure during the call, including the NOT_SUPPORTED one above, reaches the caller
      // wrapped in a new OlapiException.
      OlapiTracer.log(e);
      if (null != stream) stream.close();
      throw new OlapiException(e);
    }
    finally
    {
      // Close errors are swallowed so they cannot replace an exception already propagating from
      // the try block.
      try { stmt.close(); currentStmtMap.remove(conn); } catch (java.lang.Exception e) {}
    }

    try
    {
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
        // Reached only when the exception object matched none of the known types for its style, so
        // it is wrapped generically.
        throw new OlapiException(oex);
      }
      else
      {
        OlapiTracer.leave(getPlsqlPackageName()+".shareSession");
        // For stream styles the return value is read from the stream here, before the finally
        // block reads the extra data from the same stream.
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
      // The stream must still be open here. It is closed only after the extra data has been read.
      if (useClobStyle || useVarrayStyle)  // for clob/varray stream
        extraStuff = ExtraStuffHelper.SQL2Java(this,stream,getRpcProperties());

      if (getRpcProperties().isRpcTiming())
      {
        long t3 = System.currentTimeMillis();
        // Three intervals are recorded: stub setup, JDBC execution and result handling. For
        // example, t0=1000, t0a=1004, t2=1050 and t3=1053 give 4, 46 and 3 ms. The classic path
        // never sets extraStuff, so it records no timing.
        if (null != extraStuff)
          extraStuff.addTimingResult(t0a-t0,t2-t0a,t3-t2);
      }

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
    // Same protocol as shareSession, but the result is a SMALLINT out parameter read as a boolean.
    OlapiTracer.enter(getPlsqlPackageName()+".hasBeenShared");

    // return value
    boolean rc = false;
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
    boolean useVarrayStyle = ((isPostServerVsnnum((short) 1, "9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle()));

    if (getRpcProperties().isRpcTiming()) t0 = System.currentTimeMillis();
    synchronized(conn)
    {
    try
    {
      if (useClobStyle || useVarrayStyle)
        stmt = prepareCall("{ call ", ".hasBeenShared(?, ?) }");
      else
        stmt = prepareCall("{ call ", ".hasBeenShared(?, ?, ?) }");
      if (null == stmt)     
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+getServerVsnnum());

      // Exact match on the 9.2.0.1.0 server. This takes precedence over the stream styles.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1,getRemoteObjectPointer());
        stmt.registerOutParameter(2,java.sql.Types.SMALLINT);
        stmt.registerOutParameter(3,oracle.jdbc.driver.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
        currentStmtMap.put(conn, stmt);
 
        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        oex = stmt.getObject(3);
        // getBoolean maps the SMALLINT result, with zero giving false.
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

        ConnectionInterfaceHelper.Java2SQL(this,stream,this);
        stream.flush();
        stream.setParams(stmt);

        // Registered only for the duration of the call and removed in the finally block.
        currentStmtMap.put(conn, stmt);

        if (getRpcProperties().isRpcTiming()) t0a = System.currentTimeMillis();
        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
 
        OlapiTracer.log("checking results");
        if (getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();

        // The same stream order as shareSession applies: exception, then the boolean result, then
        // the extra data in the finally block.
        stream.close();
        if (useClobStyle) stream = new ClobStream(stmt); // read results
        if (useVarrayStyle) stream = new VarrayStream(stmt); // read results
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
        rc = stmt.getBoolean(2);
        extraStuff = ExtraStuffHelper.SQL2Java(this,(GenOlapiException)oex,getRpcProperties());
        // An exception struct that signals no exception and carries extra data is cleared so the
        // result is returned.
        if ((null != extraStuff) && (ExtraStuffHelper.isNoException((GenOlapiException)oex)))
          oex = null;
      }
    }
    catch (java.lang.Exception e)
    {
      OlapiTracer.log(e);
      if (null != stream) stream.close();
      // Any failure, including NOT_SUPPORTED, is rewrapped in OlapiException.
      throw new OlapiException(e);
    }
    finally
    {
      try { stmt.close(); currentStmtMap.remove(conn); } catch (java.lang.Exception e) {}
    }

    try
    {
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
        // Fallback for exception objects of an unrecognized type.
        throw new OlapiException(oex);
      }
      else
      {
        OlapiTracer.leave(getPlsqlPackageName()+".hasBeenShared");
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
      // Must run after BooleanHelper has consumed the result and before the stream is closed
      // below.
      if (useClobStyle || useVarrayStyle)  // for clob/varray stream
        extraStuff = ExtraStuffHelper.SQL2Java(this,stream,getRpcProperties());

      if (getRpcProperties().isRpcTiming())
      {
        long t3 = System.currentTimeMillis();
        if (null != extraStuff)
          extraStuff.addTimingResult(t0a-t0,t2-t0a,t3-t2);
      }

      try { if (null != stream) stream.close(); } catch (java.lang.Exception e) {}
    }
    }
  }


}
