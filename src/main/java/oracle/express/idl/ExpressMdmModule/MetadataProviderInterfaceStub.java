/*
 * Calls server-side procedures for a remote metadata provider object over a JDBC connection and
 * turns the replies into Java values or Java exceptions. Each method follows the same path: it
 * picks a wire style from the server version and the RPC style, prepares the call, binds or
 * streams the arguments, runs it, and collects an exception slot and a result. It then rethrows
 * any server-reported exception, converts the result and records timing. Calls on one connection
 * are serialized by locking the connection. While a statement runs it is stored in currentStmtMap
 * under that connection.
 */
package oracle.express.idl.ExpressMdmModule;

import java.sql.SQLException;
import java.sql.Types;

import oracle.express.idl.ExpressConnectionModule.DatabaseInterfaceStub;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ClobStreamHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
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
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
 * Stub for MetadataProviderInterface. The connection, object pointer, server version and RPC
 * properties all come from DatabaseInterfaceStub and are read back through its getters in every
 * method.
 */
public class MetadataProviderInterfaceStub extends DatabaseInterfaceStub implements
                             MetadataProviderInterface
{

  /**
   * Passes everything to the superclass unchanged. The pointer is later bound as the first
   * argument of every non-streamed call, and in the streamed styles
   * MetadataProviderInterfaceHelper writes this stub first into the request.
   */
  public MetadataProviderInterfaceStub(
    OracleConnection connection,
    String name,
    NUMBER pointer, String serverVsnnum,RpcProperties properties)
  {
    super(connection,name,pointer,serverVsnnum,properties);
  }

  /**
   * Returns the property bags for the given values. In the classic and ADT styles the result comes
   * back as a sequence out parameter, and in the streamed styles it is read from the response
   * stream. A SQL error code of 1013 surfaces as RemoteTaskInterruptedException, and any other
   * local failure is wrapped in OlapiException.
   */
  public MetadataPropertyBagUnion[] getMetadataPropertyBags(
    String[] values)
    throws RemoteTaskInterruptedException,
    ExpressException,
    RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getMetadataPropertyBags");
    Object stmt_retval=null;
    Object[] stmt_array=null;
    Object except_retval=null;
    MetadataPropertyBagUnion[] retval=null;
    OracleConnection javaConnection=getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff xtra = null;
    long startOlapiTime = 0L;
    long startPlsqlTime = 0L;
    long finishPlsqlTime = 0L;

    // rpc style 1 selects clob streaming, rpc style 2 selects varray streaming
    boolean isClobStyle = this.isPostServerVsnnum("9.2.0.5.0") &&
	1 == this.getRpcProperties().getRpcStyle() ? true : false;

    // The ternary binds after && and ||, so each flag is just the boolean condition. The two flags
    // can never both be true because the RPC style cannot be both 1 and 2. For example, style 2 on
    // a server that passes either version check gives varray only, while style 3 on any server
    // gives neither and falls to the classic or ADT path.
    boolean isVarrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
			     this.isPostServerVsnnum("10.1.0.3.0")) &&
	2 == this.getRpcProperties().getRpcStyle() ? true : false;

    // Timing uses four wall-clock marks; the three phases are combined in the final finally block.
    if (this.getRpcProperties().isRpcTiming())
    {
      startOlapiTime = System.currentTimeMillis();
    }

    // Holding the connection's monitor keeps the statement setup, execution, result reads and
    // currentStmtMap entry of one call from interleaving with another call on the same connection.
    synchronized(javaConnection)
    {

      try
      {
	// Streamed styles pass the whole request and reply through two placeholders bound by
	// setParams. The other styles use one placeholder each for the pointer, the values, the result
	// and the exception.
	if (isClobStyle || isVarrayStyle)
	{
	  stmt = prepareCall("{ call ", ".getMetadataPropertyBags(?, ?) }");
	}
	else
	{
	  stmt = prepareCall("{ call ", ".getMetadataPropertyBags(?, ?, ?, ?) }");
	}

	// prepareCall can yield null for an unsupported server. The OlapiException thrown here is
	// caught by the catch below and wrapped in a further OlapiException, because it is not a
	// SQLException.
	if (null == stmt)
	{
	  throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}

	// The version is compared with exact string equality, so only that one version string takes
	// the classic path. This check comes before the streamed-style check, so it takes precedence
	// over the style flags.
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  OlapiTracer.log("identifying classic 92010 style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  // The classic path uses its own IN-argument conversion for the string array and classic SYS
	  // type names for the out parameters.
	  stmt.setObject(2,WstringSequenceHelper.Java2SQL92010INARG(values));
	  stmt.registerOutParameter(3,Types.STRUCT,"SYS.SQLMETADATAPROPERTYBAGSEQUENCE");
	  stmt.registerOutParameter(4,Types.STRUCT,"SYS.SQLOLAPIEXCEPTION");
	  // The entry is put just before execution and removed in the finally block after the
	  // statement is closed, so it exists only while this call is in flight.
	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  // Only raw objects are kept here. Converting them to Java exceptions and results is deferred
	  // until after the statement is closed and the entry removed.
	  except_retval=stmt.getObject(4);
	  stmt_retval=stmt.getObject(3);

	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  // The outbound streamable is created for writing, from the connection for CLOB style or
	  // empty for varray style.
	  if (isClobStyle)
	  {
	    OlapiTracer.log("identifying clob style");
	    streamable = new ClobStream(javaConnection);
	  }

	  if (isVarrayStyle)
	  {
	    OlapiTracer.log("identifying varray style");
	    streamable = new VarrayStream();
	  }

	  // The request is written in a fixed order, this stub first and then the values array. The
	  // server side reads the arguments back in this same order.
	  MetadataProviderInterfaceHelper.Java2SQL(this, streamable, this);
	  WstringSequenceHelper.Java2SQL(this, streamable, values);

	  // flush must finish the buffered request before setParams binds it to the statement;
	  // otherwise the bound parameters would not hold the complete request.
	  streamable.flush();
	  streamable.setParams(stmt);

	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  // The request stream is closed and replaced by a stream built from the executed statement,
	  // which then serves as the reader for the reply.
	  streamable.close();


	  if (isClobStyle)
	  {
	    streamable = new ClobStream(stmt);
	  }

	  if (isVarrayStyle)
	  {
	    streamable = new VarrayStream(stmt);
	  }

	  // The reply stream is read in a fixed sequence: the exception part here, the result in the
	  // second try, and the extra data in the last finally block.
	  except_retval = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);

	}
	else
	{
	  // The ADT path binds the pointer and converts the values into a SQL collection. The result
	  // comes back as an ARRAY of generated structs, and the exception comes back as a struct.
	  OlapiTracer.log("identifying adt style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  stmt.setObject(2,
	    (WstringSequenceHelper.Java2SQL(this, values)));
	  stmt.registerOutParameter(3,OracleTypes.ARRAY,
	    "SYS.GENMETADATAPROPERTYBAGSEQUENCE");
	  stmt.registerOutParameter(4,OracleTypes.STRUCT,
	    "SYS.GENOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  except_retval=stmt.getObject(4);
	  // The ARRAY is unpacked into an Object[] right away, while the statement is still open, so
	  // it can be converted after the statement is closed.
	  stmt_array=(Object[])((ARRAY)stmt.getObject(3)).getArray();

	  // The exception struct also carries extra data such as timing. When that data is present and
	  // the struct reports no exception, the slot is cleared so it is not treated as an error
	  // below.
	  xtra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)except_retval, this.getRpcProperties());
	  if (null != xtra && ExtraStuffHelper.isNoException((GenOlapiException)except_retval))
	  {
	    except_retval = null;
	  }

	}

      }
      catch(Exception p_except)
      {
	// The outbound or inbound stream is closed before the exception is rethrown. Because this
	// exception leaves the synchronized block, the second try and its timing and cleanup never run
	// on this path.
	OlapiTracer.log(p_except);
	if(null != streamable)
		streamable.close();

	if (p_except instanceof SQLException)
	{
	  int errcode = ((SQLException)p_except).getErrorCode();
	  // Error code 1013 is reported as RemoteTaskInterruptedException; every other exception, SQL
	  // or not, becomes an OlapiException wrapping the original.
	  if (1013 == errcode)
	    throw new RemoteTaskInterruptedException();
	}
	throw new OlapiException(p_except);
      }
      finally
      {
	// If prepareCall threw, stmt is still null here and close throws NullPointerException. The
	// empty catch swallows this and any other close failure, so the exception from the try block
	// is the one that propagates.
	try
	{
	  stmt.close();
	  currentStmtMap.remove(javaConnection);
	}
	catch (Exception e)
	{
	  // ignore
	}
      }

      // The second phase runs with the statement already closed. It converts the collected
      // exception slot into a thrown Java exception, or else converts the result.
      try
      {

	// Dispatch follows the same three-way style choice used for the call, because each style
	// returns a different exception representation: classic SQL objects, ready-made Java
	// exceptions, or generated structs.
	if (null!=except_retval)
	{
	  if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	  {
	    if (except_retval instanceof SQLRemoteTaskInterruptedExcept)
	    {
	      throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010(
		(SQLRemoteTaskInterruptedExcept) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java92010(
		(SQLExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
		(SQLRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLOLAPIException)
	    {
	      throw OlapiExceptionHelper.SQL2Java92010(
		(SQLOLAPIException) except_retval);
	    }

	  }
	  else
	    if (isClobStyle || isVarrayStyle)
	  {
	    // In the streamed styles, OlapiExceptionHelper has already produced Java exceptions, so
	    // they are cast and rethrown as they are.
	    if (except_retval instanceof RemoteTaskInterruptedException)
	    {
	      throw (RemoteTaskInterruptedException) except_retval;
	    }
	    else
	      if (except_retval instanceof ExpressException)
	    {
	      throw (ExpressException) except_retval;
	    }
	    else
	      if (except_retval instanceof RemoteObjectClosedException)
	    {
	      throw (RemoteObjectClosedException) except_retval;
	    }
	    else
	      if (except_retval instanceof OlapiException)
	    {
	      throw (OlapiException) except_retval;
	    }
	  }
	  else
	  {
	    // In the ADT style, the generated structs are converted by their helpers with this stub as
	    // context.
	    if (except_retval instanceof GenRemoteTaskInterruptedExcept)
	    {
	      throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this,
		(GenRemoteTaskInterruptedExcept) except_retval);
	    }
	    else
	      if (except_retval instanceof GenExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java(this,
		(GenExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java(this,
		(GenRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenOlapiException)
	    {
	      throw OlapiExceptionHelper.SQL2Java(this,
		(GenOlapiException) except_retval);
	    }
	  }

	  // An exception object that matches none of the checked types is still thrown, wrapped as an
	  // OlapiException.
	  throw new OlapiException(except_retval);
	}

	// The leave trace is written only when no exception was thrown from the slot; thrown paths
	// record enter without a matching leave.
	OlapiTracer.leave(getPlsqlPackageName()+".getMetadataPropertyBags");
	// The result conversion matches the style: classic raw object, streamed reply stream, or ADT
	// unpacked array.
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  retval = MetadataPropertyBagSequenceHelper.SQL2Java92010(
	    stmt_retval);

	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  retval = MetadataPropertyBagSequenceHelper.SQL2Java(this,streamable);
	}
	else
	{
	  retval = MetadataPropertyBagSequenceHelper.SQL2Java(this,
	    stmt_array);
	}

      }
      finally
      {
	// In the streamed styles, the extra data is read last from the reply stream, whether the
	// result was converted or an exception was thrown above. In the classic style xtra stays null,
	// so no timing is recorded.
	if (isClobStyle || isVarrayStyle)
	{
	  xtra = ExtraStuffHelper.SQL2Java(this, streamable, this.getRpcProperties());
	}

	if (this.getRpcProperties().isRpcTiming())
	{
	  long finishOlapiTime = System.currentTimeMillis();
	  if (null != xtra)
	  {
	    // The three durations are setup, server call and post-processing. For marks of 1000, 1005,
	    // 1045 and 1052 ms, this records 5, 40 and 7.
	    xtra.addTimingResult(startPlsqlTime - startOlapiTime,
				 finishPlsqlTime - startPlsqlTime,
				 finishOlapiTime - finishPlsqlTime);
	  }
	}
	// Closing happens after the extra data is read, because that read uses the same stream. Close
	// failures are ignored so they cannot hide the outcome above.
	try
	{
	  if (null != streamable)
	    streamable.close();
	} catch (Exception e2)
        {
          // ignore
	}
      }

    }
    // retval is null only when the converter returns null; every failure path throws before this
    // return.
    return retval;

  }
  /**
   * Returns the provider's ID string. Unlike the other methods, its catch block does not map SQL
   * error 1013, so every local failure, including an interrupted call, surfaces as OlapiException,
   * and interruption is not declared.
   */
  public java.lang.String getID(
    ) throws
    ExpressException,
    RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getID");
    String retval=null;
    String stmt_getID=null;
    Object except_retval=null;
    OracleConnection javaConnection=getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff xtra = null;
    long startOlapiTime = 0L;
    long startPlsqlTime = 0L;
    long finishPlsqlTime = 0L;

    boolean isClobStyle = this.isPostServerVsnnum("9.2.0.5.0") &&
	1 == this.getRpcProperties().getRpcStyle() ? true : false;

    boolean isVarrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
			     this.isPostServerVsnnum("10.1.0.3.0")) &&
	2 == this.getRpcProperties().getRpcStyle() ? true : false;

    if (this.getRpcProperties().isRpcTiming())
    {
      startOlapiTime = System.currentTimeMillis();
    }

    synchronized(javaConnection)
    {

      try
      {
	if (isClobStyle || isVarrayStyle)
	{
	  // The two streamed placeholders carry the request and reply. The three-placeholder form
	  // binds the pointer, a CHAR out parameter for the ID and the exception struct.
	  stmt = prepareCall("{ call ", ".getID(?, ?) }");
	}
	else
	{
	  stmt = prepareCall("{ call ", ".getID(?, ?, ?) }");
	}

	if (null == stmt)
	{
	  throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}

	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  OlapiTracer.log("identifying classic 92010 style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  // The ID comes back as CHAR and is cast to String when read, so a null out value gives a
	  // null stmt_getID.
	  stmt.registerOutParameter(2,Types.CHAR);
	  stmt.registerOutParameter(3,Types.STRUCT,"SYS.SQLOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  except_retval=stmt.getObject(3);
	  stmt_getID=(String)stmt.getObject(2);

	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  if (isClobStyle)
	  {
	    OlapiTracer.log("identifying clob style");
	    streamable = new ClobStream(javaConnection);
	  }

	  if (isVarrayStyle)
	  {
	    OlapiTracer.log("identifying varray style");
	    streamable = new VarrayStream();
	  }

	  // The streamed request holds only this stub, because getID takes no arguments.
	  MetadataProviderInterfaceHelper.Java2SQL(this, streamable, this);

	  streamable.flush();
	  streamable.setParams(stmt);

	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  streamable.close();


	  if (isClobStyle)
	  {
	    streamable = new ClobStream(stmt);
	  }

	  if (isVarrayStyle)
	  {
	    streamable = new VarrayStream(stmt);
	  }

	  except_retval = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);

	}
	else
	{
	  OlapiTracer.log("identifying adt style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  stmt.registerOutParameter(2,Types.CHAR);
	  stmt.registerOutParameter(3,OracleTypes.STRUCT,
	    "SYS.GENOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  except_retval=stmt.getObject(3);
	  stmt_getID=(String)stmt.getObject(2);

	  xtra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)except_retval, this.getRpcProperties());
	  if (null != xtra && ExtraStuffHelper.isNoException((GenOlapiException)except_retval))
	  {
	    except_retval = null;
	  }

	}

      }
      catch(Exception p_except)
      {
	OlapiTracer.log(p_except);
	if(null != streamable)
		streamable.close();

	// There is no special case for SQLException here, in contrast to the sibling methods.
	throw new OlapiException(p_except);
      }
      finally
      {
	try
	{
	  stmt.close();
	  currentStmtMap.remove(javaConnection);
	}
	catch (Exception e)
	{
	  // ignore
	}
      }

      try
      {

	if (null!=except_retval)
	{
	  if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	  {
	    if (except_retval instanceof SQLExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java92010(
		(SQLExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
		(SQLRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLOLAPIException)
	    {
	      throw OlapiExceptionHelper.SQL2Java92010(
		(SQLOLAPIException) except_retval);
	    }

	  }
	  else
	    if (isClobStyle || isVarrayStyle)
	  {
	    // The streamed dispatch has no RemoteTaskInterruptedException branch, matching the
	    // method's declared exceptions; such an object would reach the OlapiException fallback
	    // below.
	    if (except_retval instanceof ExpressException)
	    {
	      throw (ExpressException) except_retval;
	    }
	    else
	      if (except_retval instanceof RemoteObjectClosedException)
	    {
	      throw (RemoteObjectClosedException) except_retval;
	    }
	    else
	      if (except_retval instanceof OlapiException)
	    {
	      throw (OlapiException) except_retval;
	    }
	  }
	  else
	  {
	    if (except_retval instanceof GenExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java(this,
		(GenExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java(this,
		(GenRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenOlapiException)
	    {
	      throw OlapiExceptionHelper.SQL2Java(this,
		(GenOlapiException) except_retval);
	    }
	  }

	  throw new OlapiException(except_retval);
	}

	OlapiTracer.leave(getPlsqlPackageName()+".getID");
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  retval = WstringHelper.SQL2Java92010(stmt_getID);

	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  // In the streamed styles, the ID is read from the reply stream after the exception part. In
	  // the other styles, the string already read from the out parameter is converted.
	  retval = WstringHelper.SQL2Java(this,streamable);
	}
	else
	{
	  retval = WstringHelper.SQL2Java(this, stmt_getID);
	}

      }
      finally
      {
	if (isClobStyle || isVarrayStyle)
	{
	  xtra = ExtraStuffHelper.SQL2Java(this, streamable, this.getRpcProperties());
	}

	if (this.getRpcProperties().isRpcTiming())
	{
	  long finishOlapiTime = System.currentTimeMillis();
	  if (null != xtra)
	  {
	    xtra.addTimingResult(startPlsqlTime - startOlapiTime,
				 finishPlsqlTime - startPlsqlTime,
				 finishOlapiTime - finishPlsqlTime);
	  }
	}
	try
	{
	  if (null != streamable)
	    streamable.close();
	} catch (Exception e2)
        {
          // ignore
	}
      }

    }
    return retval;

  }
  /**
   * Tells the remote object to invalidate. The call returns nothing, so only the exception slot
   * and, in the streamed styles, the extra data are read back.
   */
  public void invalidate(
    ) throws
    RemoteTaskInterruptedException,
    ExpressException,
    RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".invalidate");
    Object except_retval=null;
    OracleConnection javaConnection=getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff xtra = null;
    long startOlapiTime = 0L;
    long startPlsqlTime = 0L;
    long finishPlsqlTime = 0L;

    boolean isClobStyle = this.isPostServerVsnnum("9.2.0.5.0") &&
	1 == this.getRpcProperties().getRpcStyle() ? true : false;

    boolean isVarrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
			     this.isPostServerVsnnum("10.1.0.3.0")) &&
	2 == this.getRpcProperties().getRpcStyle() ? true : false;

    if (this.getRpcProperties().isRpcTiming())
    {
      startOlapiTime = System.currentTimeMillis();
    }

    synchronized(javaConnection)
    {

      try
      {
	// Both branches prepare the same two-placeholder call. In the non-streamed styles those
	// placeholders are the pointer and the exception struct; in the streamed styles they are the
	// request and reply.
	if (isClobStyle || isVarrayStyle)
	{
	  stmt = prepareCall("{ call ", ".invalidate(?, ?) }");
	}
	else
	{
	  stmt = prepareCall("{ call ", ".invalidate(?, ?) }");
	}

	if (null == stmt)
	{
	  throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}

	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  OlapiTracer.log("identifying classic 92010 style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  // With no arguments and no result, the exception struct is the second parameter here, not
	  // the fourth as in the methods that take values.
	  stmt.registerOutParameter(2,Types.STRUCT,"SYS.SQLOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  except_retval=stmt.getObject(2);

	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  if (isClobStyle)
	  {
	    OlapiTracer.log("identifying clob style");
	    streamable = new ClobStream(javaConnection);
	  }

	  if (isVarrayStyle)
	  {
	    OlapiTracer.log("identifying varray style");
	    streamable = new VarrayStream();
	  }

	  // As in getID, only this stub is written into the request.
	  MetadataProviderInterfaceHelper.Java2SQL(this, streamable, this);

	  streamable.flush();
	  streamable.setParams(stmt);

	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  streamable.close();


	  if (isClobStyle)
	  {
	    streamable = new ClobStream(stmt);
	  }

	  if (isVarrayStyle)
	  {
	    streamable = new VarrayStream(stmt);
	  }

	  // The exception part is the only payload read before the extra data in the final finally
	  // block.
	  except_retval = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);

	}
	else
	{
	  OlapiTracer.log("identifying adt style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  stmt.registerOutParameter(2,OracleTypes.STRUCT,
	    "SYS.GENOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  except_retval=stmt.getObject(2);

	  xtra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)except_retval, this.getRpcProperties());
	  // Clearing the slot when the struct reports no exception is what lets a successful ADT call
	  // return normally while still supplying timing data.
	  if (null != xtra && ExtraStuffHelper.isNoException((GenOlapiException)except_retval))
	  {
	    except_retval = null;
	  }

	}

      }
      catch(Exception p_except)
      {
	OlapiTracer.log(p_except);
	if(null != streamable)
		streamable.close();

	if (p_except instanceof SQLException)
	{
	  int errcode = ((SQLException)p_except).getErrorCode();
	  if (1013 == errcode)
	    throw new RemoteTaskInterruptedException();
	}
	throw new OlapiException(p_except);
      }
      finally
      {
	try
	{
	  stmt.close();
	  currentStmtMap.remove(javaConnection);
	}
	catch (Exception e)
	{
	  // ignore
	}
      }

      try
      {

	if (null!=except_retval)
	{
	  if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	  {
	    if (except_retval instanceof SQLRemoteTaskInterruptedExcept)
	    {
	      throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010(
		(SQLRemoteTaskInterruptedExcept) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java92010(
		(SQLExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
		(SQLRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof SQLOLAPIException)
	    {
	      throw OlapiExceptionHelper.SQL2Java92010(
		(SQLOLAPIException) except_retval);
	    }

	  }
	  else
	    if (isClobStyle || isVarrayStyle)
	  {
	    if (except_retval instanceof RemoteTaskInterruptedException)
	    {
	      throw (RemoteTaskInterruptedException) except_retval;
	    }
	    else
	      if (except_retval instanceof ExpressException)
	    {
	      throw (ExpressException) except_retval;
	    }
	    else
	      if (except_retval instanceof RemoteObjectClosedException)
	    {
	      throw (RemoteObjectClosedException) except_retval;
	    }
	    else
	      if (except_retval instanceof OlapiException)
	    {
	      throw (OlapiException) except_retval;
	    }
	  }
	  else
	  {
	    if (except_retval instanceof GenRemoteTaskInterruptedExcept)
	    {
	      throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this,
		(GenRemoteTaskInterruptedExcept) except_retval);
	    }
	    else
	      if (except_retval instanceof GenExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java(this,
		(GenExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java(this,
		(GenRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenOlapiException)
	    {
	      throw OlapiExceptionHelper.SQL2Java(this,
		(GenOlapiException) except_retval);
	    }
	  }

	  throw new OlapiException(except_retval);
	}

	// Nothing remains to convert after the exception check, so success is just reaching this
	// trace.
	OlapiTracer.leave(getPlsqlPackageName()+".invalidate");
      }
      finally
      {
	if (isClobStyle || isVarrayStyle)
	{
	  xtra = ExtraStuffHelper.SQL2Java(this, streamable, this.getRpcProperties());
	}

	if (this.getRpcProperties().isRpcTiming())
	{
	  long finishOlapiTime = System.currentTimeMillis();
	  if (null != xtra)
	  {
	    xtra.addTimingResult(startPlsqlTime - startOlapiTime,
				 finishPlsqlTime - startPlsqlTime,
				 finishOlapiTime - finishPlsqlTime);
	  }
	}
	try
	{
	  if (null != streamable)
	    streamable.close();
	} catch (Exception e2)
        {
          // ignore
	}
      }

    }
    return ;

  }
  /**
   * Fetches metadata XML for the given values into holder.value. The classic version is rejected;
   * only the streamed and ADT styles complete.
   */
  public void getMetadataXML(
    String[] values,
    WstringHolder holder)
    throws RemoteTaskInterruptedException,
    ExpressException,
    RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getMetadataXML");
    Object except_retval=null;
    OracleConnection javaConnection=getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff xtra = null;
    long startOlapiTime = 0L;
    long startPlsqlTime = 0L;
    long finishPlsqlTime = 0L;

    boolean isClobStyle = this.isPostServerVsnnum("9.2.0.5.0") &&
	1 == this.getRpcProperties().getRpcStyle() ? true : false;

    boolean isVarrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
			     this.isPostServerVsnnum("10.1.0.3.0")) &&
	2 == this.getRpcProperties().getRpcStyle() ? true : false;

    if (this.getRpcProperties().isRpcTiming())
    {
      startOlapiTime = System.currentTimeMillis();
    }

    synchronized(javaConnection)
    {

      try
      {
	if (isClobStyle || isVarrayStyle)
	{
	  stmt = prepareCall("{ call ", ".getMetadataXML(?, ?) }");
	}
	else
	{
	  stmt = prepareCall("{ call ", ".getMetadataXML(?, ?, ?, ?) }");
	}

	if (null == stmt)
	{
	  throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}

	// After binding the pointer, this path throws NOT_SUPPORTED. That exception is caught by the
	// catch below and wrapped in another OlapiException, so the classic dispatch in the second
	// phase is never reached for this method.
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  OlapiTracer.log("identifying classic 92010 style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
		throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  if (isClobStyle)
	  {
	    OlapiTracer.log("identifying clob style");
	    streamable = new ClobStream(javaConnection);
	  }

	  if (isVarrayStyle)
	  {
	    OlapiTracer.log("identifying varray style");
	    streamable = new VarrayStream();
	  }

	  MetadataProviderInterfaceHelper.Java2SQL(this, streamable, this);
	  WstringSequenceHelper.Java2SQL(this, streamable, values);

	  streamable.flush();
	  streamable.setParams(stmt);

	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  streamable.close();


	  if (isClobStyle)
	  {
	    streamable = new ClobStream(stmt);
	  }

	  if (isVarrayStyle)
	  {
	    streamable = new VarrayStream(stmt);
	  }

	  // The XML string is read from the reply stream only when no exception part was found. On an
	  // error, holder keeps its previous value.
	  except_retval = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);
	  if (null == except_retval)
	    holder.value = WstringHelper.SQL2Java(this,
	      streamable);

	}
	else
	{
	  OlapiTracer.log("identifying adt style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  stmt.setObject(2,
	    (WstringSequenceHelper.Java2SQL(this, values)));
	  // The XML comes back as a CHAR out parameter, while the CLOB variant registers Types.CLOB.
	  stmt.registerOutParameter(3,Types.CHAR);
	  stmt.registerOutParameter(4,OracleTypes.STRUCT,
	    "SYS.GENOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  // Here holder is assigned before the exception slot is examined, so in the ADT style the
	  // caller's holder is updated even when the call then throws.
	  holder.value =(String)stmt.getObject(3);
	  except_retval=stmt.getObject(4);

	  xtra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)except_retval, this.getRpcProperties());
	  if (null != xtra && ExtraStuffHelper.isNoException((GenOlapiException)except_retval))
	  {
	    except_retval = null;
	  }

	}

      }
      catch(Exception p_except)
      {
	OlapiTracer.log(p_except);
	if(null != streamable)
		streamable.close();

	if (p_except instanceof SQLException)
	{
	  int errcode = ((SQLException)p_except).getErrorCode();
	  if (1013 == errcode)
	    throw new RemoteTaskInterruptedException();
	}
	throw new OlapiException(p_except);
      }
      finally
      {
	try
	{
	  stmt.close();
	  currentStmtMap.remove(javaConnection);
	}
	catch (Exception e)
	{
	  // ignore
	}
      }

      try
      {

	if (null!=except_retval)
	{
	  if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	  {
	    // Only the generic SQL exception type is checked in the classic dispatch. Any other object
	    // falls to the OlapiException wrapper.
	    if (except_retval instanceof SQLOLAPIException)
	    {
	      throw OlapiExceptionHelper.SQL2Java92010(
		(SQLOLAPIException) except_retval);
	    }

	  }
	  else
	    if (isClobStyle || isVarrayStyle)
	  {
	    if (except_retval instanceof RemoteTaskInterruptedException)
	    {
	      throw (RemoteTaskInterruptedException) except_retval;
	    }
	    else
	      if (except_retval instanceof ExpressException)
	    {
	      throw (ExpressException) except_retval;
	    }
	    else
	      if (except_retval instanceof RemoteObjectClosedException)
	    {
	      throw (RemoteObjectClosedException) except_retval;
	    }
	    else
	      if (except_retval instanceof OlapiException)
	    {
	      throw (OlapiException) except_retval;
	    }
	  }
	  else
	  {
	    if (except_retval instanceof GenRemoteTaskInterruptedExcept)
	    {
	      throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this,
		(GenRemoteTaskInterruptedExcept) except_retval);
	    }
	    else
	      if (except_retval instanceof GenExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java(this,
		(GenExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java(this,
		(GenRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenOlapiException)
	    {
	      throw OlapiExceptionHelper.SQL2Java(this,
		(GenOlapiException) except_retval);
	    }
	  }

	  throw new OlapiException(except_retval);
	}

	// The result was already placed in holder during the first phase, so only tracing remains on
	// success.
	OlapiTracer.leave(getPlsqlPackageName()+".getMetadataXML");
      }
      finally
      {
	if (isClobStyle || isVarrayStyle)
	{
	  xtra = ExtraStuffHelper.SQL2Java(this, streamable, this.getRpcProperties());
	}

	if (this.getRpcProperties().isRpcTiming())
	{
	  long finishOlapiTime = System.currentTimeMillis();
	  if (null != xtra)
	  {
	    xtra.addTimingResult(startPlsqlTime - startOlapiTime,
				 finishPlsqlTime - startPlsqlTime,
				 finishOlapiTime - finishPlsqlTime);
	  }
	}
	try
	{
	  if (null != streamable)
	    streamable.close();
	} catch (Exception e2)
        {
          // ignore
	}
      }

    }
    return ;

  }
  /**
   * Same protocol as getMetadataXML, except that the ADT style returns the text as a CLOB. The
   * CLOB is converted to a String before the statement is closed.
   */
  public void getMetadataCLOB(
    String[] values,
    WstringHolder holder)
    throws RemoteTaskInterruptedException,
    ExpressException,
    RemoteObjectClosedException
  {
    OlapiTracer.enter(getPlsqlPackageName()+".getMetadataCLOB");
    Object except_retval=null;
    OracleConnection javaConnection=getOlapiConnection();
    OracleCallableStatement stmt = null;
    OlapiStreamable streamable = null;
    ExtraStuff xtra = null;
    long startOlapiTime = 0L;
    long startPlsqlTime = 0L;
    long finishPlsqlTime = 0L;

    boolean isClobStyle = this.isPostServerVsnnum("9.2.0.5.0") &&
	1 == this.getRpcProperties().getRpcStyle() ? true : false;

    boolean isVarrayStyle = (this.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
			     this.isPostServerVsnnum("10.1.0.3.0")) &&
	2 == this.getRpcProperties().getRpcStyle() ? true : false;

    if (this.getRpcProperties().isRpcTiming())
    {
      startOlapiTime = System.currentTimeMillis();
    }

    synchronized(javaConnection)
    {

      try
      {
	if (isClobStyle || isVarrayStyle)
	{
	  stmt = prepareCall("{ call ", ".getMetadataCLOB(?, ?) }");
	}
	else
	{
	  stmt = prepareCall("{ call ", ".getMetadataCLOB(?, ?, ?, ?) }");
	}

	if (null == stmt)
	{
	  throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}

	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	{
	  OlapiTracer.log("identifying classic 92010 style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
		// As in getMetadataXML, the classic version binds the pointer and then throws
		// NOT_SUPPORTED, which the catch below wraps again.
		throw new OlapiException("NOT_SUPPORTED", "Not supported by server version " + getServerVsnnum());
	}
	else
	  if (isClobStyle || isVarrayStyle)
	{
	  if (isClobStyle)
	  {
	    OlapiTracer.log("identifying clob style");
	    streamable = new ClobStream(javaConnection);
	  }

	  if (isVarrayStyle)
	  {
	    OlapiTracer.log("identifying varray style");
	    streamable = new VarrayStream();
	  }

	  MetadataProviderInterfaceHelper.Java2SQL(this, streamable, this);
	  WstringSequenceHelper.Java2SQL(this, streamable, values);

	  streamable.flush();
	  streamable.setParams(stmt);

	  currentStmtMap.put(javaConnection, stmt);
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");
	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  streamable.close();


	  if (isClobStyle)
	  {
	    streamable = new ClobStream(stmt);
	  }

	  if (isVarrayStyle)
	  {
	    streamable = new VarrayStream(stmt);
	  }

	  // On success, the streamed styles read the text from the same reply stream that held the
	  // exception part, so no separate CLOB handling is needed here.
	  except_retval = OlapiExceptionHelper.SQL2JavaHelper(this, streamable);
	  if (null == except_retval)
	    holder.value = WstringHelper.SQL2Java(this,
	      streamable);

	}
	else
	{
	  OlapiTracer.log("identifying adt style");
	  stmt.setNUMBER(1,this.getRemoteObjectPointer());
	  stmt.setObject(2,
	    (WstringSequenceHelper.Java2SQL(this, values)));
	  // Registering CLOB rather than CHAR is the one binding difference from getMetadataXML in the
	  // ADT style.
	  stmt.registerOutParameter(3,Types.CLOB);
	  stmt.registerOutParameter(4,OracleTypes.STRUCT,
	    "SYS.GENOLAPIEXCEPTION");
	  currentStmtMap.put(javaConnection, stmt);

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    startPlsqlTime = System.currentTimeMillis();
	  }

	  OlapiTracer.log("issuing stmt.executeUpdate");
	  stmt.executeUpdate();

	  OlapiTracer.log("checking results");

	  if (this.getRpcProperties().isRpcTiming())
	  {
	    finishPlsqlTime = System.currentTimeMillis();
	  }

	  // The CLOB must be read through ClobStreamHelper while the statement is still open, because
	  // the finally block below closes the statement. As in the XML variant, holder is set before
	  // the exception check.
	  holder.value =ClobStreamHelper.SQL2Java(this,
	    stmt.getCLOB(3));
	  except_retval=stmt.getObject(4);

	  xtra = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)except_retval, this.getRpcProperties());
	  if (null != xtra && ExtraStuffHelper.isNoException((GenOlapiException)except_retval))
	  {
	    except_retval = null;
	  }

	}

      }
      catch(Exception p_except)
      {
	OlapiTracer.log(p_except);
	if(null != streamable)
		streamable.close();

	if (p_except instanceof SQLException)
	{
	  int errcode = ((SQLException)p_except).getErrorCode();
	  if (1013 == errcode)
	    throw new RemoteTaskInterruptedException();
	}
	throw new OlapiException(p_except);
      }
      finally
      {
	try
	{
	  stmt.close();
	  currentStmtMap.remove(javaConnection);
	}
	catch (Exception e)
	{
	  // ignore
	}
      }

      try
      {

	if (null!=except_retval)
	{
	  if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	  {
	    if (except_retval instanceof SQLOLAPIException)
	    {
	      throw OlapiExceptionHelper.SQL2Java92010(
		(SQLOLAPIException) except_retval);
	    }

	  }
	  else
	    if (isClobStyle || isVarrayStyle)
	  {
	    if (except_retval instanceof RemoteTaskInterruptedException)
	    {
	      throw (RemoteTaskInterruptedException) except_retval;
	    }
	    else
	      if (except_retval instanceof ExpressException)
	    {
	      throw (ExpressException) except_retval;
	    }
	    else
	      if (except_retval instanceof RemoteObjectClosedException)
	    {
	      throw (RemoteObjectClosedException) except_retval;
	    }
	    else
	      if (except_retval instanceof OlapiException)
	    {
	      throw (OlapiException) except_retval;
	    }
	  }
	  else
	  {
	    if (except_retval instanceof GenRemoteTaskInterruptedExcept)
	    {
	      throw RemoteTaskInterruptedExceptionHelper.SQL2Java(this,
		(GenRemoteTaskInterruptedExcept) except_retval);
	    }
	    else
	      if (except_retval instanceof GenExpressException)
	    {
	      throw ExpressExceptionHelper.SQL2Java(this,
		(GenExpressException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenRemoteObjectClosedException)
	    {
	      throw RemoteObjectClosedExceptionHelper.SQL2Java(this,
		(GenRemoteObjectClosedException) except_retval);
	    }
	    else
	      if (except_retval instanceof GenOlapiException)
	    {
	      throw OlapiExceptionHelper.SQL2Java(this,
		(GenOlapiException) except_retval);
	    }
	  }

	  // An unrecognized exception object is wrapped rather than dropped, so the call still fails.
	  throw new OlapiException(except_retval);
	}

	OlapiTracer.leave(getPlsqlPackageName()+".getMetadataCLOB");
      }
      finally
      {
	if (isClobStyle || isVarrayStyle)
	{
	  xtra = ExtraStuffHelper.SQL2Java(this, streamable, this.getRpcProperties());
	}

	if (this.getRpcProperties().isRpcTiming())
	{
	  long finishOlapiTime = System.currentTimeMillis();
	  if (null != xtra)
	  {
	    xtra.addTimingResult(startPlsqlTime - startOlapiTime,
				 finishPlsqlTime - startPlsqlTime,
				 finishOlapiTime - finishPlsqlTime);
	  }
	}
	try
	{
	  if (null != streamable)
	    streamable.close();
	} catch (Exception e2)
        {
          // ignore
	}
      }

    }
    // All output is delivered through holder; the method itself returns nothing.
    return ;

  }
}
