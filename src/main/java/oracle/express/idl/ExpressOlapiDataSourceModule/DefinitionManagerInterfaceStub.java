package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.sql.SQLException;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InvalidMetadataException;
import oracle.express.idl.ExpressModule.InvalidMetadataExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2SequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlock2SequenceHolder;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockSequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorBlockSequenceHolder;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterfaceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterfaceStub;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceSequenceHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct;
import oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper;
import oracle.express.idl.ExpressOlapiModule.ShortSequenceSequenceHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenInvalidMetadataException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.jpubgen.GenUnmatchedInputsException;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLUnmatchedInputsException;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ClobStreamHelper;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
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
import oracle.express.idl.util.XMLWriter;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/* Stub that performs the connection/communication operations of a
   definition manager on the server. */
public class DefinitionManagerInterfaceStub extends InterfaceStub implements DefinitionManagerInterface
{
  /**
   * Stores the JDBC connection, server version string, remote object pointer, PL/SQL package name
   * and RPC properties in InterfaceStub. Every call below reads them back through the inherited
   * getters, and getRemoteObjectPointer is bound as the target-object argument of each classic and
   * ADT call.
   */
  public DefinitionManagerInterfaceStub(OracleConnection olapiConnection, String serverVsnnum,
  NUMBER interfacePointer, String plsqlPackageName, RpcProperties rpcProperties)
  {
    super(olapiConnection, serverVsnnum, interfacePointer, plsqlPackageName, rpcProperties);
  }

  /**
   * Asks the server to build a cursor manager for spec and returns a Java handle to it. In classic
   * and ADT styles the handle is a new CursorManagerInterfaceStub made from the returned pointer
   * and package name on this same connection. In stream style, CursorManagerInterfaceHelper
   * decodes it from the result stream. Server errors surface as the declared exceptions, a
   * SQLException with error code 1013 as RemoteTaskInterruptedException, and any other failure as
   * OlapiException.
   */
  public CursorManagerInterface createCursorManager(
  CursorSpecifierStruct[] spec
  )
  throws ExpressException, RemoteObjectClosedException, RemoteTaskInterruptedException
  {
    // Tracing enter is paired with leave only on the success path; every throw below skips the
    // leave call, so an unbalanced trace marks a failed call.
    OlapiTracer.enter(getPlsqlPackageName()+".createCursorManager");

    // returned remote object pointers and package name
    NUMBER sqlRet_vsn9920 = null;
    // Pointer to the new server cursor manager in ADT style. sqlRet_vsn9920 holds the same thing
    // in classic style, and stream style uses neither because the manager is decoded from the
    // stream.
    NUMBER sqlRet_vsn9924000 = null;
    // Package name returned alongside the pointer in classic and ADT styles; it is passed as the
    // new stub's plsqlPackageName, so the returned stub uses the name the server hands back rather
    // than this stub's own.
    String retPackageName = null;

    // Server-reported error, or null for success. Its type depends on style: SQL* structs in
    // classic, Gen* structs in ADT, and already decoded Java exceptions in stream style. The
    // dispatch after the statement closes relies on that split.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Holds the input stream while arguments are written, then is replaced by a stream over the
    // executed statement from which results are read; the catch and the last finally close
    // whichever one it refers to at that point.
    OlapiStreamable varray = null;
    // Timing and other trailing data from the server. In ADT style it is built from the exception
    // struct, in stream style from the end of the result stream; when it stays null no timing is
    // recorded.
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    // setupTime is stamped last, after result conversion, so the recorded durations are
    // beforeExecute-startTime, afterExecute-beforeExecute and setupTime-afterExecute. With
    // readings 1000, 1004, 1050 and 1053 ms they come out as 4, 46 and 3.
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // True only when isPostServerVsnnum accepts 9.2.0.5.0 and the RPC style is 1; the ternary
    // simply returns the && result. This flag selects ClobStream passing.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // True when either version test passes and the RPC style is 2; it selects VarrayStream
    // passing. The style cannot be both 1 and 2, so at most one of the two flags is true. The
    // classic string test below is made first, whatever the flags say, and both flags false
    // otherwise means ADT passing.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Locks the shared connection object, not this stub, so calls from every stub on the same
    // connection run one at a time. The lock spans prepare, execute, statement close, error
    // dispatch and the stream reads in the final finally.
    synchronized(connection)
    {
      // Anything thrown in this block, including the NOT_SUPPORTED exception below, lands in the
      // catch and leaves either as RemoteTaskInterruptedException or as an OlapiException that
      // wraps it.
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".createCursorManager(?, ?) }");
        else
          stmt = prepareCall("{ ? = call ", ".createCursorManager(?, ?, ?, ?) }");

        // prepareCall may hand back null, and this is reported as unsupported by the current
        // server version before any parameter is bound.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 SQL string and execution
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic layout, five placeholders: 1 receives the new pointer, 2 is this object's
          // pointer, 3 is spec converted by Java2SQL92010INARG, 4 receives the package name, and 5
          // receives a SYS.SQLOLAPIEXCEPTION struct.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3, CursorSpecifierSequenceHelper.Java2SQL92010INARG(spec));
          stmt.registerOutParameter(4, java.sql.Types.CHAR);
          stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // Records this statement as the one running on the connection for the duration of the
          // execute; the finally after the catch removes the entry again on every path.
          super.currentStmtMap.put(connection, stmt);
          // beforeExecute marks the end of argument setup. It stays 0 when timing is off, which
          // does no harm because durations are recorded only when timing is on.
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // Runs the call and blocks until the server returns; a SQLException here skips every
          // out-parameter read and goes straight to the catch.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();

          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(5);
          // The pointer and package name are read even when an exception struct came back; they
          // are only used if the dispatch below finds no error.
          sqlRet_vsn9920 = stmt.getNUMBER(1);
          retPackageName = stmt.getString(4);
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // The ADT layout matches the classic one, except that spec goes through the stub-aware
          // Java2SQL(this, spec) and slot 5 is typed SYS.GENOLAPIEXCEPTION.
          OlapiTracer.log("identifying adt style");
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3, CursorSpecifierSequenceHelper.Java2SQL(this, spec));
          stmt.registerOutParameter(4, java.sql.Types.CHAR);
          stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(5);
          // Out slot 1 is the new pointer and out slot 4 the package name; both are taken
          // unchanged for the stub built on return.
          sqlRet_vsn9924000 = stmt.getNUMBER(1);
          retPackageName = stmt.getString(4);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The error object is cleared only when extraStuff was built and isNoException reports
          // no error; otherwise it stays set and goes through the dispatch below.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // This branch runs only when one flag is true, and because the flags exclude each other
          // exactly one stream type is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            // ClobStream needs the connection to hold its content, while VarrayStream is built
            // with no arguments.
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // The stub itself is written first, then spec. Stream content follows call order, so
          // reordering these writes changes what the server receives.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          CursorSpecifierSequenceHelper.Java2SQL(this, varray, spec);
          // flush runs before setParams, so everything written is in the stream when it is bound
          // to the two placeholders of the short call form.
          varray.flush();
          varray.setParams(stmt);

