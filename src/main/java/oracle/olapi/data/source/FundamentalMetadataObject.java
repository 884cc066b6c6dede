package oracle.olapi.data.source;

import oracle.olapi.metadata.MetadataObject;

/**
 * A data type, function or function parameter of the fundamental metadata
 * provider, paired with the definition of its Source.
 */
public final class FundamentalMetadataObject implements MetadataObject
{
  private String m_ID;
  private FundamentalDefinition m_SourceDefinition;

  /**
   * The owning provider is not kept: the definition's Source names it.
   */
  FundamentalMetadataObject(String id, FundamentalDefinition sourceDefinition,
                            FundamentalMetadataProvider metadataProvider)
  {
    m_ID = id;
    m_SourceDefinition = sourceDefinition;
  }

  public final String getID()
  {
    return m_ID;
  }

  /**
   * Returns the definition of this object's Source.
   */
  public final SourceDefinition _getSourceDefinition()
  {
    return m_SourceDefinition;
  }

  /**
   * Returns the Source of this object.
   */
  public final Source getSource()
  {
    return m_SourceDefinition.getSource();
  }
}
