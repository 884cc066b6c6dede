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
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;

/**
 * Client stub for the connection interface. Each call runs a stored procedure in one of three wire
 * styles, picked per call: classic (server "ORAOLAP9.2.0.1.0"), ADT (typed bind parameters) or
 * stream (CLOB or VARRAY). Every step, from binding to reading results, has to stay in that style.
 */
public class ConnectionInterfaceStub extends InterruptableInterfaceStub implements ConnectionInterface {

  /**
   * Evaluates an expression on the server and returns it as a float. method_succeeded receives the
   * server's success flag, and remote errors are rethrown as the matching Java exception type.
   */
  public float evaluateShortDecimalExpression(String expression, BooleanHolder method_succeeded, int method_options) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateShortDecimalExpression");
    float result = 0f;
    float outargClassic = 0f;
    float outargAdt = 0f;
    Object firstRemoteException = null;
    OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable ioStream = null;
    ExtraStuff containedResultSet = null;
    long timeStart = 0;
    long timeQuerySent = 0;
    long timeQueryDone = 0;
    long timeResultSetDone = 0;
    // The stream styles need a new enough server and a matching RPC style property: 1 selects
    // CLOB, 2 selects VARRAY. One style value cannot equal both 1 and 2, so at most one flag is
    // set as long as getRpcStyle returns the same value both times. With both flags at 0, the
    // classic or ADT path is used.
    int iRpcStyle = isPostServerVsnnum("9.2.0.5.0") && 1==getRpcProperties().getRpcStyle()?1:0;
    int iVarrayStyle = (isPostServerVsnnum((short)1, "9.2.0.5.1")||isPostServerVsnnum("10.1.0.3.0")) && 2==getRpcProperties().getRpcStyle()?1:0;
    if (getRpcProperties().isRpcTiming())
      timeStart = System.currentTimeMillis();

    synchronized (conn) {
      try {
        // Classic and ADT bind six separate parameters. The stream styles pass everything through
        // the two parameters that setParams binds.
        if (0==iRpcStyle && 0==iVarrayStyle)
          stmt = prepareCall("{ call ", ".evaluateShortDecimalExpression(?, ?, ?, ?, ?, ?) }");
        else
          stmt = prepareCall("{ call ", ".evaluateShortDecimalExpression(?, ?) }");
        // prepareCall returns null when this server version has no such call.
        if (null==stmt)
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum());

        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");
          // Parameter positions: 1 object pointer, 2 expression, 3 success flag (out), 4 options,
          // 5 result (out), 6 exception struct (out).
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL92010(expression));
          stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          stmt.setInt(4, method_options);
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
          // The flag comes back as SMALLINT. getBoolean maps zero to false and any other value to
          // true.
          method_succeeded.value = stmt.getBoolean(3);
          firstRemoteException = stmt.getObject(6);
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
          // In ADT style the exception struct also carries extra result data. A struct that holds
          // data but reports no exception is cleared, so it is not thrown as an error.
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
          // The write order (object, expression, options) is the parameter order the server reads.
          // The stream is flushed before being bound, so all written data reaches the statement.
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
          // The input stream is finished once the call has run. Results are read from a new stream
          // built on the statement. The read order below has to match what the server wrote:
          // exception, then success flag, then result (line 208), then extra data (line 215).
          ioStream.close();
          if (0!=iRpcStyle)
            ioStream = new ClobStream(stmt);
          if (0!=iVarrayStyle)
            ioStream = new VarrayStream(stmt);
          firstRemoteException = OlapiExceptionHelper.SQL2JavaHelper(this, ioStream);
          // The success flag is only read when no exception came back. Otherwise method_succeeded
          // keeps its previous value.
          if (null==firstRemoteException)
            method_succeeded.value = BooleanHelper.SQL2Java(this, ioStream);
        }
      } catch (Exception sqlExc) {
        OlapiTracer.log(sqlExc);
        // The stream is closed before rethrowing, because the later finally block is never reached
        // from here.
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
        // The statement is closed on every path. A close failure is swallowed so it cannot replace
        // the outcome already decided.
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
        // Remote errors are mapped by wire style, since each style delivers a different exception
        // type. An error of any type not listed is wrapped in an OlapiException.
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

        // The leave trace is only written when the call succeeds.
        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateShortDecimalExpression");
        // The result is taken from wherever this style delivered it. In stream style it is read
        // after the exception slot and the success flag.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          result = outargClassic;
        } else if (0!=iRpcStyle || 0!=iVarrayStyle) {
          result = FloatHelper.SQL2Java(this, ioStream);
        } else {
          result = outargAdt;
        }
        return result;
      } finally {
        // This runs on both return and throw, so the extra data is consumed and the stream closed
        // either way. Classic style never sets containedResultSet, so no timing is recorded for
        // it.
        if (0!=iRpcStyle || 0!=iVarrayStyle)
          containedResultSet = ExtraStuffHelper.SQL2Java(this, ioStream, getRpcProperties());
        if (getRpcProperties().isRpcTiming()) {
          timeResultSetDone = System.currentTimeMillis();
          if (null!=containedResultSet)
            containedResultSet.addTimingResult(timeQuerySent-timeStart, timeQueryDone-timeQuerySent, timeResultSetDone-timeQueryDone);
        }
        // Close errors here are ignored so they cannot hide the result or exception being
        // returned.
        try {
          if (null!=ioStream)
            ioStream.close();
        } catch (Exception sqlExc) {}
      }
    }
  }

  /**
   * Same protocol as evaluateShortDecimalExpression, returning a string. Each wire style encodes
   * the string differently, so decoding depends on the style.
   */
  public String evaluateStringExpression(String expression, BooleanHolder method_succeeded, int method_options) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateStringExpression");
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
          // The string result is a CHAR out parameter read through getObject, and it stays encoded
          // until line 394.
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
          outargAdt = (String) stmt.getObject(5);
          // As in the float call, an ADT struct that holds extra data but no exception is not
          // treated as an error.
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
          // Output is read from a fresh stream on the statement, in the same order the server
          // wrote it.
          ioStream.close();
          if (0!=iRpcStyle)
            ioStream = new ClobStream(stmt);
          if (0!=iVarrayStyle)
            ioStream = new VarrayStream(stmt);
          firstRemoteException = OlapiExceptionHelper.SQL2JavaHelper(this, ioStream);
          if (null==firstRemoteException)
            method_succeeded.value = BooleanHelper.SQL2Java(this, ioStream);
        }
      } catch (Exception sqlExc) {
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

        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateStringExpression");
        // Decoding matches the encoding used when sending: 92010 helpers for classic, the stream
        // reader for stream styles, the ADT helper otherwise.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          result = WstringHelper.SQL2Java92010(outargClassic);
        } else if (0!=iRpcStyle || 0!=iVarrayStyle) {
          result = WstringHelper.SQL2Java(this, ioStream);
        } else {
          result = WstringHelper.SQL2Java(this, outargAdt);
        }
        return result;
      } finally {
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
}
