package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing the map of a dimension; cubes, dimensionalities and aggregation steps refer to it.
 */
public abstract class MtmDimensionMap extends MtmSourceMap
{
  /**
   * Package-private, so every dimension map subclass lives in this package.
   */
  MtmDimensionMap(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
