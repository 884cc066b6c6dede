package oracle.express.idl.ExpressConnectionModule;

import java.sql.SQLException;
import java.util.Date;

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
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.DateHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Stub that runs each remote call as a PL/SQL procedure call on the shared OLAP connection. The
 * wire format is picked per call: ADT out-parameters, a CLOB stream (RPC style 1) or a VARRAY
 * stream (RPC style 2).
 */
public class ConnectionInterfaceStub extends  InterruptableInterfaceStub
	  implements ConnectionInterface
{

    /**
     * Sends cmd to the remote object. Only a non-null exception returned by the server is
     * rethrown, after the statement has been closed.
     */
    public void respond(final String cmd)
	throws RemoteTaskInterruptedException, ExpressException, RemoteAuthenticationException
    {
	OlapiTracer.enter(getPlsqlPackageName() + ".respond");
	Object	    exception = null;

	OracleConnection conn = getOlapiConnection();
	OracleCallableStatement stmt = null;
	OlapiStreamable clob = null;
	ExtraStuff  extra = null;
	long	    startTime = 0;
	long	    connectionTime = 0;
	long	    callTime = 0;
	long	    endTime = 0;
	// rpc style 1: clob, rpc style 2: varray
	boolean useClobStyle = isPostServerVsnnum("9.2.0.5.0")
	    && 1 ==
	    getRpcProperties().getRpcStyle();
	// Both flags require a specific RPC style, so at most one is true. When neither holds, the ADT
	// parameter layout is used.
	boolean	useVarrayStyle =
	    (isPostServerVsnnum((short) 1, "9.2.0.5.1")
	     || isPostServerVsnnum("10.1.0.3.0"))
	    && 2 ==
	    getRpcProperties().getRpcStyle();
	if( getRpcProperties().isRpcTiming() ) startTime = System.currentTimeMillis();
	// Calls on one connection are serialized. The statement is in currentStmtMap only while it is
	// executing, and the finally below removes it.
	synchronized (conn)
	{
	try
	{
	    if (!useClobStyle && !useVarrayStyle)
	    {
		// ADT_STYLE
		stmt = prepareCall( "{ call ",
				    ".respond(?, ?, ?) }");
	    }
	    else
	    {
		stmt = prepareCall( "{ call ",
				    ".respond(?, ?) }");
	    }
	    // This exception is caught by the catch below and wrapped again in another OlapiException.
	    if ( null == stmt )
	    {
	       throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
	    }
	    
	    // The 9.2.0.1.0 server uses its own SQL exception type and a separate string conversion.
	    if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	    {
		OlapiTracer.log("identifying classic 92010 style");
		stmt.setNUMBER( 1, getRemoteObjectPointer() );
		stmt.setString( 2, StringHelper.Java2SQL92010( cmd ) );
		stmt.registerOutParameter(
		    3, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION" );
		currentStmtMap.put(conn, stmt);
		if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		OlapiTracer.log("issuing stmt.executeUpdate");
		stmt.executeUpdate();
		OlapiTracer.log("checking results");
		if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		// get everything back
		exception = stmt.getObject( 3 );
	    }
	    else
	    {
		if (!useClobStyle && !useVarrayStyle)
		{
		    OlapiTracer.log("identifying adt style");
		    stmt.setNUMBER( 1, getRemoteObjectPointer() );
		    stmt.setString( 2, StringHelper.Java2SQL( this, cmd ) );
		    stmt.registerOutParameter(
			3, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION" );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    exception = stmt.getObject( 3 );
		    extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException) exception, getRpcProperties() );
		    // When extra data came back and the struct signals no exception, the struct only
		    // carried that extra data, so it must not be thrown.
		    if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException) exception ) )
			exception = null;
		}
		else
		{
		    if (useClobStyle)
		    {
			OlapiTracer.log("identifying clob style");
			clob = new ClobStream( conn );
		    }
		    if (useVarrayStyle)
		    {
			OlapiTracer.log("identifying varray style");
			clob = new VarrayStream(  );
		    }
		    // The target object is written to the stream before the arguments. The server reads
		    // them in that order.
		    ConnectionInterfaceHelper.Java2SQL( this, clob, this );
		    StringHelper.Java2SQL( this, clob, cmd );
		    clob.flush();
		    clob.setParams( stmt );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    // The input stream is closed before a new stream is built from the statement to read
		    // the outputs.
		    clob.close();
		    // get everything back
		    if (useClobStyle)
			clob = new ClobStream( stmt );
		    if (useVarrayStyle)
			clob = new VarrayStream( stmt );
		    exception = OlapiExceptionHelper.SQL2JavaHelper( this, clob );
		}
	    }
	}
	catch( Exception e )
	{
	    OlapiTracer.log( e );
	    if ( null != clob )
		clob.close();

	    // Error code 1013 is reported as an interruption. Every other failure is wrapped in
	    // OlapiException.
	    if( e instanceof java.sql.SQLException
		&& 1013 == ((java.sql.SQLException)e).getErrorCode() )
	    {
		throw new RemoteTaskInterruptedException();
	    }
	    else
	    {
		throw new oracle.express.idl.util.OlapiException( e );
	    }
	}
	finally
	{
	    // The empty catch also absorbs the NullPointerException raised when prepareCall returned
	    // null.
	    try
	    {
		stmt.close();
		currentStmtMap.remove(conn);
	    }
	    catch( Exception e ) {}
	}
	// This is a separate try, so the typed exceptions thrown here skip the generic wrapping catch
	// above. If the call itself failed, this block and its timing finally never run.
	try
	{
	    if ( null != exception )
	    {
		if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		{
		   if ( exception instanceof SQLRemoteTaskInterruptedExcept )
		       throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010( (SQLRemoteTaskInterruptedExcept) exception );
		   else if ( exception instanceof SQLExpressException )
		       throw ExpressExceptionHelper.SQL2Java92010( (SQLExpressException) exception );
		   else if ( exception instanceof SQLRemoteAuthenticationExcepti )
		       throw RemoteAuthenticationExceptionHelper.SQL2Java92010( (SQLRemoteAuthenticationExcepti) exception );
		   else if ( exception instanceof SQLOLAPIException )
		       throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException) exception );
		}
		else
		{
		    if (!useClobStyle && !useVarrayStyle)
		    {
			if ( exception instanceof GenRemoteTaskInterruptedExcept )
			    throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)exception );
			else if ( exception instanceof GenExpressException )
			    throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)exception );
			else if ( exception instanceof GenRemoteAuthenticationExcepti )
			    throw RemoteAuthenticationExceptionHelper.SQL2Java( this, (GenRemoteAuthenticationExcepti)exception );
			else if ( exception instanceof GenOlapiException )
			    throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)exception );
		    }
		    else
		    {
			if ( exception instanceof RemoteTaskInterruptedException )
			    throw (RemoteTaskInterruptedException) exception;
			else if ( exception instanceof ExpressException )
			    throw (ExpressException) exception;
			else if ( exception instanceof RemoteAuthenticationException )
			    throw (RemoteAuthenticationException) exception;
			else if ( exception instanceof OlapiException )
			    throw (OlapiException) exception;
		    }
		}
		// An exception object of any type not matched above is wrapped rather than lost.
		throw new oracle.express.idl.util.OlapiException( exception );
	    }
	    else
	    {
		OlapiTracer.leave(getPlsqlPackageName() + ".respond");
	    }
	}
	finally
	{
	   if ( useClobStyle || useVarrayStyle )
	   {
	      // In stream styles the extra data follows the results in the stream, so it is read last.
	      extra = ExtraStuffHelper.SQL2Java( this, clob, getRpcProperties() );
	   }
	   if( getRpcProperties().isRpcTiming() )
	   {
	       // accumulate performance data
	       endTime = System.currentTimeMillis();
	      
	       // The three intervals are setup, server call and result handling. For example, start
	       // 1000, connection 1004, call 1050 and end 1053 give 4, 46 and 3 ms.
	       if ( null != extra )
		   extra.addTimingResult(connectionTime - startTime, callTime - connectionTime,  endTime - callTime);
	   }
	   try
	   {
	       if ( null != clob )
		   clob.close();
	   }
	   catch( Exception e ) {}
	}
	}
    }
    
    /**
     * Evaluates a date expression. outputOk receives the server's flag, and the date is the return
     * value. The 9.2.0.1.0 server always ends in NOT_SUPPORTED.
     */
    public Date evaluateDate2Expression(final String expression, final BooleanHolder outputOk, final int formatStyle)
	throws SQLException, RemoteTaskInterruptedException, ExpressException, RemoteObjectClosedException
    {
	OlapiTracer.enter(getPlsqlPackageName() + ".evaluateDate2Expression");
	java.sql.Date	    result = null;
	Object	    exception = null;

	OracleConnection conn = getOlapiConnection();
	OracleCallableStatement stmt = null;
	OlapiStreamable clob = null;
	ExtraStuff  extra = null;
	long	    startTime = 0;
	long	    connectionTime = 0;
	long	    callTime = 0;
	long	    endTime = 0;
	// rpc style 1: clob, rpc style 2: varray
	boolean useClobStyle = isPostServerVsnnum("9.2.0.5.0")
	    && 1 ==
	    getRpcProperties().getRpcStyle();
	boolean	useVarrayStyle =
	    (isPostServerVsnnum((short) 1, "9.2.0.5.1")
	     || isPostServerVsnnum("10.1.0.3.0"))
	    && 2 ==
	    getRpcProperties().getRpcStyle();
	if( getRpcProperties().isRpcTiming() ) startTime = System.currentTimeMillis();
	synchronized (conn)
	{
	try
	{
	    if (!useClobStyle && !useVarrayStyle)
	    {
		// ADT_STYLE
		stmt = prepareCall( "{ call ",
				    ".evaluateDate2Expression(?, ?, ?, ?, ?, ?) }");
	    }
	    else
	    {
		stmt = prepareCall( "{ call ",
				    ".evaluateDate2Expression(?, ?) }");
	    }
	    if ( null == stmt )
	    {
	       throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
	    }
	    
	    if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	    {
		OlapiTracer.log("identifying classic 92010 style");
		stmt.setNUMBER( 1, getRemoteObjectPointer() );
		// The first parameter is bound before failing. This is still caught below and wrapped in
		// OlapiException.
		throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
	    }
	    else
	    {
		if (!useClobStyle && !useVarrayStyle)
		{
		    OlapiTracer.log("identifying adt style");
		    stmt.setNUMBER( 1, getRemoteObjectPointer() );
		    stmt.setString( 2, WstringHelper.Java2SQL( this, expression ) );
		    stmt.registerOutParameter(
			3, java.sql.Types.SMALLINT );
		    stmt.setInt( 4, formatStyle );
		    stmt.registerOutParameter(
			5, java.sql.Types.DATE );
		    stmt.registerOutParameter(
			6, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION" );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    // get everything back
		    outputOk.value = stmt.getBoolean( 3 );
		    exception = stmt.getObject( 6 );
		    result = stmt.getDate( 5 );
		    extra = ExtraStuffHelper.SQL2Java( this, (GenOlapiException) exception, getRpcProperties() );
		    if ( null != extra && ExtraStuffHelper.isNoException( (GenOlapiException) exception ) )
			exception = null;
		}
		else
		{
		    if (useClobStyle)
		    {
			OlapiTracer.log("identifying clob style");
			clob = new ClobStream( conn );
		    }
		    if (useVarrayStyle)
		    {
			OlapiTracer.log("identifying varray style");
			clob = new VarrayStream(  );
		    }
		    ConnectionInterfaceHelper.Java2SQL( this, clob, this );
		    WstringHelper.Java2SQL( this, clob, expression );
		    IntegerHelper.Java2SQL( this, clob, formatStyle );
		    clob.flush();
		    clob.setParams( stmt );
		    currentStmtMap.put(conn, stmt);
		    if( getRpcProperties().isRpcTiming() ) connectionTime = System.currentTimeMillis();
		    OlapiTracer.log("issuing stmt.executeUpdate");
		    stmt.executeUpdate();
		    OlapiTracer.log("checking results");
		    if( getRpcProperties().isRpcTiming() ) callTime = System.currentTimeMillis();
		    clob.close();
		    // get everything back
		    if (useClobStyle)
			clob = new ClobStream( stmt );
		    if (useVarrayStyle)
			clob = new VarrayStream( stmt );
		    exception = OlapiExceptionHelper.SQL2JavaHelper( this, clob );
		    // outputOk is read only when no exception precedes it in the stream. The date is read
		    // later, in the return statement, before the extra data.
		    if ( null == exception )
		    {
			outputOk.value = BooleanHelper.SQL2Java( this, clob );
		    }
		}
	    }
	}
	catch( Exception e )
	{
	    OlapiTracer.log( e );
	    if ( null != clob )
		clob.close();

	    if( e instanceof java.sql.SQLException
		&& 1013 == ((java.sql.SQLException)e).getErrorCode() )
	    {
		throw new RemoteTaskInterruptedException();
	    }
	    else if ( e instanceof java.sql.SQLException && !getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	    {
		throw (java.sql.SQLException) e;
	    }
	    else
	    {
		throw new oracle.express.idl.util.OlapiException( e );
	    }
	}
	finally
	{
	    try
	    {
		stmt.close();
		currentStmtMap.remove(conn);
	    }
	    catch( Exception e ) {}
	}
	try
	{
	    if ( null != exception )
	    {
		// Only SQLOLAPIException gets a specific mapping here. Other types fall through to the
		// generic wrap.
		if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		{
		   if ( exception instanceof SQLOLAPIException )
		       throw OlapiExceptionHelper.SQL2Java92010( (SQLOLAPIException) exception );
		}
		else
		{
		    if (!useClobStyle && !useVarrayStyle)
		    {
			if ( exception instanceof GenRemoteTaskInterruptedExcept )
			    throw RemoteTaskInterruptedExceptionHelper.SQL2Java( this, (GenRemoteTaskInterruptedExcept)exception );
			else if ( exception instanceof GenExpressException )
			    throw ExpressExceptionHelper.SQL2Java( this, (GenExpressException)exception );
			else if ( exception instanceof GenRemoteObjectClosedException )
			    throw RemoteObjectClosedExceptionHelper.SQL2Java( this, (GenRemoteObjectClosedException)exception );
			else if ( exception instanceof GenOlapiException )
			    throw OlapiExceptionHelper.SQL2Java( this, (GenOlapiException)exception );
		    }
		    else
		    {
			if ( exception instanceof RemoteTaskInterruptedException )
			    throw (RemoteTaskInterruptedException) exception;
			else if ( exception instanceof ExpressException )
			    throw (ExpressException) exception;
			else if ( exception instanceof RemoteObjectClosedException )
			    throw (RemoteObjectClosedException) exception;
			else if ( exception instanceof OlapiException )
			    throw (OlapiException) exception;
		    }
		}
		throw new oracle.express.idl.util.OlapiException( exception );
	    }
	    else
	    {
		OlapiTracer.leave(getPlsqlPackageName() + ".evaluateDate2Expression");
		if ( getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		{
		   throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum() );
		}
		else
		{
		    if (!useClobStyle && !useVarrayStyle)
		    {
			return result;
		    }
		    else
		    {
			// The date is read here from the result stream, after the exception and outputOk
			// values.
			return DateHelper.SQL2Java( this, clob );
		    }
		}
	    }
	}
	finally
	{
	   if ( useClobStyle || useVarrayStyle )
	   {
	      extra = ExtraStuffHelper.SQL2Java( this, clob, getRpcProperties() );
	   }
	   if( getRpcProperties().isRpcTiming() )
	   {
	       // accumulate performance data
	       endTime = System.currentTimeMillis();
	      
	       if ( null != extra )
		   extra.addTimingResult(connectionTime - startTime, callTime - connectionTime,  endTime - callTime);
	   }
	   try
	   {
	       if ( null != clob )
		   clob.close();
	   }
	   catch( Exception e ) {}
	}
	}
    }
    
}
