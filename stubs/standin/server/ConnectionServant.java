// Stand-in for the database server: a connection object of a session, answering the calls of
// GenConnectionInterface. The OLAP DML it runs and evaluates goes to the session's interpreter.
package standin.server;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import oracle.express.idl.ExpressConnectionModule.ConnectionParameterInfoSequenceHelper;
import oracle.express.idl.ExpressConnectionModule.ConnectionParameterInfoStruct;
import oracle.express.idl.ExpressConnectionModule.ConnectionParameterTypeEnum;
import oracle.express.idl.ExpressConnectionModule.ConnectionStruct;
import oracle.express.idl.ExpressConnectionModule.ConnectionStructHelper;
import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressConnectionModule.ServerInterface;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.util.BooleanHelper;
import oracle.express.idl.util.DateHelper;
import oracle.express.idl.util.DoubleHelper;
import oracle.express.idl.util.FloatHelper;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.ShortHelper;
import oracle.express.idl.util.StringHelper;

/**
 * A connection object of a stand-in session.
 */
class ConnectionServant extends Servant
{
  private String _hostName = "localhost";
  private String _language = Locale.getDefault().getLanguage();
  private String _country = Locale.getDefault().getCountry();
  private String _variant = Locale.getDefault().getVariant();
  private boolean _shared;

  /** Makes a connection object of session whose interface has the real name realName. */
  ConnectionServant(Session session, String realName)
  {
    super(session, realName);
  }

  /**
   * Records the client that made this connection: its host and locale.
   */
  void setClient(String hostName, String language, String country, String variant)
  {
    _hostName = hostName;
    _language = language;
    _country = country;
    _variant = variant;
  }

  /**
   * Returns the connection parameters of the stand-in (USERID, PASSWORD, VERSION, none
   * required), each with the value of the like-named property in given, else its own value.
   */
  static ConnectionParameterInfoStruct[] parameterInfo(Session session, PropertyStruct[] given)
  {
    ConnectionParameterInfoStruct[] info = new ConnectionParameterInfoStruct[] {
      new ConnectionParameterInfoStruct("USERID", "user name", false, new String[0], session.getUser(),
        ConnectionParameterTypeEnum.USERID),
      new ConnectionParameterInfoStruct("PASSWORD", "password", false, new String[0], "",
        ConnectionParameterTypeEnum.PASSWORD),
      new ConnectionParameterInfoStruct("VERSION", "IDL version", false, new String[0],
        ServerInterface.majorVersion + "." + ServerInterface.minorVersion, ConnectionParameterTypeEnum.VERSION) };
    for (int i = 0; i < info.length; i++)
      for (int j = 0; given != null && j < given.length; j++)
        if (info[i].name.equals(given[j].name))
          info[i].value = given[j].value;
    return info;
  }

  /**
   * Answers getConnectionStruct, getModuleEVersion, shareSession, hasBeenShared, executeCommand,
   * the evaluate*Expression calls, getConnectionParameterInfo, getConnectionStatistics, respond
   * and close.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out) throws ExpressException, IOException
  {
    Session session = getSession();
    InterfaceStub stub = session.getStub();
    if (method.equals("getConnectionStruct"))
      ConnectionStructHelper.Java2SQL(stub, out, new ConnectionStruct(_hostName,
        session.getDataFolder().getPath(), _language, _country, _variant, session.getUser(),
        System.getProperty("os.arch"), true, System.getProperty("os.name"), System.getProperty("os.version"),
        new String[0], "OLAP", Session.VERSION, Session.VERSION));
    else if (method.equals("getModuleEVersion"))
    {
      session.readWstring(in);
      // every module of the stand-in engine has the server's version
      session.writeWstring(out, Session.VERSION);
    }
    else if (method.equals("shareSession"))
    {
      _shared = true;
      IntegerHelper.Java2SQL(stub, out, session.getId());
    }
    else if (method.equals("hasBeenShared"))
      BooleanHelper.Java2SQL(stub, out, _shared);
    else if (method.equals("executeCommand"))
    {
      String command = session.readWstring(in);
      IntegerHelper.SQL2Java(stub, in);
      session.writeWstring(out, session.getDml().execute(command));
    }
    else if (method.equals("evaluateIntegerExpression"))
    {
      Long value = (Long) evaluate(in, out, Dml.INTEGER);
      IntegerHelper.Java2SQL(stub, out, value == null ? 0 : value.intValue());
    }
    else if (method.equals("evaluateShortIntegerExpression"))
    {
      Long value = (Long) evaluate(in, out, Dml.SHORTINTEGER);
      ShortHelper.Java2SQL(stub, out, value == null ? 0 : value.shortValue());
    }
    else if (method.equals("evaluateDecimalExpression"))
    {
      Double value = (Double) evaluate(in, out, Dml.DECIMAL);
      DoubleHelper.Java2SQL(stub, out, value == null ? 0 : value.doubleValue());
    }
    else if (method.equals("evaluateShortDecimalExpression"))
    {
      Double value = (Double) evaluate(in, out, Dml.SHORTDECIMAL);
      FloatHelper.Java2SQL(stub, out, value == null ? 0 : value.floatValue());
    }
    else if (method.equals("evaluateStringExpression"))
    {
      String value = (String) evaluate(in, out, Dml.TEXT);
      session.writeWstring(out, value == null ? "" : value);
    }
    else if (method.equals("evaluateStringListExpression"))
    {
      // the lines of the text
      String value = (String) evaluate(in, out, Dml.TEXT);
      WstringSequenceHelper.Java2SQL(stub, out, value == null ? new String[0] : value.split("\n"));
    }
    else if (method.equals("evaluateBooleanExpression"))
    {
      Boolean value = (Boolean) evaluate(in, out, Dml.BOOLEAN);
      BooleanHelper.Java2SQL(stub, out, value != null && value.booleanValue());
    }
    else if (method.equals("evaluateDateExpression"))
    {
      // seconds since the epoch
      Date value = (Date) evaluate(in, out, Dml.DATE);
      IntegerHelper.Java2SQL(stub, out, value == null ? 0 : (int) (value.getTime() / 1000));
    }
    else if (method.equals("evaluateDate2Expression"))
    {
      Date value = (Date) evaluate(in, out, Dml.DATE);
      DateHelper.Java2SQL(stub, out, value == null ? new Date(0) : value);
    }
    else if (method.equals("getConnectionParameterInfo"))
    {
      session.readWstring(in);
      ConnectionParameterInfoSequenceHelper.Java2SQL(stub, out,
        parameterInfo(session, session.readProperties(in)));
    }
    else if (method.equals("getConnectionStatistics"))
      session.writeWstring(out, session.getStatistics());
    else if (method.equals("respond"))
    {
      StringHelper.SQL2Java(stub, in);
      // the stand-in's commands never stop to ask for input
      throw error("no command is waiting for a response");
    }
    else if (method.equals("close"))
      close();
    else
      throw noMethod(method);
  }

  /**
   * Reads the expression and the mode of an evaluate call, evaluates the expression as a value of
   * type and writes whether it is NA; returns the value, null for NA.
   */
  private Object evaluate(OlapiStreamable in, OlapiStreamable out, String type) throws ExpressException, IOException
  {
    String expression = getSession().readWstring(in);
    // the mode (task number or output options): the stand-in answers every call at once
    IntegerHelper.SQL2Java(getSession().getStub(), in);
    Object value = getSession().getDml().evaluate(expression, type);
    BooleanHelper.Java2SQL(getSession().getStub(), out, value == null);
    return value;
  }
}
