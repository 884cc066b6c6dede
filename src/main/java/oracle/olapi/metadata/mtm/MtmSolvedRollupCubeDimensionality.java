package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a solved rollup cube dimensionality.
 */
public  class MtmSolvedRollupCubeDimensionality extends MtmSolvedLevelBasedCubeDimensionality
{

  /**
   * Package-private constructor; the object is bound to the given metadata provider.
   */
  MtmSolvedRollupCubeDimensionality(BaseMetadataProvider mp)
  {
    super(mp);
  }

  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmSolvedRollupCubeDimensionality(this, param);
  }  


  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmSolvedRollupCubeDimensionality";
  }

  /**
   * Adds no properties; all serialization is inherited from the level-based parent.
   */
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    //none added for this object
    res = super.initializeProperty(name, tag);
    return res;
  }


}
