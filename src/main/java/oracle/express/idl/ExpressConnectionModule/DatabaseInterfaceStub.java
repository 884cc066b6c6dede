/*
 * Client stub that runs two operations on a server-side object, named by a remote pointer, as
 * stored-procedure calls through a JDBC callable statement. Each method first picks a wire format.
 * The classic format is used when the server version string is exactly ORAOLAP9.2.0.1.0, and that
 * test comes first. Otherwise an ADT format with typed STRUCT/ARRAY out parameters is used, or a
 * clob or varray stream chosen by RPC style 1 or 2 plus server-version checks. All work runs under
 * the connection's monitor, and the statement is registered in currentStmtMap only while it is in
 * use. A server-side exception comes back as a value that is mapped to a Java exception and
 * thrown; otherwise the result is converted and returned.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.ExtraStuff;
import oracle.express.idl.util.ExtraStuffHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.VarrayStream;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
 * Wrapper class for Packaged Interface DatabaseInterface.
 */
public class DatabaseInterfaceStub extends InterfaceStub implements  DatabaseInterface {


  /**
   *   create a new instance of a DatabaseInterface
   *
   * @param cn A live database connection to be associated with this object.
   * @param p  The package that this object's functions
   *       will call in the database.
   * @param rp is the remote pointer within the database identifying
   *       this object
   * @param vsnnum is the server version number
   * @param props is the run time properties
   */
  public DatabaseInterfaceStub(OracleConnection cn, String p, NUMBER rp, String vsnnum, RpcProperties props)
  {
    // Everything is handed to InterfaceStub; this class keeps no state of its own, so each call
    // reads the connection, pointer, version and properties back through inherited getters.
    super(cn, p, rp, vsnnum, props);
  }


  /**
    List the supported meta data models
    @return An array of the supported meta data models
  */
  public String[] getSupportedMetadataModels() throws ExpressException, RemoteObjectClosedException

