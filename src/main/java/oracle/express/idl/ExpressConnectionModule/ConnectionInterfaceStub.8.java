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
import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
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
import oracle.jdbc.OracleTypes;
import oracle.sql.NUMBER;

/**
 * Client stub that runs each ConnectionInterface call as a PL/SQL procedure call on the OLAP
 * connection. Each method picks one of three call styles. Servers reporting exactly
 * "ORAOLAP9.2.0.1.0" use the classic style. Newer servers use a streamed style (clob or varray)
 * when the RPC style property asks for it. All other servers use the ADT style with typed OUT
 * parameters. The branches at prepare, bind, read and rethrow must agree on the style.
 */
public class ConnectionInterfaceStub extends InterruptableInterfaceStub
  implements ConnectionInterface
{


  /**
   * Returns a statistics string from the server. The classic 9.2.0.1.0 server is rejected with
   * NOT_SUPPORTED.
   */
  public String getConnectionStatistics()
    throws ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".getConnectionStatistics");

    String retString      = null;
    // Typed Object because it holds a different exception family per style: SQL* structs
    // (classic), Java exceptions (streamed) or Gen* structs (ADT).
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

    // The varray style needs a server past either listed version, and the style property set to 2.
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
    
    // Calls on one connection are serialized, so currentStmtMap holds at most one statement per
    // connection. The entry is present only around executeUpdate.
    synchronized (conn)
    {
    try
    {
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // Streamed styles bind only the packed request and response, so there are two
        // placeholders. The ADT style binds handle, result and exception.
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
        // A null statement means the server package lacks this call.
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }

      //
      // 9.2.0.1.0 specific handling
      //
      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        // This throw happens inside the try, so the catch below rewraps it. The caller gets an
        // OlapiException wrapping the NOT_SUPPORTED one.
        OlapiTracer.log("identifying classic 92010 style");

        // declare formal parameters
        stmt.setNUMBER(1, getRemoteObjectPointer ());
        // classic style doesn't support 'getConnectionStatistics method'
        
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        ConnectionInterfaceStub stub = this;
        OlapiTracer.log((bPlsqlClobRPC) ? "identifying clob style" : "identifying varray style");
        lob = (bPlsqlClobRPC) ? 
          (OlapiStreamable)new ClobStream (conn):
          (OlapiStreamable)new VarrayStream ();

        // Writes the target object reference. Arguments follow in declaration order, and this
        // order must match what the server procedure reads.
        ConnectionInterfaceHelper.Java2SQL (stub,lob,stub);
        // Flush before setParams so the whole request is bound.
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

        // The exception part is read first from the result stream. Null means the call succeeded
        // and the return value follows.
        sql_exception = OlapiExceptionHelper.SQL2JavaHelper (this, lob);
      }
      else
      {
        OlapiTracer.log("identifying adt style");

        // declare formal parameters
        stmt.setNUMBER(1, getRemoteObjectPointer ());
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

        GenOlapiException exception2Marshall  = (GenOlapiException)
          stmt.getObject(3);
        retString = (String) stmt.getObject(2);

        // In ADT style the extra data rides in the exception struct. If it cannot be read, or the
        // struct reports an exception, the struct is treated as an error.
        extraStuff2Return = ExtraStuffHelper.SQL2Java (
          this, exception2Marshall, getRpcProperties ());

        if (
             (null == extraStuff2Return) ||
             (!ExtraStuffHelper.isNoException (exception2Marshall))
           )
        {
          sql_exception = exception2Marshall;
        }
      }
    }
    catch(Exception e)
    {
      OlapiTracer.log(e);
      if (null != lob) lob.close ();
      // Any failure before or during execution, including server errors, reaches the caller as
      // OlapiException. Timing is not recorded for it.
      throw new OlapiException(e);
    }
    finally
    {
      try
      {
        // Runs on success and failure, so the map entry never outlives the call.
        stmt.close();
        currentStmtMap.remove(conn);
      }
      catch(Exception e){}
    }
    
    try
    {
      if (null != sql_exception)
      {
          if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
          {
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

          // Exception types not matched above are still raised, wrapped as OlapiException.
          throw new OlapiException (sql_exception);
      }

      OlapiTracer.leave(getPlsqlPackageName() + ".getConnectionStatistics");

      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum ());
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // Read before the finally block below reads the extra data from the same stream, so the
        // return value must precede it in the stream.
        return WstringHelper.SQL2Java (this, lob);
      }
      else
      {
        return WstringHelper.SQL2Java (this, retString);
      }
    }
    finally
    {
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // Streamed styles carry the extra data after the return value, so it is read only here,
        // after the return expression was evaluated.
        extraStuff2Return = ExtraStuffHelper.SQL2Java (this, lob, getRpcProperties ());
      }

      if (getRpcProperties ().isRpcTiming ())
      {
        // Three intervals are recorded: marshalling, server execution and unmarshalling. For
        // example, start 1000, execute 1004 to 1030 and cleanup 1033 give 4, 26 and 3 ms.
        cleanupStartTime = System.currentTimeMillis ();
        if (null != extraStuff2Return)
          extraStuff2Return.addTimingResult (
            executeStartTime  - startTime, 
            executeEndTime    - executeStartTime, 
            cleanupStartTime  - executeEndTime);
      }

      try
      {
        // The result stream stays open until here, because both the return value and the extra
        // data read from it.
        if (null != lob)
          lob.close ();
      }
      catch (Exception e3){}
    }
    } /* synchronized */
  }

  /**
   * Opens a database on the server and returns a stub for it. It follows the same three call
   * styles as getConnectionStatistics.
   */
  public DatabaseInterface openDatabase(String dbname, PropertyStruct[] properties)
    throws RemoteTaskInterruptedException, ExpressException, 
           RemoteObjectClosedException, RemoteAuthenticationException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".openDatabase");
    
    NUMBER nResult        = null;
    NUMBER nResultHandle  = null;
    String retString      = null;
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
      if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
       stmt = prepareCall("{ call ", ".openDatabase(?, ?) }");
      }
      else
      {
       // In the ADT and classic styles the database handle comes back as the function result in
       // parameter 1. The remaining parameters are shifted by one.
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
        // Classic style uses the 92010 converters and expects SYS.SQLOLAPIEXCEPTION rather than
        // the Gen type.
        stmt.setNUMBER(2, getRemoteObjectPointer ());
        stmt.setString(3, WstringHelper.Java2SQL92010 (dbname));
        stmt.setObject(4, PropertySequenceHelper.Java2SQL92010INARG (properties));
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

        plsql_exception           = stmt.getObject(6);
        nResult                   = stmt.getNUMBER (1);
        retString                 = stmt.getString(5);
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        OlapiTracer.log((bPlsqlClobRPC) ? "identifying clob style" : "identifying varray style");
        lob = (bPlsqlClobRPC) ? 
          (OlapiStreamable)new ClobStream (conn):
          (OlapiStreamable)new VarrayStream ();

        // The order of target, dbname and then properties must match the server's unpacking order.
        ConnectionInterfaceHelper.Java2SQL (this,lob,this);
        WstringHelper.Java2SQL (this, lob, dbname);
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

        plsql_exception = OlapiExceptionHelper.SQL2JavaHelper (this, lob);
      }
      else
      {
        OlapiTracer.log("identifying adt style");

        // declare formal parameters
        stmt.registerOutParameter(1, OracleTypes.NUMBER);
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

        GenOlapiException exception2Marshall  = (GenOlapiException)
          stmt.getObject(6);
        // The handle goes to the new DatabaseInterfaceStub. The classic branch keeps its handle in
        // nResult instead.
        nResultHandle = stmt.getNUMBER (1);
        retString     = stmt.getString(5);

        extraStuff2Return = ExtraStuffHelper.SQL2Java (
          this, exception2Marshall, getRpcProperties ());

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
      // SQL error code 1013 surfaces as RemoteTaskInterruptedException. All other failures are
      // wrapped in OlapiException.
      if ((e instanceof SQLException) && (1013 == ((SQLException)e).getErrorCode()))
      {
        throw new RemoteTaskInterruptedException ();
      }
      throw new OlapiException(e);
    }
    finally
    {
      try
      {
        stmt.close();
        // Removal is skipped if close throws, because both calls share one swallowed try.
        currentStmtMap.remove(conn);
      }
      catch(Exception e){}
    }
    
    try
    {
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
          if (plsql_exception instanceof SQLRemoteAuthenticationExcepti)
            throw RemoteAuthenticationExceptionHelper.SQL2Java92010
              ((SQLRemoteAuthenticationExcepti)plsql_exception);
          if (plsql_exception instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010
              ((SQLOLAPIException)plsql_exception);

          }
        else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
        {
          // The interrupt is checked on its own before the else-if chain, so it wins if several
          // types match.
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
          // ADT structs are converted to the matching Java exception before throwing. The order
          // mirrors the streamed branch.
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

        throw new OlapiException (plsql_exception);
      }

      // pull out result to return
      
      OlapiTracer.leave(getPlsqlPackageName() + ".openDatabase");
      if (getServerVsnnum ().equals ("ORAOLAP9.2.0.1.0"))
      {
        // The new stub shares this connection and server version, and gets a clone of the RPC
        // properties rather than this stub's instance.
        return new DatabaseInterfaceStub (
          getOlapiConnection (), getServerVsnnum (), nResult, retString,
          (RpcProperties)getRpcProperties ().clone ());
      }
      else if (bPlsqlClobRPC || bPlsqlVarrayRPC)
      {
        // In streamed styles the returned stub is decoded from the result stream, which also
        // yields the handle.
        return DatabaseInterfaceHelper.SQL2Java  (this, lob);
      }
      else
      {
        return new DatabaseInterfaceStub (
          getOlapiConnection (), getServerVsnnum (), nResultHandle, retString,
          (RpcProperties)getRpcProperties ().clone ());
      }
    }
    finally
    {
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

}
