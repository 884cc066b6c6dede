package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing the dimensionality of a solved cube.
 */
public abstract class MtmSolvedCubeDimensionality extends MtmCubeDimensionality
{
  /**
   * Package-private, so only classes of this package can extend it.
   */
  MtmSolvedCubeDimensionality(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
