package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing the map of an attribute: stored or derived.
 */
public abstract class MtmAttributeMap extends MtmSourceMap
{
  /**
   * Package-private, so every attribute map subclass lives in this package.
   */
  MtmAttributeMap(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
