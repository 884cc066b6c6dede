// Stand-in for the database server the library talks to: a JDBC driver whose connections are
// answered in this process by a plain stand-in of the server's OLAP engine (see Session). It opens
// no socket. The url is jdbc:standin: (anything after the prefix is ignored); the setting
// standin.data (a connection property, else a system property) names the folder of data files
// the server serves, by default stubs/standin/data.
package standin.server;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC driver of the stand-in server; loading the class registers it with DriverManager.
 */
public class StandinDriver implements Driver
{
  /** The start of every url this driver accepts. */
  public static final String URL_PREFIX = "jdbc:standin:";

  /** The setting that names the data folder. */
  public static final String DATA_FOLDER = "standin.data";

  /** The data folder used when the setting is not given. */
  public static final String DEFAULT_DATA_FOLDER = "stubs/standin/data";

  static
  {
    try
    {
      DriverManager.registerDriver(new StandinDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Opens a session of the stand-in server as the user in info ("user"), serving the data folder
   * of the standin.data setting; returns null for a url of another driver.
   */
  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String folder = info.getProperty(DATA_FOLDER, System.getProperty(DATA_FOLDER, DEFAULT_DATA_FOLDER));
    // The password in info is never read and any user gets a session, whereas a real Oracle
    // connection is refused unless the server authenticates the user.
    return new Session(new File(folder), info.getProperty("user")).getConnection();
  }

  /**
   * Returns whether url starts with jdbc:standin:.
   */
  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(URL_PREFIX);
  }

  /**
   * Describes the one setting a connection takes besides user and password: the data folder.
   */
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    DriverPropertyInfo folder = new DriverPropertyInfo(DATA_FOLDER,
      info.getProperty(DATA_FOLDER, System.getProperty(DATA_FOLDER, DEFAULT_DATA_FOLDER)));
    folder.description = "folder of the data files the server serves";
    return new DriverPropertyInfo[] { folder };
  }

  /**
   * Returns the major version of the server it stands in for (10).
   */
  public int getMajorVersion()
  {
    return 10;
  }

  /**
   * Returns the minor version of the server it stands in for (2).
   */
  public int getMinorVersion()
  {
    return 2;
  }

  /**
   * Returns false: the stand-in answers only the calls the library makes.
   */
  public boolean jdbcCompliant()
  {
    return false;
  }

  /**
   * The stand-in logs nothing through java.util.logging.
   */
  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }
}
