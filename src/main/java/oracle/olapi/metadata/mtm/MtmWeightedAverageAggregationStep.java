/*
 * Weighted-average aggregation step holding two properties, a boolean hierarchical flag and a
 * weight expression. It has getters, setters and the loading hook that types both properties, and
 * its XML element uses the weighted-average step tag.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmWeightedAverageAggregationStep extends MtmAggregationStep
{
  MtmWeightedAverageAggregationStep(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  /**
   * Double dispatch to the visitor's weighted-average method, and its result is returned
   * unchanged.
   */
  public Object acceptVisitor(MtmObjectVisitor mtmObjectVisitor, Object oArg)
  {
    Object oState = mtmObjectVisitor.visitMtmWeightedAverageAggregationStep(this, oArg);
    return oState;
  }

  /**
   * Indicates whether the aggregation is hierarchical.
   */
  public boolean isHierarchical()
  {
    return getPropertyBooleanValue(MtmXMLTags.IS_HIERARCHICAL);
  }

  /**
   * Return the weight for this weighted average aggregation step.
   */
  public MtmValueExpression getWeight()
  {
    // The stored object is cast to MtmValueExpression, so an object of another type under WEIGHT
    // raises ClassCastException here.
    return (MtmValueExpression)getPropertyObjectValue(
                               MtmXMLTags.WEIGHT);
  }

  protected String getXMLTagName()
  {
    return MtmXMLTags.WA_AGGR_STEP_TAG;
  }

  protected boolean initializeProperty(String strPropertyName, String strPropertyValue)
  {
    // IS_HIERARCHICAL is loaded as a boolean and WEIGHT as an object reference, both matched with
    // ==. Any other name goes to the superclass.
    if (strPropertyName == MtmXMLTags.IS_HIERARCHICAL)
    {
      createBooleanProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else if (strPropertyName == MtmXMLTags.WEIGHT)
    {
      createObjectProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else
      return super.initializeProperty(strPropertyName, strPropertyValue);
  }

  /**
   * Set the hierarchical indicator for this weighted average aggregation step.
   */
  public void setIsHierarchical(boolean blIsHierarchical)
  {
    setPropertyBooleanValue(MtmXMLTags.IS_HIERARCHICAL, blIsHierarchical);
  }

  /**
   * Set the weight for this weighted average aggregation step.
   */
  public void setWeight(MtmValueExpression mtmWeightValueExpression)
  {
    setPropertyObjectValue(MtmXMLTags.WEIGHT, mtmWeightValueExpression);
  }
}
