package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing an expression: a value, column or compound expression.
 */
public abstract class MtmExpression extends MtmObject
{
  /**
   * Package-private, so every expression subclass lives in this package.
   */
  MtmExpression(BaseMetadataProvider mp)
  {
    super(mp);
  }
}
