// Stand-in for the database server: a callable statement on a stand-in session (also the plain
// statement of createStatement, whose execute(sql) gives it its call). It keeps the
// values of its parameters by index, both what the client sets and what the server puts back, so
// that one statement carries a request and its reply (an ORAData value is kept as its Datum, so a
// VarrayStream on either side reads the ARRAYs it expects). Its cancel, from another thread,
// ends the call it is running with SQLException code 1013, as the database driver's does.
package standin.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ORAData;

/**
 * The handler of one callable statement of a stand-in session.
 */
class Call implements InvocationHandler
{
  private static final Pattern PROCEDURE = Pattern.compile("call\\s+([\\w$.]+)", Pattern.CASE_INSENSITIVE);
  private static final Pattern TEXT_ARGUMENT = Pattern.compile("\\(\\s*'((?:[^']|'')*)'\\s*\\)");

  private Session _session;
  private String _sql;
  private OracleCallableStatement _statement;
  private Map _parameters = new HashMap();
  private boolean _closed;
  private volatile boolean _cancelled;

  /**
   * Makes the statement of sql, a call like "{ ? = call OlapiBootstrap2(?, ?, ?) }" or
   * "{ call GenX.method(?, ?) }", on session.
   */
  Call(Session session, String sql)
  {
    _session = session;
    _sql = sql;
    _statement = (OracleCallableStatement) Proxy.newProxyInstance(
      OracleCallableStatement.class.getClassLoader(), new Class[] { OracleCallableStatement.class }, this);
  }

  /** Returns the statement the caller uses. */
  OracleCallableStatement getStatement()
  {
    return _statement;
  }

  /** Returns the name of the called procedure, with its package if any ("GenX.method"). */
  String getProcedure() throws SQLException
  {
    Matcher m = PROCEDURE.matcher(_sql);
    if (!m.find())
      throw new SQLException("not a procedure call: " + _sql);
    return m.group(1);
  }

  /** Returns the text of the call's one argument, a SQL text literal. */
  String getTextArgument() throws SQLException
  {
    Matcher m = TEXT_ARGUMENT.matcher(_sql);
    if (!m.find())
      throw new SQLException("not a call with a text argument: " + _sql);
    return m.group(1).replace("''", "'");
  }

  /** Tells whether the caller cancelled the call this statement is running. */
  boolean isCancelled()
  {
    return _cancelled;
  }

  /** Puts the out value of parameter index (from 1). */
  void put(int index, Object value)
  {
    _parameters.put(Integer.valueOf(index), value);
  }

  /**
   * Answers the statement calls the library makes: the setX(index, value) binds, the out
   * registrations (the server puts every out value), execute (of a plain statement: of the sql
   * it is given), the reads of the values, cancel
   * (which acts on a running execute only), close; the others are not supported.
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws SQLException
  {
    String name = method.getName();
    if (name.startsWith("set") && args != null && args.length == 2 && args[0] instanceof Integer)
    {
      Object value = args[1];
      if (value instanceof ORAData)
        value = ((ORAData) value).toDatum(_session.getConnection());
      _parameters.put(args[0], value);
      return null;
    }
    if (name.equals("registerOutParameter"))
      return null;
    if (name.equals("execute") || name.equals("executeUpdate"))
    {
      if (_closed)
        throw new SQLException("statement closed");
      if (args != null)
        _sql = (String) args[0];
      _cancelled = false;
      _session.run(this);
      return name.equals("execute") ? (Object) Boolean.FALSE : (Object) Integer.valueOf(0);
    }
    if (name.equals("getObject") || name.equals("getNUMBER") || name.equals("getString")
        || name.equals("getCLOB"))
      return _parameters.get(args[0]);
    if (name.equals("getLong"))
      return Long.valueOf(((Number) _parameters.get(args[0])).longValue());
    if (name.equals("cancel"))
    {
      _cancelled = true;
      return null;
    }
    if (name.equals("close"))
    {
      _closed = true;
      return null;
    }
    if (name.equals("isClosed"))
      return Boolean.valueOf(_closed);
    if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(proxy));
    if (name.equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    if (name.equals("toString"))
      return _sql;
    throw new SQLFeatureNotSupportedException(name);
  }
}