          // Registered only after the stream is bound, so the map entry covers the execute and the
          // reads that follow it.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes the stored procedure with the packed stream as its only input.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The consumed input stream is swapped for one built from the executed statement. Error,
          // result and trailing extra data are then read from it in that order: error here, result
          // on return, extra data in the last finally.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Closes whichever stream is open so that a failure does not leave it behind; the
        // statement itself is closed in the finally that follows.
        if(null != varray) varray.close();
        // Only a SQLException with error code 1013 is mapped specially; any other failure,
        // including the NOT_SUPPORTED exception thrown above, is wrapped in a new OlapiException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              // Built with no arguments, so the original SQLException is visible only through the
              // log call above.
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        // Closes the statement and drops the connection's map entry on success and failure alike;
        // any error here is swallowed so it cannot replace the result or exception already in
        // flight.
        try
        {
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Dispatch by style to the matching Java exception, where the first instanceof that
        // matches wins. An object that no branch matches ends as a generic OlapiException wrapping
        // it.
        if(SQL2Javaobject != null)
        {
          // Classic structs go through the static SQL2Java92010 converters, which take no stub
          // reference.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010(
              (SQLRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010(
              (SQLExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
              (SQLRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT structs go through SQL2Java converters that also receive this stub;
            // GenOlapiException is tested last, after the more specific types.
            if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Reached only when no server error was reported. Classic style then builds the stub from
        // sqlRet_vsn9920 and the package name.
        OlapiTracer.leave(getPlsqlPackageName()+".createCursorManager");
        // convert from sql to java as necessary
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          return new CursorManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), sqlRet_vsn9920,
          retPackageName, (RpcProperties)getRpcProperties().clone());
        // Stream style decodes the new manager from the result stream, after the error part has
        // already been read from it.
        if(postVsn9920 || postVsn992051)
          return CursorManagerInterfaceHelper.SQL2Java(this, varray);
        // ADT style wraps the returned pointer and package name in a new stub on the same
        // connection and server version, handing it getRpcProperties().clone() as its properties.
        return new CursorManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), sqlRet_vsn9924000,
        retPackageName, (RpcProperties)getRpcProperties().clone());
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // In stream style the trailing extra data is read last. This also happens when a mapped
         // exception is being thrown, because this finally runs on both exits.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing is recorded only on paths that reach this second try; a failure caught in the
         // first catch leaves without any timing record.
         setupTime = System.currentTimeMillis();
         // Without extraStuff, addTimingResult is skipped and the measured durations are dropped.
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Like createCursorManager, but the server also receives the current path, input types,
   * hcrashCodes, an XML document and internalSrcID, and may report UnmatchedInputsException. The
   * classic server string is rejected as NOT_SUPPORTED. Otherwise the result is a
   * CursorManagerInterface built from the returned pointer, or decoded from the stream.
   */
  public CursorManagerInterface crtCurMgrWthInputTypes(
  DefinitionPost92Union[] currentPath,
  short[] inputTypes,
  short[] hcrashCodes,
  CursorSpecifierStruct[] spec,
  XMLWriter xmlWriter,
  long internalSrcID
  )
  throws UnmatchedInputsException, ExpressException, RemoteObjectClosedException, RemoteTaskInterruptedException
  {
    // Enter is matched by leave only when the call actually returns a manager.
    OlapiTracer.enter(getPlsqlPackageName()+".crtCurMgrWthInputTypes");

    // returned remote object pointer and package name
    NUMBER sqlRet_vsn9924000 = null;
    // Package name from out slot 9 in ADT style; unused in stream style.
    String retPackageName = null;

    // Null means success. Only the ADT and stream branches set it, since the classic branch throws
    // before executing.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Input stream first, then result stream after the execute; closed in the catch or in the last
    // finally.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag: the 9.2.0.5.0 version test together with RPC style 1.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag: either version test together with RPC style 2, so it is never true
    // together with postVsn9920.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // All statement work and result conversion for this call happen while the connection lock is
    // held.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".crtCurMgrWthInputTypes(?, ?) }");
        else
          stmt = prepareCall("{ ? = call ", ".crtCurMgrWthInputTypes(?, ?, ?, ?, ?, ?, ?, ?, ?) }");

        // A null statement means the server version offers no such call.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers get no call. After binding the first two slots it throws
          // NOT_SUPPORTED, which the catch wraps in a further OlapiException before the statement
          // is closed.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          OlapiTracer.log("identifying adt style");
          // ADT layout, ten placeholders: 1 new pointer out, 2 this object's pointer, 3
          // currentPath, 4 inputTypes, 5 hcrashCodes, 6 spec, 7 the XML as a CLOB, 8
          // internalSrcID, 9 package name out, 10 exception struct out.
          stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
          stmt.setNUMBER(2, getRemoteObjectPointer());
          stmt.setObject(3, DefinitionPost92SequenceHelper.Java2SQL(this, currentPath));
          stmt.setObject(4, ShortSequenceHelper.Java2SQL(this, inputTypes));
          stmt.setObject(5, ShortSequenceHelper.Java2SQL(this, hcrashCodes));
          stmt.setObject(6, CursorSpecifierSequenceHelper.Java2SQL(this, spec));
          // The XMLWriter content travels as a CLOB built by ClobStreamHelper; in stream style the
          // same writer goes through WstringHelper instead.
          stmt.setCLOB(7, ClobStreamHelper.Java2SQL(this, xmlWriter));
          // internalSrcID is bound as a plain long; in stream style LongHelper writes it last.
          stmt.setLong(8, internalSrcID);
          stmt.registerOutParameter(9, java.sql.Types.CHAR);
          stmt.registerOutParameter(10, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Marks this statement as the one executing on the connection until the finally removes
          // it.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Execute; a failure here skips every out-parameter read below.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(10);
          // Pointer and package name are read before the error check and are only used if it
          // passes.
          sqlRet_vsn9924000 = stmt.getNUMBER(1);
          retPackageName = stmt.getString(9);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // Clears the error object only when extraStuff exists and the struct reports no
          // exception.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // Exactly one of the two flags is true in this branch.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order is this stub, currentPath, inputTypes, hcrashCodes, spec, the XML as a
          // wide string, then internalSrcID; changing this order changes the stream content.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          DefinitionPost92SequenceHelper.Java2SQL(this, varray, currentPath);
          ShortSequenceHelper.Java2SQL(this, varray, inputTypes);
          ShortSequenceHelper.Java2SQL(this, varray, hcrashCodes);
          CursorSpecifierSequenceHelper.Java2SQL(this, varray, spec);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          LongHelper.Java2SQL(this, varray, internalSrcID);
          // Flush, then bind the packed stream to the two placeholders.
          varray.flush();
          varray.setParams(stmt);

          // Registered just before the execute, so the map names the statement in flight.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream as the only input.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Results are read from a new stream over the executed statement.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Any open stream is closed before the failure is rethrown.
        if(null != varray) varray.close();
        // Error code 1013 becomes RemoteTaskInterruptedException; everything else becomes
        // OlapiException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        // Statement close and map removal run on every path, and errors from them are ignored.
        try
        {
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // UnmatchedInputsException is tested first in the ADT and stream styles, ahead of the
        // other declared types.
        if(SQL2Javaobject != null)
        {
          // For the classic server string only SQLOLAPIException is mapped here; any other
          // non-null object falls to the generic OlapiException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // Gen* structs are mapped in the same order as the declared throws list: unmatched
            // inputs, interrupted task, Express error, closed object, then the generic case.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success path: leave is logged, then the result is built according to style.
        OlapiTracer.leave(getPlsqlPackageName()+".crtCurMgrWthInputTypes");
        // convert from sql to java as necessary
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        // Stream style: the manager is decoded from the result stream after the error part.
        if(postVsn9920 || postVsn992051)
          return CursorManagerInterfaceHelper.SQL2Java(this, varray);
        // ADT style: a new stub on this connection and server version, built from the returned
        // pointer and package name.
        return new CursorManagerInterfaceStub(getOlapiConnection(), getServerVsnnum(), sqlRet_vsn9924000,
        retPackageName, (RpcProperties)getRpcProperties().clone());
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream-style extra data is read last from the result stream.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Records the three durations when timing is on and extraStuff exists.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Sends a definition command plus hcrashCodes to the server and returns its boolean answer.
   * Unlike the cursor-manager calls, the classic server string is supported here. The answer is
   * read from out slot 4 in classic and ADT styles and by BooleanHelper in stream style.
   */
  public boolean prepare(
  DefinitionUnion[] command,
  short[] hcrashCodes
  )
  throws ExpressException, UnmatchedInputsException, RemoteObjectClosedException, RemoteTaskInterruptedException
  {
    // Leave is logged only when the call returns normally.
    OlapiTracer.enter(getPlsqlPackageName()+".prepare");

    // Result in classic style; ret_vsn9924000 holds the ADT result. Both start false, and only the
    // one matching the style is returned.
    boolean ret_vsn9920 = false;
    boolean ret_vsn9924000 = false;

    // Server error object for the dispatch after the statement is closed; null means success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Carries the arguments out and the answer back in stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream passing needs the 9.2.0.5.0 version test and RPC style 1.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream passing needs either version test and RPC style 2.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Calls on the same connection are serialized from prepare to result decoding.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".prepare(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".prepare(?, ?, ?, ?, ?) }");

        // No call for this server version is reported as NOT_SUPPORTED and wrapped by the catch.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 SQL string and execution
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic layout, five placeholders and no return slot: 1 this object's pointer, 2
          // command via Java2SQL92010INARG, 3 hcrashCodes, 4 a SMALLINT result out, 5 a
          // SYS.SQLOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, DefinitionSequenceHelper.Java2SQL92010INARG(command));
          stmt.setObject(3, ShortSequenceHelper.Java2SQL92010INARG(hcrashCodes));
          // The answer travels as SMALLINT and is read with getBoolean, where 0 gives false and 1
          // gives true.
          stmt.registerOutParameter(4, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // The statement is mapped to the connection only while it runs.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // Blocks until the server returns.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();

          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(5);
          // The answer is read even when an error struct came back; it is only returned if the
          // dispatch finds no error.
          ret_vsn9920 = stmt.getBoolean(4);
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // The ADT layout uses the same five slots, with the stub-aware Java2SQL converters and a
          // SYS.GENOLAPIEXCEPTION struct in slot 5.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, DefinitionSequenceHelper.Java2SQL(this, command));
          stmt.setObject(3, ShortSequenceHelper.Java2SQL(this, hcrashCodes));
          stmt.registerOutParameter(4, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(5);
          // ADT answer from out slot 4.
          ret_vsn9924000 = stmt.getBoolean(4);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // A no-error struct is dropped only when extraStuff was built from it.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is created, chosen by whichever flag is set.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, command, hcrashCodes.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          DefinitionSequenceHelper.Java2SQL(this, varray, command);
          ShortSequenceHelper.Java2SQL(this, varray, hcrashCodes);
          // Flushed before binding so that all three values are sent.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // The packed stream is the only input of this execute.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The answer is later read from this result stream by BooleanHelper.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // The stream is closed before the failure propagates.
        if(null != varray) varray.close();
        // Error code 1013 maps to RemoteTaskInterruptedException; all else becomes OlapiException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        // Close errors are ignored so they cannot hide the real outcome.
        try
        {
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Same dispatch as createCursorManager, with UnmatchedInputsException tested first in
        // every style.
        if(SQL2Javaobject != null)
        {
          // Classic servers map five struct types here, starting with SQLUnmatchedInputsException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java92010(
              (SQLUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010(
              (SQLRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010(
              (SQLExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
              (SQLRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping follows the same order with the Gen* struct types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success: the answer is returned according to style.
        OlapiTracer.leave(getPlsqlPackageName()+".prepare");
        // return values
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          return ret_vsn9920;
        // Stream style: BooleanHelper reads the answer after the error part of the result stream.
        if(postVsn9920 || postVsn992051)
          return BooleanHelper.SQL2Java(this, varray);
        // ADT style answer, taken from out slot 4.
        return ret_vsn9924000;
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data is read after the answer.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing is added only if extraStuff exists.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Asks the server to commit through this definition manager. It declares only ExpressException
   * and RemoteObjectClosedException, and its catch has no 1013 case, so every JDBC failure
   * surfaces as OlapiException.
   */
  public void commit()
  throws ExpressException, RemoteObjectClosedException
  {
    // Enter here; leave is logged only if no error is mapped.
    OlapiTracer.enter(getPlsqlPackageName()+".commit");

    // Remains null on success; there is no result value to carry.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Used only in stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag for this call.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag for this call; it excludes postVsn9920.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // The connection lock covers the whole call, including the error dispatch.
    synchronized(connection)
    {
      // Both branches prepare the same two-placeholder call. Classic and ADT fill it with the
      // pointer and an exception struct, and stream style fills it with the stream's parameters.
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".commit(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".commit(?, ?) }");

        // A null statement becomes NOT_SUPPORTED, which the catch then wraps.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 SQL string and execution
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic layout: 1 this object's pointer, 2 a SYS.SQLOLAPIEXCEPTION struct out; there
          // is no result.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // Marks the statement as running on this connection.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes the commit and blocks until the server answers.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();

          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(2);
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout: the same two slots, with the struct typed SYS.GENOLAPIEXCEPTION.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes; failures go to the catch.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(2);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // A no-error struct is dropped when extraStuff was built.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // Exactly one stream type is chosen here.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Only the stub itself is written; commit has no other arguments.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          // Flush, then bind to the two placeholders.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // The stream is the sole input.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Error and extra data are read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure; no error code is singled out in this method.
        if(null != varray) varray.close();
        // Every failure, SQLException or not, leaves as OlapiException.
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister, ignoring errors.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // The dispatch covers ExpressException, RemoteObjectClosedException and OlapiException in
        // each style.
        if(SQL2Javaobject != null)
        {
          // Classic structs use the SQL2Java92010 converters.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010(
              (SQLExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
              (SQLRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT structs use the stub-aware converters.
            if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Nothing to return; reaching here means the server reported no error.
        OlapiTracer.leave(getPlsqlPackageName()+".commit");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read on both exits of this try.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Durations recorded when timing is on.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Asks the server to roll back through this definition manager. Its structure matches commit: a
   * two-placeholder call in every style, no result, no special 1013 mapping, and only Express,
   * closed-object and generic errors mapped.
   */
  public void rollback()
  throws ExpressException, RemoteObjectClosedException
  {
    // Leave is skipped on any throw.
    OlapiTracer.enter(getPlsqlPackageName()+".rollback");

    // The error object; it stays null when the rollback succeeds.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream for the stream style; otherwise it stays null.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // Style 1 with the 9.2.0.5.0 test picks ClobStream.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // Style 2 with either version test picks VarrayStream.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Serialized with all other calls that use this connection.
    synchronized(connection)
    {
      // Same call text for both branches: two placeholders.
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".rollback(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".rollback(?, ?) }");

        // An unsupported server version is reported before binding.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 SQL string and execution
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic: slot 1 is this object's pointer, slot 2 the SYS.SQLOLAPIEXCEPTION struct.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // Registered as the running statement.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes the rollback.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();

          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(2);
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT: slot 1 pointer, slot 2 SYS.GENOLAPIEXCEPTION struct.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks until return.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(2);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The struct is cleared when extraStuff exists and it carries no error.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // ClobStream when the style is 1.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Writes only this stub to the stream.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Execute with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Output is read through a new stream over the statement.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Open stream closed on failure.
        if(null != varray) varray.close();
        // Any failure is rethrown as OlapiException.
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // The statement is always closed; errors are ignored.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Three exception types are mapped per style; any other object becomes a generic
        // OlapiException.
        if(SQL2Javaobject != null)
        {
          // Classic struct conversion.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010(
              (SQLExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
              (SQLRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT struct conversion.
            if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Rollback completed without a server error.
        OlapiTracer.leave(getPlsqlPackageName()+".rollback");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Extra data read last in stream style.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // setupTime stamped after error handling.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Asks the server to close the remote definition manager. Only ExpressException is declared, and
   * the dispatch maps only Express and generic OLAPI errors, so any other server error object
   * becomes a generic OlapiException. JDBC failures, error code 1013 included, become
   * OlapiException.
   */
  public void close()
  throws ExpressException
  {
    // Leave is logged only on success.
    OlapiTracer.enter(getPlsqlPackageName()+".close");

    // Null means the server reported no error.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style only.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Connection lock held for the entire close call.
    synchronized(connection)
    {
      // The same two-placeholder call in every style.
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".close(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".close(?, ?) }");

        // NOT_SUPPORTED when no statement exists.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 SQL string and execution
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic: slot 1 this object's pointer, slot 2 the SYS.SQLOLAPIEXCEPTION struct.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // Statement mapped to the connection while it runs.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes the remote close.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();

          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(2);
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT: slot 1 pointer, slot 2 SYS.GENOLAPIEXCEPTION struct.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes; failures go to the catch.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(2);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // A no-error struct is dropped once extraStuff is built.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One of the two stream types is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Only this stub is written before execution.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          // Flushed and bound to the two placeholders.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Results come from a stream over the executed statement.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed before rethrowing.
        if(null != varray) varray.close();
        // No 1013 mapping here; every failure becomes OlapiException.
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Statement closed and unmapped on every path.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Only ExpressException and OlapiException types are mapped, in every style.
        if(SQL2Javaobject != null)
        {
          // Classic conversion of SQLExpressException or SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010(
              (SQLExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT conversion of GenExpressException or GenOlapiException.
            if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // The remote close succeeded.
        OlapiTracer.leave(getPlsqlPackageName()+".close");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded if enabled and extraStuff exists.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Sends a path of definitions together with input types and hcrashCodes, and returns the
   * server's boolean answer. It supports the classic server string like prepare, and maps
   * unmatched-input, interrupted, Express, closed-object and generic errors.
   */
  public boolean prepareWithInputTypes(
  DefinitionUnion[] currentPath,
  short[] inputTypes,
  short[] hcrashCodes
  )
  throws ExpressException, UnmatchedInputsException, RemoteObjectClosedException, RemoteTaskInterruptedException
  {
    // Enter is paired with leave only on a normal return.
    OlapiTracer.enter(getPlsqlPackageName()+".prepareWithInputTypes");

    // Classic answer; ret_vsn9924000 is the ADT answer. Both default to false.
    boolean ret_vsn9920 = false;
    boolean ret_vsn9924000 = false;

    // The error object for the dispatch below.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag for this call.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag for this call.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Lock held from prepare to the final stream read.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".prepareWithInputTypes(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".prepareWithInputTypes(?, ?, ?, ?, ?, ?) }");

        // Unsupported versions fail with NOT_SUPPORTED.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 SQL string and execution
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic layout, six placeholders: 1 this object's pointer, 2 currentPath via
          // Java2SQL92010INARG, 3 inputTypes, 4 hcrashCodes, 5 SMALLINT answer out, 6
          // SYS.SQLOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, DefinitionSequenceHelper.Java2SQL92010INARG(currentPath));
          stmt.setObject(3, ShortSequenceHelper.Java2SQL92010INARG(inputTypes));
          stmt.setObject(4, ShortSequenceHelper.Java2SQL92010INARG(hcrashCodes));
          stmt.registerOutParameter(5, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");

          // Statement registered for the execute.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks until the server returns.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");

          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();

          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(6);
          // getBoolean reads the SMALLINT answer: 0 is false, 1 is true.
          ret_vsn9920 = stmt.getBoolean(5);
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout: the same six slots, with stub-aware converters and a SYS.GENOLAPIEXCEPTION
          // struct in slot 6.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, DefinitionSequenceHelper.Java2SQL(this, currentPath));
          stmt.setObject(3, ShortSequenceHelper.Java2SQL(this, inputTypes));
          stmt.setObject(4, ShortSequenceHelper.Java2SQL(this, hcrashCodes));
          stmt.registerOutParameter(5, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Execute; a failure skips the reads.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(6);
          // ADT answer from out slot 5, used only if there is no error.
          ret_vsn9924000 = stmt.getBoolean(5);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // Struct dropped when extraStuff exists and it reports no error.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // Exactly one stream is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, currentPath, inputTypes, hcrashCodes.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          DefinitionSequenceHelper.Java2SQL(this, varray, currentPath);
          ShortSequenceHelper.Java2SQL(this, varray, inputTypes);
          ShortSequenceHelper.Java2SQL(this, varray, hcrashCodes);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Execute with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The answer is read later from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 becomes RemoteTaskInterruptedException; anything else becomes OlapiException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister, with errors ignored.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Unmatched-input errors are tested first in each style.
        if(SQL2Javaobject != null)
        {
          // Classic servers map five SQL* struct types.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java92010(
              (SQLUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010(
              (SQLRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLExpressException)
              throw ExpressExceptionHelper.SQL2Java92010(
              (SQLExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java92010(
              (SQLRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping over the Gen* struct types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success: the answer is returned according to style.
        OlapiTracer.leave(getPlsqlPackageName()+".prepareWithInputTypes");
        // return values
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          return ret_vsn9920;
        // Stream style: BooleanHelper reads the answer after the error part.
        if(postVsn9920 || postVsn992051)
          return BooleanHelper.SQL2Java(this, varray);
        // ADT style answer.
        return ret_vsn9924000;
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read after the answer.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Sends a post-9.2 definition path with input types, hcrashCodes, intraCodes, internal IDs and
   * an XML document, and returns the server's boolean answer. The classic server string is
   * rejected. This is the first call here that also maps InvalidMetadataException, tested after
   * the closed-object error and before the generic one.
   */
  public boolean prepareWthCursorMgrs(
  DefinitionPost92Union[] currentPath,
  short[] inputTypes,
  short[] hcrashCodes,
  short[] intraCodes,
  long[] internalIDs,
  XMLWriter xmlWriter
  )
  throws UnmatchedInputsException, ExpressException, RemoteObjectClosedException, InvalidMetadataException, RemoteTaskInterruptedException
  {
    // Leave is logged only when a value is returned.
    OlapiTracer.enter(getPlsqlPackageName()+".prepareWthCursorMgrs");

    // The ADT answer. Classic style has none because it is unsupported.
    boolean ret_vsn9924000 = false;

    // Null unless the server reported an error.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Calls on this connection are serialized.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".prepareWthCursorMgrs(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".prepareWthCursorMgrs(?, ?, ?, ?, ?, ?, ?, ?, ?) }");

        // A null statement means not supported.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound; the catch wraps the NOT_SUPPORTED
          // exception.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, nine placeholders: 1 this object's pointer, 2 currentPath, 3 inputTypes, 4
          // hcrashCodes, 5 intraCodes, 6 internalIDs, 7 the XML as a CLOB, 8 SMALLINT answer out,
          // 9 SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, DefinitionPost92SequenceHelper.Java2SQL(this, currentPath));
          stmt.setObject(3, ShortSequenceHelper.Java2SQL(this, inputTypes));
          stmt.setObject(4, ShortSequenceHelper.Java2SQL(this, hcrashCodes));
          stmt.setObject(5, ShortSequenceHelper.Java2SQL(this, intraCodes));
          // The long[] of internal IDs goes through LongLongSequenceHelper.
          stmt.setObject(6, LongLongSequenceHelper.Java2SQL(this, internalIDs));
          // The XMLWriter content becomes a CLOB through ClobStreamHelper.
          stmt.setCLOB(7, ClobStreamHelper.Java2SQL(this, xmlWriter));
          stmt.registerOutParameter(8, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(9, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // The statement is marked as running.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks until the server returns.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(9);
          // SMALLINT answer read with getBoolean: 0 false, 1 true.
          ret_vsn9924000 = stmt.getBoolean(8);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The no-error struct is cleared when extraStuff exists.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type, chosen by flag.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, currentPath, inputTypes, hcrashCodes, intraCodes,
          // internalIDs, then the XML as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          DefinitionPost92SequenceHelper.Java2SQL(this, varray, currentPath);
          ShortSequenceHelper.Java2SQL(this, varray, inputTypes);
          ShortSequenceHelper.Java2SQL(this, varray, hcrashCodes);
          ShortSequenceHelper.Java2SQL(this, varray, intraCodes);
          LongLongSequenceHelper.Java2SQL(this, varray, internalIDs);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          // Flush, then bind to two placeholders.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The answer comes from the result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // Only error code 1013 is mapped specially.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister on every path.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Six error types are mapped in ADT and stream styles, with InvalidMetadataException
        // placed before the generic OLAPI case.
        if(SQL2Javaobject != null)
        {
          // For the classic server string only SQLOLAPIException is mapped.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping, including GenInvalidMetadataException.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success: leave is logged before the result is chosen.
        OlapiTracer.leave(getPlsqlPackageName()+".prepareWthCursorMgrs");
        // return values
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        // Stream style answer via BooleanHelper.
        if(postVsn9920 || postVsn992051)
          return BooleanHelper.SQL2Java(this, varray);
        // ADT style answer.
        return ret_vsn9924000;
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded if enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Returns the server's internal ID for this definition manager. It declares no checked
   * exceptions, so every server error and JDBC failure surfaces as OlapiException. The classic
   * server string is refused, and error code 1013 gets no special mapping.
   */
  public long getInternalID()
  {
    // Enter is paired with leave on success only.
    OlapiTracer.enter(getPlsqlPackageName()+".getInternalID");

    // The ADT result; it stays 0 unless it is read from out slot 2.
    long ret_vsn9924000 = 0;

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Connection lock held for the whole call.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".getInternalID(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".getInternalID(?, ?, ?) }");

        // NOT_SUPPORTED when there is no statement.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, three placeholders: 1 this object's pointer, 2 the ID as NUMERIC out, 3
          // SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.registerOutParameter(2, java.sql.Types.NUMERIC);
          stmt.registerOutParameter(3, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Statement mapped for the execute.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(3);
          // The NUMERIC out value is read with getLong.
          ret_vsn9924000 = stmt.getLong(2);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The struct is cleared when extraStuff exists and it reports no error.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Only this stub is written; there are no other arguments.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The ID is later read from this stream by LongHelper.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed before rethrowing.
        if(null != varray) varray.close();
        // Every failure becomes OlapiException.
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // The statement is closed, and errors are ignored.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Only OlapiException types are mapped; any other non-null object becomes a generic
        // OlapiException.
        if(SQL2Javaobject != null)
        {
          // Classic mapping of SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of GenOlapiException.
            if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success: the ID is returned according to style.
        OlapiTracer.leave(getPlsqlPackageName()+".getInternalID");
        // return values
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        // Stream style: LongHelper reads the ID after the error part.
        if(postVsn9920 || postVsn992051)
          return LongHelper.SQL2Java(this, varray);
        // ADT style ID from out slot 2.
        return ret_vsn9924000;
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Asks the server to merge this manager's source information into the parent manager identified
   * by parentInternal, and returns the server's boolean answer. The classic server string is
   * refused. Interrupted, Express, closed-object and generic errors are mapped, and error code
   * 1013 becomes RemoteTaskInterruptedException.
   */
  public boolean mergeSrcInfoToParentDfnMgr(
  long parentInternal
  )
  throws ExpressException, RemoteObjectClosedException, RemoteTaskInterruptedException
  {
    // Leave is logged only on success.
    OlapiTracer.enter(getPlsqlPackageName()+".mergeSrcInfoToParentDfnMgr");

    // ADT answer, false by default.
    boolean ret_vsn9924000 = false;

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Lock on the shared connection.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".mergeSrcInfoToParentDfnMgr(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".mergeSrcInfoToParentDfnMgr(?, ?, ?, ?) }");

        // An unsupported version is reported as NOT_SUPPORTED.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, four placeholders: 1 this object's pointer, 2 parentInternal as a long, 3
          // SMALLINT answer out, 4 SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setLong(2, parentInternal);
          stmt.registerOutParameter(3, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(4, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // The statement is registered while running.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(4);
          // SMALLINT answer via getBoolean: 0 false, 1 true.
          ret_vsn9924000 = stmt.getBoolean(3);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The no-error struct is dropped when extraStuff exists.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is chosen.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, then parentInternal through LongHelper.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          LongHelper.Java2SQL(this, varray, parentInternal);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The answer comes from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 becomes RemoteTaskInterruptedException; all else becomes OlapiException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister, with errors ignored.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Four error types are mapped in ADT and stream styles.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException is mapped.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping starts with GenRemoteTaskInterruptedExcept.
            if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success: leave is logged before the answer is chosen.
        OlapiTracer.leave(getPlsqlPackageName()+".mergeSrcInfoToParentDfnMgr");
        // return values
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        // Stream style answer via BooleanHelper.
        if(postVsn9920 || postVsn992051)
          return BooleanHelper.SQL2Java(this, varray);
        // ADT style answer.
        return ret_vsn9924000;
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Creates cursor managers for several input-type and spec lists in one call, given as parallel
   * 2-D arrays, and passes an XML document. It fills xmlWriterHolder with the returned XML and
   * cmSequenceHolder with the managers. The classic server string is refused, and the full set of
   * six error types is mapped.
   */
  public void crtCurMgrs2(
  short[][] inputTypes,
  CursorSpecifierStruct[][] spec,
  XMLWriter xmlWriter,
  WstringHolder xmlWriterHolder,
  CursorManagerSequenceHolder cmSequenceHolder
  )
  throws ExpressException, UnmatchedInputsException, RemoteTaskInterruptedException, RemoteObjectClosedException, InvalidMetadataException
  {
    // Leave is logged only if no error is thrown.
    OlapiTracer.enter(getPlsqlPackageName()+".crtCurMgrs2");

    // Error object for the dispatch; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // The connection lock covers all holder writes.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".crtCurMgrs2(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".crtCurMgrs2(?, ?, ?, ?, ?, ?, ?) }");

        // NOT_SUPPORTED when the statement is null.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, seven placeholders: 1 this object's pointer, 2 inputTypes, 3 spec, 4 the
          // XML as a CLOB in, 5 CLOB out, 6 SYS.GENCURSORMANAGERSEQUENCE array out, 7
          // SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          // The short[][] goes through ShortSequenceSequenceHelper, and the 2-D spec array through
          // CursorSpecifierSequenceSequenceHelper.
          stmt.setObject(2, ShortSequenceSequenceHelper.Java2SQL(this, inputTypes));
          stmt.setObject(3, CursorSpecifierSequenceSequenceHelper.Java2SQL(this, spec));
          stmt.setCLOB(4, ClobStreamHelper.Java2SQL(this, xmlWriter));
          stmt.registerOutParameter(5, java.sql.Types.CLOB);
          // The managers come back as a typed array that is converted after the execute.
          stmt.registerOutParameter(6, java.sql.Types.ARRAY, "SYS.GENCURSORMANAGERSEQUENCE");
          stmt.registerOutParameter(7, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Statement registered while running.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks until the server returns.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          xmlWriterHolder.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(5));
          // The returned ARRAY is unpacked with getArray into Object[] and converted to managers.
          // In ADT style both holders are filled before the error struct is examined.
          cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, 
          (Object[])((ARRAY)stmt.getObject(6)).getArray());
          // The error struct is read last, after both holders.
          SQL2Javaobject = stmt.getObject(7);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The struct is cleared when extraStuff exists and it reports no error.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is chosen.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, inputTypes, spec, then the XML as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          ShortSequenceSequenceHelper.Java2SQL(this, varray, inputTypes);
          CursorSpecifierSequenceSequenceHelper.Java2SQL(this, varray, spec);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Outputs are read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
          // In stream style the holders are filled only when no error was read, XML first and then
          // the managers, following the stream order.
          if(SQL2Javaobject == null)
          {
            xmlWriterHolder.value = WstringHelper.SQL2Java(this, varray);
            cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, varray);
          }
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 maps to RemoteTaskInterruptedException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // The statement is always closed.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Unmatched-input errors first, then interrupted, Express, closed-object, invalid-metadata
        // and generic errors.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of the six Gen* types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // The holders already hold the outputs.
        OlapiTracer.leave(getPlsqlPackageName()+".crtCurMgrs2");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read after the holders.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded if enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Sends a path as parallel short arrays p_currentPathT and p_currentPathH, with currentPathId
   * and an XML qualifier, and returns the server's boolean answer. The classic server string is
   * refused, and the six error types of crtCurMgrs2 are mapped.
   */
  public boolean prepare2(
  short[] p_currentPathT,
  short[] p_currentPathH,
  long[] currentPathId,
  XMLWriter newPathQual
  )
  throws ExpressException, UnmatchedInputsException, RemoteObjectClosedException, RemoteTaskInterruptedException, InvalidMetadataException
  {
    // Enter, paired with leave on success.
    OlapiTracer.enter(getPlsqlPackageName()+".prepare2");

    // The ADT answer, false by default.
    boolean ret_vsn9924000 = false;

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Connection lock held for the whole call.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".prepare2(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".prepare2(?, ?, ?, ?, ?, ?, ?) }");

        // A missing statement means NOT_SUPPORTED.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, seven placeholders: 1 this object's pointer, 2 p_currentPathT, 3
          // p_currentPathH, 4 currentPathId, 5 newPathQual as a CLOB, 6 SMALLINT answer out, 7
          // SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, ShortSequenceHelper.Java2SQL(this, p_currentPathT));
          stmt.setObject(3, ShortSequenceHelper.Java2SQL(this, p_currentPathH));
          // long[] IDs go through LongLongSequenceHelper.
          stmt.setObject(4, LongLongSequenceHelper.Java2SQL(this, currentPathId));
          stmt.setCLOB(5, ClobStreamHelper.Java2SQL(this, newPathQual));
          stmt.registerOutParameter(6, java.sql.Types.SMALLINT);
          stmt.registerOutParameter(7, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Statement registered for the execute.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          SQL2Javaobject = stmt.getObject(7);
          // SMALLINT answer via getBoolean: 0 false, 1 true.
          ret_vsn9924000 = stmt.getBoolean(6);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // A no-error struct is dropped when extraStuff exists.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, p_currentPathT, p_currentPathH, currentPathId, then
          // newPathQual as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          ShortSequenceHelper.Java2SQL(this, varray, p_currentPathT);
          ShortSequenceHelper.Java2SQL(this, varray, p_currentPathH);
          LongLongSequenceHelper.Java2SQL(this, varray, currentPathId);
          WstringHelper.Java2SQL(this, varray, newPathQual);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // The answer is read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 maps to RemoteTaskInterruptedException; anything else maps to OlapiException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister on every path.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary and return values
      try
      {
        // Same six-way dispatch as crtCurMgrs2.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of the Gen* types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Success: leave, then the answer.
        OlapiTracer.leave(getPlsqlPackageName()+".prepare2");
        // return values
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        // Stream style answer via BooleanHelper.
        if(postVsn9920 || postVsn992051)
          return BooleanHelper.SQL2Java(this, varray);
        // ADT style answer.
        return ret_vsn9924000;
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Creates cursor managers from an XML document alone, returning new XML in xmlWriterHolder and
   * the managers in cmSequenceHolder. The classic server string is refused; errors map as in
   * crtCurMgrs2.
   */
  public void crtCurMgrs3(
  XMLWriter xmlWriter,
  WstringHolder xmlWriterHolder,
  CursorManagerSequenceHolder cmSequenceHolder
  )
  throws ExpressException, UnmatchedInputsException, RemoteTaskInterruptedException, RemoteObjectClosedException, InvalidMetadataException
  {
    // Leave only on a normal return.
    OlapiTracer.enter(getPlsqlPackageName()+".crtCurMgrs3");

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Lock held while holders are filled.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".crtCurMgrs3(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".crtCurMgrs3(?, ?, ?, ?, ?) }");

        // NOT_SUPPORTED for a null statement.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, five placeholders: 1 this object's pointer, 2 the XML as a CLOB in, 3 CLOB
          // out, 4 SYS.GENCURSORMANAGERSEQUENCE array out, 5 SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setCLOB(2, ClobStreamHelper.Java2SQL(this, xmlWriter));
          stmt.registerOutParameter(3, java.sql.Types.CLOB);
          stmt.registerOutParameter(4, java.sql.Types.ARRAY, "SYS.GENCURSORMANAGERSEQUENCE");
          stmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // The statement is marked as running.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          xmlWriterHolder.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(3));
          // The array is unpacked with getArray and converted to managers; both holders are set
          // before the error struct is read.
          cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, 
          (Object[])((ARRAY)stmt.getObject(4)).getArray());
          // The error struct is read after the outputs.
          SQL2Javaobject = stmt.getObject(5);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The struct is cleared when extraStuff exists and it reports no error.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type, chosen by flag.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, then the XML as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Outputs are read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
          // Holders are filled only when no error was read, XML before managers.
          if(SQL2Javaobject == null)
          {
            xmlWriterHolder.value = WstringHelper.SQL2Java(this, varray);
            cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, varray);
          }
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 maps to RemoteTaskInterruptedException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // The statement is always closed.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Six error types are mapped in ADT and stream styles.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of the Gen* types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // Outputs already sit in the holders.
        OlapiTracer.leave(getPlsqlPackageName()+".crtCurMgrs3");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Sends an XML document to the server's prepare3 and returns the server's XML in
   * xmlWriterHolder; there is no other result. The classic server string is refused, and the six
   * error types are mapped.
   */
  public void prepare3(
  XMLWriter xmlWriter,
  WstringHolder xmlWriterHolder
  )
  throws ExpressException, UnmatchedInputsException, InvalidMetadataException, RemoteObjectClosedException, RemoteTaskInterruptedException
  {
    // Leave only on success.
    OlapiTracer.enter(getPlsqlPackageName()+".prepare3");

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Connection lock held for the whole call.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".prepare3(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".prepare3(?, ?, ?, ?) }");

        // NOT_SUPPORTED when there is no statement.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, four placeholders: 1 this object's pointer, 2 the XML as a CLOB in, 3 CLOB
          // out, 4 SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setCLOB(2, ClobStreamHelper.Java2SQL(this, xmlWriter));
          stmt.registerOutParameter(3, java.sql.Types.CLOB);
          stmt.registerOutParameter(4, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Statement registered while running.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          xmlWriterHolder.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(3));
          // The error struct is read after the holder is set from slot 3.
          SQL2Javaobject = stmt.getObject(4);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // A no-error struct is dropped when extraStuff exists.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, then the XML as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Output is read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
          // The holder is set only when no error was read.
          if(SQL2Javaobject == null)
            xmlWriterHolder.value = WstringHelper.SQL2Java(this, varray);
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 maps to RemoteTaskInterruptedException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister, with errors ignored.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Six error types, with unmatched inputs first.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of the Gen* types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // The XML output is already in its holder.
        OlapiTracer.leave(getPlsqlPackageName()+".prepare3");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Like crtCurMgrs2, but it also returns cursor blocks in cbSequenceHolder alongside the XML and
   * the managers. The classic server string is refused.
   */
  public void crtCurMgrs4(
  short[][] inputTypes,
  CursorSpecifierStruct[][] spec,
  XMLWriter xmlWriter,
  WstringHolder xmlWriterHolder,
  CursorManagerSequenceHolder cmSequenceHolder,
  CursorBlockSequenceHolder cbSequenceHolder
  )
  throws ExpressException, UnmatchedInputsException, RemoteTaskInterruptedException, RemoteObjectClosedException, InvalidMetadataException
  {
    // Leave only on success.
    OlapiTracer.enter(getPlsqlPackageName()+".crtCurMgrs4");

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Lock held while the three holders are filled.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".crtCurMgrs4(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".crtCurMgrs4(?, ?, ?, ?, ?, ?, ?, ?) }");

        // NOT_SUPPORTED for a null statement.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, eight placeholders: 1 this object's pointer, 2 inputTypes, 3 spec, 4 the
          // XML as a CLOB in, 5 CLOB out, 6 SYS.GENCURSORMANAGERSEQUENCE out, 7
          // SYS.GENCURSORBLOCKSEQUENCE out, 8 SYS.GENOLAPIEXCEPTION struct out.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, ShortSequenceSequenceHelper.Java2SQL(this, inputTypes));
          stmt.setObject(3, CursorSpecifierSequenceSequenceHelper.Java2SQL(this, spec));
          stmt.setCLOB(4, ClobStreamHelper.Java2SQL(this, xmlWriter));
          stmt.registerOutParameter(5, java.sql.Types.CLOB);
          stmt.registerOutParameter(6, java.sql.Types.ARRAY, "SYS.GENCURSORMANAGERSEQUENCE");
          stmt.registerOutParameter(7, java.sql.Types.ARRAY, "SYS.GENCURSORBLOCKSEQUENCE");
          stmt.registerOutParameter(8, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Statement registered for the execute.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          xmlWriterHolder.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(5));
          // Both array outputs are unpacked with getArray into Object[] before conversion, and all
          // three holders are set before the error struct is read.
          cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, 
          (Object[])((ARRAY)stmt.getObject(6)).getArray());
          // Cursor blocks come from slot 7 through CursorBlockSequenceHelper.
          cbSequenceHolder.value = CursorBlockSequenceHelper.SQL2Java(this, 
          (Object[])((ARRAY)stmt.getObject(7)).getArray());
          // The error struct is read last.
          SQL2Javaobject = stmt.getObject(8);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // The struct is cleared when extraStuff exists and it reports no error.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is chosen.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, inputTypes, spec, then the XML as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          ShortSequenceSequenceHelper.Java2SQL(this, varray, inputTypes);
          CursorSpecifierSequenceSequenceHelper.Java2SQL(this, varray, spec);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Outputs are read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
          // Holders are filled only with no error, in the order XML, managers, blocks.
          if(SQL2Javaobject == null)
          {
            xmlWriterHolder.value = WstringHelper.SQL2Java(this, varray);
            cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, varray);
            cbSequenceHolder.value = CursorBlockSequenceHelper.SQL2Java(this, varray);
          }
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 maps to RemoteTaskInterruptedException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // The statement is always closed.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Six error types are mapped in ADT and stream styles.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of the Gen* types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // All outputs are in their holders.
        OlapiTracer.leave(getPlsqlPackageName()+".crtCurMgrs4");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read after the blocks.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


  /**
   * Identical in shape to crtCurMgrs4, except that the blocks come back as CursorBlock2 values in
   * cb2SequenceHolder, typed SYS.GENCURSORBLOCK2SEQUENCE in ADT style. The classic server string
   * is refused.
   */
  public void crtCurMgrs5(
  short[][] inputTypes,
  CursorSpecifierStruct[][] spec,
  XMLWriter xmlWriter,
  WstringHolder xmlWriterHolder,
  CursorManagerSequenceHolder cmSequenceHolder,
  CursorBlock2SequenceHolder cb2SequenceHolder
  )
  throws ExpressException, UnmatchedInputsException, RemoteTaskInterruptedException, RemoteObjectClosedException, InvalidMetadataException
  {
    // Leave only on success.
    OlapiTracer.enter(getPlsqlPackageName()+".crtCurMgrs5");

    // Error object; null on success.
    Object SQL2Javaobject = null;

    OracleConnection connection = getOlapiConnection();
    OracleCallableStatement stmt = null;
    // Stream state for the stream style.
    OlapiStreamable varray = null;
    ExtraStuff extraStuff = null;
    // timing points: start, end, before execute, after execute
    long startTime        = 0L;
    long setupTime        = 0L;
    long beforeExecute    = 0L;
    long afterExecute     = 0L;

    // ClobStream flag.
    boolean postVsn9920 =
      super.isPostServerVsnnum("9.2.0.5.0") &&
      1 == getRpcProperties().getRpcStyle() ?
      true : false;

    // VarrayStream flag.
    boolean postVsn992051 =
      (super.isPostServerVsnnum((short)1, "9.2.0.5.1") ||
      super.isPostServerVsnnum("10.1.0.3.0")) &&
      2 == getRpcProperties().getRpcStyle() ?
      true : false;

    // get timing starting time if necessary
    if(getRpcProperties().isRpcTiming())
      startTime = System.currentTimeMillis();
   
    // Lock held while the holders are filled.
    synchronized(connection)
    {
      try
      {
        // construct the SQL string
        if(postVsn9920 || postVsn992051)
          stmt = prepareCall("{ call ", ".crtCurMgrs5(?, ?) }");
        else
          stmt = prepareCall("{ call ", ".crtCurMgrs5(?, ?, ?, ?, ?, ?, ?, ?) }");

        // NOT_SUPPORTED for a null statement.
        if(null == stmt)
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());

        // classic 9.2.0.1.0 is not supported
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
        {
          // Classic servers are refused after slot 1 is bound.
          OlapiTracer.log("identifying classic 92010 style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          throw new OlapiException("NOT_SUPPORTED", "Not supported by server version "+
          getServerVsnnum());
        }

        // ADT passing
        else if (!postVsn9920 && !postVsn992051)
        {
          // ADT layout, eight placeholders, as in crtCurMgrs4, except that slot 7 is typed
          // SYS.GENCURSORBLOCK2SEQUENCE.
          OlapiTracer.log("identifying adt style");
          stmt.setNUMBER(1, getRemoteObjectPointer());
          stmt.setObject(2, ShortSequenceSequenceHelper.Java2SQL(this, inputTypes));
          stmt.setObject(3, CursorSpecifierSequenceSequenceHelper.Java2SQL(this, spec));
          stmt.setCLOB(4, ClobStreamHelper.Java2SQL(this, xmlWriter));
          stmt.registerOutParameter(5, java.sql.Types.CLOB);
          stmt.registerOutParameter(6, java.sql.Types.ARRAY, "SYS.GENCURSORMANAGERSEQUENCE");
          stmt.registerOutParameter(7, java.sql.Types.ARRAY, "SYS.GENCURSORBLOCK2SEQUENCE");
          stmt.registerOutParameter(8, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");

          // Statement registered for the execute.
          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes and blocks.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // retrieve values from execute statement
          xmlWriterHolder.value = ClobStreamHelper.SQL2Java(this, stmt.getCLOB(5));
          // The manager array is unpacked and converted; all three holders are set before the
          // error struct is read.
          cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, 
          (Object[])((ARRAY)stmt.getObject(6)).getArray());
          // Blocks from slot 7 are converted by CursorBlock2SequenceHelper.
          cb2SequenceHolder.value = CursorBlock2SequenceHelper.SQL2Java(this, 
          (Object[])((ARRAY)stmt.getObject(7)).getArray());
          // The error struct is read last.
          SQL2Javaobject = stmt.getObject(8);

          // Get timing results if required, toss the rest of stuff if no exception
          extraStuff = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)SQL2Javaobject, getRpcProperties());
          // A no-error struct is dropped when extraStuff exists.
          if(null != extraStuff && ExtraStuffHelper.isNoException((GenOlapiException)SQL2Javaobject))
            SQL2Javaobject = null;
        }
     
        // stream passing (clob or varray)
        else
        {
          // One stream type is created.
          if(postVsn9920)
          {
            OlapiTracer.log("identifying clob style");
            varray = new ClobStream(connection);
          }
          if(postVsn992051)
          {
            OlapiTracer.log("identifying varray style");
            varray = new VarrayStream();
          }
          // Stream order: this stub, inputTypes, spec, then the XML as a wide string.
          DefinitionManagerInterfaceHelper.Java2SQL(this, varray, this);
          ShortSequenceSequenceHelper.Java2SQL(this, varray, inputTypes);
          CursorSpecifierSequenceSequenceHelper.Java2SQL(this, varray, spec);
          WstringHelper.Java2SQL(this, varray, xmlWriter);
          // Flush, then bind.
          varray.flush();
          varray.setParams(stmt);

          super.currentStmtMap.put(connection, stmt);
          if(getRpcProperties().isRpcTiming())
            beforeExecute = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          // Executes with the stream.
          stmt.executeUpdate();
          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())
            afterExecute = System.currentTimeMillis();
          // close the input stream
          varray.close();

          // Outputs are read from this result stream.
          if(postVsn9920)
            varray = new ClobStream(stmt);
          if(postVsn992051)
            varray = new VarrayStream(stmt);

          // retrieve values from execute statement
          SQL2Javaobject = OlapiExceptionHelper.SQL2JavaHelper(this, varray);
          // With no error, the holders are filled in the order XML, managers, CursorBlock2 values.
          if(SQL2Javaobject == null)
          {
            xmlWriterHolder.value = WstringHelper.SQL2Java(this, varray);
            cmSequenceHolder.value = CursorManagerSequenceHelper.SQL2Java(this, varray);
            cb2SequenceHolder.value = CursorBlock2SequenceHelper.SQL2Java(this, varray);
          }
        }
      }
      catch(Exception e)
      {
        // close any open streams
        OlapiTracer.log(e);
        // Stream closed on failure.
        if(null != varray) varray.close();
        // 1013 maps to RemoteTaskInterruptedException.
        if(e instanceof SQLException)
          switch(((SQLException)e).getErrorCode())
          {
            case 1013:
              throw new RemoteTaskInterruptedException();
          }
        throw new OlapiException(e);
      }
      // ensure statement closes
      finally
      {
        try
        {
          // Close and unregister, with errors ignored.
          stmt.close();
          super.currentStmtMap.remove(connection);
        }
        catch(Exception e){}
      }

      // throw exceptions as necessary
      try
      {
        // Six error types are mapped in ADT and stream styles.
        if(SQL2Javaobject != null)
        {
          // Classic: only SQLOLAPIException.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
          {
            if(SQL2Javaobject instanceof SQLOLAPIException)
              throw OlapiExceptionHelper.SQL2Java92010(
              (SQLOLAPIException)SQL2Javaobject);
          }
          // ADT passing
          else if (!postVsn9920 && !postVsn992051)
          {
            // ADT mapping of the Gen* types.
            if(SQL2Javaobject instanceof GenUnmatchedInputsException)
              throw UnmatchedInputsExceptionHelper.SQL2Java(
              this, (GenUnmatchedInputsException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteTaskInterruptedExcept)
              throw RemoteTaskInterruptedExceptionHelper.SQL2Java(
              this, (GenRemoteTaskInterruptedExcept)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenExpressException)
              throw ExpressExceptionHelper.SQL2Java(
              this, (GenExpressException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenRemoteObjectClosedException)
              throw RemoteObjectClosedExceptionHelper.SQL2Java(
              this, (GenRemoteObjectClosedException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenInvalidMetadataException)
              throw InvalidMetadataExceptionHelper.SQL2Java(
              this, (GenInvalidMetadataException)SQL2Javaobject);
            else if(SQL2Javaobject instanceof GenOlapiException)
              throw OlapiExceptionHelper.SQL2Java(
              this, (GenOlapiException)SQL2Javaobject);
          }
          else
          {
            // stream passing already yields Java exceptions
            if(SQL2Javaobject instanceof UnmatchedInputsException)
              throw (UnmatchedInputsException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteTaskInterruptedException)
              throw (RemoteTaskInterruptedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof ExpressException)
              throw (ExpressException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof RemoteObjectClosedException)
              throw (RemoteObjectClosedException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof InvalidMetadataException)
              throw (InvalidMetadataException)SQL2Javaobject;
            else if(SQL2Javaobject instanceof OlapiException)
              throw (OlapiException)SQL2Javaobject;
          }
          // unrecognised exception type
          throw new OlapiException(SQL2Javaobject);
        }
        // All outputs are in their holders.
        OlapiTracer.leave(getPlsqlPackageName()+".crtCurMgrs5");
      }
      finally
      {
       // get stream values if necessary
       if(postVsn9920 || postVsn992051)
       {
         // Stream extra data read last.
         extraStuff = ExtraStuffHelper.SQL2Java(this, varray, getRpcProperties());
       }
       // record timing results if required
       if(getRpcProperties().isRpcTiming())
       {
         // Timing recorded when enabled and extraStuff exists.
         setupTime = System.currentTimeMillis();
         if(null != extraStuff)
           extraStuff.addTimingResult(
           beforeExecute - startTime,
           afterExecute - beforeExecute,
           setupTime - afterExecute);
       }
 
       // cleanup any open streams
       try{if(null != varray) varray.close();}catch(Exception e){}
      }
    }
  }


}
