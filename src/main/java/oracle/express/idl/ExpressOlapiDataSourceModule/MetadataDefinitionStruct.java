package oracle.express.idl.ExpressOlapiDataSourceModule;

import java.io.Serializable;

/** Definition of a source that stands for a metadata object. */
public class MetadataDefinitionStruct implements Serializable
{
  /** Id of the defined source. */
  public String id;
  /** Id of the metadata provider. */
  public String metadataProviderId;
  /** Persistent id of the metadata object. */
  public String persistentId;

  /** Leaves every field at its default; the helpers fill them in one by one. */
  public MetadataDefinitionStruct()
  {
  }

  /** Sets every field, in the order the helpers read and write them. */
  public MetadataDefinitionStruct(String id, String metadataProviderId, String persistentId)
  {
    // metadataProviderId and persistentId together name the metadata object, as in
    // PersistentSourceIdStruct; id is this source's own id.
    this.id = id;
    this.metadataProviderId = metadataProviderId;
    this.persistentId = persistentId;
  }
}
