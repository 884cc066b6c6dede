/*
 * Carries each CursorManagerInterface call to a server-side PL/SQL package as a single callable
 * statement, then turns the reply back into Java values and exceptions. Every remote method
 * follows the same path. It picks a wire style from the server version and the rpc style, prepares
 * the call, binds the remote object pointer and the arguments, and executes while holding the
 * connection's monitor. It then closes the statement, throws any exception the server reported,
 * and converts the results. There are three styles: a classic binding used only with the
 * ORAOLAP9.2.0.1.0 server, an ADT binding with one placeholder per argument, and a stream style
 * that sends all arguments through a CLOB or VARRAY stream. When rpc timing is on, three elapsed
 * times are added to the ExtraStuff record the server sent back.
 */
package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.sql.SQLException;
import java.sql.Types;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.InvalidMetadataExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper;
import oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.LongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHolder;
import oracle.express.idl.jpubgen.GenCursorBlock2Struct;
import oracle.express.idl.jpubgen.GenCursorBlockStruct;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenInvalidIndexSpecificationEx;
import oracle.express.idl.jpubgen.GenInvalidMetadataException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteSpecificationUpdateNe;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLCursorBlockStruct;
import oracle.express.idl.sqlcommon.SQLCursorSpecifierSequence;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLInvalidIndexSpecificationEx;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteSpecificationUpdateNe;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLShortSequence;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ClobStreamHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.express.idl.util.WstringHolder;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
 * This stub declares no fields of its own; all state comes through InterfaceStub's getters. Each
 * remote method holds the connection's monitor for the whole round trip, so calls from stubs that
 * share one OracleConnection run one at a time. The single currentStmtMap entry kept for that
 * connection therefore always belongs to the call in progress.
 */
