package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * This class is a subclass of the MtmAggregationStep. 
 * It is an aggregation step where there is no actual step in 
 * aggregation.
 */
public class MtmNoAggregationStep extends MtmAggregationStep
{
  /**
   * Package-private; created through MtmObjectFactory.createNoAggregationStep, which registers it
   * when the factory is not persistent.
   */
  MtmNoAggregationStep(BaseMetadataProvider aMetadataProvider)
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
    return aVisitor.visitMtmNoAggregationStep(this, obj);
  }

  /**
  * Returns the XML element name that needs to be used to represent
  * this Object in the serialized XML representation of Mtm objects.
  */
  protected String getXMLTagName()
  {
      return "MtmNoAggregationStep";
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
      // This step adds no properties of its own, so every name is passed to the superclass.
      return super.initializeProperty(name, value);
  }
  
}
