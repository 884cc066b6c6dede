package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.InterruptableInterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiTracer;

/**
 * Client-side proxy for the Java mapping of the IDL interface
 * <code>ExpressConnectionModule::ConnectionInterface</code>.
 */
public class ConnectionInterfaceStub extends InterruptableInterfaceStub implements ConnectionInterface {

  /**
   * Calls the server-side evaluateStringListExpression in one of three wire styles: classic
   * 9.2.0.1.0, CLOB or VARRAY stream (chosen by RPC style and server version), or ADT parameters
   * otherwise. rtncd receives the server return code. The string list is only converted after any
   * server-side exception has been thrown.
   */
  public java.lang.String[] evaluateStringListExpression(java.lang.String exp, oracle.express.idl.util.BooleanHolder rtncd, int outputLanguage) throws java.sql.SQLException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateStringListExpression");
    java.lang.String[] __result = null;
    java.lang.Object SEQVARRAY1 = null;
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
    // At most one of clobStyle and varrayStyle can be true, because they need RPC style 1 and RPC
    // style 2 respectively. When both are false, the six-parameter ADT or 92010 call is used.
    final boolean varrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") || this.isPostServerVsnnum("10.1.0.3.0")) && (2 == this.getRpcProperties().getRpcStyle());

    if (this.getRpcProperties().isRpcTiming()) {
      extraStuffStart = System.currentTimeMillis();
    }
    // The connection monitor is held for the whole call, including reading the reply. Calls on one
    // connection therefore never interleave their statements or streams.
    synchronized (_con) {
      try {
        if (!clobStyle && !varrayStyle) {
          _stmt = this.prepareCall("{ call ", ".evaluateStringListExpression(?, ?, ?, ?, ?, ?) }");
        } else {
          _stmt = this.prepareCall("{ call ", ".evaluateStringListExpression(?, ?) }");
        }
        // prepareCall gives null when the server has no such procedure. This is reported as
        // NOT_SUPPORTED together with the server version.
        if (null == _stmt)
        { 
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + this.getServerVsnnum());  
        }
        // The exact 9.2.0.1.0 version string is tested before the stream flags. That server gets
        // the classic SQL* object types and the 92010 string conversion.
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          OlapiTracer.log("identifying classic 92010 style");
          _stmt.setNUMBER(1, this.getRemoteObjectPointer());
          _stmt.setString(2, oracle.express.idl.util.WstringHelper.Java2SQL92010(exp));
          _stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          _stmt.setInt(4, outputLanguage);
          _stmt.registerOutParameter(5, oracle.jdbc.OracleTypes.STRUCT,"SYS.SQLWSTRINGSEQUENCE");
          _stmt.registerOutParameter(6, oracle.jdbc.OracleTypes.STRUCT,"SYS.SQLOLAPIEXCEPTION");
          // The statement is registered under its connection only while the call runs. The finally
          // block removes it again.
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
          // The result is kept raw in SEQVARRAY1 and converted only after the exception slot has
          // been checked.
          rtncd.value = _stmt.getBoolean(3);
          SQLExce2 = _stmt.getObject(6);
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
          // The write order (object pointer, expression, output language) is the argument order
          // the server reads. The stream must be flushed before setParams binds it to the
          // statement.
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
          // The input stream is closed and replaced by one that reads the reply from the executed
          // statement. From here on, _rs is the reply stream.
          _rs.close();
          if (clobStyle) {
            _rs = new oracle.express.idl.util.ClobStream(_stmt);
          }
          if (varrayStyle) {
            _rs = new oracle.express.idl.util.VarrayStream(_stmt);
          }
          // Stream replies are read in a fixed order: exception, then rtncd, then the result (at
          // the WstringSequenceHelper call below), then the extra stuff in the finally block.
          // Moving any of these reads shifts every later one. When an exception comes back, rtncd
          // is not read here.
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
          // In ADT style, the list comes back as an oracle.sql.ARRAY and is unpacked to an
          // Object[] for conversion.
          oracle.sql.ARRAY __pasVARRAY = (oracle.sql.ARRAY)_stmt.getObject(5);
          SEQVARRAY1 = __pasVARRAY.getArray();
          // In ADT style, the exception struct also carries the extra stuff. When it holds extra
          // stuff and isNoException reports no error, it is cleared so the dispatch below does not
          // throw. The cast means this slot must be a GenOlapiException or null. Any other type
          // raises ClassCastException, which the catch wraps.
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
        // SQL error code 1013 is the Oracle "user requested cancel" error. It is reported as
        // RemoteTaskInterruptedException, whatever the server version.
        if ((e instanceof java.sql.SQLException) && (1013 == ((java.sql.SQLException)e).getErrorCode()))
        { 
          throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
        }
        // SQLExceptions propagate unchanged except on the 9.2.0.1.0 server, where they are wrapped
        // like any other exception in OlapiException.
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
      // Each wire style returns its own family of exception types, so each branch tests only that
      // family. A value of an unrecognised type is wrapped in a plain OlapiException.
      try {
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
            // Stream styles decode to the Java exception types directly, so they are rethrown as
            // they are.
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
        // Leave is traced only when no server exception was thrown.
        OlapiTracer.leave(getPlsqlPackageName() + ".evaluateStringListExpression");
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          __result = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java92010(SEQVARRAY1);
        } else if (clobStyle || varrayStyle) {
          // The result is the next item on the reply stream, after the exception and rtncd.
          __result = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(this, _rs);
        } else {
          __result = oracle.express.idl.ExpressModule.WstringSequenceHelper.SQL2Java(this, (Object[])SEQVARRAY1);
        }
      } finally {
        // Stream styles read the extra stuff in this finally block, after the result. It is
        // therefore also read when the exception dispatch above throws.
        if (clobStyle || varrayStyle) {
          extraStuff = oracle.express.idl.util.ExtraStuffHelper.SQL2Java(this, _rs, this.getRpcProperties());
        }
        if (this.getRpcProperties().isRpcTiming()) {
          extraStuffInterim = System.currentTimeMillis();
          if (null != extraStuff) {
            // Three intervals: before the round trip, the round trip itself, and decoding
            // afterwards. For example, start 1000, roundtrip start 1004, roundtrip end 1050 and
            // interim 1053 give 4, 46 and 3 ms. The timing is only recorded when extra stuff was
            // returned.
            extraStuff.addTimingResult(extraStuffRoundtripStart - extraStuffStart, extraStuffRoundtripEnd - extraStuffRoundtripStart, extraStuffInterim - extraStuffRoundtripEnd);
          }
        }
        // The reply stream is closed after the extra stuff has been read from it.
        try {
          if (null != _rs) {
            _rs.close();
          }
        } catch (Exception e) {
          //ignore
        }
      }
    }
    return __result;
  }

  /**
   * Same protocol as evaluateStringListExpression. Here the result is a boolean: out parameter 5
   * in the parameter styles, or the item after rtncd on the reply stream.
   */
  public boolean evaluateBooleanExpression(java.lang.String exp, oracle.express.idl.util.BooleanHolder rtncd, int outputLanguage) throws java.sql.SQLException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
    OlapiTracer.enter(getPlsqlPackageName() + ".evaluateBooleanExpression");
    boolean __result = false;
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

    // clobStyle and varrayStyle are exclusive. They need RPC styles 1 and 2 respectively.
    final boolean clobStyle = this.isPostServerVsnnum("9.2.0.5.0") && (1 == this.getRpcProperties().getRpcStyle());
    final boolean varrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") || this.isPostServerVsnnum("10.1.0.3.0")) && (2 == this.getRpcProperties().getRpcStyle());

    if (this.getRpcProperties().isRpcTiming()) {
      extraStuffStart = System.currentTimeMillis();
    }
    synchronized (_con) {
      try {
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
          // The boolean result travels as a SMALLINT and is read with getBoolean.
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
          rtncd.value = _stmt.getBoolean(3);
          SQLExce2 = _stmt.getObject(6);
          // The result is held in __refresh1 until the exception slot has been checked.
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
          // Read order on the stream: exception, rtncd, then the boolean result, then the extra
          // stuff in the finally block.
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
          __refresh1 = _stmt.getBoolean(5);
          // The exception struct doubles as the carrier of extra stuff. A no-exception carrier is
          // cleared so that nothing is thrown.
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
        // Oracle error 1013, the user cancel, becomes RemoteTaskInterruptedException.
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
        if (this.getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          __result = __refresh1;
        } else if ((clobStyle || varrayStyle)) {
          // The stream result is the boolean following rtncd.
          __result = oracle.express.idl.util.BooleanHelper.SQL2Java(this, _rs);
        } else {
          __result = __refresh1;
        }
      } finally {
        // The extra stuff is read last from the reply stream, also when an exception was thrown
        // above.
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
    return __result;
  }

}
