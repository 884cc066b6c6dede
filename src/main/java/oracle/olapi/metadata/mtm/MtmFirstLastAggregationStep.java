package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * This class is a subclass of the MtmAggregationStep. 
 * This is a step that aggregates values a cube based on either the first or last value 
 * in the range.
 */  
public class MtmFirstLastAggregationStep extends MtmAggregationStep 
{
  MtmFirstLastAggregationStep(BaseMetadataProvider aMetadataProvider)
  {
    super(aMetadataProvider);
  }
  
  /**
    * Implements the visitor pattern for Mtm_Object objects.
    * 
    * @param aVisitor an instance of MtmObjectVisitor that will perform some 
    *                 operation on this object
    * @param obj an optional Object that the aVisitor probably needs to perform
    *            its work
    * @see oracle.olapi.metadata.mtm.MtmObjectVisitor
    */
  public Object acceptVisitor(MtmObjectVisitor aVisitor, Object obj)
  {
    return aVisitor.visitMtmFirstLastAggregationStep(this, obj);
  }

  /**
   * FIRST specifies that this is a first aggregation step.
   */
  public static final int FIRST = 0x0;

  /**
   * LAST specifies that this is a last aggregation step.
   */
  public static final int LAST = 0x1;

  /**
   * Is this a hierarchical aggregation step
   */  
  public boolean isHierarchical()
  {
    return getPropertyBooleanValue("IsHierarchical");
  }

  /**
   * Returns the aggregation function that should be used 
   * when aggregating values.
   * 
   * @return the aggregation function that should be used 
   * when aggregating values. Allowable values are:
   * <UL>
   * <LI>FIRST - {@link #FIRST}
   * <LI>LAST - {@link #LAST}
   * </UL>
   */
  public int getAggregationType()
  {
    // The order is persisted as the strings "First" and "Last", not as the int constants.
    String aggType = getPropertyStringValue("AggregationType");
    if("First".equals(aggType))
    {
      return FIRST;
    }
    else
    {
      return LAST;
    }
  }

  /**
  * Returns the XML element name that needs to be used to represent
  * this Object in the serialized XML representation of Mtm objects.
  */
  protected String getXMLTagName()
  {
      return "MtmFirstLastAggregationStep";
  }

  /**
    * Called by BaseMetadataObject while initializing the objects properties.
    * This particular method is used when initializing properties based on 
    * simple values that were persisted in metadata catalogs using old file 
    * formats.
    * @param name The name of the property to initialize.
    * @param value The value to apply to the property.
    * 
    * @return true if successful, false if not able to initialize the property.
    */
  protected boolean initializeProperty(String name, String value)
  {

      // Property names are compared by reference.

      if(name == "IsHierarchical")
      {
      // IsHierarchical arrives as text and is kept as a boolean property for isHierarchical.
      createBooleanProperty(name, value);
      return true;
    }
    else if(name == "AggregationType")
    {
      // AggregationType is kept as text; loaded values are not checked against "First" or "Last".
      createStringProperty(name, value);
        return true;
      }
    else
    {
      return super.initializeProperty(name, value);
    }
  }

  /**
    * Sets whether this is a hierarchical aggregation step.
    */
  public void setIsHierarchical(boolean isHierarchical)
  {
    setPropertyBooleanValue("IsHierarchical", isHierarchical);
  }

  /**
    * Sets the aggregation function that should be used 
    * when aggregating values.
    * @param aggType an int specifying the aggregation to use when aggregating.
    * Possible values include:
    * <UL>
    * <LI>FIRST - {@link #FIRST}
    * <LI>LAST - {@link #LAST}
    * </UL>
    */
  public void setAggregationType(int aggType)
  {
    // Any int other than FIRST, not only LAST, is stored as "Last"; no out-of-range value is
    // rejected.
    if(aggType == FIRST ) 
    {
      setPropertyStringValue("AggregationType", "First");
    }
    else
    {
       setPropertyStringValue("AggregationType", "Last");
    }
  }

}
