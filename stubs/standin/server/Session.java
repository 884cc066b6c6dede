// Stand-in for the database server: one session of it, behind one JDBC connection. It answers
// the start-up procedures and the varray- and CLOB-style calls "{ call GenX.method(?, ?) }" of the
// oracle.express.idl stubs, decoding each request and encoding its reply with the library's own
// Helpers and VarrayStream or ClobStream, and keeps the server objects it hands out in a table by
// pointer; a statement's "{ call dbms_aw.execute('command') }" runs the OLAP DML command. The RPC
// settings the data provider's makeConnection brings hold for the session: with RpcTiming each
// reply ends with the ExtraStuff of the call, and the strings the servants write themselves are
// compressed past RpcCompression.
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationException;
import oracle.express.idl.ExpressOlapiDataCursorModule.InvalidIndexSpecificationExceptionHelper;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper;
import oracle.express.idl.util.ByteHelper;
import oracle.express.idl.util.ClobStream;
import oracle.express.idl.util.IntegerHelper;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.LongHelper;
import oracle.express.idl.util.NUMBERHelper;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.OlapiStreamable;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.VarrayStream;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.CLOB;
import oracle.sql.NUMBER;

import org.w3c.dom.Element;

/**
 * A session of the stand-in server and the handler of its JDBC connection.
 */
class Session implements InvocationHandler
{
  /** The server version the stand-in reports. */
  static final String VERSION = "10.2.0.3.0";

  private static final AtomicInteger SESSIONS = new AtomicInteger();

  private int _id = SESSIONS.incrementAndGet();
  private File _dataFolder;
  private String _user;
  private OracleConnection _connection;
  private Map _typeMap = new HashMap();
  private boolean _closed;
  private InterfaceStub _stub;
  private Map _objects = new HashMap();
  private long _nextPointer = 1;
  private long _nextInternalID = 1;
  private Map _definitionManagers = new HashMap();
  private Map _dataFiles = new HashMap();
  private int _calls;
  private Dml _dml = new Dml(this);
  private Call _running;
  private RpcProperties _rpc = new RpcProperties(null);

  /**
   * Opens a session for user serving dataFolder, which must be a folder; its default connection
   * (the one OLAP DML callers reach at pointer 0) is in the table from the start.
   */
  Session(File dataFolder, String user) throws SQLException
  {
    if (!dataFolder.isDirectory())
      throw new SQLException("no data folder " + dataFolder.getAbsolutePath());
    _dataFolder = dataFolder;
    _user = user;
    _connection = (OracleConnection) Proxy.newProxyInstance(OracleConnection.class.getClassLoader(),
      new Class[] { OracleConnection.class }, this);
    // The Helpers write uncompressed: WstringHelper's compressed form does not read back
    // (writeWstring compresses as the client reads).
    Properties rpc = new Properties();
    rpc.setProperty("RpcCompression", "-1");
    _stub = new InterfaceStub(_connection, "ORAOLAP" + VERSION, new NUMBER(0), "standin::Server",
      new RpcProperties(rpc));
    _objects.put(Long.valueOf(0), new ConnectionServant(this, "ExpressConnectionModule::ConnectionInterface"));
  }

  /** Returns the JDBC connection of this session. */
  OracleConnection getConnection()
  {
    return _connection;
  }

  /** Returns the number of this session, counted from 1 in this process. */
  int getId()
  {
    return _id;
  }

  /** Returns the folder of the data files this session serves. */
  File getDataFolder()
  {
    return _dataFolder;
  }

  /**
   * Returns the root element of the data file name of the data folder, read on the first call;
   * a file that cannot be read is the engine's error, which calls its contents what.
   */
  Element getDataFile(String name, String what) throws ExpressException
  {
    Element root = (Element) _dataFiles.get(name);
    if (root == null)
    {
      File file = new File(_dataFolder, name);
      try
      {
        root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      }
      catch (Exception e)
      {
        throw Servant.error("cannot read " + what + " " + file.getPath() + ": " + e);
      }
      _dataFiles.put(name, root);
    }
    return root;
  }

  /** Returns the name of the session's user. */
  String getUser()
  {
    return _user;
  }

