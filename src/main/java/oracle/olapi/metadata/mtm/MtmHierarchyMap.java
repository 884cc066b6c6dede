package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing the map of a hierarchy.
 */
public abstract class MtmHierarchyMap extends MtmSubDimensionMap
{
  /**
   * Package-private, so every hierarchy map subclass lives in this package.
   */
  MtmHierarchyMap(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
