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
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;

/*
 * Client-side stub for the connection interface. Each remote call picks the classic
 * 9.2.0.1.0, ADT, CLOB or VARRAY call style by server version and RPC style.
 */
public class ConnectionInterfaceStub extends InterruptableInterfaceStub implements ConnectionInterface
{
  /**
   * Evaluates a date expression on the server, sets supported from the server's flag and returns
   * the server's integer result. Calls on one connection never overlap. Encoding and decoding
   * follow one of three paths: the exact "ORAOLAP9.2.0.1.0" server string (classic), CLOB/VARRAY
   * streaming, or ADT out-parameters.
   */
  public int evaluateDateExpression(String expression, BooleanHolder supported, int startOption)
    throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".evaluateDateExpression");

    // server call variables
    int resultInteger = 0; // for adt to return integer
    int resultCode92 = 0;
    java.lang.Object resultException = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;

    // result stats
    ExtraStuff stuff = null;

    // timing
    long timer1 = 0l, timer2= 0l, timer3 = 0l, timer4= 0l;

    // varray/clob streaming
    final boolean useClob = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle();
    // Rpc style 1 selects CLOB and style 2 selects VARRAY, so at most one of these flags is true.
    // When neither holds, the classic or ADT path is used.
    final boolean useVarray = (isPostServerVsnnum((short)1, "9.2.0.5.1")
                               || isPostServerVsnnum("10.1.0.3.0")) && 2 == getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming())
    {
      timer1 = System.currentTimeMillis();
    } // end if

    // serialize calls on the shared connection
    synchronized (connection)
    {
    try
    {
      if (useClob || useVarray)
      {
        // Streaming carries every argument and result inside the stream, so only two placeholders
        // are bound, and stream.setParams binds them.
        stmt = prepareCall("{ call ", ".evaluateDateExpression(?, ?) }");
      } // end if
      else
      {
        stmt = prepareCall("{ call ", ".evaluateDateExpression(?, ?, ?, ?, ?, ?) }");
      } // end else
      // A null statement means this server version offers no such call.
      if (null == stmt)
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } // end if

      // The classic path needs an exact string match. Any other version string falls through to
      // streaming or ADT.
      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1, getRemoteObjectPointer());
        stmt.setString(2, WstringHelper.Java2SQL92010(expression));
        // The boolean out value travels as SMALLINT and is read back with getBoolean.
        stmt.registerOutParameter(3, OracleTypes.SMALLINT);
        stmt.setInt(4, startOption);
        stmt.registerOutParameter(5, OracleTypes.INTEGER);
        stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

        // The statement is registered under its connection only for the span of the call. The
        // outer finally removes it after closing the statement.
        currentStmtMap.put(connection, stmt);

        if (getRpcProperties().isRpcTiming())
        {
          timer3 = System.currentTimeMillis();
        } // end if

        OlapiTracer.log("issuing stmt.executeUpdate");
        // Timing windows: timer1 to timer3 is preparation, timer3 to timer4 is the server call,
        // and timer4 to timer2 is decoding.
        stmt.executeUpdate();
        OlapiTracer.log("checking results");

        if (getRpcProperties().isRpcTiming())
        {
          timer4 = System.currentTimeMillis();
        } // end if

        supported.value = stmt.getBoolean(3);
        resultException = stmt.getObject(6);
        resultCode92 = stmt.getInt(5);

      } // end if
      else
      {
        if (useClob || useVarray)
        {
          if (useClob)
          {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(connection);
          } // end if
          if (useVarray)
          {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          } // end if

          // Write order must match the server's argument order: the interface itself, then the
          // expression, then startOption.
          ConnectionInterfaceHelper.Java2SQL(this, stream, this);
          WstringHelper.Java2SQL(this, stream, expression);
          IntegerHelper.Java2SQL(this, stream, startOption);
          stream.flush();
          stream.setParams(stmt);
          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          // The argument stream is closed and replaced by one that reads results from the executed
          // statement.
          stream.close();

          if (useClob)
          {
            stream = new ClobStream(stmt);
          } // end if
          if (useVarray)
          {
            stream = new VarrayStream(stmt);
          } // end if

          // Results must be read in server order: the exception slot, then the boolean, then the
          // integer at return, then the server stats in the outer finally. Reading out of order
          // misaligns every later value.
          resultException = OlapiExceptionHelper.SQL2JavaHelper(this, stream);

          // When an exception came back, the boolean is not read, so supported keeps whatever
          // value it had before the call.
          if (null == resultException)
          {
            supported.value = BooleanHelper.SQL2Java(this, stream);
          } // end if
        } // end if
        else
        {
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL(this, expression));
          stmt.registerOutParameter(3, OracleTypes.SMALLINT);

          stmt.setInt(4, startOption);
          stmt.registerOutParameter(5, OracleTypes.INTEGER);
          stmt.registerOutParameter(6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          supported.value = stmt.getBoolean(3);
          resultException = stmt.getObject(6);
          resultInteger = stmt.getInt(5);

          // export server stats
          stuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)resultException, getRpcProperties());
          // dereference if only contains server stats
          if ((null != stuff) && ExtraStuffHelper.isNoException((GenOlapiException)resultException)) { resultException = null; }
        } // end else
      } // end else                                       

    } // end try
    catch (java.lang.Exception exception)
    {
      OlapiTracer.log(exception);
      if (null != stream) { stream.close(); stream = null; }
      // Driver error code 1013 is reported as an interrupted remote task, not as a SQL error.
      if((exception instanceof SQLException) && (1013 == ((SQLException) exception).getErrorCode()))
      {
        throw new RemoteTaskInterruptedException();
      }
      // Other SQL errors pass through unchanged, except on the classic server. There they are
      // wrapped in OlapiException like every non-SQL exception.
      if (exception instanceof SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        throw (SQLException)exception;
      }
      else
      {
        throw new OlapiException(exception);
      }
    } // end catch
    finally
    {
      try
      {
        // Close failures are ignored so they cannot replace the result or the exception already in
        // flight.
        stmt.close();
        currentStmtMap.remove(connection);
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    try
    {
      // Each path delivers server exceptions in its own form. Classic uses SQL* structs, streaming
      // uses ready Java exceptions, and ADT uses Gen* structs. Any object that matches none of
      // them is wrapped in a generic OlapiException.
      if (null != resultException)
      {
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if (resultException instanceof SQLRemoteTaskInterruptedExcept)
          { throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)resultException); } // end if
          if (resultException instanceof SQLExpressException)
          { throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)resultException); } // end if
          if (resultException instanceof SQLRemoteObjectClosedException)
          { throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)resultException); } // end if
          if (resultException instanceof SQLOLAPIException)
          { throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)resultException); } // end if
        } // end if
        else if (useClob || useVarray)
        {
          if (resultException instanceof RemoteTaskInterruptedException)
            { throw (RemoteTaskInterruptedException)resultException; }
          if (resultException instanceof ExpressException)
            { throw (ExpressException)resultException; }
          if (resultException instanceof RemoteObjectClosedException)
            { throw (RemoteObjectClosedException)resultException; }
          if (resultException instanceof OlapiException)
            { throw (OlapiException)resultException; }
        } // end if
        else
        {
          if (resultException instanceof GenRemoteTaskInterruptedExcept)
            { throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this, (GenRemoteTaskInterruptedExcept)resultException); }
          if (resultException instanceof GenExpressException)
            { throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)resultException); }
          if (resultException instanceof GenRemoteObjectClosedException)
            { throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)resultException); }
          if (resultException instanceof GenOlapiException)
            { throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)resultException); }
        } // end else
        throw new OlapiException(resultException);
      } // end if

      OlapiTracer.leave(getPlsqlPackageName()+".evaluateDateExpression");

      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        return resultCode92;
      } // end if
      else if (useClob || useVarray)
      {
        // Reads the integer that follows the boolean in the result stream.
        return IntegerHelper.SQL2Java(this, stream);
      } // end if
      else
      {
        return resultInteger;
      } // end else
    } // end try
    finally
    {
      // server stats follow the result in the stream
      if (useClob || useVarray)
      {
        // This runs whether the method returns or throws. On streaming paths the stats are the
        // last values in the result stream. On the ADT path they were already taken from the
        // exception struct.
        stuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
      } // end if
      if (getRpcProperties().isRpcTiming())
      {
        timer2 = System.currentTimeMillis();
        if (null != stuff)
        {
          // Example: timer1=1000, timer3=1004, timer4=1050 and timer2=1053 give 4 ms of
          // preparation, 46 ms of server call and 3 ms of decoding. Nothing is recorded unless
          // timing is on and stats came back.
          stuff.addTimingResult(timer3 - timer1, timer4 - timer3, timer2 - timer4);
        } // end if
      } // end if
      try
      {
        if (null != stream)
        { stream.close(); stream = null; } // end if
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    } // end synchronized
  }

  /**
   * Fetches connection parameter descriptions for dbmsID, narrowed by filter, using the same three
   * call paths as evaluateDateExpression. Unlike that method, it wraps every failure, SQLException
   * included, in OlapiException, since it does not declare SQLException.
   */
  public ConnectionParameterInfoStruct[] getConnectionParameterInfo(String dbmsID, PropertyStruct[] filter)
    throws ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getConnectionParameterInfo");

    // server call variables
    java.lang.Object[] resultArray = null;
    java.lang.Object resultSequence = null;
    java.lang.Object resultException = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable stream = null;

    // result stats
    ExtraStuff stuff = null;

    // timing
    long timer1 = 0l, timer2= 0l, timer3 = 0l, timer4= 0l;

    // varray/clob streaming
    final boolean useClob = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle();
    final boolean useVarray = (isPostServerVsnnum((short)1, "9.2.0.5.1")
                               || isPostServerVsnnum("10.1.0.3.0")) && 2 == getRpcProperties().getRpcStyle();

    if (getRpcProperties().isRpcTiming())
    {
      timer1 = System.currentTimeMillis();
    } // end if

    // serialize calls on the shared connection
    synchronized (connection)
    {
    try
    {
      if (useClob || useVarray)
      {
        stmt = prepareCall("{ call ", ".getConnectionParameterInfo(?, ?) }");
      } // end if
      else
      {
        stmt = prepareCall("{ call ", ".getConnectionParameterInfo(?, ?, ?, ?, ?) }");
      } // end else
      if (null == stmt)
      {
        throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
      } // end if

      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        OlapiTracer.log("identifying classic 92010 style");
        stmt.setNUMBER(1, getRemoteObjectPointer());
        stmt.setString(2, WstringHelper.Java2SQL92010(dbmsID));
        stmt.setObject(3, PropertySequenceHelper.Java2SQL92010INARG(filter));
        // The classic server returns the sequence as a STRUCT. The ADT path returns it as an
        // ARRAY.
        stmt.registerOutParameter(4, OracleTypes.STRUCT, "SYS.SQLCONNECTIONPARAMETERINFOSEQU");
        stmt.registerOutParameter(5, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

        currentStmtMap.put(connection, stmt);

        if (getRpcProperties().isRpcTiming())
        {
          timer3 = System.currentTimeMillis();
        } // end if

        OlapiTracer.log("issuing stmt.executeUpdate");
        stmt.executeUpdate();
        OlapiTracer.log("checking results");

        if (getRpcProperties().isRpcTiming())
        {
          timer4 = System.currentTimeMillis();
        } // end if

        resultException = stmt.getObject(5);
        resultSequence = stmt.getObject(4);

      } // end if
      else
      {
        if (useClob || useVarray)
        {
          if (useClob)
          {
            OlapiTracer.log("identifying clob style");
            stream = new ClobStream(connection);
          } // end if
          if (useVarray)
          {
            OlapiTracer.log("identifying varray style");
            stream = new VarrayStream();
          } // end if

          // Write order must match the server's argument order: the interface itself, then dbmsID,
          // then the filter sequence.
          ConnectionInterfaceHelper.Java2SQL(this, stream, this);
          WstringHelper.Java2SQL(this, stream, dbmsID);
          PropertySequenceHelper.Java2SQL(this, stream, filter);
          stream.flush();
          stream.setParams(stmt);
          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          stream.close();

          if (useClob)
          {
            stream = new ClobStream(stmt);
          } // end if
          if (useVarray)
          {
            stream = new VarrayStream(stmt);
          } // end if

          // Only the exception slot is read here. The sequence and the stats are read later from
          // the same stream, in that order.
          resultException = OlapiExceptionHelper.SQL2JavaHelper(this, stream);
        } // end if
        else
        {
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setString(2, WstringHelper.Java2SQL(this, dbmsID));
          stmt.setObject(3, PropertySequenceHelper.Java2SQL(this, filter));
          stmt.registerOutParameter(4, OracleTypes.ARRAY, "SYS.GENCONNECTIONPARAMETERINFOSEQU");
          stmt.registerOutParameter(5, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection, stmt);

          if (getRpcProperties().isRpcTiming())
          {
            timer3 = System.currentTimeMillis();
          } // end if

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if (getRpcProperties().isRpcTiming())
          {
            timer4 = System.currentTimeMillis();
          } // end if

          resultException = stmt.getObject(5);
          // The ADT sequence arrives as an ARRAY whose raw elements are handed to the sequence
          // helper on return.
          resultArray = (java.lang.Object[])((ARRAY)stmt.getObject(4)).getArray();
          // export server stats
          stuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)resultException, getRpcProperties());
          // dereference if only contains server stats
          if ((null != stuff) && ExtraStuffHelper.isNoException((GenOlapiException)resultException)) { resultException = null; }
        } // end else
      } // end else                                       

    } // end try
    catch (java.lang.Exception exception)
    {
      OlapiTracer.log(exception);
      if (null != stream) { stream.close(); stream = null; }
      // This method has no 1013 check, so a cancelled call also surfaces as OlapiException.
      throw new OlapiException(exception);
    } // end catch
    finally
    {
      try
      {
        stmt.close();
        currentStmtMap.remove(connection);
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    try
    {
      if (null != resultException)
      {
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          if (resultException instanceof SQLExpressException)
          { throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)resultException); } // end if
          if (resultException instanceof SQLRemoteObjectClosedException)
          { throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException)resultException); } // end if
          if (resultException instanceof SQLOLAPIException)
          { throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)resultException); } // end if
        } // end if
        else if (useClob || useVarray)
        {
          if (resultException instanceof ExpressException)
            { throw (ExpressException)resultException; }
          if (resultException instanceof RemoteObjectClosedException)
            { throw (RemoteObjectClosedException)resultException; }
          if (resultException instanceof OlapiException)
            { throw (OlapiException)resultException; }
        } // end if
        else
        {
          if (resultException instanceof GenExpressException)
            { throw ExpressExceptionHelper.SQL2Java(this, (GenExpressException)resultException); }
          if (resultException instanceof GenRemoteObjectClosedException)
            { throw RemoteObjectClosedExceptionHelper.SQL2Java(this, (GenRemoteObjectClosedException)resultException); }
          if (resultException instanceof GenOlapiException)
            { throw OlapiExceptionHelper.SQL2Java(this, (GenOlapiException)resultException); }
        } // end else
        throw new OlapiException(resultException);
      } // end if

      OlapiTracer.leave(getPlsqlPackageName()+".getConnectionParameterInfo");

      if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
      {
        return ConnectionParameterInfoSequenceHelper.SQL2Java92010(resultSequence);
      } // end if
      else if (useClob || useVarray)
      {
        // The sequence sits in the result stream after the exception slot and before the server
        // stats.
        return ConnectionParameterInfoSequenceHelper.SQL2Java(this, stream);
      } // end if
      else
      {
        return ConnectionParameterInfoSequenceHelper.SQL2Java(this, resultArray);
      } // end else
    } // end try
    finally
    {
      // server stats follow the result in the stream
      if (useClob || useVarray)
      {
        stuff = ExtraStuffHelper.SQL2Java(this, stream, getRpcProperties());
      } // end if
      if (getRpcProperties().isRpcTiming())
      {
        timer2 = System.currentTimeMillis();
        if (null != stuff)
        {
          stuff.addTimingResult(timer3 - timer1, timer4 - timer3, timer2 - timer4);
        } // end if
      } // end if
      try
      {
        if (null != stream)
        { stream.close(); stream = null; } // end if
      } // end try
      catch (java.lang.Exception exception)
      { /* don't care */ }
    } // end finally
    } // end synchronized
  }

}
