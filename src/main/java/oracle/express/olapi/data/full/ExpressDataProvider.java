package oracle.express.olapi.data.full;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.connection.ConnectionParameterInfo;
import oracle.express.connection.InvalidVersionConnectionFailureException;
import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.ExpressConnectionModule.ConnectionParameterTypeEnum;
import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressConnectionModule.RemoteAPIVersionMismatchException;
import oracle.express.idl.ExpressConnectionModule.RemoteAuthenticationException;
import oracle.express.idl.ExpressConnectionModule.ServerInterface;
import oracle.express.idl.ExpressConnectionModule.ServerInterfaceStub;
import oracle.express.idl.ExpressConnectionModule.VersionInfoStruct;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterface;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterfaceHelper;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataSourceModule.DataProviderInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.DataProviderInterfaceHelper;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiTracer;
import oracle.express.idl.util.RpcProperties;
import oracle.express.idl.util.StringHolder;
import oracle.express.idl.util.TypeMapHelper;
import oracle.express.olapi.replay.ExceptionDefinitionWriter;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorInfoSpecification;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorManagerSpecificationExpiredException;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.DataProviderMismatchException;
import oracle.olapi.data.source.SQLCursorManager;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.metadata.XMLFileFetcher;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.version.Version;
import oracle.sql.NUMBER;

/**
 * A provider of data from an Express server.
 * 
 */
