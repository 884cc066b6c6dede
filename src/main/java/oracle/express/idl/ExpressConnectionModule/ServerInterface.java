/*
 * Declares the server operations: reading the version and server details, asking for connection
 * parameter information for a set of properties, and connecting with user, password, host, service
 * and options. connect hands back a ConnectionInterface and has a StringHolder for an error
 * message. It can throw the authentication and version-mismatch exceptions that the helper classes
 * in this package convert.
 */
package oracle.express.idl.ExpressConnectionModule;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.util.StringHolder;

public interface ServerInterface
{
  /**
   * Interface fields are implicitly public static final, so these are constants that every
   * implementation and caller shares.
   */
  short  majorVersion = 9;
  short  minorVersion = 2;

  /**
   * gets the server version info
   */
  public VersionInfoStruct getVersionInfo() throws ExpressException;


  /**
   * gets the server struct
   */
  public ServerStruct getServerStruct() throws ExpressException;

  /**
   * gets the connection parameter info
   */
  public ConnectionParameterInfoStruct[] getConnectionParameterInfo(
                                         PropertyStruct [] arg)
           throws ExpressException;

  /**
   * connects to the server
   */
  public ConnectionInterface connect(  java.lang.String user
                           , java.lang.String password
                           , java.lang.String host
                           , java.lang.String service
                           , PropertyStruct [] connectOptions
                           , StringHolder errorMsg
                        )
           throws RemoteTaskInterruptedException
                , ExpressException
                , RemoteAuthenticationException
                , RemoteAPIVersionMismatchException;
}
