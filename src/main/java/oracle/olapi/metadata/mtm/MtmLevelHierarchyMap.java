package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * This class is the abstract superclass for hierarchy maps 
 * for the subclasses of levels. 
 */
public abstract class MtmLevelHierarchyMap extends MtmHierarchyMap
{

  /**
   * Package-private, so only classes in this package can construct subclasses.
   */
  MtmLevelHierarchyMap(BaseMetadataProvider aMetadataProvider)
  {
    super(aMetadataProvider);
  }
  
  /**
   * Returns the order specifications for this hierarchy map.
   * 
   * @return the List containing the order specifications for this 
   * hierarchy map.
   */
  public List getOrderSpecifications()
  {
    // The list holds whatever was added through addOrderSpecification or loaded under
    // OrderSpecRef.
    return getPropertyListValues("OrderSpecRef");
  }

  /** 
   * Adds the supplied order specification to this hierarchy map.
   * 
   * @param orderSpecification an order specification to add to this hierarchy map.
   */
  public void addOrderSpecification(MtmDimensionOrderSpecification orderSpecification)
  {
    addToListProperty("OrderSpecRef", orderSpecification);
  }

  /** 
   * Removes the supplied order specification from this hierarchy map.
   * 
   * @param orderSpecification a reference to the order specification
   * to remove from this hierarchy map.
   */
  public void removeOrderSpecification(MtmDimensionOrderSpecification orderSpecification)
  {
    removeFromListProperty("OrderSpecRef", orderSpecification);
  }

  /** 
   * Returns the table from which this sub dimension references information
   * 
   * @return the table from which this sub dimension references information.
   */
  public MtmTabularSource getTable()
  {
    // The cast throws ClassCastException if Table holds something other than an MtmTabularSource.
    return (MtmTabularSource)getPropertyObjectValue("Table");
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

      if(name == "SkipLevel")
      {
      // SkipLevel backs isSkipLevelHierarchy and setSkipLevelHierarchy; its text form is kept as a
      // boolean property.
      createBooleanProperty(name, value);
      return true;
    }
    else if(name == "Table")
    {
      createObjectProperty(name, value);
      return true;
    }
    else if(name == "OrderSpecRef")
    {
      // OrderSpecRef is loaded as a list property, the same one that getOrderSpecifications reads
      // and that add and remove modify.
      createListProperty(name, value);
      return true;
    }
    else
    {
      return super.initializeProperty(name, value);
    }
  }

  /**
    * Get whether this set represents a skip level hierarchy.
    */
  public boolean isSkipLevelHierarchy()
  {
    return getPropertyBooleanValue("SkipLevel");
  }

  /**
    * Set whether this set represents a skip level hierarchy.
    * When set to true, this representation of a level hierarchy allows
    * for skipping levels in the hierarchy.
    */
  public void setSkipLevelHierarchy(boolean value)
  {
    setPropertyBooleanValue("SkipLevel", value);
  }

  /** 
   * Sets the table that this sub dimension uses to reference equal level.
   * 
   * @param table the table that this sub dimension uses to reference equal level.
   */
  public void setTable(MtmTabularSource table)
  {
    setPropertyObjectValue("Table", table);
  }

}
