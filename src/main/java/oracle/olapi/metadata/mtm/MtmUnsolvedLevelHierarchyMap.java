/*
 * Level hierarchy map that adds no properties of its own; it only routes visitors to
 * visitMtmUnsolvedLevelHierarchyMap and names its XML element with the unsolved tag.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmUnsolvedLevelHierarchyMap extends MtmLevelHierarchyMap 
{
  MtmUnsolvedLevelHierarchyMap(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  public Object acceptVisitor(MtmObjectVisitor mtmObjectVisitor, Object oArg)
  {
    Object oState = mtmObjectVisitor.visitMtmUnsolvedLevelHierarchyMap(this, oArg);
    return oState;
  }

  protected String getXMLTagName()
  {
    return MtmXMLTags.UNSOLVED_LEVEL_HIERARCHY_MAP_TAG;
  }
}
