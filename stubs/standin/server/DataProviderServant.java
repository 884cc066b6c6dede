// Stand-in for the database server: a data provider object of a session, the connection
// makeConnection hands out, answering the calls of GenDataProviderInterface (getDefaultDatabase,
// createDfnMgrWithNoArgs) besides those of GenConnectionInterface.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.util.OlapiStreamable;

/**
 * A data provider object of a stand-in session.
 */
class DataProviderServant extends ConnectionServant
{
  private MetadataProviderServant _metadataProvider;
  private List _definitionManagers = new ArrayList();
  private Map _properties = new HashMap();

  /** Makes a data provider object of session. */
  DataProviderServant(Session session)
  {
    super(session, ServerServant.DATA_PROVIDER);
  }

  /** Keeps the connection properties the client made this connection with. */
  void setProperties(PropertyStruct[] properties)
  {
    for (int i = 0; i < properties.length; i++)
      _properties.put(properties[i].name, properties[i].value);
  }

  /**
   * Returns the value of the connection property name (HierarchyValueType and ODBOMode choose the
   * form of the members the definition managers serve), or null.
   */
  String getProperty(String name)
  {
    return (String) _properties.get(name);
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
      DefinitionManagerServant definitionManager = new DefinitionManagerServant(getSession(), this);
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
