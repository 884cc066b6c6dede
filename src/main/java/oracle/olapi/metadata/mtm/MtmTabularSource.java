package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a source of rows: a table, view, select statement or compound table.
 */
public abstract class MtmTabularSource extends MtmObject
{
  /**
   * Package-private, so only classes of this package can extend it.
   */
  MtmTabularSource(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
