package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * This class is the MTM Object which represents an ordering specification 
 * for a dimension.
 */
public class MtmDimensionOrderSpecification extends MtmObject
{
  MtmDimensionOrderSpecification(BaseMetadataProvider aMetadataProvider)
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
    return aVisitor.visitMtmDimensionOrderSpecification(this, obj);
  }

  /**
   * Gets the order by expression from this object
   * @return MtmValueExpression - The order by expression 
   */
  public MtmValueExpression getOrderByExpression()
  {
    // The cast throws ClassCastException if Expr holds an object that is not an
    // MtmValueExpression.
    return (MtmValueExpression)getPropertyObjectValue("Expr");
  }

  /**
    * Gets the null rule for this object.
    * @return String The null rule for this object:
    * <ul>
    * <li> NullsFirst </li>
    * <li> NullsLast </li>
    * </ul>
    */
    public String getNullRule()
    {
     return getPropertyStringValue("NullRule");
    }

  /**
    * Gets the direction for this object.
    * @return String The direction for this object:
    * <ul>
    * <li> Ascending</li>
    * <li> Descending</li>
    * </ul>
    */
    public String getOrder(){return getPropertyStringValue("OrderModifier");}



  /**
   * Returns the XML element name that needs to be used to represent
   * this Object in the serialized XML representation of Mtm objects.
   */
  protected String getXMLTagName()
  {
     return "MtmDimensionOrderSpecification";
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
      if((name == "NullRule") ||
         (name == "OrderModifier"))
      {
      // Values loaded here bypass the checks made by setNullRule and setOrder.
      createStringProperty(name, value);
      return true;
    }
    else if(name == "Expr")
    {
      // Expr is stored as an object property, which is why getOrderByExpression casts it back to
      // MtmValueExpression.
      createObjectProperty(name, value);
      return true;
    }
    else 
    {
      return super.initializeProperty(name, value);
    }

  }

  /**
   * Sets the order by expression for this object
   * @param expr the expression for this order by specification
   */
  public void setOrderByExpression(MtmValueExpression expr)
  {
    setPropertyObjectValue ("Expr", expr);
  }

  /**
   * Sets the null rule for this object.
   * @param nullRule The null rule for this object: 
   * <ul>
   * <li> NullsFirst </li>
   * <li> NullsLast </li>
   * </ul>
   * @exception MtmInvalidMetadataException is thrown when a valid null rule tag is not used
   */
  public void setNullRule(String nullRule)
  {
    // Only the two exact, case-sensitive tags are accepted. A null argument throws
    // NullPointerException from equals before any check. An invalid tag leaves the stored rule
    // unchanged.
    if(nullRule.equals("NullsFirst") || 
       nullRule.equals("NullsLast")) 
    {
      setPropertyStringValue("NullRule", nullRule);
    }
    else
    {
        throw new MtmInvalidMetadataException();
    }

   }

  /**
    * Sets the direction for this object.
    * @param direction for this object: 
    * <ul>
    * <li> Ascending</li>
    * <li> Descending</li>
    * </ul>
    */
  public void setOrder(String direction)
  {
      // Same rule as setNullRule: only Ascending or Descending, in exact case. A null argument
      // throws NullPointerException, and a bad value leaves the order unchanged.
      if(direction.equals("Ascending") ||
         direction.equals("Descending"))
      {
          setPropertyStringValue("OrderModifier", direction);
      }
      else
      {
          throw new MtmInvalidMetadataException();
      } 
  }

}
