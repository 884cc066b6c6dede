// Stand-in for the database server: a data provider object of a session, the connection
// makeConnection hands out, answering the calls of GenDataProviderInterface (so far
// getDefaultDatabase) besides those of GenConnectionInterface.
package standin.server;

import java.io.IOException;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.util.OlapiStreamable;

/**
 * A data provider object of a stand-in session.
 */
class DataProviderServant extends ConnectionServant
{
  private MetadataProviderServant _metadataProvider;

  /** Makes a data provider object of session. */
  DataProviderServant(Session session)
  {
    super(session, ServerServant.DATA_PROVIDER);
  }

  /**
   * Answers getDefaultDatabase with this connection's metadata provider (one for its life), and
   * the calls of a connection.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out) throws ExpressException, IOException
  {
    if (method.equals("getDefaultDatabase"))
    {
      if (_metadataProvider == null)
        _metadataProvider = new MetadataProviderServant(getSession());
      getSession().writeReference(out, _metadataProvider);
    }
    else
      super.invoke(method, in, out);
  }

  /** Closes this connection and its metadata provider. */
  void close()
  {
    super.close();
    if (_metadataProvider != null)
      _metadataProvider.close();
  }
}
