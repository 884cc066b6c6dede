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
import oracle.express.idl.util.DoubleHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;

/**
 * Client stub that runs each call as a PL/SQL procedure on one of three wire styles. Classic is
 * used only when the server version string equals "ORAOLAP9.2.0.1.0". Stream style is used when
 * the version check and the configured rpc style allow a clob or varray stream. ADT style covers
 * every other case.
 */
public class ConnectionInterfaceStub extends InterruptableInterfaceStub
  implements ConnectionInterface
{
  /**
   * Evaluates expr on the server and returns a short. valid receives the server's validity flag.
   * timeLeft is passed through unchanged. In stream style, valid is left untouched when the server
   * reports an exception.
   */
  public short evaluateShortIntegerExpression( String expr, BooleanHolder valid, int timeLeft ) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(this.getPlsqlPackageName()+".evaluateShortIntegerExpression" );
    short    _result_classicDTYPE = (short)0;
    short    _result_genolapiDTYPE = (short)0;
    Object _exception = null;
         OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
         OlapiStreamable  inout = null;
           ExtraStuff extra = null;
           long startTime=0;
           long triggerTime=0;
           long sendTime=0;
           long receiveTime=0;

    // rpc style 1 is the clob stream, rpc style 2 the varray stream
    boolean supportsClobStream = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle()
                                 ? true : false;
    // The rpc style is a single value, 1 or 2, so at most one of the two stream flags is ever
    // true.
    boolean supportsVarrayStream = ( ( isPostServerVsnnum((short)1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0") ) && 
                                    2 == getRpcProperties().getRpcStyle() )
                                 ? true : false;

           if (getRpcProperties().isRpcTiming())
           startTime = System.currentTimeMillis();

    // Calls on one connection are serialized here. This keeps currentStmtMap, which is keyed by
    // connection, holding at most one statement per connection. The entry lives only from the put
    // before execution until the remove in the statement's finally block.
    synchronized ( conn )
    {
      try
      {
        // The placeholder count must match the server procedure. Stream style passes 2 parameters
        // and both other styles pass 6.
        if ( supportsClobStream || supportsVarrayStream )
          stmt = (   OracleCallableStatement )prepareCall("{ call ",".evaluateShortIntegerExpression(?, ?) }");
        else
          stmt = (   OracleCallableStatement )prepareCall("{ call ",".evaluateShortIntegerExpression(?, ?, ?, ?, ?, ?) }");

        // A null statement means the server has no such call, and this is reported as
        // NOT_SUPPORTED.
        if ( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version " + getServerVsnnum() );

        // classic 92010 style
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
        {
          OlapiTracer.log( "identifying classic 92010 style" );
           // Parameter layout: 1 object pointer, 2 expression, 3 valid (out), 4 timeLeft, 5 result
           // (out), 6 exception struct (out). The ADT branch keeps the same positions.
           stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
           stmt.setString( 2, WstringHelper.Java2SQL92010( expr ) );
           stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
           stmt.setInt( 4, timeLeft );
           stmt.registerOutParameter( 5, OracleTypes.SMALLINT );
           stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // Out parameter 3 is registered as SMALLINT but read as a boolean, so zero gives false
          // and any other value gives true.
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          _result_classicDTYPE = stmt.getShort( 5 );

        } // end if ORA92010 ..

        // ADT style, no streams
        else if ( !(supportsClobStream || supportsVarrayStream) )
        {
          OlapiTracer.log( "identifying adt style" );
          stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
          stmt.setString( 2, WstringHelper.Java2SQL( this, expr ) );
          stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
          stmt.setInt( 4, timeLeft );
          stmt.registerOutParameter( 5, OracleTypes.SMALLINT );
          stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          _result_genolapiDTYPE = stmt.getShort( 5 );

          // generated wrapper to look at the tracing context stuff
          extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException)_exception, getRpcProperties() );

          // if we find good extra .. but not bad exception .. consume it as good.
          if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException)_exception ) )
            _exception = null;

        } // end else if adt style ..

        // stream style
        else
        {
          if ( supportsClobStream )
          {
            OlapiTracer.log( "identifying clob style" );
            inout = (OlapiStreamable)new ClobStream( conn );
          }

          if ( supportsVarrayStream )
          {
            OlapiTracer.log( "identifying varray style" );
            inout = (OlapiStreamable)new VarrayStream(  );
          }

          // marshall the arguments into the stream
          ConnectionInterfaceHelper.Java2SQL( this, (OlapiStreamable)inout, this );
          WstringHelper.Java2SQL( this, (OlapiStreamable)inout, expr );
          IntegerHelper.Java2SQL( this, (OlapiStreamable)inout, timeLeft );
          inout.flush();

          // attach the stream to the statement
          inout.setParams( stmt );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // The outgoing stream is closed before the results are opened from the executed
          // statement as a new incoming stream.
          inout.close();

          // reopen as incoming stream
          if ( supportsClobStream )
          inout = (OlapiStreamable) new ClobStream( stmt );
          if ( supportsVarrayStream )
          inout = (OlapiStreamable) new VarrayStream( stmt );

          // marshall values
          _exception = OlapiExceptionHelper.SQL2JavaHelper( this, (OlapiStreamable)inout );
          if ( null == _exception )
            valid.value = BooleanHelper.SQL2Java( this, (OlapiStreamable)inout );
        }
      }
      catch ( Exception sqle )
      {
        OlapiTracer.log( sqle );
        if ( null != inout ) inout.close();
        // SQL error code 1013 becomes RemoteTaskInterruptedException. Other SQLExceptions are
        // rethrown unchanged except on the classic server, where they are wrapped in
        // OlapiException along with any non-SQL exception.
        if ( sqle instanceof java.sql.SQLException && 1013 == ((java.sql.SQLException)sqle).getErrorCode() )
          throw new RemoteTaskInterruptedException();
        else if ( sqle instanceof java.sql.SQLException && !getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
          throw (java.sql.SQLException)sqle;
        else 
          throw new OlapiException( sqle );
      }
      finally
      {
        // dispose of the statement
        try { stmt.close(); currentStmtMap.remove( conn ); } catch (Exception e) {}
      }

      // This finally block runs both on return and when a translated exception is thrown. In
      // stream style it therefore always reads the trailing extra data.
      try
      {
        // translate the exception into Java form
        if ( null != _exception)
        {
           // classic 92010 exceptions
           if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
           {
              // The first matching type is thrown, so the checks stop at the first match.
              if ( _exception instanceof SQLRemoteTaskInterruptedExcept )
                  throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010( (SQLRemoteTaskInterruptedExcept)_exception );
              if ( _exception instanceof SQLExpressException )
                  throw ExpressExceptionHelper.SQL2Java92010( (SQLExpressException)_exception );
              if ( _exception instanceof SQLRemoteObjectClosedException )
                  throw RemoteObjectClosedExceptionHelper.SQL2Java92010( (SQLRemoteObjectClosedException)_exception );
              if ( _exception instanceof SQLOLAPIException )
                  throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException)_exception );
           }

           // ADT or stream
           else
           {
              // A null inout marks the ADT path. On the stream path the helper has already built
              // Java exception objects, so they are rethrown as they are.
              if ( inout == null )
              // ADT exceptions
              {
                 if ( _exception instanceof GenRemoteTaskInterruptedExcept )
                     throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)_exception );
                 if ( _exception instanceof GenExpressException )
                     throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)_exception );
                 if ( _exception instanceof GenRemoteObjectClosedException )
                     throw RemoteObjectClosedExceptionHelper.SQL2Java( this, (GenRemoteObjectClosedException)_exception );
                 if ( _exception instanceof GenOlapiException )
                     throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)_exception );
              }
              else
              // exceptions already instantiated from the stream
              {
                 if ( _exception instanceof RemoteTaskInterruptedException )
                     throw (RemoteTaskInterruptedException)_exception;
                 if ( _exception instanceof ExpressException )
                     throw (ExpressException)_exception;
                 if ( _exception instanceof RemoteObjectClosedException )
                     throw (RemoteObjectClosedException)_exception;
                 if ( _exception instanceof OlapiException )
                     throw (OlapiException)_exception;
              }
           }
           // unexpected exception .. should never get here
           throw new OlapiException( _exception );
        }

        // Only a successful call is logged as leaving. In stream style the result is read from the
        // stream after the exception and valid have been read.
        OlapiTracer.leave( this.getPlsqlPackageName()+".evaluateShortIntegerExpression" );

        // classic 92010
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
            return _result_classicDTYPE;
        else
        // ADT
        if ( !(supportsClobStream || supportsVarrayStream) )
            return _result_genolapiDTYPE;
        else
        // stream
            return ShortHelper.SQL2Java( this, (OlapiStreamable)inout );
      }
      finally
      {
        // harvest the performance data
        if ( supportsVarrayStream  || supportsClobStream  )
        extra = ExtraStuffHelper.SQL2Java( this, (OlapiStreamable)inout, getRpcProperties() );

        // Timing splits the call into three spans. Before send covers the lock wait, prepare and
        // bind. Send to receive covers the execution. After receive covers reading the results.
        // For example, start 1000, send 1004, receive 1030 and end 1033 give 4, 26 and 3 ms.
        if ( getRpcProperties().isRpcTiming() )
        {
          long afterAll = System.currentTimeMillis();
          // Only the ADT and stream paths build extra, so classic calls record no timing.
          if ( null != extra )
          extra.addTimingResult(sendTime - startTime, receiveTime - sendTime, afterAll - receiveTime );
        }

        // guarantee disposal of in/out stream
        try { if ( null != inout ) inout.close(); } catch (Exception e) {}
      }
    }
  }


  /**
   * Same protocol as evaluateShortIntegerExpression, but out parameter 5 is a DOUBLE and the
   * stream result is read with DoubleHelper.
   */
  public double evaluateDecimalExpression( String expr, BooleanHolder valid, int timeLeft ) throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
  {
    OlapiTracer.enter(this.getPlsqlPackageName()+".evaluateDecimalExpression" );
    double    _result_classicDTYPE = 0.00;
    double    _result_genolapiDTYPE = 0.00;
    Object _exception = null;
         OracleConnection conn = getOlapiConnection();
    OracleCallableStatement stmt = null;
         OlapiStreamable  inout = null;
           ExtraStuff extra = null;
           long startTime=0;
           long triggerTime=0;
           long sendTime=0;
           long receiveTime=0;

    // rpc style 1 is the clob stream, rpc style 2 the varray stream
    boolean supportsClobStream = isPostServerVsnnum("9.2.0.5.0") && 1 == getRpcProperties().getRpcStyle()
                                 ? true : false;
    // The rpc style is a single value, 1 or 2, so at most one of the two stream flags is ever
    // true.
    boolean supportsVarrayStream = ( ( isPostServerVsnnum((short)1,"9.2.0.5.1") || isPostServerVsnnum("10.1.0.3.0") ) && 
                                    2 == getRpcProperties().getRpcStyle() )
                                 ? true : false;

           if (getRpcProperties().isRpcTiming())
           startTime = System.currentTimeMillis();

    // Serializes calls on the connection so that currentStmtMap holds only the statement running
    // now.
    synchronized ( conn )
    {
      try
      {
        if ( supportsClobStream || supportsVarrayStream )
          stmt = (   OracleCallableStatement )prepareCall("{ call ",".evaluateDecimalExpression(?, ?) }");
        else
          stmt = (   OracleCallableStatement )prepareCall("{ call ",".evaluateDecimalExpression(?, ?, ?, ?, ?, ?) }");

        if ( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version " + getServerVsnnum() );

        // classic 92010 style
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
        {
          OlapiTracer.log( "identifying classic 92010 style" );
           stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
           stmt.setString( 2, WstringHelper.Java2SQL92010( expr ) );
           stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
           stmt.setInt( 4, timeLeft );
           // Out parameter 5 is registered as DOUBLE here, unlike the SMALLINT in the short
           // variant.
           stmt.registerOutParameter( 5, OracleTypes.DOUBLE );
           stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // Out parameter 3 is registered as SMALLINT and read as a boolean, where zero gives
          // false.
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          _result_classicDTYPE = stmt.getDouble( 5 );

        } // end if ORA92010 ..

        // ADT style, no streams
        else if ( !(supportsClobStream || supportsVarrayStream) )
        {
          OlapiTracer.log( "identifying adt style" );
          stmt.setNUMBER( 1, this.getRemoteObjectPointer() );
          stmt.setString( 2, WstringHelper.Java2SQL( this, expr ) );
          stmt.registerOutParameter( 3, OracleTypes.SMALLINT );
          stmt.setInt( 4, timeLeft );
          stmt.registerOutParameter( 5, OracleTypes.DOUBLE );
          stmt.registerOutParameter( 6, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION" );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          valid.value = stmt.getBoolean( 3 );
          _exception = stmt.getObject( 6 );
          _result_genolapiDTYPE = stmt.getDouble( 5 );

          // generated wrapper to look at the tracing context stuff
          extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException)_exception, getRpcProperties() );

          // if we find good extra .. but not bad exception .. consume it as good.
          if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException)_exception ) )
            _exception = null;

        } // end else if adt style ..

        // stream style
        else
        {
          if ( supportsClobStream )
          {
            OlapiTracer.log( "identifying clob style" );
            inout = (OlapiStreamable)new ClobStream( conn );
          }

          if ( supportsVarrayStream )
          {
            OlapiTracer.log( "identifying varray style" );
            inout = (OlapiStreamable)new VarrayStream(  );
          }

          // marshall the arguments into the stream
          ConnectionInterfaceHelper.Java2SQL( this, (OlapiStreamable)inout, this );
          WstringHelper.Java2SQL( this, (OlapiStreamable)inout, expr );
          IntegerHelper.Java2SQL( this, (OlapiStreamable)inout, timeLeft );
          inout.flush();

          // attach the stream to the statement
          inout.setParams( stmt );

          // stash the stmt in the map after it is constructed but before it is executed
          currentStmtMap.put( conn, stmt );

          if ( getRpcProperties().isRpcTiming() )
          sendTime = System.currentTimeMillis();
          OlapiTracer.log( "issuing stmt.executeUpdate" );
          stmt.executeUpdate();

          // interrogate the results
          OlapiTracer.log( "checking results" );
          if ( getRpcProperties().isRpcTiming() )
          receiveTime = System.currentTimeMillis();
          // The outgoing stream is closed before the results are opened from the executed
          // statement.
          inout.close();

          // reopen as incoming stream
          if ( supportsClobStream )
          inout = (OlapiStreamable) new ClobStream( stmt );
          if ( supportsVarrayStream )
          inout = (OlapiStreamable) new VarrayStream( stmt );

          // marshall values
          _exception = OlapiExceptionHelper.SQL2JavaHelper( this, (OlapiStreamable)inout );
          if ( null == _exception )
            valid.value = BooleanHelper.SQL2Java( this, (OlapiStreamable)inout );
        }
      }
      catch ( Exception sqle )
      {
        OlapiTracer.log( sqle );
        if ( null != inout ) inout.close();
        // SQL error code 1013 becomes RemoteTaskInterruptedException, and the classic server wraps
        // every other failure in OlapiException.
        if ( sqle instanceof java.sql.SQLException && 1013 == ((java.sql.SQLException)sqle).getErrorCode() )
          throw new RemoteTaskInterruptedException();
        else if ( sqle instanceof java.sql.SQLException && !getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
          throw (java.sql.SQLException)sqle;
        else 
          throw new OlapiException( sqle );
      }
      finally
      {
        // dispose of the statement
        try { stmt.close(); currentStmtMap.remove( conn ); } catch (Exception e) {}
      }

      try
      {
        // translate the exception into Java form
        if ( null != _exception)
        {
           // classic 92010 exceptions
           if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
           {
              if ( _exception instanceof SQLRemoteTaskInterruptedExcept )
                  throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010( (SQLRemoteTaskInterruptedExcept)_exception );
              if ( _exception instanceof SQLExpressException )
                  throw ExpressExceptionHelper.SQL2Java92010( (SQLExpressException)_exception );
              if ( _exception instanceof SQLRemoteObjectClosedException )
                  throw RemoteObjectClosedExceptionHelper.SQL2Java92010( (SQLRemoteObjectClosedException)_exception );
              if ( _exception instanceof SQLOLAPIException )
                  throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException)_exception );
           }

           // ADT or stream
           else
           {
              // A null inout marks the ADT path, while stream exceptions already arrive as Java
              // objects.
              if ( inout == null )
              // ADT exceptions
              {
                 if ( _exception instanceof GenRemoteTaskInterruptedExcept )
                     throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)_exception );
                 if ( _exception instanceof GenExpressException )
                     throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)_exception );
                 if ( _exception instanceof GenRemoteObjectClosedException )
                     throw RemoteObjectClosedExceptionHelper.SQL2Java( this, (GenRemoteObjectClosedException)_exception );
                 if ( _exception instanceof GenOlapiException )
                     throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)_exception );
              }
              else
              // exceptions already instantiated from the stream
              {
                 if ( _exception instanceof RemoteTaskInterruptedException )
                     throw (RemoteTaskInterruptedException)_exception;
                 if ( _exception instanceof ExpressException )
                     throw (ExpressException)_exception;
                 if ( _exception instanceof RemoteObjectClosedException )
                     throw (RemoteObjectClosedException)_exception;
                 if ( _exception instanceof OlapiException )
                     throw (OlapiException)_exception;
              }
           }
           // unexpected exception .. should never get here
           throw new OlapiException( _exception );
        }

        OlapiTracer.leave( this.getPlsqlPackageName()+".evaluateDecimalExpression" );

        // classic 92010
        if ( getServerVsnnum().equals( "ORAOLAP9.2.0.1.0" ) )
            return _result_classicDTYPE;
        else
        // ADT
        if ( !(supportsClobStream || supportsVarrayStream) )
            return _result_genolapiDTYPE;
        else
        // stream
            return DoubleHelper.SQL2Java( this, (OlapiStreamable)inout );
      }
      finally
      {
        // harvest the performance data
        if ( supportsVarrayStream  || supportsClobStream  )
        extra = ExtraStuffHelper.SQL2Java( this, (OlapiStreamable)inout, getRpcProperties() );

        if ( getRpcProperties().isRpcTiming() )
        {
          long afterAll = System.currentTimeMillis();
          if ( null != extra )
          extra.addTimingResult(sendTime - startTime, receiveTime - sendTime, afterAll - receiveTime );
        }

        // guarantee disposal of in/out stream
        try { if ( null != inout ) inout.close(); } catch (Exception e) {}
      }
    }
  }

}