  /** Returns the stub the Helpers read and write the session's streams with. */
  InterfaceStub getStub()
  {
    return _stub;
  }

  /**
   * Takes the RPC settings among properties (the connection properties of makeConnection) as the
   * session's.
   */
  void setRpcProperties(PropertyStruct[] properties)
  {
    Properties settings = new Properties();
    for (int i = 0; properties != null && i < properties.length; i++)
      settings.setProperty(properties[i].name, properties[i].value);
    _rpc = new RpcProperties(settings);
  }

  /** Returns the OLAP DML interpreter of the session, whose objects all its connections share. */
  Dml getDml()
  {
    return _dml;
  }

  /** Tells whether the caller cancelled the call the session is running. */
  boolean isCancelled()
  {
    Call running = _running;
    return running != null && running.isCancelled();
  }

  /** Returns the number of calls answered and objects handed out, as one line each. */
  String getStatistics()
  {
    return "calls " + _calls + "\nobjects " + _objects.size() + "\n";
  }

  /**
   * Answers the java.sql.Connection calls the library makes; the others are not supported.
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws SQLException
  {
    String name = method.getName();
    // Only the one-argument prepareCall and the no-argument createStatement open a statement here.
    // The overloads with result set type, concurrency or holdability fall through to
    // SQLFeatureNotSupportedException, unlike a real OracleConnection, which accepts them.
    if (name.equals("prepareCall") && args.length == 1 || name.equals("createStatement") && args == null)
    {
      if (_closed)
        throw new SQLException("connection closed");
      return new Call(this, args == null ? null : (String) args[0]).getStatement();
    }
    if (name.equals("getTypeMap"))
      return _typeMap;
    if (name.equals("setTypeMap"))
    {
      _typeMap = (Map) args[0];
      return null;
    }
    if (name.equals("isClosed"))
      return Boolean.valueOf(_closed);
    if (name.equals("close"))
    {
      _closed = true;
      return null;
    }
    if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(proxy));
    if (name.equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    if (name.equals("toString"))
      return "standin session of " + _user + " on " + _dataFolder;
    // Every other Connection method throws here, commit, rollback and getMetaData among them,
    // whereas a real OracleConnection supports them.
    throw new SQLFeatureNotSupportedException(name);
  }

  /**
   * Runs the procedure of call: OlapiBootstrap2, OlapiBootstrap, OlapiHandshake, OlapiHandshake2,
   * dbms_aw.execute (whose engine error comes back as SQLException) or a method of a served
   * object; a failure of the stand-in itself comes back as SQLException, a cancelled call as
   * SQLException code 1013.
   */
  synchronized void run(Call call) throws SQLException
  {
    String procedure = call.getProcedure();
    _calls++;
    _running = call;
    try
    {
      if (procedure.equalsIgnoreCase("OlapiBootstrap2"))
      {
        Servant server = new ServerServant(this);
        call.put(1, add(server));
        call.put(3, server.getRealName());
        call.put(4, VERSION);
      }
      else if (procedure.equalsIgnoreCase("OlapiBootstrap"))
      {
        Servant server = new ServerServant(this);
        call.put(1, add(server));
        call.put(2, server.getRealName());
      }
      else if (procedure.equalsIgnoreCase("OlapiHandshake"))
      {
        // 0: the handshake succeeded (the library reads the number and keeps only the version).
        call.put(1, Long.valueOf(0));
        call.put(2, VERSION);
      }
      else if (procedure.equalsIgnoreCase("OlapiHandshake2"))
        call.put(2, VERSION);
      else if (procedure.equalsIgnoreCase("dbms_aw.execute"))
        _dml.execute(call.getTextArgument());
      else if (procedure.indexOf('.') > 0)
        serve(procedure.substring(procedure.indexOf('.') + 1), call.getStatement());
      else
        throw new SQLException("no procedure " + procedure);
    }
    catch (IOException e)
    {
      throw new SQLException(e);
    }
    catch (CancellationException e)
    {
      throw new SQLException("user requested cancel of current operation", "72000", 1013);
    }
    catch (ExpressException e)
    {
      throw new SQLException(e.errorDescriptions[0].message);
    }
    catch (RuntimeException e)
    {
      throw new SQLException(e);
    }
    finally
    {
      _running = null;
    }
  }

