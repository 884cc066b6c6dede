package oracle.express.olapi.replay;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import oracle.express.mdm.MdmMetadataProvider;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.FundamentalMetadataProvider;
import oracle.olapi.data.source.Source;

/**
 * The metadata providers a reader may take sources from, by ID, and the data provider behind
 * them, which is taken from the first one registered.
 */
class Providers {

  private Map _metadataProviders = new HashMap();
  private DataProvider _dataProvider = null;

  Providers() {
  }

  /**
   * A provider with the same ID as an earlier one replaces it.
   */
  void addMetadataProvider(MdmMetadataProvider mdp) {
    _metadataProviders.put(mdp.getID(), mdp);
    // Only the first registered provider sets the data provider; later ones, even one replacing
    // the same ID, leave it as it is.
    if (_dataProvider == null)
      _dataProvider = mdp.getNewMdmMetadataProvider().getDataProvider();
  }

  /**
   * Returns null when no provider with the ID was registered.
   */
  MdmMetadataProvider getMetadataProvider(String id) {
    return (MdmMetadataProvider) _metadataProviders.get(id);
  }

  /**
   * Returns the source that the registered provider with the ID gives for the persistent ID.
   */
  Source getSourceByName(String providerID, String persistentID) {
    // An unregistered ID makes getMetadataProvider return null, so this throws
    // NullPointerException.
    return getMetadataProvider(providerID).getSource(persistentID);
  }

  DataProvider getDataProvider() {
    return _dataProvider;
  }

  FundamentalMetadataProvider getFundamentalMetadataProvider() {
    // Throws NullPointerException until a metadata provider has been added, since the data
    // provider is null until then.
    return getDataProvider().getFundamentalMetadataProvider();
  }

  /**
   * Calls the data provider method of that name with the overload the arguments' runtime types
   * select, for example createRangeSource with two Integers calls createRangeSource(int, int).
   */
  Object create(String method, Object arg1, Object arg2) throws DataProviderRequestException {
    try
    {
      // Both arguments are always passed, so only two-parameter overloads can match; a null
      // argument fits only a reference parameter.
      return MethodExecutor.invoke(getDataProvider(), method, new Object[] { arg1, arg2 });
    }
    catch (NoSuchMethodException e)
    {
      // All three reflection failures become the same exception, naming only the method; the cause
      // is not kept.
      throw new DataProviderRequestException(getClass(), method);
    }
    catch (IllegalAccessException e)
    {
      throw new DataProviderRequestException(getClass(), method);
    }
    catch (InvocationTargetException e)
    {
      throw new DataProviderRequestException(getClass(), method);
    }
  }

}
