package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a solved grouping set cube dimensionality.
 */
public class MtmSolvedGroupingSetCubeDimensionality extends MtmSolvedLevelBasedCubeDimensionality
{
  MtmSolvedGroupingSetCubeDimensionality(BaseMetadataProvider mp)
  {
    super(mp);
  }

  /**
   * Routes this object to the visitor's grouping set handler.
   */
  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmSolvedGroupingSetCubeDimensionality(this, param);
  }  

  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmSolvedGroupingSetCubeDimensionality";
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
