package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * Hierarchy map that keeps an ordered list of dimension order specifications under ORDER_SPEC_REF.
 */
public abstract class MtmValueHierarchyMap extends MtmHierarchyMap
{
  MtmValueHierarchyMap(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  /**
   * Return the list of order specifications for this value hierarchy map.
   */
  public List getOrderSpecifications()
  {
    // Returns the list held for ORDER_SPEC_REF; the same list property is changed by the add and
    // remove methods below.
    return getPropertyListValues(MtmXMLTags.ORDER_SPEC_REF);
  }

  /**
   * Add an order specification to this value hierarchy map.
   */
  public void addOrderSpecification(MtmDimensionOrderSpecification mtmDimensionOrderSpecification)
  {
    addToListProperty(MtmXMLTags.ORDER_SPEC_REF, 
                          mtmDimensionOrderSpecification);
  }

  /**
   * Remove an order specification from this value hierarchy map.
   */
  public void removeOrderSpecification(MtmDimensionOrderSpecification mtmDimensionOrderSpecification)
  {
    removeFromListProperty(MtmXMLTags.ORDER_SPEC_REF, 
                               mtmDimensionOrderSpecification);
  }
}
