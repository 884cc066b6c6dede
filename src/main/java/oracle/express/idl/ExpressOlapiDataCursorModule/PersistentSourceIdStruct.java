package oracle.express.idl.ExpressOlapiDataCursorModule;

import java.io.Serializable;

/** Names a persistent source by its metadata provider and persistent id. */
public class PersistentSourceIdStruct implements Serializable
{
  /** Id of the metadata provider. */
  public String metadataProviderId;
  /** Persistent id of the source. */
  public String persistentId;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public PersistentSourceIdStruct()
  {
  }
}
