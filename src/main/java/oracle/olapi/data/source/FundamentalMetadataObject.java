package oracle.olapi.data.source;

import oracle.olapi.metadata.BaseMetadataObject;

/**
 * A data type, function or function parameter of the fundamental metadata
 * provider, paired with the definition of its Source; a metadata object that
 * the objects of other providers refer to (and their copies keep).
 */
public final class FundamentalMetadataObject extends BaseMetadataObject
{
  private FundamentalDefinition m_SourceDefinition;

  /**
   * The owning provider is not kept: the definition's Source names it.
   */
  FundamentalMetadataObject(String id, FundamentalDefinition sourceDefinition,
                            FundamentalMetadataProvider metadataProvider)
  {
    // The provider argument is dropped; only the ID and the definition are kept.
    super(id);
    m_SourceDefinition = sourceDefinition;
  }

  /**
   * Returns null: a fundamental object is not written as XML.
   */
  protected final String getXMLTagName()
  {
    return null;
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
    // Read through the definition on each call, so this always matches the definition's Source.
    return m_SourceDefinition.getSource();
  }
}