  {

    // The matching leave is reached only on the success path; any thrown exception skips it.
    OlapiTracer.enter(getPlsqlPackageName() + ".getSupportedMetadataModels");

    // results of the classic and adt styles
    Object[] fPUArray       = null;
    // Classic result: the raw STRUCT out parameter, converted only after any exception has been
    // ruled out.
    Object   fPUSequence    = null;

    // exception result and stream of the clob and varray styles
    Object   fPUException   = null;
    // In the stream styles this first carries the input of the call, then is replaced by a reader
    // over the executed statement's output.
    OlapiStreamable rPUSequence   = null;
    
    // used for client-side timing
    ExtraStuff        ce=null;
    // st is taken before the lock, et1 just before execute, et2 just after, et3 once the result is
    // handled; st=1000, et1=1005, et2=1040, et3=1042 gives 5, 35 and 2 ms.
    long st=0, et1=0, et2=0, et3=0;

    // The connection is both the lock object and the key under which the running statement is
    // published.
    OracleConnection cn = this.getOlapiConnection();
    OracleCallableStatement stmt = null;


    // rpc style 1 uses clobs
    boolean isClobStyle =  
      (isPostServerVsnnum("9.2.0.5.0") && 
       1 == this.getRpcProperties().getRpcStyle());
    
    // rpc style 2 uses varrays
    boolean isVarrayStyle =  
      ((isPostServerVsnnum((short)1, "9.2.0.5.1") ||
       isPostServerVsnnum("10.1.0.3.0")) && 
       2 == this.getRpcProperties().getRpcStyle());
              
    
    /////////////////////////////////////////////////////////
    // Call Stub - got remote pointer
    /////////////////////////////////////////////////////////
    if(getRpcProperties().isRpcTiming())st = System.currentTimeMillis();

    // Holding the connection's monitor keeps prepare, bind, execute and the currentStmtMap entry
    // of one call from interleaving with another call on the same connection.
    synchronized(cn) {
      try {

   
        // Classic and ADT bind three placeholders (pointer, result, exception); the stream styles
        // bind two, and the stream's setParams fills them.
        if(!isClobStyle && !isVarrayStyle) {
          stmt = 
            prepareCall("{ call ", 
                        ".getSupportedMetadataModels(?, ?, ?) }");
        } else {
          stmt = 
            prepareCall("{ call ", 
                        ".getSupportedMetadataModels(?, ?) }");

        }

        // A null statement is reported as NOT_SUPPORTED together with the server version; the
        // catch below wraps it once more.
        if (null == stmt)
           throw new OlapiException("NOT_SUPPORTED",
               "Not supported by server version " + getServerVsnnum());

        // This exact-string test runs before the style flags, so a server reporting this string
        // always takes the classic branch, whatever the RPC style.
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          //===============================================================
          OlapiTracer.log("identifying classic 92010 style");
          //===============================================================

          stmt.setNUMBER (1, this.getRemoteObjectPointer());

          // The classic format returns the sequence as a STRUCT of the named SQL type, whereas the
          // ADT format below uses an ARRAY.
          stmt.registerOutParameter
            (2, java.sql.Types.STRUCT,
             "SYS.SQLWSTRINGSEQUENCE");
          
          stmt.registerOutParameter
            (3, java.sql.Types.STRUCT,
             "SYS.SQLOLAPIEXCEPTION");


          // for async management
          currentStmtMap.put(cn, stmt);

          /////////////////////////////////////////////////////////
          // Execute Call
          /////////////////////////////////////////////////////////
          if(getRpcProperties().isRpcTiming())et1 = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          // executeUpdate runs the procedure; its results come only from the out parameters read
          // afterwards.
          stmt.executeUpdate();

          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())et2 = System.currentTimeMillis();
         
          
          // Any non-null exception object read here is mapped and thrown after the statement is
          // closed.
          fPUException = stmt.getObject(3);
          fPUSequence = stmt.getObject(2);

        } else if (!isClobStyle && !isVarrayStyle) {


          //===============================================================
          OlapiTracer.log("identifying adt style");
          //===============================================================
          
          stmt.setNUMBER (1, this.getRemoteObjectPointer());

          stmt.registerOutParameter
            (2, java.sql.Types.ARRAY,
             "SYS.GENWSTRINGSEQUENCE");
          
          stmt.registerOutParameter
            (3, java.sql.Types.STRUCT,
             "SYS.GENOLAPIEXCEPTION");

          // for async management
          currentStmtMap.put(cn, stmt);
          

          /////////////////////////////////////////////////////////
          // Execute Call
          /////////////////////////////////////////////////////////
          if(getRpcProperties().isRpcTiming())et1 = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();

          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())et2 = System.currentTimeMillis();
          
          fPUException = stmt.getObject(3);
          // The ARRAY is unpacked to Object[], the form WstringSequenceHelper takes for the ADT
          // result.
          ARRAY a = (ARRAY)stmt.getObject(2);
          fPUArray = (Object[])a.getArray();
          
          // The ADT exception struct also carries ExtraStuff, used for timing; when it holds the
          // no-exception marker, fPUException is cleared so nothing is thrown.
          ce = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)fPUException, getRpcProperties());
          if(null != ce &&
             ExtraStuffHelper.isNoException((GenOlapiException)fPUException)) {
            fPUException = null;
          }

        } else { // isClobStyle || isVarrayStyle

    
          // The clob stream is tied to the connection; the varray stream needs none.
          if(isClobStyle) {
            //===============================================================
            OlapiTracer.log("identifying clob style");
            //===============================================================
            rPUSequence = new ClobStream(cn);

          } 
  
          if(isVarrayStyle) {
            //===============================================================
            OlapiTracer.log("identifying varray style");
            //===============================================================
            rPUSequence = new VarrayStream();
          }
          
          
          /////////////////////////////////////////////////////////
          // set up paramters
          /////////////////////////////////////////////////////////
          DatabaseInterfaceHelper.Java2SQL(this, rPUSequence, (DatabaseInterface)this);
          // Flushing before setParams makes sure all buffered input is in place before it is bound
          // to the statement.
          rPUSequence.flush();
          rPUSequence.setParams(stmt);
        
          // for async management
          currentStmtMap.put(cn, stmt);
          

          /////////////////////////////////////////////////////////
          // Execute Call
          /////////////////////////////////////////////////////////
          if(getRpcProperties().isRpcTiming())et1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();

          /////////////////////////////////////////////////////////
          // Process results
          /////////////////////////////////////////////////////////

          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())et2 = System.currentTimeMillis();


          // The writing stream is closed and replaced by a reader built from the executed
          // statement's out parameters.
          rPUSequence.close();

          if(isClobStyle) {
            rPUSequence = new ClobStream(stmt);
          }
        
          if(isVarrayStyle) {
            rPUSequence = new VarrayStream(stmt);
          }
        
          
          // Reads from the stream go in this order: the exception here, then the result sequence,
          // then ExtraStuff in the finally block.
          fPUException =
            OlapiExceptionHelper.SQL2JavaHelper(this, rPUSequence);
        }


      } catch (Exception e) {
        
        // Any failure, including SQL errors and NOT_SUPPORTED, is logged and rethrown as a new
        // OlapiException after closing an open stream.
        OlapiTracer.log(e);

        if(null != rPUSequence) { rPUSequence.close();
        }
      
        throw new OlapiException(e);
        
      } finally {
        
        try {
          // The statement is closed and unregistered; exceptions here are swallowed so they cannot
          // replace the exception already in flight.
          stmt.close();
          currentStmtMap.remove(cn);
        } catch (Exception e) {}
      }
    

      ///////////////////////////////////////////////////////////////
      // Process Return
      ///////////////////////////////////////////////////////////////

 
      try {
        
      
        /////////////////////////////////////
        // PROCESS EXCEPTIONS IF THEY EXIST
        /////////////////////////////////////

        if(null != fPUException) {
           
          // The mapping follows the same branch choice as the call: classic returns SQL* objects,
          // ADT returns Gen* objects, and the stream styles already decode Java exceptions, which
          // are rethrown as they are.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
             
            if(fPUException instanceof SQLExpressException) {
              throw ExpressExceptionHelper
                .SQL2Java92010((SQLExpressException)fPUException);
            } else if(fPUException instanceof SQLRemoteObjectClosedException) {
              throw RemoteObjectClosedExceptionHelper
                .SQL2Java92010((SQLRemoteObjectClosedException)fPUException);
            } else if(fPUException instanceof SQLOLAPIException) {
              throw OlapiExceptionHelper
                .SQL2Java92010((SQLOLAPIException)fPUException);
            }
             
          } else if (!isClobStyle && !isVarrayStyle) {
             
            if(fPUException instanceof GenExpressException) {
              throw ExpressExceptionHelper
                .SQL2Java(this, 
                          (GenExpressException)fPUException);
            } else if(fPUException instanceof GenRemoteObjectClosedException) {
              throw RemoteObjectClosedExceptionHelper
                .SQL2Java(this, 
                          (GenRemoteObjectClosedException)fPUException);
            } else if(fPUException instanceof GenOlapiException) {
              throw OlapiExceptionHelper
                .SQL2Java(this, (GenOlapiException)fPUException);
            }
             
          } else { // isClobStyle || isVarrayStyle
             
            if(fPUException instanceof ExpressException) {
              throw (ExpressException)fPUException;
            } else if(fPUException instanceof RemoteObjectClosedException) {
              throw (RemoteObjectClosedException)fPUException;
            } else if(fPUException instanceof OlapiException) {
              throw (OlapiException)fPUException;
            }
             
          }
           
          // if we get to this point - could not map to known Exception
          throw new OlapiException(fPUException);
        }
         
        OlapiTracer.leave(getPlsqlPackageName() + ".getSupportedMetadataModels");
        
         
        /////////////////////////////////////
        // RETURN IF NO EXCEPTION
        /////////////////////////////////////
         
        // return  IDL arg(s) 
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          // Each format has its own converter: the classic STRUCT, the rest of the stream, or the
          // unpacked ADT array.
          return WstringSequenceHelper
            .SQL2Java92010(fPUSequence);
        } else if(isClobStyle || isVarrayStyle) {
          return WstringSequenceHelper
            .SQL2Java(this, rPUSequence);
        } else {
          return WstringSequenceHelper
            .SQL2Java(this, fPUArray);
        }
         
      } finally {
 
        // In the stream styles ExtraStuff is read here, after the result, and also when an
        // exception is being thrown.
        if(isClobStyle || isVarrayStyle) {
          ce = ExtraStuffHelper.SQL2Java
            (this, rPUSequence, getRpcProperties());
        }
         
         
        
        
        if(getRpcProperties().isRpcTiming()) {
          et3 = System.currentTimeMillis();
      
          if(null != ce) {
            // The three intervals recorded are setup up to execute, server execution, and result
            // processing.
            ce.addTimingResult((et1 - st), (et2 - et1), (et3 - et2));
          }
        }

        try {
          // The stream is closed last; a failure to close is ignored.
          if(null != rPUSequence) rPUSequence.close();
        } catch(Exception e) {}
      }
    }
  }     


  /**
    Release the resources for this interface.
  */
  public void close() throws ExpressException
  {

    // Same flow as getSupportedMetadataModels, but the procedure returns only an exception value,
    // so success returns nothing.
    OlapiTracer.enter(getPlsqlPackageName() + ".close");
    
    // exception result of every style
    Object   fPUException   = null;
    
    // stream of the clob and varray styles
    OlapiStreamable rPUException   = null;
    
    // used for client-side timing
    ExtraStuff        ce=null;
    // Timing points match those above: before the lock, before execute, after execute, after
    // results.
    long st=0, et1=0, et2=0, et3=0;

    OracleConnection cn = this.getOlapiConnection();
    OracleCallableStatement stmt = null;


    // rpc style 1 uses clobs
    boolean isClobStyle =  
      (isPostServerVsnnum("9.2.0.5.0") && 
       1 == this.getRpcProperties().getRpcStyle());
    
    // rpc style 2 uses varrays
    boolean isVarrayStyle =  
      ((isPostServerVsnnum((short)1, "9.2.0.5.1") ||
       isPostServerVsnnum("10.1.0.3.0")) && 
       2 == this.getRpcProperties().getRpcStyle());
              
    
    /////////////////////////////////////////////////////////
    // Call Stub - got remote pointer
    /////////////////////////////////////////////////////////
    if(getRpcProperties().isRpcTiming())st = System.currentTimeMillis();

    synchronized(cn) {
      try {

   
        // Both branches prepare the same two-placeholder call, because close has no result
        // parameter: only the pointer and the exception, or the stream's two parameters.
        if(!isClobStyle && !isVarrayStyle) {
          stmt = 
            prepareCall("{ call ", 
                        ".close(?, ?) }");
        } else {
          stmt = 
            prepareCall("{ call ", 
                        ".close(?, ?) }");

        }

        if (null == stmt)
           throw new OlapiException("NOT_SUPPORTED",
               "Not supported by server version " + getServerVsnnum());

        // The exact-string classic test again takes precedence over the RPC style flags.
        if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
          //===============================================================
          OlapiTracer.log("identifying classic 92010 style");
          //===============================================================

          stmt.setNUMBER (1, this.getRemoteObjectPointer());

          stmt.registerOutParameter
            (2, java.sql.Types.STRUCT,
             "SYS.SQLOLAPIEXCEPTION");
          


          // for async management
          currentStmtMap.put(cn, stmt);

          /////////////////////////////////////////////////////////
          // Execute Call
          /////////////////////////////////////////////////////////
          if(getRpcProperties().isRpcTiming())et1 = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();

          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())et2 = System.currentTimeMillis();
         
          
          // The exception STRUCT is the only out value; a non-null object is mapped below.
          fPUException = stmt.getObject(2);

        } else if (!isClobStyle && !isVarrayStyle) {


          //===============================================================
          OlapiTracer.log("identifying adt style");
          //===============================================================
          
          stmt.setNUMBER (1, this.getRemoteObjectPointer());

          stmt.registerOutParameter
            (2, java.sql.Types.STRUCT,
             "SYS.GENOLAPIEXCEPTION");
          

          // for async management
          currentStmtMap.put(cn, stmt);
          

          /////////////////////////////////////////////////////////
          // Execute Call
          /////////////////////////////////////////////////////////
          if(getRpcProperties().isRpcTiming())et1 = System.currentTimeMillis();

          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();

          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())et2 = System.currentTimeMillis();
          
          fPUException = stmt.getObject(2);
          
          // As in the ADT branch above, a no-exception marker that also carries ExtraStuff clears
          // fPUException.
          ce = ExtraStuffHelper.SQL2Java(this, (GenOlapiException)fPUException, getRpcProperties());
          if(null != ce &&
             ExtraStuffHelper.isNoException((GenOlapiException)fPUException)) {
            fPUException = null;
          }

        } else { // isClobStyle || isVarrayStyle

    
          if(isClobStyle) {
            //===============================================================
            OlapiTracer.log("identifying clob style");
            //===============================================================
            rPUException = new ClobStream(cn);

          } 
  
          if(isVarrayStyle) {
            //===============================================================
            OlapiTracer.log("identifying varray style");
            //===============================================================
            rPUException = new VarrayStream();
          }
          
          
          /////////////////////////////////////////////////////////
          // set up paramters
          /////////////////////////////////////////////////////////
          DatabaseInterfaceHelper.Java2SQL(this, rPUException, (DatabaseInterface)this);
          // The stream carries the interface itself as the call's input, and it must be flushed
          // before binding.
          rPUException.flush();
          rPUException.setParams(stmt);
        
          // for async management
          currentStmtMap.put(cn, stmt);
          

          /////////////////////////////////////////////////////////
          // Execute Call
          /////////////////////////////////////////////////////////
          if(getRpcProperties().isRpcTiming())et1 = System.currentTimeMillis();
          OlapiTracer.log("issuing stmt.executeUpdate");
          stmt.executeUpdate();

          /////////////////////////////////////////////////////////
          // Process results
          /////////////////////////////////////////////////////////

          OlapiTracer.log("checking results");
          if(getRpcProperties().isRpcTiming())et2 = System.currentTimeMillis();


          // Switch from the writing stream to a reader over the statement's output.
          rPUException.close();

          if(isClobStyle) {
            rPUException = new ClobStream(stmt);
          }
        
          if(isVarrayStyle) {
            rPUException = new VarrayStream(stmt);
          }
        
          
          // The decoded exception is the only value read from the stream before ExtraStuff.
          fPUException =
            OlapiExceptionHelper.SQL2JavaHelper(this, rPUException);
        }


      } catch (Exception e) {
        
        // Failures are logged, the stream is closed, and everything is rethrown as OlapiException.
        OlapiTracer.log(e);

        if(null != rPUException) { rPUException.close();
        }
      
        throw new OlapiException(e);
        
      } finally {
        
        try {
          // Cleanup errors are swallowed so they do not hide the original outcome.
          stmt.close();
          currentStmtMap.remove(cn);
        } catch (Exception e) {}
      }
    

      ///////////////////////////////////////////////////////////////
      // Process Return
      ///////////////////////////////////////////////////////////////

 
      try {
        
      
        /////////////////////////////////////
        // PROCESS EXCEPTIONS IF THEY EXIST
        /////////////////////////////////////

        if(null != fPUException) {
           
          // Only Express and OLAPI exception kinds are matched here; any other object falls
          // through to the generic OlapiException wrapper.
          if(getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
             
            if(fPUException instanceof SQLExpressException) {
              throw ExpressExceptionHelper
                .SQL2Java92010((SQLExpressException)fPUException);
            } else if(fPUException instanceof SQLOLAPIException) {
              throw OlapiExceptionHelper
                .SQL2Java92010((SQLOLAPIException)fPUException);
            }
             
          } else if (!isClobStyle && !isVarrayStyle) {
             
            if(fPUException instanceof GenExpressException) {
              throw ExpressExceptionHelper
                .SQL2Java(this, 
                          (GenExpressException)fPUException);
            } else if(fPUException instanceof GenOlapiException) {
              throw OlapiExceptionHelper
                .SQL2Java(this, (GenOlapiException)fPUException);
            }
             
          } else { // isClobStyle || isVarrayStyle
             
            if(fPUException instanceof ExpressException) {
              throw (ExpressException)fPUException;
            } else if(fPUException instanceof OlapiException) {
              throw (OlapiException)fPUException;
            }
             
          }
           
          // if we get to this point - could not map to known Exception
          throw new OlapiException(fPUException);
        }
         
        // Reached only when no exception object came back.
        OlapiTracer.leave(getPlsqlPackageName() + ".close");
         
      } finally {
 
        if(isClobStyle || isVarrayStyle) {
          // ExtraStuff is read in every stream-style exit path, so timing can still be recorded.
          ce = ExtraStuffHelper.SQL2Java
            (this, rPUException, getRpcProperties());
        }
         
         
        
        
        if(getRpcProperties().isRpcTiming()) {
          et3 = System.currentTimeMillis();
      
          if(null != ce) {
            // Timing is attached only when some ExtraStuff was produced.
            ce.addTimingResult((et1 - st), (et2 - et1), (et3 - et2));
          }
        }

        try {
          // The reading stream is closed last, and its errors are ignored.
          if(null != rPUException) rPUException.close();
        } catch(Exception e) {}
      }
    }
  }     


};
