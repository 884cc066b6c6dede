/*
 * Declares the remote operations on an Express server connection: running commands, evaluating
 * expressions into typed Java values, sharing the session, querying parameters and statistics, and
 * opening databases. ConnectionInterfaceHelper produces implementations as ConnectionInterfaceStub
 * objects, either by narrowing an InterfaceStub or by reading one from a GenInterfaceStub or
 * stream. Every method except close and respond declares RemoteObjectClosedException, and the
 * command and evaluation methods also declare java.sql.SQLException and
 * RemoteTaskInterruptedException.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.InterruptableInterface;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;


public interface ConnectionInterface extends InterruptableInterface
{
   ConnectionStruct getConnectionStruct() throws ExpressException, RemoteObjectClosedException;
   
	String getModuleEVersion(String name) throws ExpressException, RemoteObjectClosedException;
   
   /**
    * shareSession returns an int and hasBeenShared a boolean; both declare only the Express and
    * closed-object exceptions, with no interruption or SQL failures.
    */
   int shareSession() throws ExpressException, RemoteObjectClosedException;

   boolean hasBeenShared() throws ExpressException, RemoteObjectClosedException;
   
   /**
    * Takes a command string and a mode and returns a String; unlike the session methods it can
    * also throw java.sql.SQLException and RemoteTaskInterruptedException.
    */
   String executeCommand(String command, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   /**
    * The evaluate methods share one shape, taking expression text, a BooleanHolder named status
    * and a mode, and differ only in the Java type they return.
    */
   int evaluateIntegerExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   short evaluateShortIntegerExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   double evaluateDecimalExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   float evaluateShortDecimalExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   String evaluateStringExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   String[] evaluateStringListExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   boolean evaluateBooleanExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;
   
   /**
    * Returns the date as an int; evaluateDate2Expression at the end of the interface takes the
    * same arguments but returns a java.util.Date.
    */
   int evaluateDateExpression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,      
      ExpressException,
      RemoteObjectClosedException;

   /**
    * Takes a module name and login options as PropertyStruct values and returns an array; it
    * declares no SQL, interruption or authentication exceptions.
    */
   ConnectionParameterInfoStruct[] getConnectionParameterInfo(String moduleName, PropertyStruct[] loginOptions) throws
      ExpressException,
      RemoteObjectClosedException;

   String getConnectionStatistics() throws
      ExpressException,
      RemoteObjectClosedException;

   /**
    * Only openDatabase and respond declare RemoteAuthenticationException; this one takes an OLAPI
    * URL plus database properties and yields a DatabaseInterface.
    */
   DatabaseInterface openDatabase(String olapiUrl, PropertyStruct[] databaseProperties) throws
      RemoteTaskInterruptedException,
      ExpressException,
      RemoteObjectClosedException,
      RemoteAuthenticationException;

   /**
    * Unlike openDatabase, takes no URL or properties and declares neither interruption nor
    * authentication exceptions.
    */
   DatabaseInterface getDefaultDatabase() throws
      ExpressException,
      RemoteObjectClosedException;

   /**
    * Declares only ExpressException, so callers closing the connection need not handle
    * RemoteObjectClosedException.
    */
   void close() throws
      ExpressException;

   /**
    * Returns nothing and does not declare RemoteObjectClosedException, yet may fail with
    * interruption or authentication exceptions.
    */
   void respond(String commands) throws
      RemoteTaskInterruptedException,
      ExpressException,
      RemoteAuthenticationException;
   
   java.util.Date evaluateDate2Expression(String expression, oracle.express.idl.util.BooleanHolder status, int mode) throws
      java.sql.SQLException,
      RemoteTaskInterruptedException,
      ExpressException,
      RemoteObjectClosedException;   
   
}
