package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class representing a solve specification.
 */
public abstract class MtmSolveSpecification extends MtmObject
{
  /**
   * Abstract base; package-private so only classes in this package can create subclasses.
   */
  MtmSolveSpecification(BaseMetadataProvider mp)
  {
    super(mp);
  }
  //serialization methods
  protected boolean initializeProperty(String name, String tag)
  {
    // Adds no properties; defers every name to the superclass.
    boolean res;
    res = super.initializeProperty(name, tag);
    return res;
  }
}
