/*
 * Client-side stub that carries out remote data-provider operations by calling PL/SQL procedures
 * through JDBC callable statements, and returns a new definition-manager stub. Each call picks one
 * of three marshalling styles: a classic style for the exact server version "ORAOLAP9.2.0.1.0", a
 * stream style (clob or varray) in which the arguments and results travel in one positional
 * stream, or an ADT style that binds each argument as its own SQL object. All statement work runs
 * under the lock of the shared OLAPI connection, and the running statement is kept in
 * currentStmtMap only while it executes. A server-side error comes back as an exception object,
 * which is converted to the matching Java exception and thrown. When RPC timing is on, three
 * intervals are added to the ExtraStuff record.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.sql.SQLException;

import oracle.express.idl.ExpressConnectionModule.ConnectionInterfaceStub;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLUnmatchedInputsException;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.VarrayStream;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.NUMBER;

/**
 * Stub for the data-provider interface; connection, version checks, prepareCall, currentStmtMap
 * and RPC properties all come from the superclass.
 */
public class DataProviderInterfaceStub
 extends ConnectionInterfaceStub
 implements DataProviderInterface {

  /**
   * Passes every argument unchanged to the superclass, which holds the connection, server version,
   * remote object pointer, PL/SQL package name and RPC properties.
   */
  public DataProviderInterfaceStub(
   OracleConnection connection, String serverVsnnum,
   NUMBER remoteObjectPointer, 
   String plsqlPackageName, RpcProperties props) 
  { super(connection, serverVsnnum, remoteObjectPointer, plsqlPackageName, 
             props); }

  /**
   * Sends the definitions and the two short arrays to the server's createDefinitionManager
   * procedure and wraps the remote object it creates in a new stub; server-side errors are
   * rethrown as the declared exception types.
   */
  public DefinitionManagerInterface createDefinitionManager(
   DefinitionUnion[] definitions, short[] shorts, 
   short[] moreShorts)
   throws UnmatchedInputsException, RemoteTaskInterruptedException, 
          ExpressException, RemoteObjectClosedException {

    OlapiTracer.enter((getPlsqlPackageName()+".createDefinitionManager"));

    // Holds the result pointer for the ADT style; oraWriteBack_0 holds it for the classic style,
    // and the stream styles read their result from the stream instead.
    NUMBER oraWriteBack = null;
    NUMBER oraWriteBack_0 = null;
    String plsOutString = null;
    Object exceptionObject = null;
    OracleConnection olapiConnection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff extraStuff = null;

    long time0 = 0, time1 = 0, time2 = 0;
    // Only one of clobRpc and varrayRpc can be true, because they need RPC style 1 and 2
    // respectively; with style 2 on a server accepted by either version check, varrayRpc is true
    // and clobRpc is false.
    boolean clobRpc = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle();
    boolean varrayRpc = 
     (isPostServerVsnnum((short)1, "9.2.0.5.1") || 
      isPostServerVsnnum("10.1.0.3.0")) &&  2 == getRpcProperties().getRpcStyle();

    // time0 is taken before the statement is prepared, so the first timing interval covers
    // preparation and argument marshalling.
    if (getRpcProperties().isRpcTiming()) time0 = System.currentTimeMillis();

    // Preparing, binding, executing and registering the statement all happen while holding the
    // connection's lock, so these steps do not interleave with other calls that lock the same
    // connection.
    synchronized (olapiConnection) {
      try {

        if (clobRpc || varrayRpc) {
          // The stream styles bind only two placeholders; streamable.setParams fills them after
          // all arguments are written.
          stmt = prepareCall("{ call ", ".createDefinitionManager(?, ?) }");
        }
        else {
          // Function form: placeholder 1 is the returned pointer, 2 is this object's pointer, 3 to
          // 5 are the arguments, 6 is an output string and 7 is the exception struct.
          stmt = prepareCall("{ ? = call ", ".createDefinitionManager(?, ?, ?, ?, ?, ?) }");
        }

        // A null statement from prepareCall means the server version offers no such call; the
        // exception thrown here is caught below and wrapped in a new OlapiException.
        if ( null == stmt ) {
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());
        }
        // The classic style is tested before the stream styles, so this exact version string
        // always takes the 92010 binding path.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");

          stmt.registerOutParameter(1,OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3,
           DefinitionSequenceHelper.Java2SQL92010INARG(
             definitions));
          stmt.setObject(4,
           ShortSequenceHelper.Java2SQL92010INARG(
             shorts));
          stmt.setObject(5,
           ShortSequenceHelper.Java2SQL92010INARG(
             moreShorts));
          stmt.registerOutParameter(6,OracleTypes.CHAR);
          // The classic style returns its error as a SQLOLAPIEXCEPTION struct, while the ADT style
          // uses GENOLAPIEXCEPTION; the conversion code further down depends on that difference.
          stmt.registerOutParameter(7,OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");

          // The statement stays in currentStmtMap only while the call runs; the finally block
          // removes it.
          currentStmtMap.put(olapiConnection,stmt);

          // time1 and time2 bracket executeUpdate, so the second timing interval covers only the
          // server round trip.
          if (getRpcProperties().isRpcTiming()) time1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming()) time2 = System.currentTimeMillis();
          // A null out parameter 7 means the server reported no error.
          exceptionObject = stmt.getObject(7);

          oraWriteBack_0 = stmt.getNUMBER(1);
          plsOutString = stmt.getString(6);


        }
        else if (clobRpc || varrayRpc) {
          if (clobRpc) {
            OlapiTracer.log("identifying clob style");
            streamable = new ClobStream(olapiConnection);
          }
          if (varrayRpc) {
            OlapiTracer.log("identifying varray style");
            streamable = new VarrayStream();
          }
          // The stream is positional: this stub goes first, then definitions, shorts and
          // moreShorts, and changing this order changes what the procedure receives.
          DataProviderInterfaceHelper.Java2SQL(this,streamable, this);
          DefinitionSequenceHelper.Java2SQL(this,streamable, definitions);
          ShortSequenceHelper.Java2SQL(this,streamable, shorts);
          ShortSequenceHelper.Java2SQL(this,streamable, moreShorts);
          // Buffered data has to be flushed before setParams binds the stream's contents to the
          // statement.
          streamable.flush();
          streamable.setParams(stmt);

          currentStmtMap.put(olapiConnection,stmt);

          if (getRpcProperties().isRpcTiming()) time1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming()) time2 = System.currentTimeMillis();


          // The input stream is closed and a new stream of the same kind is opened over the
          // statement's output. Reads from it happen in this order: the exception object here, the
          // definition manager in the return, and ExtraStuff in the outer finally.
          streamable.close();
          if (clobRpc) streamable = new ClobStream(stmt);
          if (varrayRpc) streamable = new VarrayStream(stmt);
          exceptionObject = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);

        }
        else {
          OlapiTracer.log("identifying adt style");

          stmt.registerOutParameter(1,OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3, (
           DefinitionSequenceHelper.Java2SQL(this,definitions)));
          stmt.setObject(4, (
           ShortSequenceHelper.Java2SQL(this,shorts)));
          stmt.setObject(5, (
           ShortSequenceHelper.Java2SQL(this,moreShorts)));
          stmt.registerOutParameter(6,OracleTypes.CHAR);
          stmt.registerOutParameter(7,OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(olapiConnection,stmt);

          if (getRpcProperties().isRpcTiming()) time1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming()) time2 = System.currentTimeMillis();
          exceptionObject = stmt.getObject(7);

          oraWriteBack = stmt.getNUMBER(1);
          plsOutString = stmt.getString(6);

          // In the ADT style, ExtraStuff comes with the exception struct. When ExtraStuff is
          // present and isNoException reports that the struct holds no error, exceptionObject is
          // cleared so that the success path runs.
          extraStuff = (ExtraStuffHelper.SQL2Java
               (this,(GenOlapiException)exceptionObject,getRpcProperties()));
          if (null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)exceptionObject)) exceptionObject = null;
        }

      } 
      catch (Exception ex) {
        // Every failure while preparing, marshalling or executing ends up here, and the stream is
        // closed first.
        OlapiTracer.log(ex);
        if (null != streamable) streamable.close();

        // A SQLException with error code 1013 becomes RemoteTaskInterruptedException; every other
        // exception, including the NOT_SUPPORTED one thrown above, is wrapped in a new
        // OlapiException.
        if ((ex instanceof SQLException) && 1013 == ((SQLException)ex).getErrorCode()) 

          throw (new RemoteTaskInterruptedException());
        else
          throw new OlapiException(ex);

      }
      finally {
        // Errors from close are ignored so they do not replace the result or the exception already
        // in flight; if stmt is null, the resulting NullPointerException is ignored as well.
        try {
          stmt.close();
          currentStmtMap.remove(olapiConnection);
        } 
        catch (Exception ignoredEx) {}
      }

      // The finally of this block reads the stream-style ExtraStuff and closes the stream, both on
      // a normal return and when a server error is thrown.
      try {
        if (null != exceptionObject) {
       
          // Classic style: the server's SQL structs are converted with the 92010 helpers.
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

          if (exceptionObject instanceof SQLUnmatchedInputsException) 
            throw (UnmatchedInputsExceptionHelper.SQL2Java92010(
                     (SQLUnmatchedInputsException)exceptionObject));
          if (exceptionObject instanceof SQLRemoteTaskInterruptedExcept) 
            throw (RemoteTaskInterruptedExceptionHelper.SQL2Java92010(
                     (SQLRemoteTaskInterruptedExcept)exceptionObject));
          if (exceptionObject instanceof SQLExpressException) 
            throw (ExpressExceptionHelper.SQL2Java92010(
                     (SQLExpressException)exceptionObject));
          if (exceptionObject instanceof SQLRemoteObjectClosedException) 
            throw (RemoteObjectClosedExceptionHelper.SQL2Java92010(
                     (SQLRemoteObjectClosedException)exceptionObject));
          if (exceptionObject instanceof SQLOLAPIException) 
            throw (OlapiExceptionHelper.SQL2Java92010(
                     (SQLOLAPIException)exceptionObject));

          }
          else if (clobRpc || varrayRpc) {

          // Stream style: SQL2JavaHelper has already built Java exceptions, so they are rethrown
          // as they are.
          if (exceptionObject instanceof UnmatchedInputsException) 
            throw ((UnmatchedInputsException) exceptionObject);
          if (exceptionObject instanceof RemoteTaskInterruptedException) 
            throw ((RemoteTaskInterruptedException) exceptionObject);
          if (exceptionObject instanceof ExpressException) 
            throw ((ExpressException) exceptionObject);
          if (exceptionObject instanceof RemoteObjectClosedException) 
            throw ((RemoteObjectClosedException) exceptionObject);
          if (exceptionObject instanceof OlapiException) 
            throw ((OlapiException) exceptionObject);

          }
          else {

          // ADT style: each Gen struct is converted to its Java exception with this stub as
          // context.
          if (exceptionObject instanceof GenUnmatchedInputsException) 
            throw (UnmatchedInputsExceptionHelper.SQL2Java(this,
                    (GenUnmatchedInputsException)exceptionObject));
          if (exceptionObject instanceof GenRemoteTaskInterruptedExcept) 
            throw (RemoteTaskInterruptedExceptionHelper.SQL2Java(this,
                    (GenRemoteTaskInterruptedExcept)exceptionObject));
          if (exceptionObject instanceof GenExpressException) 
            throw (ExpressExceptionHelper.SQL2Java(this,
                    (GenExpressException)exceptionObject));
          if (exceptionObject instanceof GenRemoteObjectClosedException) 
            throw (RemoteObjectClosedExceptionHelper.SQL2Java(this,
                    (GenRemoteObjectClosedException)exceptionObject));
          if (exceptionObject instanceof GenOlapiException) 
            throw (OlapiExceptionHelper.SQL2Java(this,
                    (GenOlapiException)exceptionObject));

          }

          // An exception object that matches none of the checks above is still thrown, wrapped in
          // a generic OlapiException.
          throw new OlapiException(exceptionObject);
      
        }

        // The tracer's leave entry is written only when no error was thrown.
        OlapiTracer.leave((getPlsqlPackageName()+".createDefinitionManager"));

        // the result is read from the stream before the extra stuff and before it is closed
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          // The new stub shares this connection and version but gets a clone of this stub's
          // RpcProperties rather than the same instance.
          return (new DefinitionManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), 
                     oraWriteBack_0, plsOutString, 
                     (oracle.express.idl.util.RpcProperties)(getRpcProperties().clone())));
        }
        else if (clobRpc || varrayRpc) 
          return DefinitionManagerInterfaceHelper.SQL2Java(this, streamable);

        else 
          return (new DefinitionManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), 
                     oraWriteBack, plsOutString, 
                     (oracle.express.idl.util.RpcProperties)(getRpcProperties().clone())));
     }
     finally {
       // Reading ExtraStuff here keeps it after the result (or after the exception object) in the
       // stream's read order.
       if (clobRpc || varrayRpc) {
          extraStuff = (ExtraStuffHelper.SQL2Java
               (this,streamable,getRpcProperties()));
       }

       // Example: time0=1000, time1=1005, time2=1040 and time4=1042 give intervals of 5 ms for
       // setup, 35 ms for execution and 2 ms for reading the result.
       if (getRpcProperties().isRpcTiming()) {
          long time4 = System.currentTimeMillis();
           if (null != extraStuff) extraStuff.addTimingResult(time1-time0,time2-time1,time4-time2);
       }

       // Closes the output stream opened after execution and ignores any close error.
       try {
         if (null != streamable) streamable.close();
       } 
       catch (Exception ignoredEx) {}

     }
    }
  }
  

  /**
   * Same protocol as createDefinitionManager, but the only input is this stub itself; the classic
   * 92010 server style is rejected as not supported.
   */
  public DefinitionManagerInterface createDfnMgrWithNoArgs()
   throws UnmatchedInputsException, RemoteTaskInterruptedException, 
          ExpressException, RemoteObjectClosedException {

    OlapiTracer.enter((getPlsqlPackageName()+".createDfnMgrWithNoArgs"));

    NUMBER oraWriteBack = null;
    String plsOutString = null;
    Object exceptionObject = null;
    OracleConnection olapiConnection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff extraStuff = null;

    long time0 = 0, time1 = 0, time2 = 0;
    // These flags come from the same version and RPC-style checks as in createDefinitionManager,
    // so only one of them can be true.
    boolean clobRpc = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle();
    boolean varrayRpc = 
     (isPostServerVsnnum((short)1, "9.2.0.5.1") || 
      isPostServerVsnnum("10.1.0.3.0")) &&  2 == getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming()) time0 = System.currentTimeMillis();

    synchronized (olapiConnection) {
      try {

        if (clobRpc || varrayRpc) {
          stmt = prepareCall("{ call ", ".createDfnMgrWithNoArgs(?, ?) }");
        }
        else {
          // Function form with three placeholders after the result: this object's pointer, the
          // output string and the exception struct.
          stmt = prepareCall("{ ? = call ", ".createDfnMgrWithNoArgs(?, ?, ?) }");
        }

        if ( null == stmt ) {
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());
        }
        // For the classic version, the two values are bound and then NOT_SUPPORTED is thrown; the
        // catch below wraps it in a new OlapiException, so no statement is executed.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");

          stmt.registerOutParameter(1,OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());


        }
        else if (clobRpc || varrayRpc) {
          if (clobRpc) {
            OlapiTracer.log("identifying clob style");
            streamable = new ClobStream(olapiConnection);
          }
          if (varrayRpc) {
            OlapiTracer.log("identifying varray style");
            streamable = new VarrayStream();
          }
          // Only the stub itself is written to the stream before flushing.
          DataProviderInterfaceHelper.Java2SQL(this,streamable, this);
          streamable.flush();
          streamable.setParams(stmt);

          currentStmtMap.put(olapiConnection,stmt);

          if (getRpcProperties().isRpcTiming()) time1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming()) time2 = System.currentTimeMillis();


          streamable.close();
          if (clobRpc) streamable = new ClobStream(stmt);
          if (varrayRpc) streamable = new VarrayStream(stmt);
          exceptionObject = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);

        }
        else {
          OlapiTracer.log("identifying adt style");

          stmt.registerOutParameter(1,OracleTypes.NUMBER);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          // The out string and the exception struct move to positions 3 and 4 because this call
          // has no argument placeholders.
          stmt.registerOutParameter(3,OracleTypes.CHAR);
          stmt.registerOutParameter(4,OracleTypes.STRUCT,"SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(olapiConnection,stmt);

          if (getRpcProperties().isRpcTiming()) time1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if (getRpcProperties().isRpcTiming()) time2 = System.currentTimeMillis();
          exceptionObject = stmt.getObject(4);

          oraWriteBack = stmt.getNUMBER(1);
          plsOutString = stmt.getString(3);

          // As in the other method, a struct that carries ExtraStuff but no real error is cleared,
          // so the success path runs.
          extraStuff = (ExtraStuffHelper.SQL2Java
               (this,(GenOlapiException)exceptionObject,getRpcProperties()));
          if (null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)exceptionObject)) exceptionObject = null;
        }

      } 
      catch (Exception ex) {
        // Every exception reaches this point, including the classic-style NOT_SUPPORTED; only
        // SQLException code 1013 is mapped to RemoteTaskInterruptedException.
        OlapiTracer.log(ex);
        if (null != streamable) streamable.close();

        if ((ex instanceof SQLException) && 1013 == ((SQLException)ex).getErrorCode()) 

          throw (new RemoteTaskInterruptedException());
        else
          throw new OlapiException(ex);

      }
      finally {
        // Closing the statement and removing the map entry happen even when the call failed, and
        // any error from them is ignored.
        try {
          stmt.close();
          currentStmtMap.remove(olapiConnection);
        } 
        catch (Exception ignoredEx) {}
      }

      try {
        if (null != exceptionObject) {
       
          // The classic branch checks only for SQLOLAPIException; any other object falls through
          // to the generic OlapiException below.
          if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

          if (exceptionObject instanceof SQLOLAPIException) 
            throw (OlapiExceptionHelper.SQL2Java92010(
                     (SQLOLAPIException)exceptionObject));

          }
          else if (clobRpc || varrayRpc) {

          if (exceptionObject instanceof UnmatchedInputsException) 
            throw ((UnmatchedInputsException) exceptionObject);
          if (exceptionObject instanceof RemoteTaskInterruptedException) 
            throw ((RemoteTaskInterruptedException) exceptionObject);
          if (exceptionObject instanceof ExpressException) 
            throw ((ExpressException) exceptionObject);
          if (exceptionObject instanceof RemoteObjectClosedException) 
            throw ((RemoteObjectClosedException) exceptionObject);
          if (exceptionObject instanceof OlapiException) 
            throw ((OlapiException) exceptionObject);

          }
          else {

          if (exceptionObject instanceof GenUnmatchedInputsException) 
            throw (UnmatchedInputsExceptionHelper.SQL2Java(this,
                    (GenUnmatchedInputsException)exceptionObject));
          if (exceptionObject instanceof GenRemoteTaskInterruptedExcept) 
            throw (RemoteTaskInterruptedExceptionHelper.SQL2Java(this,
                    (GenRemoteTaskInterruptedExcept)exceptionObject));
          if (exceptionObject instanceof GenExpressException) 
            throw (ExpressExceptionHelper.SQL2Java(this,
                    (GenExpressException)exceptionObject));
          if (exceptionObject instanceof GenRemoteObjectClosedException) 
            throw (RemoteObjectClosedExceptionHelper.SQL2Java(this,
                    (GenRemoteObjectClosedException)exceptionObject));
          if (exceptionObject instanceof GenOlapiException) 
            throw (OlapiExceptionHelper.SQL2Java(this,
                    (GenOlapiException)exceptionObject));

          }

          // Anything left unmatched is wrapped so that a non-null exception object always leads to
          // a throw.
          throw new OlapiException(exceptionObject);
      
        }

        // Reached only when the server returned no error.
        OlapiTracer.leave((getPlsqlPackageName()+".createDfnMgrWithNoArgs"));

        // the result is read from the stream before the extra stuff and before it is closed
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          // The classic version produces no result object, so the success path also reports
          // NOT_SUPPORTED.
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());
        }
        else if (clobRpc || varrayRpc) 
          return DefinitionManagerInterfaceHelper.SQL2Java(this, streamable);

        else 
          return (new DefinitionManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), 
                     oraWriteBack, plsOutString, 
                     (oracle.express.idl.util.RpcProperties)(getRpcProperties().clone())));
     }
     finally {
       // For stream styles, ExtraStuff is read after the result or the exception object, keeping
       // the stream's read order.
       if (clobRpc || varrayRpc) {
          extraStuff = (ExtraStuffHelper.SQL2Java
               (this,streamable,getRpcProperties()));
       }

       // The intervals are recorded only when ExtraStuff was obtained; time4 includes reading the
       // result.
       if (getRpcProperties().isRpcTiming()) {
          long time4 = System.currentTimeMillis();
           if (null != extraStuff) extraStuff.addTimingResult(time1-time0,time2-time1,time4-time2);
       }

       // Final close of the output stream; any failure here is ignored.
       try {
         if (null != streamable) streamable.close();
       } 
       catch (Exception ignoredEx) {}

     }
    }
  }
  
}