  /**
   * Answers a varray- or CLOB-style call of method (a CLOB-style request brings its CLOB as
   * parameter 2, and its reply goes the same way): reads the target object from the request, has
   * it read its in-arguments and write its results after the no-exception header, and ends the
   * reply with the ExtraStuff: with RpcTiming the instance (1), history (the session's number) and
   * sequence number (the call's) that the client's dump file names, else none. An ADT-style call
   * (its arguments bound one by one) is not served: SQLException. An unknown pointer or method
   * gives ExpressException, a closed target RemoteObjectClosedException; a fetch outside
   * a cursor answers InvalidIndexSpecificationException, a root Source with inputs left unmatched
   * UnmatchedInputsException.
   */
  private void serve(String method, OracleCallableStatement stmt) throws IOException, SQLException
  {
    boolean clob = stmt.getObject(2) instanceof CLOB;
    if (!clob && !(stmt.getObject(1) instanceof ARRAY))
      throw new SQLException("not served: the ADT-style call " + method);
    OlapiStreamable in = clob ? (OlapiStreamable) new ClobStream(stmt) : new VarrayStream(stmt);
    OlapiStreamable out = newStream(clob);
    OlapiExceptionHelper.Java2SQL(_stub, out, null);
    try
    {
      ByteHelper.SQL2Java(_stub, in);
      NUMBER pointer = NUMBERHelper.SQL2Java(_stub, in);
      StringHelper.SQL2Java(_stub, in);
      Servant target = (Servant) _objects.get(Long.valueOf(pointer.longValue()));
      if (target == null)
        throw Servant.error("no object at pointer " + pointer.stringValue());
      if (target.isClosed())
        throw new RemoteObjectClosedException();
      target.invoke(method, in, out);
    }
    catch (ExpressException e)
    {
      out = newStream(clob);
      StringHelper.Java2SQL(_stub, out, "ExpressModule.ExpressException");
      ExpressExceptionHelper.Java2SQL(_stub, out, e);
    }
    catch (RemoteObjectClosedException e)
    {
      out = newStream(clob);
      StringHelper.Java2SQL(_stub, out, "ExpressModule.RemoteObjectClosedException");
      RemoteObjectClosedExceptionHelper.Java2SQL(_stub, out, e);
    }
    catch (InvalidIndexSpecificationException e)
    {
      out = newStream(clob);
      StringHelper.Java2SQL(_stub, out, "ExpressOlapiDataCursorModule.InvalidIndexSpecificationException");
      InvalidIndexSpecificationExceptionHelper.Java2SQL(_stub, out, e);
    }
    catch (UnmatchedInputsException e)
    {
      out = newStream(clob);
      StringHelper.Java2SQL(_stub, out, "ExpressOlapiDataSourceModule.UnmatchedInputsException");
      UnmatchedInputsExceptionHelper.Java2SQL(_stub, out, e);
    }
    ByteHelper.Java2SQL(_stub, out, (byte) (_rpc.isRpcTiming() ? 1 : 0));
    if (_rpc.isRpcTiming())
    {
      LongHelper.Java2SQL(_stub, out, 1);
      LongHelper.Java2SQL(_stub, out, _id);
      LongHelper.Java2SQL(_stub, out, _calls);
    }
    out.flush();
    out.setParams(stmt);
  }

  /**
   * Returns a new reply stream: a ClobStream on the session's connection if clob, else a
   * VarrayStream.
   */
  private OlapiStreamable newStream(boolean clob)
  {
    return clob ? (OlapiStreamable) new ClobStream(_connection) : new VarrayStream();
  }

  /**
   * Puts servant in the table and returns its new pointer.
   */
  NUMBER add(Servant servant)
  {
    long pointer = _nextPointer++;
    _objects.put(Long.valueOf(pointer), servant);
    return new NUMBER(pointer);
  }

  /**
   * Returns a new internal ID, the number by which the server knows a definition or cursor
   * manager.
   */
  long newInternalID()
  {
    return _nextInternalID++;
  }