public class CursorManagerInterfaceStub
  extends InterfaceStub
  implements CursorManagerInterface
{
  /**
   * Everything is handed to InterfaceStub. The package name, remote object pointer, server version
   * checks and rpc properties that the methods below read through getPlsqlPackageName,
   * getRemoteObjectPointer, isPostServerVsnnum and getRpcProperties all rest on these arguments.
   */
  public CursorManagerInterfaceStub(OracleConnection connection, String plsqlPackageName, NUMBER objectPointer,
                    String apiVersion, RpcProperties rpcProperties)
  {
    super(connection, plsqlPackageName, objectPointer, apiVersion, rpcProperties);
  }

  /**
   * Fetches the requested cursor blocks for the given cursor values, block positions and query
   * handles, and returns them as one CursorBlockStruct. The three arrays are converted by their
   * sequence helpers and sent in signature order. The result is converted only after the exception
   * slot has been checked and the statement closed, so a call that fails on the server never
   * builds a result. This method is the reference pattern for the rest of the class.
   */
  public CursorBlockStruct fetchBlocks(int[] whichCursorValues, long[] whichCursorBlocks, CursorValueUnion[] queryHandles) throws RemoteTaskInterruptedException, RemoteSpecificationUpdateNeededException, ExpressException, RemoteObjectClosedException, InvalidIndexSpecificationException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".fetchBlocks");
    // genReturnValue receives the raw ADT result struct and sqlReturnValue the classic one. Only
    // the one that matches the chosen style is ever set. In the stream styles both stay null,
    // because the result is read from the reply stream instead.
    Object genReturnValue = null;
    Object sqlReturnValue = null;
    CursorBlockStruct returnValue = null;
    // The same connection object serves as the lock for the whole call and as the key under which
    // the running statement is recorded in currentStmtMap.
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    // oex takes whatever the server reported, in the form of the chosen style. That is a SQL
    // exception struct for the classic server, a Gen exception struct for ADT, or an already built
    // Java exception for the stream styles. It is examined only after the statement has been
    // closed.
    Object oex = null;
    // extraStuff stays null in the classic style, so timing is never recorded there. ADT calls
    // fill it from the exception struct, and stream calls read it from the reply in the outer
    // finally block.
    ExtraStuff extraStuff = null;

    // t0 marks entry, t2 the instant before executeUpdate and t3 the instant after it. With rpc
    // timing off they all stay 0 and are never reported.
    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    // rpc style 1 passes the call through a clob stream, rpc style 2 through a varray stream
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    // A second version test widens the varray case. The rpc style is a single number, so as_clob
    // and as_varray are never both true. When both are false the call uses the classic or the ADT
    // binding.
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    // t0 is taken before the monitor is acquired, so the first reported interval also counts any
    // time spent waiting for another call on the same connection.
    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    // Under this lock the put and the remove on currentStmtMap, the execution and every read of
    // out values happen without interleaving with another call made by this class on the same
    // connection.
    synchronized(oraConn)
      {
        try
      {
            // The stream styles send every argument inside the stream, so the statement has only
            // two placeholders, and stream.setParams fills both. The classic and ADT bindings need
            // six: pointer, three inputs, result and exception.
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".fetchBlocks(?, ?) }");
            }
            else {
              stmt = prepareCall("{ call ", ".fetchBlocks(?, ?, ?, ?, ?, ?) }");
            }
            // A null from prepareCall is reported as NOT_SUPPORTED. That OlapiException is thrown
            // inside the try, so the catch below wraps it in a second OlapiException before it
            // reaches the caller.
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // Special processing for lower versions of server
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          OlapiTracer.log("identifying classic 92010 style");
          // -1 marks an index that is not yet assigned. Each index gets its real 1-based position
          // from oraIdx as the binds proceed, so adding or removing a bind shifts every later
          // slot.
          int p_whichCursorValues_idx = -1;
          int p_whichCursorBlocks_idx = -1;
          int p_queryHandles_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;
          // Slot 1 always holds the remote object pointer. The trace for this method is pointer 1,
          // cursor values 2, cursor blocks 3, query handles 4, result 5 and exception 6, which
          // matches the six placeholders prepared above.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_whichCursorValues_idx = oraIdx++;
          // Classic servers take their inputs through the Java2SQL92010INARG converters. These
          // receive no stub reference, unlike the ADT converters further down, which are passed
          // this.
          stmt.setObject(p_whichCursorValues_idx, 
                 LongSequenceHelper.Java2SQL92010INARG(whichCursorValues));
      
          // IN parameter
          p_whichCursorBlocks_idx = oraIdx++;
          stmt.setObject(p_whichCursorBlocks_idx, 
                 LongLongSequenceHelper.Java2SQL92010INARG(whichCursorBlocks));
      
          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL92010INARG(queryHandles));
      
          // OUT parameter
          p_returnValue_idx = oraIdx++;
          // The result slot is registered as the named object type SYS.SQLCURSORBLOCKSTRUCT, so
          // getObject returns a struct that SQL2Java92010 can cast and convert after the dispatch.
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.STRUCT, "SYS.SQLCURSORBLOCKSTRUCT");
      
          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
      
          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);
      
          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // A database-level failure, such as the cancel mapped below, surfaces as a SQLException
          // and goes to the catch. An exception the procedure returns through its out slot is only
          // picked up when oex is read.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // Only raw objects are read here. Converting both the exception and the result is
          // deferred until the statement has been closed.
          oex = stmt.getObject(p_olapiException_idx);
          sqlReturnValue = stmt.getObject(p_returnValue_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          // The ADT binding keeps the same slot order as the classic one. Its inputs go through
          // the Gen-type converters, which are passed this, and its out slots are typed as
          // SYS.GEN* objects.
          OlapiTracer.log("identifying adt style");
          int p_whichCursorValues_idx = -1;
          int p_whichCursorBlocks_idx = -1;
          int p_queryHandles_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_whichCursorValues_idx = oraIdx++;
          stmt.setObject(p_whichCursorValues_idx, 
                 LongSequenceHelper.Java2SQL(this, whichCursorValues));
      
          // IN parameter
          p_whichCursorBlocks_idx = oraIdx++;
          stmt.setObject(p_whichCursorBlocks_idx, 
                 LongLongSequenceHelper.Java2SQL(this, whichCursorBlocks));
      
          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL(this, queryHandles));
      
          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCKSTRUCT");
      
          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
      
          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);
      
          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);
          genReturnValue = stmt.getObject(p_returnValue_idx);
      
          // ExtraStuffHelper pulls the extra data that travels inside the exception struct. oex is
          // cleared only when that data exists and isNoException reports no real error, so the
          // dispatch is skipped. If either test fails, the struct goes on to the dispatch below.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {
          // The stream branch carries the whole request in one OlapiStreamable. ClobStream is
          // built on the connection and VarrayStream needs no arguments. Exactly one is created,
          // because the two flags are exclusive.
          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          // The stub itself is written first and the arguments follow in signature order. This
          // write order is the wire layout of the request, so inserting or reordering a write
          // changes what every later field lines up with.
          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          LongSequenceHelper.Java2SQL(this, stream,  whichCursorValues);

          LongLongSequenceHelper.Java2SQL(this, stream,  whichCursorBlocks);

          CursorValueUnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          // flush runs before setParams, so the request is completely written before it is bound
          // to the statement's two placeholders.
          stream.flush();
          stream.setParams(stmt);
      
          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);
      
          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          // The request stream is closed as soon as the statement returns. stream is then replaced
          // by a reader over the statement's out values and stays open until the outer finally
          // block.
          stream.close();

          // The reply is consumed in a fixed sequence from this one reader. The exception is read
          // here, then the result after the dispatch, then ExtraStuff in the outer finally block.
          // Each helper takes the next part, so moving a read changes what the later ones receive.
          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          // In the stream styles this helper yields a Java exception object or null, not a struct.
          // That is why the stream branch of the dispatch rethrows by type without converting
          // anything.
          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
          }
        catch (Exception _exception)
      {
            // Any failure while preparing, binding or executing lands here. The stream is closed
            // immediately, because throwing from this catch leaves the synchronized block without
            // reaching the second try or its finally block.
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // Error code 1013 becomes a RemoteTaskInterruptedException. Every other exception,
          // including the NOT_SUPPORTED one thrown above, is wrapped in a new OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            // This block runs on success and on failure. Any exception from close is swallowed,
            // including the NullPointerException raised when prepareCall failed and stmt is still
            // null.
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        // This point is reached only when the first try completed normally, so the statement is
        // already closed and, in stream styles, stream is the open reply reader.
        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // The dispatch uses the same tests as the binding, so oex is interpreted in the form its
      // branch produced. Classic servers yield SQL structs, each converted by its helper's
      // SQL2Java92010.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) oex);
          if(oex instanceof SQLRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe) oex);
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) oex);
          if(oex instanceof SQLInvalidIndexSpecificationEx)
            throw InvalidIndexSpecificationExceptionHelper.SQL2Java92010((SQLInvalidIndexSpecificationEx) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray) 
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof InvalidIndexSpecificationException)
            throw (InvalidIndexSpecificationException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          // In the ADT branch each Gen exception struct is converted by its helper, which is
          // passed this, before it is thrown.
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenInvalidIndexSpecificationEx)
            throw InvalidIndexSpecificationExceptionHelper.SQL2Java(this, (GenInvalidIndexSpecificationEx) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            // The leave trace is written only on a normal return. A thrown server exception skips
            // it.
            OlapiTracer.leave(getPlsqlPackageName() + ".fetchBlocks");

            // The result is converted in the form it was fetched: a classic struct, the next item
            // in the reply stream, or a Gen struct.
            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          returnValue = CursorBlockStructHelper.SQL2Java92010((SQLCursorBlockStruct) sqlReturnValue);
      } else if (as_clob || as_varray) {
              returnValue = CursorBlockStructHelper.SQL2Java(this, stream);
      } else {
              returnValue = CursorBlockStructHelper.SQL2Java(this, (GenCursorBlockStruct) genReturnValue);
      }
  
      return returnValue;
      }
      finally {
    // This runs after a normal return and after a dispatched exception alike. In the stream styles
    // ExtraStuff is read here from the reply, after whatever the body has already consumed.
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        // For example, t0 = 1000, t2 = 1004, t3 = 1030 and t4 = 1033 record 4 ms before execution
        // (lock wait, preparing and binding), 26 ms executing and 3 ms closing and converting.
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        // The reply reader is closed last, after ExtraStuff has been read from it. Close errors
        // are ignored so they cannot hide the result or an exception already in flight.
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Same round trip as fetchBlocks, but only the query handles are sent, and the initial
   * CursorBlockStruct comes back. In the classic and ADT forms the four slots are pointer 1,
   * handles 2, result 3 and exception 4.
   */
  public CursorBlockStruct fetchInitialBlocks(CursorValueUnion[] queryHandles) throws RemoteTaskInterruptedException, 
                                           RemoteSpecificationUpdateNeededException, 
                                           ExpressException, 
                                           RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".fetchInitialBlocks");
    // As in fetchBlocks, only the raw result slot that matches the style is filled. The stream
    // styles read the result from the reply instead.
    Object genReturnValue = null;
    Object sqlReturnValue = null;
    CursorBlockStruct returnValue = null;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            // The stream styles prepare two placeholders and the other styles four, matching the
            // slot list given on the method.
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".fetchInitialBlocks(?, ?) }");
            }
            else {
              stmt = prepareCall("{ call ", ".fetchInitialBlocks(?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          int p_queryHandles_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // Slot 1 is the remote object pointer, which each binding below needs before any
          // argument.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          // The handles are the only input, converted by the classic union sequence helper.
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL92010INARG(queryHandles));
  
          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.STRUCT, "SYS.SQLCURSORBLOCKSTRUCT");
  
          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // The raw result and exception are read now. Conversion waits until the statement is
          // closed and the exception has been dispatched.
          oex = stmt.getObject(p_olapiException_idx);
          sqlReturnValue = stmt.getObject(p_returnValue_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          OlapiTracer.log("identifying adt style");
          int p_queryHandles_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL(this, queryHandles));
  
          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCKSTRUCT");
  
          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);
          genReturnValue = stmt.getObject(p_returnValue_idx);

          // An exception struct that only carries extra data and reports no error is cleared here,
          // so it is not thrown.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          // The stub is written first, then the query handles, which are the only argument this
          // call writes.
          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          CursorValueUnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          // The request stream is closed before the reply reader replaces it.
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          // The exception is the first item taken from the reply. The result follows after the
          // dispatch, and ExtraStuff follows in the outer finally block.
          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancelled statement (code 1013) becomes a RemoteTaskInterruptedException. Anything
          // else is wrapped in an OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      // A null stmt or a failing close is swallowed, as in fetchBlocks.
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // This call declares no InvalidIndexSpecificationException, and no branch tests for that
      // type. Any type that is not listed ends in the OlapiException fall-through.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) oex);
          if(oex instanceof SQLRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe) oex);
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray) 
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".fetchInitialBlocks");

            // The result is converted only after the dispatch found no exception, in the form
            // matching the style.
            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          returnValue = CursorBlockStructHelper.SQL2Java92010((SQLCursorBlockStruct) sqlReturnValue);
      } else if (as_clob || as_varray) {
              returnValue = CursorBlockStructHelper.SQL2Java(this, stream);
      } else {
              returnValue = CursorBlockStructHelper.SQL2Java(this, (GenCursorBlockStruct) genReturnValue);
      }
  
      return returnValue;
      }
      finally {
    // In the stream styles ExtraStuff is read from the same reader, after the result.
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Sends a new set of cursor specifiers to the server and returns nothing. The only outputs are
   * the exception slot and, in the ADT and stream styles, ExtraStuff for timing. The classic and
   * ADT forms use three slots: pointer, specifiers and exception.
   */
  public void updateSpecification(CursorSpecifierStruct[] whichSpecifierValues) throws RemoteTaskInterruptedException, 
                                                                  ExpressException, 
                                                                  RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".updateSpecification");
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;

    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            // The stream styles use two placeholders and the other styles three, because there is
            // no result slot.
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".updateSpecification(?, ?) }");
            }
            else {
              stmt = prepareCall("{ call ", ".updateSpecification(?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          int p_whichSpecifierValues_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // The trace is pointer 1, specifiers 2 and exception 3.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_whichSpecifierValues_idx = oraIdx++;
          // The classic converter turns the specifier array into its IN-argument form. There are
          // no out values besides the exception.
          stmt.setObject(p_whichSpecifierValues_idx, 
                 CursorSpecifierSequenceHelper.Java2SQL92010INARG(whichSpecifierValues));

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // Only the exception slot is read; there is no result to keep.
          oex = stmt.getObject(p_olapiException_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          OlapiTracer.log("identifying adt style");
          int p_whichSpecifierValues_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_whichSpecifierValues_idx = oraIdx++;
          stmt.setObject(p_whichSpecifierValues_idx, 
                 CursorSpecifierSequenceHelper.Java2SQL(this, whichSpecifierValues));

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);

          // As in the other methods, extra data without a real error clears oex, so nothing is
          // thrown.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // The stub and then the specifier array make up the whole request.
          CursorSpecifierSequenceHelper.Java2SQL(this, stream,  whichSpecifierValues);
          
          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          // The request stream is closed, and the reply reader that replaces it supplies only the
          // exception and, later, ExtraStuff.
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          // This helper consumes the first item of the reply. With no result to read, the next
          // item taken is ExtraStuff in the outer finally block.
          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
        }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // Here too a cancel (code 1013) becomes RemoteTaskInterruptedException, and all other
          // failures become OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // No RemoteSpecificationUpdateNeededException is declared here. The lists test only for
      // interrupt, Express, closed-object and general exceptions, and anything else falls through
      // to a new OlapiException.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) oex);
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            // After a clean dispatch the method simply returns, because there is no result to
            // convert.
            OlapiTracer.leave(getPlsqlPackageName() + ".updateSpecification");
      }
      finally {
    // Timing and the reader close work as in fetchBlocks; extraStuff is read here only in the
    // stream styles.
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Fetches blocks and the current specifiers in one round trip. The blocks go into the
   * cursorBlockStruct holder, the specifiers into the specifiers holder, and an int comes back as
   * the result. limit is passed to the server unchanged. The classic and ADT forms use nine slots.
   */
  public int fetchBlocksAndSpecifiers(int limit, int[] whichCursorValues, long[] whichCursorBlocks, CursorValueUnion[] queryHandles, CursorBlockStructHolder cursorBlockStruct, CursorSpecifierSequenceHolder specifiers) throws RemoteTaskInterruptedException, 
                                                                                                                       RemoteSpecificationUpdateNeededException, 
                                                                                                                       ExpressException, 
                                                                                                                       RemoteObjectClosedException, 
                                                                                                                       InvalidIndexSpecificationException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".fetchBlocksAndSpecifiers");
    // returnValue comes from the INTEGER slot in the classic and ADT styles. In the stream styles
    // it is replaced by a value read from the reply after the dispatch.
    int returnValue = 0;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".fetchBlocksAndSpecifiers(?, ?) }");
            }
            else {
              // The nine placeholders are pointer, limit, three input arrays, two holder outputs,
              // the int result and the exception.
              stmt = prepareCall("{ call ", ".fetchBlocksAndSpecifiers(?, ?, ?, ?, ?, ?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          int p_limit_idx = -1;
          int p_whichCursorValues_idx = -1;
          int p_whichCursorBlocks_idx = -1;
          int p_queryHandles_idx = -1;
          int p_cursorBlockStruct_idx = -1;
          int p_specifiers_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // The trace is pointer 1, limit 2, cursor values 3, cursor blocks 4, query handles 5,
          // block struct 6, specifiers 7, result 8 and exception 9.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_limit_idx = oraIdx++;
          // limit is bound as a plain int without conversion.
          stmt.setInt(p_limit_idx, limit);

          // IN parameter
          p_whichCursorValues_idx = oraIdx++;
          stmt.setObject(p_whichCursorValues_idx, 
                 LongSequenceHelper.Java2SQL92010INARG(whichCursorValues));

          // IN parameter
          p_whichCursorBlocks_idx = oraIdx++;
          stmt.setObject(p_whichCursorBlocks_idx, 
                 LongLongSequenceHelper.Java2SQL92010INARG(whichCursorBlocks));

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL92010INARG(queryHandles));

          // OUT parameter
          p_cursorBlockStruct_idx = oraIdx++;
          stmt.registerOutParameter(p_cursorBlockStruct_idx,
                    Types.STRUCT, "SYS.SQLCURSORBLOCKSTRUCT");

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          // Classic servers return the specifier sequence as a STRUCT of type
          // SYS.SQLCURSORSPECIFIERSEQU. The ADT branch registers it as an ARRAY instead.
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.STRUCT, "SYS.SQLCURSORSPECIFIERSEQU");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          // The int result travels in an ordinary INTEGER slot, which needs no type name.
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // Unlike fetchBlocks, the holders are filled right after execution, before oex is
          // examined. In this style they are assigned before it is known whether the call will
          // throw.
          cursorBlockStruct.value = CursorBlockStructHelper.SQL2Java92010((SQLCursorBlockStruct) stmt.getObject(p_cursorBlockStruct_idx));
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java92010((SQLCursorSpecifierSequence) stmt.getObject(p_specifiers_idx));
          oex = stmt.getObject(p_olapiException_idx);
          // The result is read with getInt before the dispatch.
          returnValue = stmt.getInt(p_returnValue_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          OlapiTracer.log("identifying adt style");
          int p_limit_idx = -1;
          int p_whichCursorValues_idx = -1;
          int p_whichCursorBlocks_idx = -1;
          int p_queryHandles_idx = -1;
          int p_cursorBlockStruct_idx = -1;
          int p_specifiers_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_limit_idx = oraIdx++;
          stmt.setInt(p_limit_idx, limit);

          // IN parameter
          p_whichCursorValues_idx = oraIdx++;
          stmt.setObject(p_whichCursorValues_idx, 
                 LongSequenceHelper.Java2SQL(this, whichCursorValues));

          // IN parameter
          p_whichCursorBlocks_idx = oraIdx++;
          stmt.setObject(p_whichCursorBlocks_idx, 
                 LongLongSequenceHelper.Java2SQL(this, whichCursorBlocks));

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL(this, queryHandles));

          // OUT parameter
          p_cursorBlockStruct_idx = oraIdx++;
          stmt.registerOutParameter(p_cursorBlockStruct_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCKSTRUCT");

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          // ADT servers return the specifiers as a collection, so the slot is registered as an
          // ARRAY of SYS.GENCURSORSPECIFIERSEQUENCE.
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.ARRAY, "SYS.GENCURSORSPECIFIERSEQUENCE");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // The block struct is cast to GenCursorBlockStruct. The specifier ARRAY is unpacked by
          // getArray into an Object[] of elements, and CursorSpecifierSequenceHelper converts
          // those.
          cursorBlockStruct.value = CursorBlockStructHelper.SQL2Java(this, (GenCursorBlockStruct) stmt.getObject(p_cursorBlockStruct_idx));
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_specifiers_idx)).getArray());
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

          // Extra data without a real error clears oex. As in the classic branch, the holders have
          // already been filled.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // limit is written between the stub and the arrays, at its signature position, which
          // fixes its place in the request.
          IntegerHelper.Java2SQL(this, stream,  limit);

          LongSequenceHelper.Java2SQL(this, stream,  whichCursorValues);

          LongLongSequenceHelper.Java2SQL(this, stream,  whichCursorBlocks);

          CursorValueUnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          // The request stream is closed, and a reader over the reply replaces it.
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    // The stream styles fill the holders only when no exception came back, so a failing call
    // leaves them as they were. This differs from the classic and ADT branches above.
    if (null == oex)
    {
            // The block struct is read before the specifiers because that is their sequence in the
            // reply. The int result follows and is read after the dispatch.
            cursorBlockStruct.value = CursorBlockStructHelper.SQL2Java(this, stream);
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, stream);
    }
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancel with code 1013 is mapped to RemoteTaskInterruptedException, and any other
          // failure is wrapped in OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // All six declared kinds are recognised here, including InvalidIndexSpecificationException.
      // Each branch matches the form of oex its style produced.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) oex);
          if(oex instanceof SQLRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe) oex);
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) oex);
          if(oex instanceof SQLInvalidIndexSpecificationEx)
            throw InvalidIndexSpecificationExceptionHelper.SQL2Java92010((SQLInvalidIndexSpecificationEx) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray) 
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof InvalidIndexSpecificationException)
            throw (InvalidIndexSpecificationException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenInvalidIndexSpecificationEx)
            throw InvalidIndexSpecificationExceptionHelper.SQL2Java(this, (GenInvalidIndexSpecificationEx) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".fetchBlocksAndSpecifiers");

            // Only the stream styles take the result here, from the reply, after the holders. The
            // classic and ADT styles already have it from getInt.
            if(!getServerVsnnum().equals("ORAOLAP9.2.0.1.0") && (as_clob || as_varray))
              returnValue = IntegerHelper.SQL2Java(this, stream);
  
      return returnValue;
      }
      finally {
    // ExtraStuff is the last item read from the reply, after the exception, the holders and the
    // int result.
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Sends howMany and the query handles. Blocks, specifiers and a short-valued instruction
   * sequence come back in the three holders, plus an int result. The classic and ADT forms use
   * eight slots.
   */
  public int synchronize(int howMany, CursorValueUnion[] queryHandles, CursorBlockStructHolder blocks, CursorSpecifierSequenceHolder specifiers, ShortSequenceHolder instructions) throws RemoteTaskInterruptedException, 
                                                                                                  RemoteSpecificationUpdateNeededException, 
                                                                                                  ExpressException, 
                                                                                                  RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".synchronize");
    // returnValue follows the same rule as in fetchBlocksAndSpecifiers: getInt in the classic and
    // ADT styles, the reply stream otherwise.
    int returnValue = 0;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;

    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".synchronize(?, ?) }");
            }
            else {
              // The eight placeholders are pointer, howMany, handles, three holder outputs, the
              // result and the exception.
              stmt = prepareCall("{ call ", ".synchronize(?, ?, ?, ?, ?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          int p_howMany_idx = -1;
          int p_queryHandles_idx = -1;
          int p_blocks_idx = -1;
          int p_specifiers_idx = -1;
          int p_instructions_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // The trace is pointer 1, howMany 2, handles 3, blocks 4, specifiers 5, instructions 6,
          // result 7 and exception 8.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_howMany_idx = oraIdx++;
          // howMany is bound as a plain int and passed on unchanged.
          stmt.setInt(p_howMany_idx, howMany);

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL92010INARG(queryHandles));

          // OUT parameter
          p_blocks_idx = oraIdx++;
          stmt.registerOutParameter(p_blocks_idx,
                    Types.STRUCT, "SYS.SQLCURSORBLOCKSTRUCT");

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.STRUCT, "SYS.SQLCURSORSPECIFIERSEQU");

          // OUT parameter
          p_instructions_idx = oraIdx++;
          // Classic servers return the instructions as a SYS.SQLSHORTSEQU struct, converted later
          // by ShortSequenceHelper.SQL2Java92010.
          stmt.registerOutParameter(p_instructions_idx,
                    Types.STRUCT, "SYS.SQLSHORTSEQU");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // All three holders are assigned before oex is examined, as in fetchBlocksAndSpecifiers.
          blocks.value = CursorBlockStructHelper.SQL2Java92010((SQLCursorBlockStruct) stmt.getObject(p_blocks_idx));
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java92010((SQLCursorSpecifierSequence) stmt.getObject(p_specifiers_idx));
          instructions.value = ShortSequenceHelper.SQL2Java92010((SQLShortSequence) stmt.getObject(p_instructions_idx));
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          OlapiTracer.log("identifying adt style");
          int p_howMany_idx = -1;
          int p_queryHandles_idx = -1;
          int p_blocks_idx = -1;
          int p_specifiers_idx = -1;
          int p_instructions_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_howMany_idx = oraIdx++;
          stmt.setInt(p_howMany_idx, howMany);

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValueUnionSequenceHelper.Java2SQL(this, queryHandles));

          // OUT parameter
          p_blocks_idx = oraIdx++;
          stmt.registerOutParameter(p_blocks_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCKSTRUCT");

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.ARRAY, "SYS.GENCURSORSPECIFIERSEQUENCE");

          // OUT parameter
          p_instructions_idx = oraIdx++;
          // ADT servers return the instructions as a SYS.GENSHORTSEQUENCE ARRAY, which getArray
          // unpacks below.
          stmt.registerOutParameter(p_instructions_idx,
                    Types.ARRAY, "SYS.GENSHORTSEQUENCE");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          blocks.value = CursorBlockStructHelper.SQL2Java(this, (GenCursorBlockStruct) stmt.getObject(p_blocks_idx));
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_specifiers_idx)).getArray());
          // Both collections are unpacked with getArray into Object[] before their sequence
          // helpers convert them.
          instructions.value = ShortSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_instructions_idx)).getArray());
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

          // Extra data without a real error clears oex here, after the holders are already set.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // howMany is written right after the stub, then the handles, matching the signature
          // order.
          IntegerHelper.Java2SQL(this, stream,  howMany);

          CursorValueUnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    // The holders are filled only when no exception came back. They are read in reply order
    // (blocks, specifiers, instructions), and the int result comes after the dispatch.
    if (null == oex)
    {
            blocks.value = CursorBlockStructHelper.SQL2Java(this, stream);
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, stream);
            instructions.value = ShortSequenceHelper.SQL2Java(this, stream);
    }
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancel (code 1013) becomes RemoteTaskInterruptedException; anything else becomes
          // OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // InvalidIndexSpecificationException is neither declared nor tested for. Unlisted types end
      // in the OlapiException fall-through.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) oex);
          if(oex instanceof SQLRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe) oex);
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray) 
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".synchronize");

            // The stream styles read the int result here, after the three holders. The classic and
            // ADT styles keep their getInt value.
            if(!getServerVsnnum().equals("ORAOLAP9.2.0.1.0") && (as_clob || as_varray))
              returnValue = IntegerHelper.SQL2Java(this, stream);
  
      return returnValue;
      }
      finally {
    // ExtraStuff closes the reply sequence in the stream styles.
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Calls the package's close procedure for this stub's remote object. Only the pointer and the
   * exception slot are exchanged, and the only declared checked exception is ExpressException.
   */
  public void close() throws ExpressException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".close");
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;

    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            // Both branches prepare the same two-placeholder call. In the stream styles setParams
            // fills both slots; otherwise they are pointer and exception.
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".close(?, ?) }");
            }
            else {
              stmt = prepareCall("{ call ", ".close(?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // The trace is pointer 1 and exception 2.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // Only the exception slot is read, because close produces no value.
          oex = stmt.getObject(p_olapiException_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          OlapiTracer.log("identifying adt style");
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);

          // Extra data without a real error clears oex, as in the other methods.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          // Only the stub is written, because close takes no arguments.
          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          // The exception is the only item read from the reply before ExtraStuff.
          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
        }
        catch (Exception _exception)
      {
            // Unlike the fetch methods, close has no mapping for code 1013. Every failure, a
            // cancel included, becomes OlapiException.
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // Only Express and general OLAPI exceptions are recognised. The stream branch rethrows them,
      // and the classic and ADT branches convert them first.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            // The leave trace is logged only when no exception was thrown.
            OlapiTracer.leave(getPlsqlPackageName() + ".close");
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Like synchronize, but without query handles and without returning blocks. limit goes in, the
   * specifiers and instructions come back in the holders, and an int is returned. The classic and
   * ADT forms have six slots.
   */
  public int synchronizeWithoutFetch(int limit, CursorSpecifierSequenceHolder specifiers, ShortSequenceHolder instructions) throws RemoteTaskInterruptedException, 
                                                                                                                                  RemoteSpecificationUpdateNeededException, 
                                                                                                                                  ExpressException, 
                                                                                                                                  RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".synchronizeWithoutFetch");
    int returnValue = 0;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".synchronizeWithoutFetch(?, ?) }");
            }
            else {
              // The six placeholders are pointer, limit, two holder outputs, the result and the
              // exception.
              stmt = prepareCall("{ call ", ".synchronizeWithoutFetch(?, ?, ?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          int p_limit_idx = -1;
          int p_specifiers_idx = -1;
          int p_instructions_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // The trace is pointer 1, limit 2, specifiers 3, instructions 4, result 5 and exception
          // 6.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_limit_idx = oraIdx++;
          stmt.setInt(p_limit_idx, limit);

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.STRUCT, "SYS.SQLCURSORSPECIFIERSEQU");

          // OUT parameter
          p_instructions_idx = oraIdx++;
          stmt.registerOutParameter(p_instructions_idx,
                    Types.STRUCT, "SYS.SQLSHORTSEQU");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // Both holders are set before oex is examined, in the classic style as well as in the
          // ADT style.
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java92010((SQLCursorSpecifierSequence) stmt.getObject(p_specifiers_idx));
          instructions.value = ShortSequenceHelper.SQL2Java92010((SQLShortSequence) stmt.getObject(p_instructions_idx));
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

      }
            else if (!as_clob && !as_varray) 
      {
          OlapiTracer.log("identifying adt style");
          int p_limit_idx = -1;
          int p_specifiers_idx = -1;
          int p_instructions_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_limit_idx = oraIdx++;
          stmt.setInt(p_limit_idx, limit);

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.ARRAY, "SYS.GENCURSORSPECIFIERSEQUENCE");

          // OUT parameter
          p_instructions_idx = oraIdx++;
          stmt.registerOutParameter(p_instructions_idx,
                    Types.ARRAY, "SYS.GENSHORTSEQUENCE");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // The ADT collections are unpacked with getArray and then converted by their sequence
          // helpers.
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_specifiers_idx)).getArray());
          instructions.value = ShortSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_instructions_idx)).getArray());
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

          // Extra data without a real error clears oex.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // limit is the only argument written after the stub.
          IntegerHelper.Java2SQL(this, stream,  limit);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    // The stream styles fill the holders only on success, specifiers before instructions, and read
    // the int result after the dispatch.
    if (null == oex)
    {
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, stream);
            instructions.value = ShortSequenceHelper.SQL2Java(this, stream);
    }
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancel (code 1013) maps to RemoteTaskInterruptedException, and anything else maps to
          // OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // The same five kinds as synchronize are recognised. Anything else falls through to
      // OlapiException.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) oex);
          if(oex instanceof SQLRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java92010((SQLRemoteSpecificationUpdateNe) oex);
          if(oex instanceof SQLExpressException)
            throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) oex);
          if(oex instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) oex);
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray) 
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".synchronizeWithoutFetch");

            // The stream styles replace returnValue with the int read after both holders.
            if(!getServerVsnnum().equals("ORAOLAP9.2.0.1.0") && (as_clob || as_varray))
              returnValue = IntegerHelper.SQL2Java(this, stream);
  
      return returnValue;
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Returns a long identifier that the server reports for this object. The method has no throws
   * clause yet throws OlapiException, so OlapiException must be unchecked. The classic server is
   * refused.
   */
  public long getInternalID()
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".getInternalID");
    long returnValue = 0;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".getInternalID(?, ?) }");
            }
            else {
              // The ADT form has three placeholders: pointer, result and exception.
              stmt = prepareCall("{ call ", ".getInternalID(?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // For the classic server the pointer is bound and NOT_SUPPORTED is thrown at once. The
            // catch below wraps it in a new OlapiException before it reaches the caller.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            // There is no else before this test, because the classic branch always throws; the
            // test only separates ADT from the stream styles.
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          // The result slot is a plain NUMERIC, read back with getLong.
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.NUMERIC);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);
          // In ADT style this getLong value is the final result, since nothing after the dispatch
          // replaces it.
          returnValue = stmt.getLong(p_returnValue_idx);

          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          // Only the stub goes into the request, because the call takes no arguments.
          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
          }
        catch (Exception _exception)
      {
            // There is no check for code 1013 here: every failure becomes OlapiException.
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // Only general OLAPI exceptions are recognised for this call.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".getInternalID");

            // The stream styles replace returnValue with the long read from the reply after the
            // exception. ADT keeps the getLong value.
            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } else if (as_clob || as_varray) {
              returnValue = LongHelper.SQL2Java(this, stream);
      }
  
      return returnValue;
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Asks the server for text about the item identified by internalID and delivers it through
   * outputInfo. Only RemoteObjectClosedException is declared; everything else reaches the caller
   * as an unchecked OlapiException. The classic server is refused.
   */
  public void getGenerationInfo(long internalID, WstringHolder outputInfo) throws RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".getGenerationInfo");
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;

    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".getGenerationInfo(?, ?) }");
            }
            else {
              // The ADT form has four placeholders: pointer, internalID, text and exception.
              stmt = prepareCall("{ call ", ".getGenerationInfo(?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // The classic server is refused, as in getInternalID, and the catch wraps the
            // NOT_SUPPORTED exception.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_internalID_idx = -1;
          int p_outputInfo_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_internalID_idx = oraIdx++;
          // internalID is bound with setLong into slot 2, after the pointer in slot 1.
          stmt.setLong(p_internalID_idx, internalID);

          // OUT parameter
          p_outputInfo_idx = oraIdx++;
          // The text comes back in a CLOB slot, and ClobStreamHelper turns it into a String after
          // execution.
          stmt.registerOutParameter(p_outputInfo_idx,
                    Types.CLOB);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // outputInfo is set before oex is examined, so it is assigned even on a call that goes
          // on to throw.
          outputInfo.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(p_outputInfo_idx));
          oex = stmt.getObject(p_olapiException_idx);

          // Extra data without a real error clears oex.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // internalID travels through LongHelper, right after the stub.
          LongHelper.Java2SQL(this, stream,  internalID);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    // In the stream styles the text is a wide string in the reply, read only when no exception
    // came back.
    if (null == oex)
    {
            outputInfo.value = WstringHelper.SQL2Java(this, stream);
    }
      }
        }
        catch (Exception _exception)
      {
            // No cancel mapping exists here; all failures become OlapiException.
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // The classic branch tests only SQLOLAPIException. The other two recognise a closed remote
      // object and the general exception.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".getGenerationInfo");
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Passes a command string to the server and returns the text it produces in outputInfo. It
   * declares UnmatchedInputsException and InvalidMetadataException besides the interrupt, Express
   * and closed-object errors. The classic server is refused.
   */
  public void generateSQL(String command, WstringHolder outputInfo) throws UnmatchedInputsException, 
                                                                    RemoteTaskInterruptedException, 
                                                                    ExpressException, 
                                                                    RemoteObjectClosedException, 
                                                                    InvalidMetadataException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".generateSQL");
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;

    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".generateSQL(?, ?) }");
            }
            else {
              // The ADT form has four placeholders: pointer, command, output text and exception.
              stmt = prepareCall("{ call ", ".generateSQL(?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          // The classic server gets NOT_SUPPORTED, which the catch wraps in an OlapiException.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_command_idx = -1;
          int p_outputInfo_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_command_idx = oraIdx++;
          // The command is converted by WstringHelper, and setString binds the converted value at
          // slot 2.
          stmt.setString(p_command_idx, WstringHelper.Java2SQL(this, command));

          // OUT parameter
          p_outputInfo_idx = oraIdx++;
          stmt.registerOutParameter(p_outputInfo_idx,
                    Types.CLOB);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // The output CLOB is turned into a String before oex is examined.
          outputInfo.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(p_outputInfo_idx));
          oex = stmt.getObject(p_olapiException_idx);

          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // The command is written into the stream as a wide string, right after the stub.
          WstringHelper.Java2SQL(this, stream,  command);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    if (null == oex)
    {
            // The output text is read from the reply only when no exception came back.
            outputInfo.value = WstringHelper.SQL2Java(this, stream);
    }
      }
        }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // Unlike getGenerationInfo, this call maps a cancel (code 1013) to
          // RemoteTaskInterruptedException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          // The stream and ADT branches recognise six types, testing UnmatchedInputsException
          // first and the general OlapiException last.
          if(oex instanceof UnmatchedInputsException)
            throw (UnmatchedInputsException) oex;
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof InvalidMetadataException)
            throw (InvalidMetadataException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenUnmatchedInputsException)
            throw UnmatchedInputsExceptionHelper.SQL2Java(this, (GenUnmatchedInputsException) oex);
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          // InvalidMetadataException is converted from its Gen struct only in the ADT branch. The
          // stream branch receives it ready-made.
          if(oex instanceof GenInvalidMetadataException)
            throw InvalidMetadataExceptionHelper.SQL2Java(this, (GenInvalidMetadataException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".generateSQL");
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Counterpart of fetchBlocks for CursorValue2Union handles, returning a CursorBlock2Struct. Only
   * the ADT and stream styles are served; the classic server is refused with NOT_SUPPORTED.
   */
  public CursorBlock2Struct fetch2Blocks(int[] whichCursorValues, long[] whichCursorBlocks, CursorValue2Union[] queryHandles) throws RemoteTaskInterruptedException, 
                                                                                   RemoteSpecificationUpdateNeededException, 
                                                                                   ExpressException, 
                                                                                   RemoteObjectClosedException, 
                                                                                   InvalidIndexSpecificationException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".fetch2Blocks");
    Object genReturnValue = null;
    CursorBlock2Struct returnValue = null;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".fetch2Blocks(?, ?) }");
            }
            else {
              // The ADT form has six placeholders, with the same order as fetchBlocks.
              stmt = prepareCall("{ call ", ".fetch2Blocks(?, ?, ?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // For the classic server the call stops here with NOT_SUPPORTED, which the catch
            // wraps.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_whichCursorValues_idx = -1;
          int p_whichCursorBlocks_idx = -1;
          int p_queryHandles_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_whichCursorValues_idx = oraIdx++;
          stmt.setObject(p_whichCursorValues_idx, 
                 LongSequenceHelper.Java2SQL(this, whichCursorValues));

          // IN parameter
          p_whichCursorBlocks_idx = oraIdx++;
          stmt.setObject(p_whichCursorBlocks_idx, 
                 LongLongSequenceHelper.Java2SQL(this, whichCursorBlocks));

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          // CursorValue2UnionSequenceHelper converts the handles. The other two inputs are bound
          // exactly as in fetchBlocks.
          stmt.setObject(p_queryHandles_idx, 
                 CursorValue2UnionSequenceHelper.Java2SQL(this, queryHandles));

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          // The result slot is typed SYS.GENCURSORBLOCK2STRUCT and is converted by
          // CursorBlock2StructHelper after the dispatch.
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCK2STRUCT");

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);
          genReturnValue = stmt.getObject(p_returnValue_idx);

          // Extra data without a real error clears oex.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          LongSequenceHelper.Java2SQL(this, stream,  whichCursorValues);

          LongLongSequenceHelper.Java2SQL(this, stream,  whichCursorBlocks);

          // The handles are written with the version-2 union helper, last in the request.
          CursorValue2UnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          // The exception is read first, the CursorBlock2Struct after the dispatch, and ExtraStuff
          // last.
          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancel (code 1013) maps to RemoteTaskInterruptedException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // The classic branch of the dispatch tests only the general exception. The stream and ADT
      // lists match fetchBlocks.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof InvalidIndexSpecificationException)
            throw (InvalidIndexSpecificationException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenInvalidIndexSpecificationEx)
            throw InvalidIndexSpecificationExceptionHelper.SQL2Java(this, (GenInvalidIndexSpecificationEx) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".fetch2Blocks");

            // The result goes through CursorBlock2StructHelper. The classic case throws
            // NOT_SUPPORTED here as well.
            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } else if (as_clob || as_varray) {
              returnValue = CursorBlock2StructHelper.SQL2Java(this, stream);
      } else {
              returnValue = CursorBlock2StructHelper.SQL2Java(this, (GenCursorBlock2Struct) genReturnValue);
      }
  
      return returnValue;
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Version-2 form of fetchInitialBlocks: query handles go in and a CursorBlock2Struct comes out.
   * The ADT call has four slots, and the classic server is not supported.
   */
  public CursorBlock2Struct fetch2InitialBlocks(CursorValue2Union[] queryHandles) throws RemoteTaskInterruptedException, 
                                               RemoteSpecificationUpdateNeededException, 
                                               ExpressException, 
                                               RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".fetch2InitialBlocks");
    Object genReturnValue = null;
    CursorBlock2Struct returnValue = null;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".fetch2InitialBlocks(?, ?) }");
            }
            else {
              // The four ADT placeholders are pointer, handles, result and exception.
              stmt = prepareCall("{ call ", ".fetch2InitialBlocks(?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // The classic server is refused before any argument is bound.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_queryHandles_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          // The handles are the only input, converted by the version-2 union helper.
          stmt.setObject(p_queryHandles_idx, 
                 CursorValue2UnionSequenceHelper.Java2SQL(this, queryHandles));

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          // The result slot type matches fetch2Blocks.
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCK2STRUCT");

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          oex = stmt.getObject(p_olapiException_idx);
          genReturnValue = stmt.getObject(p_returnValue_idx);

          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // After the stub, the handles are the only item written.
          CursorValue2UnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          // The exception comes first from the reply, then the result after the dispatch.
          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          // InvalidIndexSpecificationException is not declared here and is not tested for.
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".fetch2InitialBlocks");

            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } else if (as_clob || as_varray) {
              // The stream styles read the CursorBlock2Struct from the reply, and ADT converts the
              // Gen struct read earlier.
              returnValue = CursorBlock2StructHelper.SQL2Java(this, stream);
      } else {
              returnValue = CursorBlock2StructHelper.SQL2Java(this, (GenCursorBlock2Struct) genReturnValue);
      }
  
      return returnValue;
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Version-2 form of fetchBlocksAndSpecifiers. It uses the same nine ADT slots and the same two
   * holders, but the block holder takes a CursorBlock2Struct and the handles are
   * CursorValue2Union.
   */
  public int fetch2BlocksAndSpecifiers(int limit, int[] whichCursorValues, long[] whichCursorBlocks, CursorValue2Union[] queryHandles, CursorBlock2StructHolder cursorBlockStruct, CursorSpecifierSequenceHolder specifiers) throws RemoteTaskInterruptedException, 
                                                                                                                       RemoteSpecificationUpdateNeededException, 
                                                                                                                       ExpressException, 
                                                                                                                       RemoteObjectClosedException, 
                                                                                                                       InvalidIndexSpecificationException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".fetch2BlocksAndSpecifiers");
    int returnValue = 0;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;
    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".fetch2BlocksAndSpecifiers(?, ?) }");
            }
            else {
              // There are nine placeholders in the ADT form; the stream styles use two.
              stmt = prepareCall("{ call ", ".fetch2BlocksAndSpecifiers(?, ?, ?, ?, ?, ?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // The classic server is refused immediately.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_limit_idx = -1;
          int p_whichCursorValues_idx = -1;
          int p_whichCursorBlocks_idx = -1;
          int p_queryHandles_idx = -1;
          int p_cursorBlockStruct_idx = -1;
          int p_specifiers_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          // The slot order is as in fetchBlocksAndSpecifiers: pointer 1, limit 2, three arrays at
          // 3 to 5, two holders at 6 and 7, result 8 and exception 9.
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_limit_idx = oraIdx++;
          stmt.setInt(p_limit_idx, limit);

          // IN parameter
          p_whichCursorValues_idx = oraIdx++;
          stmt.setObject(p_whichCursorValues_idx, 
                 LongSequenceHelper.Java2SQL(this, whichCursorValues));

          // IN parameter
          p_whichCursorBlocks_idx = oraIdx++;
          stmt.setObject(p_whichCursorBlocks_idx, 
                 LongLongSequenceHelper.Java2SQL(this, whichCursorBlocks));

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          stmt.setObject(p_queryHandles_idx, 
                 CursorValue2UnionSequenceHelper.Java2SQL(this, queryHandles));

          // OUT parameter
          p_cursorBlockStruct_idx = oraIdx++;
          stmt.registerOutParameter(p_cursorBlockStruct_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCK2STRUCT");

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.ARRAY, "SYS.GENCURSORSPECIFIERSEQUENCE");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // The holders are set before oex is examined, as in the version-1 method.
          cursorBlockStruct.value = CursorBlock2StructHelper.SQL2Java(this, (GenCursorBlock2Struct) stmt.getObject(p_cursorBlockStruct_idx));
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_specifiers_idx)).getArray());
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

          // Extra data without a real error clears oex.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // The request carries limit, then the two arrays, then the version-2 handles.
          IntegerHelper.Java2SQL(this, stream,  limit);

          LongSequenceHelper.Java2SQL(this, stream,  whichCursorValues);

          LongLongSequenceHelper.Java2SQL(this, stream,  whichCursorBlocks);

          CursorValue2UnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    // The holders are filled only on success: the block struct first, then the specifiers.
    if (null == oex)
    {
            cursorBlockStruct.value = CursorBlock2StructHelper.SQL2Java(this, stream);
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, stream);
    }
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancel (code 1013) maps to RemoteTaskInterruptedException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // The classic branch tests only the general exception. The stream and ADT lists include
      // InvalidIndexSpecificationException.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof InvalidIndexSpecificationException)
            throw (InvalidIndexSpecificationException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenInvalidIndexSpecificationEx)
            throw InvalidIndexSpecificationExceptionHelper.SQL2Java(this, (GenInvalidIndexSpecificationEx) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".fetch2BlocksAndSpecifiers");

            // The stream styles read the int result after the holders. ADT keeps its getInt value.
            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } else if (as_clob || as_varray) {
              returnValue = IntegerHelper.SQL2Java(this, stream);
      }
  
      return returnValue;
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }

  /**
   * Version-2 synchronize: eight ADT slots, blocks as a CursorBlock2Struct, and specifiers and
   * instructions handled as in synchronize. The classic server is not supported.
   */
  public int synchronize2(int howMany, CursorValue2Union[] queryHandles, CursorBlock2StructHolder blocks, CursorSpecifierSequenceHolder specifiers, ShortSequenceHolder instructions) throws RemoteTaskInterruptedException, 
                                                                                                  RemoteSpecificationUpdateNeededException, 
                                                                                                  ExpressException, 
                                                                                                  RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName() + ".synchronize2");
    int returnValue = 0;
    OracleConnection oraConn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;
    Object oex = null;
    ExtraStuff extraStuff = null;

    long t0 = 0;
    long t2 = 0;
    long t3 = 0;

    boolean as_clob = isPostServerVsnnum("9.2.0.5.0") && (1 == getRpcProperties().getRpcStyle());
    boolean as_varray = (isPostServerVsnnum((short) 1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0")) && (2 == getRpcProperties().getRpcStyle());

    if(getRpcProperties().isRpcTiming())
      t0 = System.currentTimeMillis();

    synchronized(oraConn)
      {
        try
      {
            if (as_clob || as_varray) {
              stmt = prepareCall("{ call ", ".synchronize2(?, ?) }");
            }
            else {
              // The eight placeholders are pointer, howMany, handles, three holder outputs, the
              // result and the exception.
              stmt = prepareCall("{ call ", ".synchronize2(?, ?, ?, ?, ?, ?, ?, ?) }");
            }
            if (null == stmt)
              throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());

            int oraIdx = 1; //oracle statements are 1 based
            // The classic server is refused with NOT_SUPPORTED, which the catch wraps.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) //Special processing for lower versions of server
      {
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      }
            if (!as_clob && !as_varray)
      {
          OlapiTracer.log("identifying adt style");
          int p_howMany_idx = -1;
          int p_queryHandles_idx = -1;
          int p_blocks_idx = -1;
          int p_specifiers_idx = -1;
          int p_instructions_idx = -1;
          int p_returnValue_idx = -1;
          int p_olapiException_idx = -1;

          oraIdx = 1;

          stmt.setNUMBER(oraIdx++, getRemoteObjectPointer());

          // IN parameter
          p_howMany_idx = oraIdx++;
          stmt.setInt(p_howMany_idx, howMany);

          // IN parameter
          p_queryHandles_idx = oraIdx++;
          // The handles use the version-2 union helper; howMany is bound just before them.
          stmt.setObject(p_queryHandles_idx, 
                 CursorValue2UnionSequenceHelper.Java2SQL(this, queryHandles));

          // OUT parameter
          p_blocks_idx = oraIdx++;
          stmt.registerOutParameter(p_blocks_idx,
                    Types.STRUCT, "SYS.GENCURSORBLOCK2STRUCT");

          // OUT parameter
          p_specifiers_idx = oraIdx++;
          stmt.registerOutParameter(p_specifiers_idx,
                    Types.ARRAY, "SYS.GENCURSORSPECIFIERSEQUENCE");

          // OUT parameter
          p_instructions_idx = oraIdx++;
          stmt.registerOutParameter(p_instructions_idx,
                    Types.ARRAY, "SYS.GENSHORTSEQUENCE");

          // OUT parameter
          p_returnValue_idx = oraIdx++;
          stmt.registerOutParameter(p_returnValue_idx,
                    Types.INTEGER);

          // Standard OLAPI exception throwing parameter, must be last;
          p_olapiException_idx = oraIdx++;
          stmt.registerOutParameter(p_olapiException_idx,
                    Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();

          // All three holders are assigned before oex is examined.
          blocks.value = CursorBlock2StructHelper.SQL2Java(this, (GenCursorBlock2Struct) stmt.getObject(p_blocks_idx));
          specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_specifiers_idx)).getArray());
          instructions.value = ShortSequenceHelper.SQL2Java(this, (Object[]) ((ARRAY) stmt.getObject(p_instructions_idx)).getArray());
          oex = stmt.getObject(p_olapiException_idx);
          returnValue = stmt.getInt(p_returnValue_idx);

          // Extra data without a real error clears oex.
          if (null != (extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) oex, getRpcProperties())) && ExtraStuffHelper.isNoException((GenOlapiException) oex)) 
            oex = null;
      }
            else
      {

          if (as_clob) {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(oraConn);
          }

          if (as_varray) {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          }

          CursorManagerInterfaceHelper.Java2SQL(this, stream, this);

          // howMany and then the handles follow the stub in the request.
          IntegerHelper.Java2SQL(this, stream,  howMany);

          CursorValue2UnionSequenceHelper.Java2SQL(this, stream,  queryHandles);

          stream.flush();
          stream.setParams(stmt);

          // register the current statement with the connection
          currentStmtMap.put(oraConn, stmt);

          if(getRpcProperties().isRpcTiming()) t2 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming()) t3 = System.currentTimeMillis();
          stream.close();

          if (as_clob)
            stream = new ClobStream(stmt);
          if (as_varray)
            stream = new VarrayStream(stmt);

          oex = OlapiExceptionHelper.SQL2JavaHelper(this,stream);
    // In the stream styles the holders are filled only on success, in the order blocks,
    // specifiers, instructions.
    if (null == oex)
    {
            blocks.value = CursorBlock2StructHelper.SQL2Java(this, stream);
            specifiers.value = CursorSpecifierSequenceHelper.SQL2Java(this, stream);
            instructions.value = ShortSequenceHelper.SQL2Java(this, stream);
    }
      }
          }
        catch (Exception _exception)
      {
            OlapiTracer.log(_exception);
          if (null != stream) { stream.close(); }
          // A cancel (code 1013) maps to RemoteTaskInterruptedException, and anything else maps to
          // OlapiException.
          if(_exception instanceof SQLException &&
             1013 == ((SQLException) _exception).getErrorCode()) // ORA-1013: user requested cancel of current operation
            throw new RemoteTaskInterruptedException();
          //fall through
                throw new OlapiException(_exception);
      }
    finally {
            try
        {
      stmt.close();
      // unregister with the connection's current statement map
      currentStmtMap.remove(oraConn);
        } catch (Exception _exception2) { }
        }

        try
      {
            //Check for exception and process it if it was thrown
            if(null != oex)
        {
      // The classic branch tests only SQLOLAPIException. The other branches recognise five kinds,
      // the general exception last.
      if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if(oex instanceof SQLOLAPIException)
            throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) oex);
        }
      else if (as_clob || as_varray)
        {
          if(oex instanceof RemoteTaskInterruptedException)
            throw (RemoteTaskInterruptedException) oex;
          if(oex instanceof RemoteSpecificationUpdateNeededException)
            throw (RemoteSpecificationUpdateNeededException) oex;
          if(oex instanceof ExpressException)
            throw (ExpressException) oex;
          if(oex instanceof RemoteObjectClosedException)
            throw (RemoteObjectClosedException) oex;
          if(oex instanceof OlapiException)
            throw (OlapiException) oex;
        }
      else
        {
          if(oex instanceof GenRemoteTaskInterruptedExcept)
            throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept) oex);
          if(oex instanceof GenRemoteSpecificationUpdateNe)
            throw RemoteSpecificationUpdateNeededExceptionHelper.SQL2Java(this, (GenRemoteSpecificationUpdateNe) oex);
          if(oex instanceof GenExpressException)
            throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException) oex);
          if(oex instanceof GenRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException) oex);
          if(oex instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException) oex);
        }
        
      // fall through condition 
                    throw new OlapiException(oex);
                }
      
            OlapiTracer.leave(getPlsqlPackageName() + ".synchronize2");

            // The stream styles read the int result after the three holders, and ExtraStuff
            // follows in the finally block.
            if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } else if (as_clob || as_varray) {
              returnValue = IntegerHelper.SQL2Java(this, stream);
      }
  
      return returnValue;
      }
      finally {
    if (as_clob || as_varray)
            extraStuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
        if(getRpcProperties().isRpcTiming())
      {
          long t4 = System.currentTimeMillis();
          if(null != extraStuff)
            extraStuff.addTimingResult(t2-t0, t3-t2, t4-t3);
      }
  
        // The reply reader is closed last, and close errors are ignored.
        try
            {
                if (null != stream)
                    stream.close();
            } catch (Exception _exception2) { }
    }
      } //synchronized
  }


}