public class ExpressDataProvider
extends DataProvider
{
  // EXPRESS properties

  private static String MDM_COMPATIBILITY_MODE = "MdmCompatibilityMode";
  private static String XML_METADATA_FILE = "XMLMetadataFile";
  private static String METADATA_READER_MODE = "MetadataReaderMode";
  private static String AW_ONLY = "10103AWONLY";
  private static String AW_OWNER = "AWOwner";
  private static String AW_NAME = "AWName";

  // EXPRESS connection properties
  /**
   * A <code>String</code> with description
   * "Amount of server memory (number of bytes) to use for a cursor's block cache."
   */
  public static final String CURSOR_BLOCK_CACHE_SIZE = "CursorBlockCacheSize";

  
  /**
   * close() does not clear this field; _getDataProviderInterface checks isOpen before returning
   * it.
   */
  private DataProviderInterface _dataProviderInterface;

  private List _openDefinitionManagers;

  private ExceptionDefinitionWriter exceptionWriter = null;
  
  private OracleConnection _jdbc_connection;

  private Properties _props;

  /**
   * Set by connect(). It is null before initialize and after close.
   */
  private ConnectionInterface _connectionInterface;

  private Version _serverVersion;

  private MetadataProvider _defaultMetadataProvider = null;

  private MetadataProviderInterface _metadataProviderInterface = null;

  private Locale _locale;
  /**
   * Shared by every provider in the JVM and keyed by JDBC connection, so the bootstrap procedures
   * run once per connection. A second provider on the same connection reuses the stored stub, and
   * close() on either provider removes the entry for both.
   */
  static HashMap _serverInterfaceMap = new HashMap();

  private ExpressGenerationInfoListener _generationInfoListener = null;

  /**
   * Creates a new data provider for an Express server.
   * 
   * @param conn
   *          A JDBC connection to the server.
   * @param txnProvider
   *          A transaction manager for managing this data provider's read
   *          transactions
   */
  public ExpressDataProvider(OracleConnection conn,
      TransactionProvider txnProvider)
  {
    // Uses the default locale and a fresh, empty property set. The locale's language, country and
    // variant are sent to the server by connect().
    super(txnProvider, new ExpressFundamentalIdProvider());

    _jdbc_connection = conn;
    _locale = Locale.getDefault();
    _openDefinitionManagers = new ArrayList();
    _props = new Properties();

    OlapiTracer.init();
  }

  /**
   * Creates a new data provider.
   * 
   * @param conn
   *          A JDBC connection to the server.
   * @param txnProvider
   *          A transaction manager for managing this data provider's read
   *          transactions
   * @param locale
   *          a <code>java.util.Locale</code> object that specifies the
   *          language (and country and variant) for this data provider
   */
  public ExpressDataProvider(OracleConnection conn,
      TransactionProvider txnProvider, Locale locale)
  {
    super(txnProvider, new ExpressFundamentalIdProvider());

    _jdbc_connection = conn;
    _locale = locale;
    _openDefinitionManagers = new ArrayList();
    _props = new Properties();

    OlapiTracer.init();
  }

  /**
   * Creates a new data provider.
   * 
   * @param conn
   *          A JDBC connection to the server.
   * @param txnProvider
   *          A transaction manager for managing this data provider's read
   *          transactions
   * @param props
   *          A collection of initialization properties
   */
  public ExpressDataProvider(OracleConnection conn,
      TransactionProvider txnProvider, Properties props)
  {
    super(txnProvider, new ExpressFundamentalIdProvider());

    _jdbc_connection = conn;
    _locale = Locale.getDefault();
    _openDefinitionManagers = new ArrayList();
    // The caller's Properties object is kept by reference. initialize and connect add entries to
    // it (reader mode, AWOwner, AWName, version, OraOlapVersion, RpcCompression), so the caller
    // sees those additions.
    _props = props;

    OlapiTracer.init();
  }

  /**
   * Creates a new data provider.
   * 
   * @param conn
   *          A JDBC connection to the server.
   * @param txnProvider
   *          A transaction manager for managing this data provider's read
   *          transactions
   * @param locale
   *          a <code>java.util.Locale</code> object that specifies the
   *          language (and country and variant) for this data provider
   * @param props
   *          A collection of initialization properties
   */
  public ExpressDataProvider(OracleConnection conn,
      TransactionProvider txnProvider, Locale locale,
      Properties props)
  {
    super(txnProvider, new ExpressFundamentalIdProvider());

    _jdbc_connection = conn;
    _locale = locale;
    _openDefinitionManagers = new ArrayList();
    _props = props;

    OlapiTracer.init();
  }

  /**
   * Initializes and connects to the Express server.
   * 
   * @throws SQLException
   *           if the Express server cannot be contacted
   */
  public void initialize()
      throws SQLException
  {
    // connect() at the end of this method is what sets the connection interface that the cursor
    // and metadata calls rely on.
    if (null == _jdbc_connection)
    {
      throw new OlapiException("BOOT_FAIL", "data provider initialization failed because jdbc connection is null");
    }
    boolean isOpen = false;
    // An exception from isClosed is treated the same as a closed connection.
    try
    {
      isOpen = !_jdbc_connection.isClosed();
    }
    catch (Exception e)
    {
    }
    if (!isOpen)
    {
      throw new OlapiException("BOOT_FAIL", "data provider initialization failed because jdbc connection is not open");
    }
    // Call the OlapiBootstrap2 procedure on the server; if that fails, fall
    // back to the OlapiBootstrap and OlapiHandshake procedures.
    OracleCallableStatement stmt = null;
    NUMBER alloc = null;
    String clntInfo = null;
    String exprVersion = null;

    // logic to synthesize metadatareadermode, awowner, and awname property
    // values from the selectedAW system property, which selects the AW on the
    // command line
    String selectedAW = System.getProperty("selectedAW");
    if (null != selectedAW)
    {
      if (null == _props.get(METADATA_READER_MODE))
      { // don't override property explicitly set by user
        _props.put(METADATA_READER_MODE, AW_ONLY);
      }
      // Owner and name are set together, and only when neither was given, so an explicit setting
      // is never combined with one half of the system property.
      if ((null == _props.get(AW_OWNER)) && (null == _props.get(AW_NAME)))
      { // don't override property explicitly set by user
        // The value must have the form owner.name. For example, "OWNER.CUBES" gives AWOwner
        // "OWNER" and AWName "CUBES". Any further dot-separated parts are ignored.
        String [] parts = selectedAW.split("\\.");
        _props.put(AW_OWNER, parts[0]);
        _props.put(AW_NAME, parts[1]);
      }
    }

    // The type map is installed on every initialize, before any callable statement is prepared,
    // even when the bootstrap is skipped.
    TypeMapHelper.setTypeMap(_jdbc_connection);
    // When an entry already exists, the bootstrap is skipped and initialize only opens a new
    // server session through connect().
    if (_serverInterfaceMap.get(_jdbc_connection) == null)
    {
      boolean bootstrapFailed = false;
      try
      {
        // OlapiBootstrap2 returns the allocation (out 1), the client info (out 3) and the server
        // version (out 4) in one call. Any exception here, not only a missing procedure, sends
        // control to the two-call fallback below.
        stmt = (OracleCallableStatement) (_jdbc_connection.prepareCall("{ ? = call OlapiBootstrap2(?, ?, ?) }"));

        stmt.registerOutParameter(1, Types.NUMERIC);
        stmt.setString(2, "10.2.0.3.0"); 
        stmt.registerOutParameter(3, Types.CHAR); 
        stmt.registerOutParameter(4, Types.CHAR);

        stmt.execute();

        alloc = stmt.getNUMBER(1);
        clntInfo = stmt.getString(3);
        // Both paths put "ORAOLAP" in front of the server's reply, so a reply of "9.2.0.4.0"
        // becomes "ORAOLAP9.2.0.4.0".
        exprVersion = new StringBuffer().append("ORAOLAP").append(stmt.getString(4)).toString();
      }
      catch (Exception ex)
      {
        bootstrapFailed = true;
        // attempt to call the old olapisession, olapihandshake
      }
      finally
      {
        if (null != stmt)
        {
          stmt.close();
        }
      }

      // On the fallback path OlapiBootstrap returns only the allocation and the client info, so
      // the version string comes from a separate OlapiHandshake call.
      if (bootstrapFailed)
      {
        try
        {
          stmt = (OracleCallableStatement) (_jdbc_connection.prepareCall("{ ? = call OlapiBootstrap(?) }"));
  
          // Register the output parameter
          stmt.registerOutParameter(1, Types.NUMERIC);
          stmt.registerOutParameter(2, Types.CHAR);
  
          stmt.execute();
  
          alloc = stmt.getNUMBER(1);
          clntInfo = stmt.getString(2);
        }
        catch (Exception exc)
        {
          throw (SQLException) exc;
        }
        finally
        {
          if (null != stmt)
          {
            stmt.close();
          }
        }
  
        try
        { // get express version from server
          stmt = (OracleCallableStatement) (_jdbc_connection.prepareCall("{ ? = call OlapiHandshake(?) }"));
  
          // Register the output parameter
          stmt.registerOutParameter(1, Types.BIGINT);
          stmt.registerOutParameter(2, Types.CHAR);
  
          stmt.execute();
  
          stmt.getLong(1);
          exprVersion = new StringBuffer().append("ORAOLAP").append(stmt.getString(2)).toString();
        }
        catch (Exception e)
        {
          // if the handshake procedure is missing then assume the server is
          // 9.2.0.1.0
          exprVersion = "ORAOLAP9.2.0.1.0";
        }
        finally
        {
          if (null != stmt)
          {
            stmt.close();
          }
        }
      }

      // A null or zero allocation, or missing client info, from either bootstrap path stops
      // initialization before any stub is registered in the map.
      if (null == alloc || alloc.isZero() || null == clntInfo)
      {
        throw new OlapiException("BOOT_FAIL", "olapi bootstrap failure");
      }
      ServerInterface server = new ServerInterfaceStub(_jdbc_connection,
          exprVersion, alloc, clntInfo, new RpcProperties(_props));

      _serverInterfaceMap.put(_jdbc_connection, server);
    }
    // This runs on every initialize, whether or not the bootstrap ran.
    connect();
  }

  // returns true if the server version is the same as or later than the
  // specified array of version components
  public boolean isServerVersionLaterThan(int[] subVersions)
  {
    // For example, a 10.1.0.4.0 server returns true for {10, 0, 0, 0, 0} and for {10, 1, 0, 4, 0},
    // and false for {10, 1, 0, 5, 0}.
    return getServerVersion().isSameOrLaterThan(subVersions);
  }

  // get a version object that represents the version of the olap server
  public Version getServerVersion()
  {
    // The version is parsed on first use. This goes through the metadata provider stub, so it
    // needs a connection interface set by connect().
    if (null == _serverVersion)
    {
      initializeServerVersion();
    }
    // Callers compare against the client-compatible form, not the raw server version.
    return _serverVersion.getClientCompatibleVersion();
  }

  /**
   * Return an array of integers that represents the dotted-integer version of the
   * olapi server this provider connects to.
   */
  public final int[] getOraolapServerVersionArray()
  {
      return getServerVersion().getVersionArray();
  }

  private final synchronized void initializeServerVersion()
  {
    // The field is checked again inside the lock because getServerVersion tests it without holding
    // the lock. Only the first caller reaches the server.
    if (null != _serverVersion)
    {
      return;
    }
    // retrieve version number string from server
    String serverVsnnum = ((InterfaceStub) getMetadataProviderInterface())
        .getServerVsnnum();

    // parse out an array of integers from the version number
    try
    {

      StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(
          serverVsnnum));

      // First skip the leading alphabetic prefix
      tokenizer.resetSyntax();
      tokenizer.wordChars('a', 'z');
      tokenizer.wordChars('A', 'Z');
      // The first token is always discarded, so the string must start with a letter prefix.
      // Because only letters are word characters here, "ORAOLAP10.1.0.4.0" yields "ORAOLAP" as
      // that token.
      tokenizer.nextToken(); // This token holds the prefix. Throw it away!

      // Now reset the syntax to parse out the version components
      tokenizer.resetSyntax();
      tokenizer.wordChars('0', '9');
      // Digits form words and dots act as separators, so "10.1.0.4.0" parses to {10, 1, 0, 4, 0}.
      tokenizer.whitespaceChars('.', '.');

      List compositeValue = new ArrayList();
      for (int keyValue = tokenizer.nextToken(); keyValue != StreamTokenizer.TT_EOF; keyValue = tokenizer
          .nextToken())
      {
        switch (keyValue)
        {
          case StreamTokenizer.TT_WORD:
            Integer subInt = new Integer(tokenizer.sval);
            compositeValue.add(subInt);
            break;
          // After resetSyntax, every other character is an ordinary character whose token type is
          // the character itself, so it is stored as its character code.
          default:
            compositeValue.add(new Integer(keyValue));
            break;
        }// end of switch
      }

      int[] subVersions = new int[compositeValue.size()];

      for (int index = 0; index < subVersions.length; index++)
      {
        subVersions[index] = ((Integer) compositeValue.get(index)).intValue();
      }
      _serverVersion = new Version(subVersions);
    }
    catch (IOException ioe)
    {
      throw new UnknownServerVersionException(serverVsnnum);
    }
  }

  /**
   * Opens a server session over the stub stored for this connection. The properties must be
   * complete before they are converted into the property sequence sent with connect.
   */
  private void connect()
  {
    try
    {
      // getClientVersion always yields "9.2" here.
      _props.put(ConnectionParameterTypeEnum.VERSION.toString(),
          getClientVersion());
      _props.put("OraOlapVersion", Version.getClientVersion().getVersionString());

      //retrieve RPC properties from serverInterface to set _props
      //first get rpc properties object from serverInterface
       InterfaceStub serverInterface = (InterfaceStub)getServerInterface(_jdbc_connection);
       // Copies the stub's RPC compression setting into the connection properties as a decimal
       // string, so 1 becomes "1".
       _props.put(
       "RpcCompression",
       new Long(serverInterface.getRpcProperties().getRpcCompression()).toString());

      PropertyStruct properties[] = ConnectionParameterInfo._propertiesToPropertySequence(_props);

      StringHolder sessionIdHolder = new StringHolder();
      try
      {
        _connectionInterface = getServerInterface(_jdbc_connection).connect(_getHostName(),
            _locale.getLanguage(), _locale.getCountry(),
            _locale.getVariant(), properties, sessionIdHolder);
      }
      catch (oracle.express.idl.ExpressModule.ExpressException exception)
      {
        throw new ExpressServerException(exception);
      }
      catch (java.net.UnknownHostException exception)
      {
        throw new RuntimeException(exception);
      }
      catch (RemoteAPIVersionMismatchException exception)
      {
        throw new InvalidVersionConnectionFailureException();
      }
      catch (RemoteAuthenticationException exception)
      {
        throw new RuntimeException(exception);
      }
      catch (RemoteTaskInterruptedException remoteException)
      {
        throw new oracle.express.TaskInterruptedException(remoteException
            .toString());
      }
    }
    catch (InvalidVersionConnectionFailureException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Check to make sure that this data provider connects to the correct version
   * of the olap server. If not, an InvalidVersionConnectionFailureException is
   * thrown.
   */
  private void _checkVersion()
      throws InvalidVersionConnectionFailureException
  {
    VersionInfoStruct versionInfo;

    try
    {
      versionInfo = getServerInterface(_jdbc_connection).getVersionInfo();
    }
    catch (oracle.express.idl.ExpressModule.ExpressException exception)
    {
      throw new ExpressServerException(exception);
    }

      if ((versionInfo.majorVersion != 9) || (versionInfo.minorVersion < 2))
      {
          throw new InvalidVersionConnectionFailureException();
      }
  }

  private String getClientVersion()
  {
    StringBuffer VsnBuffer = new StringBuffer();
      
    getServerInterface(_jdbc_connection);

    VsnBuffer.append(9).append(".");
    getServerInterface(_jdbc_connection);
    VsnBuffer.append(2);
      
    return VsnBuffer.toString();
  }

  private static String _getHostName()
      throws UnknownHostException
  {
    return InetAddress.getLocalHost().getHostName();
  }

  /**
   * The interface is narrowed once and then cached. The closed check comes first, so a closed
   * provider throws even when a cached interface exists.
   */
  private DataProviderInterface _getDataProviderInterface()
      throws oracle.express.ObjectClosedException
  {
    if (!isOpen())
      throw new oracle.express.ObjectClosedException();

    if (_dataProviderInterface == null)
    {
      _dataProviderInterface = DataProviderInterfaceHelper.narrow(_connectionInterface);
    }
    return _dataProviderInterface;
  }

  /**
   * Returns null when initialize has not registered a stub for this connection, or after close
   * removed it.
   */
  private ServerInterface getServerInterface(OracleConnection conn)
  {
    return (ServerInterface) (_serverInterfaceMap.get(conn));
  }
  
  public OracleConnection getConnection()
  {
    return _jdbc_connection;
  }

  /**
   * Returns the <code>ConnectionInterface</code> for this provider's
   * connection.
   * 
   * @return A <code>ConnectionInterface</code> object.
   */
  public ConnectionInterface getConnectionInterface()
  {
    return _connectionInterface;
  }

  // implement superclass' method so that we know who to query for query
  // management
  /**
   * Creates multiple cursor managers to manage cursors retrieving data from
   * multidimensional sources with the specified inputs. A <code>CursorManager</code>
   * object represents a sequence of cursors for data from a single source.
   * 
   * <p>
   * The number of entries in the <code>sources</code>,
   * <code>standardDimensionCounts</code>, and <code>requestedFacets</code>
   * arrays must match.
   * 
   * @param sources
   *          An array whose positions specify the sources of the cursor
   *          managers to be created.
   * @param standardDimensionCounts
   *          An array whose positions specify the number of standard dimensions
   *          of source fetched in a logical row.
   * @param requestedFacets
   *          An array whose positions specify the facets available to cursors
   *          created from the specified cursor manager.
   * @param properties
   *          Properties passed on to the cursor managers.
   * @return A CursorManager array parallel to specified the sources.
   */
  public CursorManager[] createCursorManagers(
      Source[] sources,
      int[] standardDimensionCounts,
      CursorInfoSpecification[] requestedFacets,
      Properties properties)
  {
    return createCursorManagers(sources, standardDimensionCounts, requestedFacets, properties, 0L);
  }

  public final CursorManager[] createCursorManagers(Source[] sources,
      int[] standardDimensionCounts, CursorInfoSpecification[] requestedFacets,
      long generationControlFlags)
  {
    return createCursorManagers(sources, standardDimensionCounts, requestedFacets, null, generationControlFlags);
  }

  public final CursorManager[] createCursorManagers(Source[] sources,
      int[] standardDimensionCounts, CursorInfoSpecification[] requestedFacets,
      Properties properties, long generationControlFlags)
  {
    // This overload requires a 10.0 or later server.
    if (!isServerVersionLaterThan(new int[] {10, 0, 0, 0, 0 }))
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }


    long generationControlFlags2 = generationControlFlags;
    ExpressGenerationInfoListener generationInfoListener = getGenerationInfoListener();
    if (null != generationInfoListener)
    {
      long requestedGenerationInfo = generationInfoListener.getGenerationInfoTypeForCreateCursorManager();
      // OR-ing adds the listener's requested kinds of generation info to the caller's flags. For
      // example, caller 0x1 and listener 0x4 give 0x5.
      generationControlFlags2 |= requestedGenerationInfo;
    }

    CursorManager[] retval = null;
    try
    {      
      // Only the first source and the first facet specification are checked here. The definition
      // manager receives all of them.
      if (sources[0].getDataProvider() != this)
      {
        throw new oracle.olapi.data.source.DataProviderMismatchException();
      }
      if (requestedFacets[0].getTransaction() != getTransactionProvider().getCurrentTransactionForDataRead())
      {
        throw new oracle.olapi.transaction.TransactionalObjectInvalidException();
      }
  
      DefinitionManagerSince9202 dm = getCurrentDefinitionManagerSince9202();
      
      retval = dm.createCursorManagers(sources, standardDimensionCounts,
          requestedFacets, generationControlFlags2, properties);
    }
    catch (RuntimeException re)
    {
      // The writer records the failing definition first, and then the same exception continues to
      // the caller.
      ExceptionDefinitionWriter.dispatch(sources[0], re);
      throw re;
    }
    
    if (null != generationInfoListener)
    {
      for (int i = 0; i < sources.length; i++)
      {
        // The result is parallel to sources, so the listener is notified once per source, in
        // order.
        generationInfoListener.notifyOfCreateCursorManager((BaseCursorManager) retval[i]);
      }
    }

    return retval;
  }
  
  public final SpecifiedCursorManager createCursorManager(
    CursorManagerSpecification specification,
    Source[] parameters,
    Properties properties)
    throws CursorManagerSpecificationExpiredException,
          oracle.olapi.data.source.DataProviderMismatchException,
          ExpressServerException,
          oracle.express.ObjectClosedException,
          TransactionalObjectInvalidException
  {
    return internalCreateCursorManager(
      specification,
      parameters,
      properties,
      0L);
  }
        
  public final SpecifiedCursorManager createCursorManager(
    CursorManagerSpecification specification,
    Source[] parameters,
    long generationControlFlags)
    throws CursorManagerSpecificationExpiredException,
          oracle.olapi.data.source.DataProviderMismatchException,
          ExpressServerException,
          oracle.express.ObjectClosedException,
          TransactionalObjectInvalidException
  {
    return internalCreateCursorManager(
      specification,
      parameters,
      null,
      generationControlFlags);
  }

  /**
   * Routes by server version, newest first. 9.2.0.4.0 and later go through the batch
   * createCursorManagers. From 9.2.0.3.0 up to 9.2.0.4.0 the transaction's shared definition
   * manager is used. Anything older builds its own definition manager for each call.
   */
  private SpecifiedCursorManager internalCreateCursorManager(
    CursorManagerSpecification specification,
    Source[] parameters,
    Properties properties,
    long generationControlFlags)
  throws CursorManagerSpecificationExpiredException,
        oracle.olapi.data.source.DataProviderMismatchException,
        ExpressServerException,
        oracle.express.ObjectClosedException,
        TransactionalObjectInvalidException
  {
    // Null is accepted as "no parameters" and replaced with an empty array before the template and
    // batch paths use it.
    if (null == parameters)
    {
      parameters = new Source[0];
    }
    
    if (isServerVersionLaterThan(new int[] {9, 2, 0, 4, 0 }))
    {
      return createCursorManagers(
          new CursorManagerSpecification[] { specification },
          new Source[][] { parameters },
          properties,
          generationControlFlags
        )[0];
    }

    Source source = specification.getRootCursorSpecification().getSource();
    CursorInputTemplate template = new CursorInputTemplate(
      source,
      parameters,
      ExpressSpecifiedCursorManager.calculateInputSourceTypes(parameters),
      getTransactionProvider().getCurrentTransactionForDataRead());
    
    if (!isServerVersionLaterThan(new int[] {9, 2, 0, 3, 0 }))
    {
      return createCursorManagerPrior9202(
          specification,
          template);
    }
    long generationControlFlags2 = generationControlFlags;
    ExpressGenerationInfoListener generationInfoListener = getGenerationInfoListener();
    if (null != generationInfoListener)
    {
      long requestedGenerationInfo = generationInfoListener.getGenerationInfoTypeForCreateCursorManager();
      generationControlFlags2 |= requestedGenerationInfo;
    }
    
    ExpressSpecifiedCursorManager manager = createCursorManagerSince9202(
        specification,
        template,
        generationControlFlags2);
    if (null != generationInfoListener)
    {
      generationInfoListener.notifyOfCreateCursorManager(manager);
    }
    return manager;  
  }

  /**
   * Older servers get a new definition manager for every cursor manager, initialized before use.
   * The generation flags passed on are always 0 here.
   */
  private SpecifiedCursorManager createCursorManagerPrior9202(
      CursorManagerSpecification specification,
      CursorInputTemplate template)
      throws CursorManagerSpecificationExpiredException,
      oracle.olapi.data.source.DataProviderMismatchException,
      ExpressServerException,
      oracle.express.ObjectClosedException,
      TransactionalObjectInvalidException 
  {
    // trap RuntimeExceptions and invoke the throw link
    Source source = template.getSource();
    try
    {
      if (source.getDataProvider() != this)
          throw new oracle.olapi.data.source.DataProviderMismatchException();
  
      Transaction txn = specification.getTransaction();
      if (!txn.equals(getTransactionProvider().getCurrentTransactionForDataRead()))
          throw new TransactionalObjectInvalidException();

      DefinitionManagerPrior9202 dm = new DefinitionManagerPrior9202(
          source,
          txn,
          this,
          template);
      dm.init();
      return dm.createCursorManager(specification, template, 0L);
    }
    catch (RuntimeException re)
    {
      ExceptionDefinitionWriter.dispatch(source, re);
      throw re;
    }
  }
  
  /**
   * Uses the definition manager shared by the current read transaction, so cursor managers created
   * in one transaction share it.
   */
  private ExpressSpecifiedCursorManager createCursorManagerSince9202(
    CursorManagerSpecification specification,
    CursorInputTemplate template,
    long generationControlFlags)
    throws CursorManagerSpecificationExpiredException,
          oracle.olapi.data.source.DataProviderMismatchException,
          ExpressServerException,
          oracle.express.ObjectClosedException,
          TransactionalObjectInvalidException
  {
    Source source = template.getSource();
    try
    {
      if (source.getDataProvider() != this)
        throw new oracle.olapi.data.source.DataProviderMismatchException();

      if (specification.getTransaction() != getTransactionProvider().getCurrentTransactionForDataRead())
          throw new TransactionalObjectInvalidException();
  
      return getCurrentDefinitionManagerSince9202().createCursorManager(
          specification,
          template,
          generationControlFlags);
    }
    catch (RuntimeException re)
    {
      ExceptionDefinitionWriter.dispatch(source, re);
      throw re;
    }
  }

  /**
   * returns a defintion manager shared by a particular transaction
   */
  DefinitionManagerSince9202 getDefinitionManagerForTransaction(
      ExpressDataReadTransaction transaction)
  {
    // Each transaction has one definition manager. It is created and initialized on the first
    // request, then stored on the transaction and returned to later calls.
    DefinitionManagerSince9202 retval = (DefinitionManagerSince9202) transaction
        .getDefinitionManager();
    if (null == retval)
    {
      retval = new DefinitionManagerSince9202(transaction,this);
      retval.init();
      transaction.setDefinitionManager(retval);
    }
    return retval;
  }

  private DefinitionManagerSince9202 getCurrentDefinitionManagerSince9202()
      throws TransactionalObjectInvalidException
  {
    Transaction txn = getTransactionProvider()
        .getCurrentTransactionForDataRead();
    ExpressDataReadTransaction transaction;
    try
    {
      // Only an ExpressDataReadTransaction can carry a definition manager; any other transaction
      // type is reported as invalid.
      transaction = (ExpressDataReadTransaction) txn;
    }
    catch (ClassCastException cce)
    {
      throw new TransactionalObjectInvalidException();
    }
    return getDefinitionManagerForTransaction(transaction);
  }

  boolean areParametersSupported()
  {
    // Parameterized cursor managers need a 10.0 or later server.
    return isServerVersionLaterThan(new int[] {10, 0, 0, 0, 0 });
  }

  public final boolean isOpen()
  {
    // the connection is dropped on close()
    if (null == _jdbc_connection)
    {
      return false;
    }
    boolean retval = false;
    try
    {
      // A SQLException from isClosed is reported as not open.
      retval = !_jdbc_connection.isClosed();
    }
    catch (SQLException sqle)
    {
    }
    return retval;
  }

  final DefinitionManagerInterface _createDefinitionManagerInterface()
  {
    try
    {
      return _getDataProviderInterface().createDfnMgrWithNoArgs();
    }
    catch (oracle.express.idl.ExpressModule.ExpressException remote)
    {
      throw new ExpressServerException(remote);
    }
    catch (UnmatchedInputsException unmatched)
    {
      // Remote failures are mapped to client exceptions. The unmatched input ids are copied in
      // their original order.
      List ids = new ArrayList();
      for (int i = 0; i < unmatched.ids.length; i++)
        ids.add(unmatched.ids[i]);
      throw new oracle.olapi.data.source.UnmatchedInputsException(ids);
    }
    catch (RemoteObjectClosedException objectClosed)
    {
      throw new ObjectClosedException(objectClosed
          .toString());
    }
    catch (RemoteTaskInterruptedException interruption)
    {
      throw new TaskInterruptedException(interruption
          .toString());
    }
  }

  final DefinitionManagerInterface _createDefinitionManagerInterface(
      DefinitionUnion[] expressionLanguage, short[] cursorManagerIds,
      SourceType[] fundamentalTypes)
  {
    try
    {
      return _getDataProviderInterface().createDefinitionManager(
          expressionLanguage, cursorManagerIds, SourceType
              .getTypeIdentifiers(fundamentalTypes));
    }
    catch (oracle.express.idl.ExpressModule.ExpressException remote)
    {
      throw new ExpressServerException(remote);
    }
    catch (UnmatchedInputsException unmatched)
    {
      List ids = new ArrayList();
      for (int i = 0; i < unmatched.ids.length; i++)
        ids.add(unmatched.ids[i]);
      throw new oracle.olapi.data.source.UnmatchedInputsException(ids);
    }
    catch (RemoteObjectClosedException objectClosed)
    {
      throw new ObjectClosedException(objectClosed
          .toString());
    }
    catch (RemoteTaskInterruptedException interruption)
    {
      throw new TaskInterruptedException(interruption
          .toString());
    }
  }

  /**
   * Tracks the definition managers open on this provider. Removal uses equals and drops only the
   * first match.
   */
  final void _definitionManagerOpened(DefinitionManager definitionManager)
  {
    _openDefinitionManagers.add(definitionManager);
  }

  final void _definitionManagerClosed(DefinitionManager definitionManager)
  {
    _openDefinitionManagers.remove(definitionManager);
  }
  
  /**
   * Installs an <code>ExceptionDefinitionWriter</code> to be used by all
   * <code>Source</code>s and <code>CursorManager</code>s created from this
   * <code>ExpressDataProvider</code>.
   * 
   * @param newWriter
   *          the <code>ExceptionDefinitionWriter</code> to use. Passing in
   *          <code>null</code> resets to default
   */
  public synchronized void setExceptionDefinitionWriter(ExceptionDefinitionWriter newWriter)
  {
    exceptionWriter = newWriter;
  }
  
  /**
   * Returns the current <code>ExceptionDefinitionWriter</code> associated with this
   * <code>ExpressDataProvider</code>.
   * 
   * @return the <code>ExceptionDefinitionWriter</code> associated with this
   * <code>ExpressDataProvider</code>
   */
  public synchronized ExceptionDefinitionWriter getExceptionDefinitionWriter()
  {
    // A null writer falls back to the shared default instance on each call.
    return (exceptionWriter != null) ? exceptionWriter : ExceptionDefinitionWriter.getDefaultInstance();
  }

  public synchronized MetadataProvider getDefaultMetadataProvider()
  {
    // The provider is built once. Later changes to XMLMetadataFile or MdmCompatibilityMode in the
    // properties do not affect the cached provider.
    if (null == _defaultMetadataProvider)
    {
      XMLFileFetcher fetcher = null;
      String xmlFile = _props.getProperty(XML_METADATA_FILE);
      // Without an XMLMetadataFile property, the fetcher stays null.
      if (null != xmlFile)
        fetcher = new XMLFileFetcher(xmlFile);
      MdmMetadataProvider internalMetadataProvider = new MdmMetadataProvider(this, fetcher);

      final String compatibilityMode = _props.getProperty(MDM_COMPATIBILITY_MODE);
      // Only the exact value "9.2" wraps the provider in the compatibility layer. Any other value,
      // or none, uses the MDM provider directly.
      if (null != compatibilityMode && compatibilityMode.equals("9.2"))
      {
        _defaultMetadataProvider = new oracle.express.mdm.MdmMetadataProvider(
            internalMetadataProvider);
      }
      else
      {
        _defaultMetadataProvider = internalMetadataProvider;
      }
    }
    return _defaultMetadataProvider;
  }

  public final MetadataProviderInterface getMetadataProviderInterface()
  {
    if (null == _metadataProviderInterface)
    {
      try
      {
        // Requires connect() to have set the connection interface. The result is cached after the
        // first successful narrow.
        _metadataProviderInterface = MetadataProviderInterfaceHelper
            .narrow(getConnectionInterface().getDefaultDatabase());
      }
      catch (RemoteObjectClosedException except)
      {
        throw new oracle.express.ObjectClosedException(except.toString());
      }
      catch (ExpressException exprException)
      {
        throw new ExpressServerException(exprException);
      }
    }
    return _metadataProviderInterface;
  }

  public void close()
  {
    try
    {
      // The fields below are cleared only after the remote close returns. If it throws
      // ExpressException, the provider keeps its connection reference and its map entry.
      _connectionInterface.close();
      _connectionInterface = null;
      _defaultMetadataProvider = null;
      _metadataProviderInterface = null;
      // Removing the entry makes the next initialize on this JDBC connection run the bootstrap
      // again. The JDBC connection itself is not closed here; isOpen returns false once the field
      // is null.
      _serverInterfaceMap.remove(_jdbc_connection);
      _jdbc_connection = null;
    }
    catch (ExpressException ep)
    {

    }
  }

  /**
   * A null listener turns off both the flag merging and the creation notifications.
   */
  public void setGenerationInfoListener(ExpressGenerationInfoListener eginListener)
  {
    _generationInfoListener = eginListener;
  }

  public ExpressGenerationInfoListener getGenerationInfoListener()
  {
    return _generationInfoListener;
  }

  public String getProperty(String key) { return _props.getProperty(key); }

  /**
   * Creates a collection of SQLCursorManagers for a collection of Express Analytic Workspace 
   * Sources.
   * @param sources An array whose positions specify the sources of the cursor managers to
   *        be created.
   */
  public final SQLCursorManager[] createSQLCursorManagers(
      Source[] sources)
  {    
    // Generates no control columns, so no names are passed.
    return createSQLCursorManagers(
        sources,
        0L,
        false,
        false,
        (String[])null,
        null);
  }
  
  /**
   * Creates a collection of SQLCursorManagers for a collection of Express Analytic Workspace 
   * Sources.
   * @param sources  An array whose positions specify the sources of the cursor managers to
   *        be created.
   */
  public final SQLCursorManager[] createSQLCursorManagers(
      Source[] sources,
      String[] controlColumnNames)
  {
    // Generates control columns, so controlColumnNames must have exactly one entry per source.
    return createSQLCursorManagers(
        sources,
        0L,
        false,
        true,
        controlColumnNames,
        null);
  } 
  
  /**
   * Creates a collection of SQLCursorManagers for a collection of Express Analytic Workspace 
   * Sources.
   * @param sources  An array whose positions specify the sources of the cursor managers to
   *        be created.
   */
  
  public final SQLCursorManager[] createSQLCursorManagers(
      Source[] sources,
      boolean fetchhint,
      String[] controlColumnNames)
  {
    return createSQLCursorManagers(
        sources,
        0L,
        fetchhint,
        true,
        controlColumnNames,
        null);
  } 
  
  /**
   * Creates a collection of SQLCursorManagers for a collection of Express Analytic Workspace 
   * Sources.
   * @param sources  An array whose positions specify the sources of the cursor managers to
   *        be created.
   */

  public final SQLCursorManager[] createSQLCursorManagers(
      Source[] sources,
      long generationControlFlags,
      boolean fetchhint,
      boolean shouldGenerateControlCols,
      String[] controlColumnNames) 
      throws
      DataProviderMismatchException,
      ExpressServerException,
      ObjectClosedException,
      TransactionalObjectInvalidException 
  {
    return  createSQLCursorManagers(
        sources,
        generationControlFlags,
        fetchhint,
        shouldGenerateControlCols,
        controlColumnNames,
        null);
  }

  
  public final SQLCursorManager[] createSQLCursorManagers(
      Source[] sources,
      long generationControlFlags,
      boolean fetchHint,
      boolean shouldGenerateControlCols,
      String[] controlColumnNames,
      Properties properties) 
      throws
      DataProviderMismatchException,
      ExpressServerException,
      ObjectClosedException,
      TransactionalObjectInvalidException 
  {
    int count = sources.length;
    // An empty array returns before the version check, so it succeeds on any server.
    if (0 == count)
    {
      return new SQLCursorManager[0];
    }
    // Control column names are required only when control columns are generated, one name per
    // source. For example, three sources need three names.
    if (shouldGenerateControlCols && (null == controlColumnNames || controlColumnNames.length != count))
    {
      throw new IllegalArgumentException();
    }
    // Requires a 9.2.0.4.0 or later server.
    if (!isServerVersionLaterThan(new int[] { 9, 2, 0, 4, 0 }))
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }


    // check data provider
    for (int i = 0; i < count; i++)
    {
      if (sources[i].getDataProvider() != this)
      {
        throw new DataProviderMismatchException();
      }
    }

        
    DefinitionManagerSince9202 dm = getCurrentDefinitionManagerSince9202();

    long generationControlFlags2 = generationControlFlags;
    ExpressGenerationInfoListener generationInfoListener = getGenerationInfoListener();
    if (null != generationInfoListener)
    {
      long requestedGenerationInfo = generationInfoListener.getGenerationInfoTypeForCreateCursorManager();
      generationControlFlags2 |= requestedGenerationInfo;
    }

    ExpressSQLCursorManager[] retval = null;
    
    retval = dm.createSQLCursorManagers(
        sources,
        generationControlFlags2,
        fetchHint,
        shouldGenerateControlCols,
        controlColumnNames,
        properties);

    if (null != generationInfoListener)
    {
      for (int i = 0; i < count; i++)
      {
        // One notification per source, in source order.
        generationInfoListener.notifyOfCreateCursorManager(retval[i]);
      }
    }
    
    return retval;
  }
  
  public final SpecifiedCursorManager[] createCursorManagers(
      CursorManagerSpecification[] specifications,
      Source[][] parameters)
      throws
      oracle.olapi.data.source.DataProviderMismatchException,
      ExpressServerException,
      oracle.express.ObjectClosedException,
      TransactionalObjectInvalidException
  {
    return createCursorManagers(specifications, parameters, null, 0L);
  }
  
  public final SpecifiedCursorManager[] createCursorManagers(
      CursorManagerSpecification[] specifications,
      Source[][] parameters,
      Properties properties)
  {
    return createCursorManagers(specifications, parameters, properties, 0L);
  }
  
  public final SpecifiedCursorManager[] createCursorManagers(
      CursorManagerSpecification[] specifications,
      Source[][] parameters,
      long generationControlFlags)
  {
    return createCursorManagers(specifications, parameters, null, generationControlFlags);
  }
  
  public final SpecifiedCursorManager[] createCursorManagers(
    CursorManagerSpecification[] specifications,
    Source[][] parameters,
    Properties properties,
    long generationControlFlags)
    throws
    oracle.olapi.data.source.DataProviderMismatchException,
    ExpressServerException,
    oracle.express.ObjectClosedException,
    TransactionalObjectInvalidException
  {
    int size = specifications.length;
    // Empty input returns before the length and version checks.
    if (0 == size)
    {
      return new ExpressSpecifiedCursorManager[0];
    }
    
    if (parameters.length != size)
    {
      throw new IllegalArgumentException();
    }
    
    if (!isServerVersionLaterThan(new int[] { 9, 2, 0, 4, 0 }))
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }
    
    // check for null parameters and data provider mismatch
    Transaction transaction = getTransactionProvider().getCurrentTransactionForDataRead();
    for (int i = 0; i < size; i++)
    {
      CursorManagerSpecification specification = specifications[i];
      if (specification.getRootCursorSpecification().getSource().getDataProvider() != this)
      {
        throw new oracle.olapi.data.source.DataProviderMismatchException();
      }
      if (!specification.getTransaction().equals(transaction))
      {
        throw new TransactionalObjectInvalidException();
      }
      // null is a reasonable parameter to pass in if the client thinks there
      // are no parameters specified; convert it to empty array for the server
      if (null == parameters[i])
      {
        // The empty array is written into the caller's parameters array.
        parameters[i] = new Source[0];
      }
    }
    
    DefinitionManagerSince9202 dm = getCurrentDefinitionManagerSince9202();

    long generationControlFlags2 = generationControlFlags;
    ExpressGenerationInfoListener generationInfoListener = getGenerationInfoListener();
    if (null != generationInfoListener)
    {
      long requestedGenerationInfo = generationInfoListener.getGenerationInfoTypeForCreateCursorManager();
      generationControlFlags2 |= requestedGenerationInfo;
    }

    CursorInputTemplate[] templates = new CursorInputTemplate[size];
    for (int i = 0; i < size; i++) 
    {
       Source source = specifications[i].getRootCursorSpecification().getSource();
       SourceType[] inputTypes = ExpressSpecifiedCursorManager.calculateInputSourceTypes(parameters[i]);
       
       // Every template carries the same current read transaction that each specification was
       // checked against above.
       templates[i] = new CursorInputTemplate(
           source,
           parameters[i],
           inputTypes,
           transaction);
    }
    
    SpecifiedCursorManager[] retval = dm.createOLAPICursorManagers(
      specifications,
      templates,
      generationControlFlags2,
      properties);

    if (null != generationInfoListener)
    {
      for (int i = 0; i < size; i++)
      {
        generationInfoListener.notifyOfCreateCursorManager((BaseCursorManager) retval[i]);
      }
    }

    return retval;    
  }

  /**
   * Element names used for each Java type in XML definitions: int maps to "Long" and long maps to
   * "LongLong".
   */
  public final String getShortXMLTag() { return "Short"; } 
  public final String getIntegerXMLTag() { return "Long"; } 
  public final String getLongXMLTag() { return "LongLong"; } 
  public final String getFloatXMLTag() { return "Float"; } 
  public final String getDoubleXMLTag() { return "Double"; } 
  public final String getStringXMLTag() { return "Wstring"; } 
  public final String getBooleanXMLTag() { return "Boolean"; } 
  public final String getDateXMLTag() { return "Date"; } 

  public boolean supportsBulkSend() {
    // && binds tighter than ||, so this is true for versions in [9.2.0.7.0, 10.0.0.0.0) or in
    // [10.1.0.5.0, 10.2.0.0.0). For example, 9.2.0.8.0 and 10.1.0.5.0 qualify, while 10.1.0.4.0
    // and 10.2.0.3.0 do not.
    return isServerVersionLaterThan(new int[] { 9, 2, 0, 7, 0 }) && !isServerVersionLaterThan(new int[] { 10, 0, 0, 0, 0 }) ||
    isServerVersionLaterThan(new int[] { 10, 1, 0, 5, 0 }) && !isServerVersionLaterThan(new int[] { 10, 2, 0, 0, 0 }) ;
  }
  
  public void bulkSendMetadata() 
  {
    
    // Servers outside the supported ranges return without sending anything.
    if (!supportsBulkSend()) {
      return;
    }

    Transaction readTransaction =
      getTransactionProvider().getCurrentTransactionForDataRead();
    // A separate definition manager is used rather than the transaction's shared one, and it is
    // rolled back once the metadata has been sent.
    DefinitionManagerSince9202 dm = new DefinitionManagerSince9202(
        readTransaction,this);
    dm.init();
    dm.bulkSendMetadata();
    dm.rollback();
  }

}
