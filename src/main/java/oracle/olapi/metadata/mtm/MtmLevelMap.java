package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * MtmLevelMap is the mapping from a SubDimension to specific database
 * expressions in order to resolve the levels of a dimension.
 */
public class MtmLevelMap extends MtmSubDimensionMap
{
  /**
   * Package-private; instances come from MtmObjectFactory.createLevelMap.
   */
  MtmLevelMap(BaseMetadataProvider aMetadataProvider)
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
    return aVisitor.visitMtmLevelMap(this, obj);
  }

  /**
   * Returns an expression associated with this level map.  This expression allows
   * a non-unique level to take on a single value: e.g., not 42, but "42".
   */
  public MtmExpression getLevelExpression()
  {
    // Returns whatever was set or loaded under LevelExpr; the cast throws ClassCastException for
    // any other kind of object.
    return (MtmExpression)getPropertyObjectValue("LevelExpr");
  }

  /**
  * Returns the XML element name that needs to be used to represent
  * this Object in the serialized XML representation of Mtm objects.
  */
  protected String getXMLTagName()
  {
    return "MtmLevelMap";
  }

  /**
  * Called by BaseMetadataObject while initializing the objects properties.
  * This particular method is used when initializing properties based on simple
  * values that were persisted in metadata catalogs using old file formats.
  * @param name The name of the property to initialize.
  * @param value The value to apply to the property.
  *
  * @return true if successful, false if not able to initialize the property.
  */
  protected boolean initializeProperty(String name, String value)
  {
    // Property names are compared by reference.
    if(name == "LevelExpr")
    {
      // LevelExpr is read back as an object, so it is created as an object property rather than a
      // string.
      createObjectProperty(name, value);
      return true;
    }
    else
    {
      return super.initializeProperty(name, value);
    }
  }

  /**
   * Sets the expression associated with this level map.  This expression allows
   * a non-unique level to take on a single value: e.g., not 42, but "42".
   */
  public void setLevelExpression(MtmExpression levelExpression)
  {
    // Accepts any MtmExpression; the value is not narrowed to MtmValueExpression as the
    // expressions in other maps are.
    setPropertyObjectValue("LevelExpr", levelExpression);
  }
}
