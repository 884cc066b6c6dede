/*
 * Holds the connection, server version string, remote object pointer and interface name for one
 * remote object, and uses them to build PL/SQL calls and compare versions. getPlsqlPackageName
 * turns a "module::type" name into a package name, which prepareCall splices between a caller's
 * prefix and suffix. A static map shared by all stubs holds a statement per connection, which
 * interruptCurrentStmtExecution cancels and drops.
 */
package oracle.express.idl.util;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.NUMBER;

public class InterfaceStub
{
  protected static Map currentStmtMap =
    new HashMap();
  private OracleConnection _olapiConnection;
  private String _vsnnum;
  private NUMBER _remoteObjectPointer;
  private String _realInterfaceName;


  private RpcProperties _rpcProps;

  public InterfaceStub(OracleConnection olapiConnection, String vsnnum,
        NUMBER remoteObjectPtr, String realInterfaceName,
        RpcProperties rpcProps)
  {
    OlapiTracer.enter("InterfaceStub.constructor");

    _olapiConnection = olapiConnection;
    _vsnnum = vsnnum;
    _remoteObjectPointer = remoteObjectPtr;
    _realInterfaceName = realInterfaceName;
    _rpcProps = rpcProps;

    OlapiTracer.log("server version = " + _vsnnum);
    OlapiTracer.log("client version = 10.2.0.3.0");

    OlapiTracer.log("interface name = " + _realInterfaceName);

    OlapiTracer.leave("InterfaceStub.constructor");
  }

  public OracleConnection getOlapiConnection()
  {
    return _olapiConnection;
  }

  public String getServerVsnnum()
  {
    return _vsnnum;
  }

  public NUMBER getRemoteObjectPointer()
  {
    return _remoteObjectPointer;
  }

  public String getRealInterfaceName()
  {
    return _realInterfaceName;
  }

  /**
   * For "Mod::Cursor" this gives "GenCursor"; a non-empty name without "::" makes substring throw
   * StringIndexOutOfBoundsException.
   */
  public String getPlsqlPackageName()
  {
    if ( null != _realInterfaceName && !_realInterfaceName.equals("") )
    {
      int colonPos = _realInterfaceName.indexOf( "::" );

      String module = _realInterfaceName.substring( 0, colonPos );
      String typeName = _realInterfaceName.substring( colonPos + 2 );
      return ( "Gen" + typeName);
    }
    else
    {
      return "";
    }
  }

  public RpcProperties getRpcProperties()
  {
    return _rpcProps;
  }

  public OracleCallableStatement prepareCall(String callPrefix,
                                             String callSuffix)
  {
    try
    {
      String interfaceName = this.getPlsqlPackageName();

      if ( null != interfaceName && ! interfaceName.equals("") )
      {
        // Only for this exact server version is the leading "Gen" dropped, so "GenCursor" becomes
        // "Cursor".
        if (_vsnnum.equals("ORAOLAP9.2.0.1.0"))
        {
          interfaceName = interfaceName.substring(3);
        }
      }
      else
      {
        interfaceName = "";
      }

      String fullCallString =
            callPrefix + interfaceName + callSuffix;

      return (OracleCallableStatement)_olapiConnection.prepareCall(
            fullCallString);
    }
    catch (Exception ignored)
    {
    }
    
    // Any failure, including a SQLException from prepareCall, ends here, so callers must handle a
    // null statement.
    return null;
  }

  public void interruptCurrentStmtExecution()
        throws SQLException
  {
    OracleCallableStatement callStmt =
          (OracleCallableStatement)(currentStmtMap.get(
          _olapiConnection));

    if (null != callStmt)
    {
      // If cancel throws, the SQLException propagates and the map entry is kept; with no entry for
      // this connection nothing happens.
      callStmt.cancel();
      callStmt = null;

      currentStmtMap.remove(_olapiConnection);
    }
  }

  public boolean isPostServerVsnnum(String vsnnum)
  {
    return isPostServerVsnnum((short)0, vsnnum);
  }

  /**
   * Returns true when the stub's server version is at or above vsnnum, after first requiring the
   * leading numComponents parts to be equal; components compare as integers, so 10 ranks above 9.
   */
  public boolean isPostServerVsnnum(short numComponents, String vsnnum)
  {
    // strip out the ORAOLAP from each version number
    //
    if (-1 != vsnnum.indexOf( "ORAOLAP"))
    {
      // Drops the first seven characters, which are the prefix when the string starts with it.
      vsnnum = vsnnum.substring(7);
    }

    String currVsnnum = _vsnnum;
    if (-1 != currVsnnum.indexOf( "ORAOLAP"))
    {
      currVsnnum = currVsnnum.substring(7);
    }

    StringTokenizer vt1 = new StringTokenizer(vsnnum, ".");
    StringTokenizer vt2 = new StringTokenizer(currVsnnum, ".");

    // see if all components up to 'numComponents' match EXACTLY
    //
    for (short i = 0; i < numComponents; i++)
    {
      String component1 = vt1.nextToken();
      String component2 = vt2.nextToken();

      if (Integer.parseInt(component1) != Integer.parseInt(component2))
      {
        return false;
      }
    }

    // the first 'numComponents' match. Now starting with the
    // component 'numComponents' return 'true' if the rest are >= and
    // 'false' otherwise
    //
    boolean result = true;
    while ( (vt1.hasMoreTokens()) && (vt2.hasMoreTokens()) )
    {
      String component1 = vt1.nextToken();
      String component2 = vt2.nextToken();
      if (Integer.parseInt(component1) >
            Integer.parseInt(component2))
      {
        result = false;
        break;
      }
      else if (Integer.parseInt(component1) <
            Integer.parseInt(component2))
      {
        result = true;
        break;
      }
      else
      {
        // since this component is equal, continue to
        // next component but keep returned result as "true"
        //
        ;
      }
    }

    return result;
  }

}
