/*
 * Value hierarchy map that also points to a solved level hierarchy map, kept as an object property
 * under the SOLVED_LEVEL_MAP key. The getter casts the stored object back, and the setter stores
 * it.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmValueLevelHierarchyMap extends MtmValueHierarchyMap
{
  MtmValueLevelHierarchyMap(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  public Object acceptVisitor(MtmObjectVisitor mtmObjectVisitor, Object oArg)
  {
    Object oState = mtmObjectVisitor.visitMtmValueLevelHierarchyMap(this, oArg);
    return oState;
  }

  /**
   * Return the solved level hierarchy map for this value level hierarchy map.
   */
  public MtmSolvedLevelHierarchyMap getSolvedLevelHierarchyMap()
  {
    return (MtmSolvedLevelHierarchyMap)getPropertyObjectValue(MtmXMLTags.SOLVED_LEVEL_MAP);
  }

  protected String getXMLTagName()
  {
    return MtmXMLTags.VALUE_LEVEL_HIERARCHY_MAP_TAG;
  }

  protected boolean initializeProperty(String strPropertyName, String strPropertyValue)
  {
    // Only SOLVED_LEVEL_MAP is handled here, matched by reference with ==. Every other name goes
    // up the class chain.
    if (strPropertyName == MtmXMLTags.SOLVED_LEVEL_MAP)
    {
      createObjectProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else
      return super.initializeProperty(strPropertyName, strPropertyValue);
  }

  public void setSolvedLevelHierarchyMap(MtmSolvedLevelHierarchyMap mtmSolvedLevelHierarchyMap)
  {
    setPropertyObjectValue(MtmXMLTags.SOLVED_LEVEL_MAP, mtmSolvedLevelHierarchyMap);
  }
}
