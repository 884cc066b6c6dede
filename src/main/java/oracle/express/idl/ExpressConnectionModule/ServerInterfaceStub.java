/*
 * Client-side RPC stub that runs each ServerInterface operation as a database stored-procedure
 * call through JDBC call escapes, then turns the out values back into Java results or exceptions.
 * Each method follows the same sequence: choose one of four wire formats from the server version
 * string and the configured RPC style, prepare the call, bind inputs, record the statement in
 * currentStmtMap, execute, read the error object and the result, close the statement, then decode.
 * The classic and ADT formats bind typed parameters and read SQL STRUCT or ARRAY out values. The
 * clob and varray formats serialize all inputs into one OlapiStreamable and read the error, the
 * result and the timing stats back from it in a fixed order. Every call holds the connection's
 * monitor throughout, and connect also builds a new ConnectionInterfaceStub for the remote
 * connection it opens.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.sql.SQLException;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteAPIVersionMismatchExc;
import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenServerStruct;
import oracle.express.idl.jpubgen.GenVersionInfoStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteAPIVersionMismatchExc;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLServerStruct;
import oracle.express.idl.sqlcommon.SQLVersionInfoStruct;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.StringHolder;
import oracle.express.idl.util.VarrayStream;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
Implements the oracle.express.idl.ExpressConnectionModule.ServerInterface interface.
**/
public class ServerInterfaceStub extends InterfaceStub
  implements ServerInterface
{
  // constructor
  //------------
  public ServerInterfaceStub( OracleConnection connection
                            , String serverVsnnum
                            , NUMBER remoteObjectPointer
                            , String interfaceName
                            , RpcProperties rpcProperties
                            )
  {
    // All state lives in InterfaceStub and this class adds no fields. The methods below use the
    // inherited getters getOlapiConnection, getServerVsnnum, getRemoteObjectPointer and
    // getRpcProperties, plus the inherited currentStmtMap.
    super(connection,serverVsnnum,remoteObjectPointer,interfaceName,rpcProperties);
  }

  // oracle.express.idl.ExpressConnectionModule.ServerInterface methods
  //-------------------------------------------------------------------

  public VersionInfoStruct getVersionInfo()
    throws ExpressException
  {
    // Fetches version information for the remote object named by getRemoteObjectPointer. The enter
    // trace mark is paired with a leave only on the success path further down; an error leaves no
    // leave mark.
    OlapiTracer.enter(getPlsqlPackageName()+".getVersionInfo");
    Object                 resultAdt = null;
    Object                 resultSql = null;
    VersionInfoStruct      result = null;
    // The connection carries the call and is also the lock object below, so two calls on the same
    // connection object never run at the same time.
    OracleConnection       connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable         olapiStream = null;
    ExtraStuff              extra = null;
    // Timestamps in milliseconds: tStart is taken before locking, tServ just before executeUpdate
    // and tEnd just after it. All stay 0 unless RPC timing is enabled.
    long                    tStart = 0;
    long                    tEnd   = 0;
    long                    tServ  = 0;
    long                    tXfer  = 0;
    // e holds the error object the server sent back, and its type depends on the wire format: a
    // STRUCT from the classic or ADT out parameter, or a Java exception decoded from the stream.
    // null means success.
    Object                  e      = null;
    // rpc style 1 transfers through a clob, rpc style 2 through a varray
    final boolean           useClobXfer = isPostServerVsnnum("9.2.0.5.0")
                                       && 1 == getRpcProperties().getRpcStyle();
    // At most one of the two flags can be true, because each needs a different getRpcStyle value.
    // Example: style 1 on a server that passes the 9.2.0.5.0 check selects the clob path, and
    // style 2 on a server that passes either varray check selects the varray path. Any other
    // combination, including style 0, falls through to the classic or ADT path with typed
    // parameters.
    final boolean           useVarrayXfer = ( isPostServerVsnnum((short) 1,"9.2.0.5.1")
                                            || isPostServerVsnnum("10.1.0.3.0")
                                            )
                                            && 2 == getRpcProperties().getRpcStyle();

    // instrument timing if requested
    if( getRpcProperties().isRpcTiming() )
      tStart = System.currentTimeMillis();

    // The monitor is held for the whole call, decoding included. This keeps currentStmtMap at one
    // entry per connection and prevents a second call from interleaving on the same JDBC session.
    synchronized( connection )
    {
      try
      {
        // Prepare the correct callable statement for this act
        if( useClobXfer || useVarrayXfer )
          stmt = prepareCall("{ call ",".getVersionInfo(?, ?) }");
        else
          stmt = prepareCall("{ call ",".getVersionInfo(?, ?, ?) }");

        // A null statement is reported as NOT_SUPPORTED, with the server version string in the
        // message. The throw sits inside the try, so the catch below wraps this OlapiException in
        // another one.
        if( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum()); 

        // if this is a 9.2.0.1.0 server
        if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
        {
          // Classic branch, chosen only by an exact match on the version string ORAOLAP9.2.0.1.0.
          // It binds the remote handle as parameter 1, reads the result STRUCT from parameter 2
          // and the error STRUCT from parameter 3.
          OlapiTracer.log("identifying classic 92010 style");

          // set input arguments
          stmt.setNUMBER(1,getRemoteObjectPointer());

          // register results
          stmt.registerOutParameter(2, OracleTypes.STRUCT, "SYS.SQLVERSIONINFOSTRUCT");
          stmt.registerOutParameter(3, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // The statement is recorded under its connection just before execution and removed in
          // the finally block, so the map entry exists only while this call is running.
          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve error stack from server
          e = stmt.getObject(3);

          // retrieve the result
          resultSql = stmt.getObject(2);
        }
        // if this is ADT server
        else if( !useClobXfer && !useVarrayXfer )
        {
          // ADT branch: the same three-parameter shape as the classic one, but with the
          // GEN-prefixed object types. Its error struct also carries the timing stats.
          OlapiTracer.log("identifying adt style");

          // set input arguments
          stmt.setNUMBER(1,getRemoteObjectPointer());

          // register results
          stmt.registerOutParameter(2, OracleTypes.STRUCT, "SYS.GENVERSIONINFOSTRUCT");
          stmt.registerOutParameter(3, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve the error stack and timing stats (if enabled)
          e = stmt.getObject(3);

          // retrieve the results
          resultAdt = stmt.getObject(2);

          // process timing data (if enabled)
          extra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) e, getRpcProperties());
          // When the error struct carries stats but isNoException reports no real error, e is
          // cleared so the struct is not thrown below. If extra is null, e is kept and goes
          // through the error mapping.
          if( null != extra && ExtraStuffHelper.isNoException((GenOlapiException) e) )
            e = null;
        }
        else
        {

          // Stream branch: all inputs are serialized into one stream, setParams binds it into the
          // two placeholders, and the reply is read from a new stream built on the same statement.
          if( useClobXfer )
          {
            OlapiTracer.log("identifying clob style");

            // create clob utility
            olapiStream = new ClobStream(connection);
          }
          if( useVarrayXfer )
          {
            OlapiTracer.log("identifying varray style");

            // create varray utility
            olapiStream = new VarrayStream();
          }

          // set the input parameters
          ServerInterfaceHelper.Java2SQL(this,olapiStream,this);
          // flush runs before setParams, so anything the stream still buffers is written out
          // before the statement parameters are set from it.
          olapiStream.flush();
          olapiStream.setParams(stmt);

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // The write stream is closed before it is replaced. The read stream is built here, while
          // stmt is still open, because the finally block below closes stmt before any result is
          // decoded.
          olapiStream.close();

          // prepare the read stream
          if( useClobXfer )
            olapiStream = new ClobStream(stmt);
          if( useVarrayXfer )
            olapiStream = new VarrayStream(stmt);

          // retrieve the exception and timing stats
          e = OlapiExceptionHelper.SQL2JavaHelper(this,olapiStream);
        }
      }
      catch( Exception err )
      {
        // generate tracing information if enabled
        OlapiTracer.log(err);

        // close stream if the case
        if( null != olapiStream )
          olapiStream.close();

        // rethrow as OlapiException
        throw new OlapiException(err);
      }
      finally
      {
        // close and free all temporary holders
        try
        {
          // Closing and unregistering run on every exit from the try. The empty catch also absorbs
          // the failure when stmt is still null, so a cleanup error never replaces the exception
          // already in flight.
          stmt.close();
          currentStmtMap.remove(connection);
        }
        catch( Exception ignored )
        { }
      }

      // Decoding happens after the statement is closed. Classic and ADT results are already held
      // in resultSql or resultAdt, and stream results are still unread in olapiStream.
      try
      {
        // process errors and return results
        if( null != e )
        {
          // Error mapping repeats the three-way split used for the call: SQL-prefixed structs for
          // classic, Gen-prefixed structs for ADT, and already decoded Java exceptions for the
          // streams. The first matching instanceof is thrown.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
          {
            if( e instanceof SQLExpressException )
              throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)e);
	    else if( e instanceof SQLOLAPIException )
              throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)e);
          }
          else if( !useClobXfer && !useVarrayXfer )
          {
            if( e instanceof GenExpressException )
              throw ExpressExceptionHelper.SQL2Java(this,(GenExpressException)e);
	    else if( e instanceof GenOlapiException )
              throw OlapiExceptionHelper.SQL2Java(this,(GenOlapiException)e);
          }
          else
          {
            if( e instanceof ExpressException )
              throw (ExpressException)e;
	    else if( e instanceof OlapiException )
              throw (OlapiException)e;
          }
          // An error object that matches none of the checks, including one of an unexpected type,
          // is wrapped in a generic OlapiException, so a non-null e always ends in a throw.
          throw new OlapiException(e);
        }
        else
        {
          // The leave trace mark is written before conversion, so it appears even if the
          // conversion below throws.
          OlapiTracer.leave(getPlsqlPackageName()+".getVersionInfo");

          // The same version and flag tests as before execution pick the converter, so each cast
          // matches what the chosen branch stored.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
            result = VersionInfoStructHelper.SQL2Java92010((SQLVersionInfoStruct) resultSql);
          else if( useClobXfer || useVarrayXfer )
            result = VersionInfoStructHelper.SQL2Java(this,olapiStream);
          else
            result = VersionInfoStructHelper.SQL2Java(this,(GenVersionInfoStruct) resultAdt);

          return result;
        }
      }
      finally
      {
	// For the stream formats the timing stats follow the result in the reply, so they are read
	// only after the result has been decoded. This finally runs both after the return and after a
	// thrown error.
	if( useClobXfer || useVarrayXfer )
          extra = ExtraStuffHelper.SQL2Java(this,olapiStream,getRpcProperties());

        // generate timing data if enabled
        if( getRpcProperties().isRpcTiming() )
        {
          // Worked example: tStart 1000, tServ 1004, tEnd 1030 and tDone 1033 give 4 ms of client
          // setup, 26 ms in executeUpdate and 3 ms of decoding. Without an ExtraStuff record the
          // figures are dropped.
          long tDone = System.currentTimeMillis();
          if( null != extra )
            extra.addTimingResult(tServ-tStart,tEnd-tServ,tDone-tEnd);
        }

        try
        {
          // The read stream is closed last, after the result and the stats have both been taken
          // from it. A failure to close is ignored so it cannot hide the outcome.
          if( null != olapiStream )
            olapiStream.close();
        }
        catch( Exception ignored )
        { }
      }
    }
  }

  /**
   * Same call sequence as getVersionInfo, but it runs getServerStruct on the server and returns a
   * ServerStruct. Only the SQL type names and the result converter differ.
   */
  public ServerStruct getServerStruct()
    throws ExpressException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getServerStruct");
    Object            resultAdt = null;
    Object            resultSql = null;
    ServerStruct      result = null;
    OracleConnection       connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable         olapiStream = null;
    ExtraStuff              extra = null;
    long                    tStart = 0;
    long                    tEnd   = 0;
    long                    tServ  = 0;
    long                    tXfer  = 0;
    Object                  e      = null;
    // rpc style 1 transfers through a clob, rpc style 2 through a varray
    final boolean           useClobXfer = isPostServerVsnnum("9.2.0.5.0")
                                       && 1 == getRpcProperties().getRpcStyle();
    // Same format choice as in getVersionInfo: style 1 with a server passing the 9.2.0.5.0 check
    // uses the clob, style 2 with a server passing a varray check uses the varray, and anything
    // else uses typed parameters.
    final boolean           useVarrayXfer = ( isPostServerVsnnum((short) 1,"9.2.0.5.1")
                                            || isPostServerVsnnum("10.1.0.3.0")
                                            )
                                            && 2 == getRpcProperties().getRpcStyle();

    // instrument timing if requested
    if( getRpcProperties().isRpcTiming() )
      tStart = System.currentTimeMillis();

    // Locking on the connection serializes this call with every other stub call on the same
    // connection object.
    synchronized( connection )
    {
      try
      {
        // Prepare the correct callable statement for this act
        if( useClobXfer || useVarrayXfer )
          stmt = prepareCall("{ call ",".getServerStruct(?, ?) }");
        else
          stmt = prepareCall("{ call ",".getServerStruct(?, ?, ?) }");

        if( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum()); 

        // if this is a 9.2.0.1.0 server
        if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
        {
          // The classic format needs the exact version string; every other server goes to the ADT
          // or stream branches.
          OlapiTracer.log("identifying classic 92010 style");

          // set input arguments
          stmt.setNUMBER(1,getRemoteObjectPointer());

          // register results
          stmt.registerOutParameter(2, OracleTypes.STRUCT, "SYS.SQLSERVERSTRUCT");
          stmt.registerOutParameter(3, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // Recorded only for the duration of executeUpdate and the reads that follow; the finally
          // block removes it.
          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve error stack from server
          e = stmt.getObject(3);

          // retrieve the result
          resultSql = stmt.getObject(2);
        }
        // if this is ADT server
        else if( !useClobXfer && !useVarrayXfer )
        {
          // The ADT error struct at parameter 3 also carries the timing stats that
          // ExtraStuffHelper extracts below.
          OlapiTracer.log("identifying adt style");

          // set input arguments
          stmt.setNUMBER(1,getRemoteObjectPointer());

          // register results
          stmt.registerOutParameter(2, OracleTypes.STRUCT, "SYS.GENSERVERSTRUCT");
          stmt.registerOutParameter(3, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve the error stack and timing stats (if enabled)
          e = stmt.getObject(3);

          // retrieve the results
          resultAdt = stmt.getObject(2);

          // process timing data (if enabled)
          extra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) e, getRpcProperties());
          // A struct that carries only stats is discarded as an error, so a successful call keeps
          // its stats without throwing.
          if( null != extra && ExtraStuffHelper.isNoException((GenOlapiException) e) )
            e = null;
        }
        else
        {

          if( useClobXfer )
          {
            OlapiTracer.log("identifying clob style");

            // create clob utility
            olapiStream = new ClobStream(connection);
          }
          if( useVarrayXfer )
          {
            OlapiTracer.log("identifying varray style");

            // create varray utility
            olapiStream = new VarrayStream();
          }

          // set the input parameters
          ServerInterfaceHelper.Java2SQL(this,olapiStream,this);
          // For this method the stream carries only the stub's identity, written by
          // ServerInterfaceHelper on the line above, as input.
          olapiStream.flush();
          olapiStream.setParams(stmt);

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // The write stream must be closed before it is swapped for a read stream built on the
          // still-open statement.
          olapiStream.close();

          // prepare the read stream
          if( useClobXfer )
            olapiStream = new ClobStream(stmt);
          if( useVarrayXfer )
            olapiStream = new VarrayStream(stmt);

          // retrieve the exception and timing stats
          e = OlapiExceptionHelper.SQL2JavaHelper(this,olapiStream);
        }
      }
      catch( Exception err )
      {
        // generate tracing information if enabled
        OlapiTracer.log(err);

        // close stream if the case
        if( null != olapiStream )
          olapiStream.close();

        // rethrow as OlapiException
        throw new OlapiException(err);
      }
      finally
      {
        // close and free all temporary holders
        try
        {
          // Runs whether the call succeeded or failed, so neither the statement nor the map entry
          // outlives the locked region.
          stmt.close();
          currentStmtMap.remove(connection);
        }
        catch( Exception ignored )
        { }
      }

      try
      {
        // process errors and return results
        if( null != e )
        {
          // Each format has its own error types; only Express and OLAPI errors are mapped for this
          // method.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
          {
            if( e instanceof SQLExpressException )
              throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)e);
	    else if( e instanceof SQLOLAPIException )
              throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)e);
          }
          else if( !useClobXfer && !useVarrayXfer )
          {
            if( e instanceof GenExpressException )
              throw ExpressExceptionHelper.SQL2Java(this,(GenExpressException)e);
	    else if( e instanceof GenOlapiException )
              throw OlapiExceptionHelper.SQL2Java(this,(GenOlapiException)e);
          }
          else
          {
            if( e instanceof ExpressException )
              throw (ExpressException)e;
	    else if( e instanceof OlapiException )
              throw (OlapiException)e;
          }
          // Unknown error objects still end in an OlapiException rather than a null result.
          throw new OlapiException(e);
        }
        else
        {
          OlapiTracer.leave(getPlsqlPackageName()+".getServerStruct");

          // SQLServerStruct, GenServerStruct or the stream supply the fields that
          // ServerStructHelper turns into the returned ServerStruct.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
            result = ServerStructHelper.SQL2Java92010((SQLServerStruct) resultSql);
          else if( useClobXfer || useVarrayXfer )
            result = ServerStructHelper.SQL2Java(this,olapiStream);
          else
            result = ServerStructHelper.SQL2Java(this,(GenServerStruct) resultAdt);

          return result;
        }
      }
      finally
      {
	// Stats are taken from the stream after the ServerStruct record, matching their place in the
	// reply.
	if( useClobXfer || useVarrayXfer )
          extra = ExtraStuffHelper.SQL2Java(this,olapiStream,getRpcProperties());

        // generate timing data if enabled
        if( getRpcProperties().isRpcTiming() )
        {
          // The three differences split the elapsed time into setup, server call and decode.
          long tDone = System.currentTimeMillis();
          if( null != extra )
            extra.addTimingResult(tServ-tStart,tEnd-tServ,tDone-tEnd);
        }

        try
        {
          if( null != olapiStream )
            olapiStream.close();
        }
        catch( Exception ignored )
        { }
      }
    }
  }

  /**
   * Sends the client's PropertyStruct array and returns the server's connection parameter
   * descriptions as a ConnectionParameterInfoStruct array. This method has one input beyond the
   * remote handle, so the typed call takes four parameters instead of three.
   */
  public ConnectionParameterInfoStruct[] getConnectionParameterInfo(
    PropertyStruct[] clientParameters)
    throws ExpressException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getConnectionParameterInfo");
    Object[] resultAdt = null;
    Object resultSql = null;
    ConnectionParameterInfoStruct[] result = null;
    OracleConnection       connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable         olapiStream = null;
    ExtraStuff              extra = null;
    long                    tStart = 0;
    long                    tEnd   = 0;
    long                    tServ  = 0;
    long                    tXfer  = 0;
    Object                  e      = null;
    // rpc style 1 transfers through a clob, rpc style 2 through a varray
    final boolean           useClobXfer = isPostServerVsnnum("9.2.0.5.0")
                                       && 1 == getRpcProperties().getRpcStyle();
    // The same version and style tests as the methods above decide between two-parameter stream
    // calls and four-parameter typed calls.
    final boolean           useVarrayXfer = ( isPostServerVsnnum((short) 1,"9.2.0.5.1")
                                            || isPostServerVsnnum("10.1.0.3.0")
                                            )
                                            && 2 == getRpcProperties().getRpcStyle();

    // instrument timing if requested
    if( getRpcProperties().isRpcTiming() )
      tStart = System.currentTimeMillis();

    // Held until decoding finishes, so no other call can change the statement registered for this
    // connection.
    synchronized( connection )
    {
      try
      {
        // Prepare the correct callable statement for this act
        if( useClobXfer || useVarrayXfer )
          stmt = prepareCall("{ call ",".getConnectionParameterInfo(?, ?) }");
        else
          stmt = prepareCall("{ call ",".getConnectionParameterInfo(?, ?, ?, ?) }");

        // A server that cannot run the procedure gives a null statement and a NOT_SUPPORTED error.
        if( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum()); 

        // if this is a 9.2.0.1.0 server
        if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
        {
          OlapiTracer.log("identifying classic 92010 style");

          // set input arguments
          stmt.setNUMBER(1,getRemoteObjectPointer());
          // The classic format converts the properties with the 92010 IN-argument helper, while
          // the ADT branch passes this stub to PropertySequenceHelper.
          stmt.setObject(2, PropertySequenceHelper.Java2SQL92010INARG(clientParameters));

          // register results
          stmt.registerOutParameter(3, OracleTypes.STRUCT, "SYS.SQLCONNECTIONPARAMETERINFOSEQU");
          // Here the classic result is registered as a STRUCT and the ADT result as an ARRAY, so
          // the two raw results are decoded by different helper overloads.
          stmt.registerOutParameter(4, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve error stack from server
          e = stmt.getObject(4);

          // retrieve the result
          resultSql = stmt.getObject(3);
        }
        // if this is ADT server
        else if( !useClobXfer && !useVarrayXfer )
        {
          OlapiTracer.log("identifying adt style");

          // set input arguments
          stmt.setNUMBER(1,getRemoteObjectPointer());
          // The ADT conversion of the property array takes this stub as context, unlike the
          // classic one.
          stmt.setObject(2, PropertySequenceHelper.Java2SQL(this, clientParameters));

          // register results
          stmt.registerOutParameter(3, OracleTypes.ARRAY, "SYS.GENCONNECTIONPARAMETERINFOSEQU");
          // The error object moves to parameter 4 because the input properties occupy parameter 2.
          stmt.registerOutParameter(4, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve the error stack and timing stats (if enabled)
          e = stmt.getObject(4);

          // retrieve the results
          resultAdt = (Object[]) ((ARRAY) stmt.getObject(3)).getArray();

          // process timing data (if enabled)
          extra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) e, getRpcProperties());
          // resultAdt was just unpacked from the ARRAY into an Object[] of elements. A null ARRAY
          // out value would fail that unpacking and surface through the catch as an
          // OlapiException.
          if( null != extra && ExtraStuffHelper.isNoException((GenOlapiException) e) )
            e = null;
        }
        else
        {

          if( useClobXfer )
          {
            OlapiTracer.log("identifying clob style");

            // create clob utility
            olapiStream = new ClobStream(connection);
          }
          if( useVarrayXfer )
          {
            OlapiTracer.log("identifying varray style");

            // create varray utility
            olapiStream = new VarrayStream();
          }

          // set the input parameters
          ServerInterfaceHelper.Java2SQL(this,olapiStream,this);
          // Values go into the stream in the method's argument order, after the stub identity
          // written on the line above. Reordering these calls changes the payload.
          PropertySequenceHelper.Java2SQL(this,olapiStream,clientParameters);
          olapiStream.flush();
          olapiStream.setParams(stmt);

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // The write stream is closed before the reply stream is created from the statement.
          olapiStream.close();

          // prepare the read stream
          if( useClobXfer )
            olapiStream = new ClobStream(stmt);
          if( useVarrayXfer )
            olapiStream = new VarrayStream(stmt);

          // retrieve the exception and timing stats
          e = OlapiExceptionHelper.SQL2JavaHelper(this,olapiStream);
        }
      }
      catch( Exception err )
      {
        // generate tracing information if enabled
        OlapiTracer.log(err);

        // close stream if the case
        if( null != olapiStream )
          olapiStream.close();

        // rethrow as OlapiException
        throw new OlapiException(err);
      }
      finally
      {
        // close and free all temporary holders
        try
        {
          // Cleanup of the statement and the map entry, with close errors ignored so the original
          // exception survives.
          stmt.close();
          currentStmtMap.remove(connection);
        }
        catch( Exception ignored )
        { }
      }

      try
      {
        // process errors and return results
        if( null != e )
        {
          // Error types are mapped per format exactly as in getVersionInfo.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
          {
            if( e instanceof SQLExpressException )
              throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)e);
	    else if( e instanceof SQLOLAPIException )
              throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)e);
          }
          else if( !useClobXfer && !useVarrayXfer )
          {
            if( e instanceof GenExpressException )
              throw ExpressExceptionHelper.SQL2Java(this,(GenExpressException)e);
	    else if( e instanceof GenOlapiException )
              throw OlapiExceptionHelper.SQL2Java(this,(GenOlapiException)e);
          }
          else
          {
            if( e instanceof ExpressException )
              throw (ExpressException)e;
	    else if( e instanceof OlapiException )
              throw (OlapiException)e;
          }
          throw new OlapiException(e);
        }
        else
        {
          OlapiTracer.leave(getPlsqlPackageName()+".getConnectionParameterInfo");

          // The classic result is passed as the raw out object, the ADT result as the unpacked
          // array, and the stream result is read in place after the error record.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
            result = ConnectionParameterInfoSequenceHelper.SQL2Java92010(resultSql);
          else if( useClobXfer || useVarrayXfer )
            result = ConnectionParameterInfoSequenceHelper.SQL2Java(this,olapiStream);
          else
            result = ConnectionParameterInfoSequenceHelper.SQL2Java(this,resultAdt);

          return result;
        }
      }
      finally
      {
	// For stream formats the stats are read after the sequence record, whatever the outcome.
	if( useClobXfer || useVarrayXfer )
          extra = ExtraStuffHelper.SQL2Java(this,olapiStream,getRpcProperties());

        // generate timing data if enabled
        if( getRpcProperties().isRpcTiming() )
        {
          // Timing is attached only when both timing is enabled and an ExtraStuff record was
          // produced.
          long tDone = System.currentTimeMillis();
          if( null != extra )
            extra.addTimingResult(tServ-tStart,tEnd-tServ,tDone-tEnd);
        }

        try
        {
          if( null != olapiStream )
            olapiStream.close();
        }
        catch( Exception ignored )
        { }
      }
    }
  }

  /**
   * Opens a remote connection with the given user, password, catalog, mode and client properties.
   * It fills connectionParametersString with a string the server returns and wraps the new remote
   * connection in a ConnectionInterfaceStub. It is the only method here that maps interrupt,
   * authentication and API-version errors to their own exception types. A driver SQLException with
   * error code 1013 raised during the call becomes RemoteTaskInterruptedException instead of
   * OlapiException.
   */
  public ConnectionInterface connect(
    java.lang.String user,
    java.lang.String password,
    java.lang.String catalog,
    java.lang.String mode,
    PropertyStruct[] clientParameters,
    StringHolder connectionParametersString)
    throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException,
      oracle.express.idl.ExpressModule.ExpressException,
      RemoteAuthenticationException,
      RemoteAPIVersionMismatchException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".connect");
    NUMBER remoteObjectPointer = null;
    String connIdAdt = null;
    // The classic branch stores its handle and connection id in the O-suffixed variables and the
    // ADT branch in the unsuffixed ones. The version check before returning picks the matching
    // pair.
    NUMBER remoteObjectPointerO = null;
    String connIdO = null;
    OracleConnection       connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable         olapiStream = null;
    ExtraStuff              extra = null;
    long                    tStart = 0;
    long                    tEnd   = 0;
    long                    tServ  = 0;
    long                    tXfer  = 0;
    Object                  e      = null;
    // rpc style 1 transfers through a clob, rpc style 2 through a varray
    final boolean           useClobXfer = isPostServerVsnnum("9.2.0.5.0")
                                       && 1 == getRpcProperties().getRpcStyle();
    // Style and version decide between the two-placeholder stream call and the ten-placeholder
    // typed function call.
    final boolean           useVarrayXfer = ( isPostServerVsnnum((short) 1,"9.2.0.5.1")
                                            || isPostServerVsnnum("10.1.0.3.0")
                                            )
                                            && 2 == getRpcProperties().getRpcStyle();

    // instrument timing if requested
    if( getRpcProperties().isRpcTiming() )
      tStart = System.currentTimeMillis();

    // Opening the connection also runs under the lock on the existing connection object.
    synchronized( connection )
    {
      try
      {
        // Prepare the correct callable statement for this act
        if( useClobXfer || useVarrayXfer )
          stmt = prepareCall("{ call ",".makeConnection(?, ?) }");
        else
          stmt = prepareCall("{ ? = call ",".makeConnection(?, ?, ?, ?, ?, ?, ?, ?, ?) }");

        // The typed form is a function call: its return value, the new remote handle, takes
        // placeholder 1 and moves every argument one position right, giving ten placeholders in
        // all.
        if( null == stmt )
          throw new OlapiException("NOT_SUPPORTED","Not supported by server version "+getServerVsnnum()); 

        // if this is a 9.2.0.1.0 server
        if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
        {
          OlapiTracer.log("identifying classic 92010 style");

          // set input arguments
          stmt.registerOutParameter(1, OracleTypes.NUMBER);
          // Parameter 1 was registered just above as the NUMBER return. Parameters 2 to 7 are the
          // inputs: remote handle, user, password, catalog, mode and the property sequence, with
          // each string passed through the 92010 conversion.
          stmt.setNUMBER(2,getRemoteObjectPointer());
          stmt.setString(3, StringHelper.Java2SQL92010(user));
          stmt.setString(4, StringHelper.Java2SQL92010(password));
          stmt.setString(5, StringHelper.Java2SQL92010(catalog));
          stmt.setString(6, StringHelper.Java2SQL92010(mode));
          stmt.setObject(7, PropertySequenceHelper.Java2SQL92010INARG(clientParameters));

          // register results
          stmt.registerOutParameter(8, OracleTypes.CHAR);
          // Parameter 8 returns the connection parameters string and parameter 9 the connection
          // id, both as CHAR; parameter 10 is the error struct.
          stmt.registerOutParameter(9, OracleTypes.CHAR);
          stmt.registerOutParameter(10, OracleTypes.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve error stack and out parameters from server
          connectionParametersString.value = (String) stmt.getObject(8);
          // The caller's holder is filled before the error is examined, so it is set even when the
          // call then throws. A null holder fails here and surfaces as OlapiException.
          e = stmt.getObject(10);

          // retrieve the results
          remoteObjectPointerO = stmt.getNUMBER(1);
          // These two values become the handle and id of the stub returned for the classic format.
          connIdO = stmt.getString(9);
        }
        // if this is ADT server
        else if( !useClobXfer && !useVarrayXfer )
        {
          OlapiTracer.log("identifying adt style");

          // set input arguments
          stmt.registerOutParameter(1, OracleTypes.NUMBER);
          stmt.setNUMBER(2,getRemoteObjectPointer());
          // Same bindings as the classic branch, with each string converted through the overload
          // that takes this stub.
          stmt.setString(3, StringHelper.Java2SQL(this, user));
          stmt.setString(4, StringHelper.Java2SQL(this, password));
          stmt.setString(5, StringHelper.Java2SQL(this, catalog));
          stmt.setString(6, StringHelper.Java2SQL(this, mode));
          stmt.setObject(7, PropertySequenceHelper.Java2SQL(this, clientParameters));

          // register results
          stmt.registerOutParameter(8, OracleTypes.CHAR);
          stmt.registerOutParameter(9, OracleTypes.CHAR);
          // The ADT error struct also carries timing stats, which are extracted a few lines below.
          stmt.registerOutParameter(10, OracleTypes.STRUCT, "SYS.GENOLAPIEXCEPTION");

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          // retrieve the out parameter, error stack and timing stats (if enabled)
          connectionParametersString.value = (String) stmt.getObject(8);
          e = stmt.getObject(10);

          // retrieve the results
          remoteObjectPointer = stmt.getNUMBER(1);
          // The ADT handle and id go into the unsuffixed variables used by the last return branch.
          connIdAdt = stmt.getString(9);

          // process timing data (if enabled)
          extra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException) e, getRpcProperties());
          // A stats-only error struct is cleared so a successful connect does not throw.
          if( null != extra && ExtraStuffHelper.isNoException((GenOlapiException) e) )
            e = null;
        }
        else
        {

          if( useClobXfer )
          {
            OlapiTracer.log("identifying clob style");

            // create clob utility
            olapiStream = new ClobStream(connection);
          }
          if( useVarrayXfer )
          {
            OlapiTracer.log("identifying varray style");

            // create varray utility
            olapiStream = new VarrayStream();
          }

          // set the input parameters
          ServerInterfaceHelper.Java2SQL(this,olapiStream,this);
          // Arguments are streamed after the stub identity in the method's order: user, password,
          // catalog, mode, then the properties.
          StringHelper.Java2SQL(this,olapiStream,user);
          StringHelper.Java2SQL(this,olapiStream,password);
          StringHelper.Java2SQL(this,olapiStream,catalog);
          StringHelper.Java2SQL(this,olapiStream,mode);
          PropertySequenceHelper.Java2SQL(this,olapiStream,clientParameters);
          olapiStream.flush();
          olapiStream.setParams(stmt);

          currentStmtMap.put(connection,stmt);

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tServ = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");

          // execute the statement on the server side
          stmt.executeUpdate();

          OlapiTracer.log("checking results");

          // take timing stamp if the case
          if( getRpcProperties().isRpcTiming() )
            tEnd = System.currentTimeMillis();

          olapiStream.close();

          // prepare the read stream
          if( useClobXfer )
            olapiStream = new ClobStream(stmt);
          if( useVarrayXfer )
            olapiStream = new VarrayStream(stmt);

          // retrieve the exception and timing stats
          e = OlapiExceptionHelper.SQL2JavaHelper(this,olapiStream);
          // In the stream format the parameters string follows the error record and is read only
          // when no error was decoded. On error the caller's holder is left unchanged.
          if( null == e )
            connectionParametersString.value = StringHelper.SQL2Java(this,olapiStream);
        }
      }
      catch( Exception err )
      {
        // generate tracing information if enabled
        OlapiTracer.log(err);

        // close stream if the case
        if( null != olapiStream )
          olapiStream.close();

        // perhaps RemoteTaskInterruptedException
        if( err instanceof SQLException && 1013 == ((SQLException)err).getErrorCode() )
          throw new RemoteTaskInterruptedException();

        // otherwise rethrow as OlapiException
        throw new OlapiException(err);
      }
      finally
      {
        // close and free all temporary holders
        try
        {
          // Statement cleanup runs even after an interrupt or other failure in the call.
          stmt.close();
          currentStmtMap.remove(connection);
        }
        catch( Exception ignored )
        { }
      }

      try
      {
        // process errors and return results
        if( null != e )
        {
          // Each format lists the interrupt, Express, authentication and version-mismatch types
          // before the generic OLAPI type. The first match is thrown, so a type matching more than
          // one check is thrown as the earlier one.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
          {
            if( e instanceof SQLRemoteTaskInterruptedExcept )
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept)e);
            else if( e instanceof SQLExpressException )
              throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)e);
            else if( e instanceof SQLRemoteAuthenticationExcepti )
              throw RemoteAuthenticationExceptionHelper.SQL2Java92010((SQLRemoteAuthenticationExcepti)e);
            else if( e instanceof SQLRemoteAPIVersionMismatchExc )
              throw RemoteAPIVersionMismatchExceptionHelper.SQL2Java92010((SQLRemoteAPIVersionMismatchExc)e);
	    else if( e instanceof SQLOLAPIException )
              throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)e);
          }
          else if( !useClobXfer && !useVarrayXfer )
          {
            // ADT structs are converted with this stub as context, as in the other methods.
            if( e instanceof GenRemoteTaskInterruptedExcept )
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this,(GenRemoteTaskInterruptedExcept)e);
            else if( e instanceof GenExpressException )
              throw ExpressExceptionHelper.SQL2Java(this,(GenExpressException)e);
            else if( e instanceof GenRemoteAuthenticationExcepti )
              throw RemoteAuthenticationExceptionHelper.SQL2Java(this,(GenRemoteAuthenticationExcepti)e);
            else if( e instanceof GenRemoteAPIVersionMismatchExc )
              throw RemoteAPIVersionMismatchExceptionHelper.SQL2Java(this,(GenRemoteAPIVersionMismatchExc)e);
	    else if( e instanceof GenOlapiException )
              throw OlapiExceptionHelper.SQL2Java(this,(GenOlapiException)e);
          }
          else
          {
            // Stream errors are already Java exceptions and are rethrown unchanged.
            if( e instanceof RemoteTaskInterruptedException )
              throw (RemoteTaskInterruptedException)e;
            else if( e instanceof ExpressException )
              throw (ExpressException)e;
            else if( e instanceof RemoteAuthenticationException )
              throw (RemoteAuthenticationException)e;
            else if( e instanceof RemoteAPIVersionMismatchException )
              throw (RemoteAPIVersionMismatchException)e;
	    else if( e instanceof OlapiException )
              throw (OlapiException)e;
          }
          // Any other error object is wrapped, so a non-null e never leads to a returned stub.
          throw new OlapiException(e);
        }
        else
        {
          // The leave mark is logged before the stub is built or decoded.
          OlapiTracer.leave(getPlsqlPackageName()+".connect");

          // Both typed formats build the stub directly from the handle and id returned by the
          // call. It shares this stub's connection and server version and gets a clone() of the
          // RPC properties instead of this stub's own object. The stream format decodes the
          // interface from the reply instead.
          if( getServerVsnnum().equals("ORAOLAP9.2.0.1.0") )
            return new ConnectionInterfaceStub(
                         getOlapiConnection()
                       , getServerVsnnum()
                       , remoteObjectPointerO
                       , connIdO
                       , (RpcProperties) getRpcProperties().clone()
                       );
          else if( useClobXfer || useVarrayXfer )
            return ConnectionInterfaceHelper.SQL2Java(this,olapiStream);
          else
            return new ConnectionInterfaceStub(
                         getOlapiConnection()
                       , getServerVsnnum()
                       , remoteObjectPointer
                       , connIdAdt
                       , (RpcProperties) getRpcProperties().clone()
                       );
        }
      }
      finally
      {
	// Timing stats are read from the stream after ConnectionInterfaceHelper has consumed the
	// interface record.
	if( useClobXfer || useVarrayXfer )
          extra = ExtraStuffHelper.SQL2Java(this,olapiStream,getRpcProperties());

        // generate timing data if enabled
        if( getRpcProperties().isRpcTiming() )
        {
          // The timing split is the same as in the other methods: setup, server call, then
          // decoding and stub creation.
          long tDone = System.currentTimeMillis();
          if( null != extra )
            extra.addTimingResult(tServ-tStart,tEnd-tServ,tDone-tEnd);
        }

        try
        {
          // Closing the read stream last means the connection string, the interface and the stats
          // were all read from one open stream.
          if( null != olapiStream )
            olapiStream.close();
        }
        catch( Exception ignored )
        { }
      }
    }
  }
}