  /**
   * Gives definitionManager a new internal ID, by which getDefinitionManager finds it, and
   * returns the ID.
   */
  long addDefinitionManager(DefinitionManagerServant definitionManager)
  {
    long id = newInternalID();
    _definitionManagers.put(Long.valueOf(id), definitionManager);
    return id;
  }

  /** Returns the definition manager of the internal ID, or null. */
  DefinitionManagerServant getDefinitionManager(long id)
  {
    return (DefinitionManagerServant) _definitionManagers.get(Long.valueOf(id));
  }

  /**
   * Puts servant in the table and writes the reference to it (presence, pointer, real name) that
   * the client makes its stub from.
   */
  void writeReference(OlapiStreamable out, Servant servant)
  {
    ByteHelper.Java2SQL(_stub, out, (byte) 1);
    NUMBERHelper.Java2SQL(_stub, out, add(servant));
    StringHelper.Java2SQL(_stub, out, servant.getRealName());
  }

  /**
   * Writes text as the client's WstringHelper.SQL2Java reads it: where the session's RpcCompression
   * is at least 0 and less than its length, compressed (flag 3, one segment: its UTF-8 length, gzip
   * length and gzip bytes), else plain.
   */
  void writeWstring(OlapiStreamable out, String text) throws IOException
  {
    long compression = _rpc.getRpcCompression();
    if (text == null || compression < 0 || compression >= text.length())
    {
      WstringHelper.Java2SQL(_stub, out, text);
      return;
    }
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream gzip = new ByteArrayOutputStream();
    GZIPOutputStream zip = new GZIPOutputStream(gzip);
    zip.write(bytes);
    zip.close();
    ByteHelper.Java2SQL(_stub, out, (byte) 3);
    IntegerHelper.Java2SQL(_stub, out, 1);
    IntegerHelper.Java2SQL(_stub, out, bytes.length);
    IntegerHelper.Java2SQL(_stub, out, gzip.size());
    out.write(gzip.toByteArray());
  }

  /**
   * Reads a property sequence as PropertySequenceHelper writes it (presence, count, then each
   * property's presence, name and value), its strings by readWstring; an absent one is null.
   */
  PropertyStruct[] readProperties(OlapiStreamable in) throws IOException
  {
    if (ByteHelper.SQL2Java(_stub, in) == 0)
      return null;
    PropertyStruct[] properties = new PropertyStruct[IntegerHelper.SQL2Java(_stub, in)];
    for (int i = 0; i < properties.length; i++)
      if (ByteHelper.SQL2Java(_stub, in) != 0)
        properties[i] = new PropertyStruct(readWstring(in), readWstring(in));
    return properties;
  }

  /**
   * Reads a wide string as the client's WstringHelper writes it: flag 0 null, 1 plain (length,
   * chars), 3 compressed by WstringHelper (length, segment count, then each segment's gzip length
   * and bytes), 7 compressed by XMLWriter (length, segment count, all gzip lengths, then all bytes);
   * the gzip segments hold the UTF-8 bytes of the text.
   */
  String readWstring(OlapiStreamable in) throws IOException
  {
    byte flag = ByteHelper.SQL2Java(_stub, in);
    if (flag == 0)
      return null;
    int length = IntegerHelper.SQL2Java(_stub, in);
    if (flag == 1)
    {
      char[] chars = new char[length];
      if (length > 0)
        in.read(chars);
      return new String(chars);
    }
    int[] gzipLengths = new int[IntegerHelper.SQL2Java(_stub, in)];
    if (flag == 7)
      for (int i = 0; i < gzipLengths.length; i++)
        gzipLengths[i] = IntegerHelper.SQL2Java(_stub, in);
    ByteArrayOutputStream text = new ByteArrayOutputStream();
    for (int i = 0; i < gzipLengths.length; i++)
    {
      if (flag == 3)
        gzipLengths[i] = IntegerHelper.SQL2Java(_stub, in);
      byte[] gzip = new byte[gzipLengths[i]];
      in.read(gzip);
      new GZIPInputStream(new ByteArrayInputStream(gzip)).transferTo(text);
    }
    return new String(text.toByteArray(), StandardCharsets.UTF_8);
  }
}
