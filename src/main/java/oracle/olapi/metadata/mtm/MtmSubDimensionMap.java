package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing the map of a subdimension: a level or a hierarchy.
 */
public abstract class MtmSubDimensionMap extends MtmDimensionMap
{
  /**
   * Package-private, so only classes of this package can extend it.
   */
  MtmSubDimensionMap(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
