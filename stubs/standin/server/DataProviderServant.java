// Stand-in for the database server: a data provider object of a session, the connection
// makeConnection hands out, answering the calls of GenDataProviderInterface (getDefaultDatabase,
// createDfnMgrWithNoArgs) besides those of GenConnectionInterface.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.util.OlapiStreamable;

/**
 * A data provider object of a stand-in session.
 */
class DataProviderServant extends ConnectionServant
{
  private MetadataProviderServant _metadataProvider;
  private List _definitionManagers = new ArrayList();

  /** Makes a data provider object of session. */
  DataProviderServant(Session session)
  {
    super(session, ServerServant.DATA_PROVIDER);
  }

  /**
   * Answers getDefaultDatabase with this connection's metadata provider (one for its life),
   * createDfnMgrWithNoArgs with a new definition manager, and the calls of a connection.
   */
  void invoke(String method, OlapiStreamable in, OlapiStreamable out) throws ExpressException, IOException
  {
    if (method.equals("getDefaultDatabase"))
    {
      if (_metadataProvider == null)
        _metadataProvider = new MetadataProviderServant(getSession());
      getSession().writeReference(out, _metadataProvider);
    }
    else if (method.equals("createDfnMgrWithNoArgs"))
    {
      DefinitionManagerServant definitionManager = new DefinitionManagerServant(getSession());
      _definitionManagers.add(definitionManager);
      getSession().writeReference(out, definitionManager);
    }
    else
      super.invoke(method, in, out);
  }

  /** Closes this connection, its metadata provider and its definition managers. */
  void close()
  {
    super.close();
    if (_metadataProvider != null)
      _metadataProvider.close();
    for (int i = 0; i < _definitionManagers.size(); i++)
      ((Servant) _definitionManagers.get(i)).close();
  }
}
