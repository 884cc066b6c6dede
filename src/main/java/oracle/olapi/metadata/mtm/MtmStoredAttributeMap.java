package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
 * An object model base class representing a stored attribute map.
 */
public class MtmStoredAttributeMap extends MtmAttributeMap
{
  MtmStoredAttributeMap(BaseMetadataProvider mp)
  {
    super(mp);
  }

  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmStoredAttributeMap(this, param);
  } 
  
  
  
  public MtmValueExpression getMappedExpression(MtmDimensionMap mtmDimensionMap)
  {
    // Looks up the expression paired with the given dimension map in the DimExprPair map; the
    // result is null if none is mapped.
    return (MtmValueExpression)getMappedObject("DimExprPair", mtmDimensionMap);
  }  
  
  
  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmStoredAttributeMap";
  }
  
  protected boolean hasPairProperty(String propName)
  {
    // Marks DimExprPair as a pair property so it is serialized through initializePairProperty, not
    // initializeProperty.
    if (propName.equals("DimExprPair"))
      return true;
    return super.hasPairProperty(propName);
  }  

  protected boolean initializePairProperty( String name, String prefix, String suffix)
  {
    boolean res;
    if(name == "DimExprPair")
    {
      // Builds a map property whose entries are written with the given prefix and suffix.
      createMapProperty(name, prefix, suffix);
      res = true;
    } else
    res = super.initializePairProperty(name, prefix, suffix);
    return res;
  }

  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    // DefaultExpr is an object property; other names go to the superclass.
    if(name == "DefaultExpr") 
    {
      createObjectProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }


  public void setMappedExpression(MtmDimensionMap mtmDimensionMap, MtmValueExpression mtmValueExpression)
  {
    // Maps the expression to the dimension map; replacing an existing pair depends on mapObject.
    mapObject("DimExprPair", mtmDimensionMap, mtmValueExpression);
  }  
  /**
   * Returns the expression that should be used in the presence of multiple mappings to detail attributes.
   * This value will only be used if there are multiple mappings to detail attributes from fact
   * tables, materialized views or the same dimension table.  If a dimension has a dimension table or materialized view used by a hierarchy
   * as well as the object that is mapped, then the join between the fact table, materialized view 
   * and dimension table will be used to obtain the mapped columns and the value of this property is ignored.
   * <p>
   * If there are multiple mappings to detail attributes from multiple dimension
   * tables and/or materialized views, this expression may be adjusted for non server known tables so that
   * they may be joined together. 
   * </p> 
   * <p>
   * It is nevertheless possible that the best strategy to join all of the dimension tables and/or 
   * materialized view together cannot be represented
   * by the supplied expression. In this case it is necessary to create (using {@link MdmCustomObjectFactory}) a stored procedure
   * containing any necessary join conditions.
   * </p>
   * @return the value of this property.  
   */
  public MtmValueExpression getDefaultMappedExpression()
  {
    return (MtmValueExpression)getPropertyObjectValue( "DefaultExpr");
  }   
  /**
   * Sets the expression that should be used in the presence of multiple mappings to detail attributes.
   * This value will only be used if there are multiple mappings to detail attributes from fact
   * tables, materialized views or the same dimension table.  If a dimension has a dimension table or materialized view used by a hierarchy
   * as well as the object that is mapped, then the join between the fact table, materialized view 
   * and dimension table will be used to obtain the mapped columns and the value of this property is ignored.
   * <p>
   * If there are multiple mappings to detail attributes from multiple dimension
   * tables and/or materialized views, this expression may be adjusted for
   * non server known tables so that they may be joined together. 
   * </p> 
   * <p>
   * It is nevertheless possible that the best strategy to join all of the
   * dimension tables and/or 
   * materialized view together cannot be represented
   * by the supplied expression. In this case it is necessary to create 
   * (using {@link MdmCustomObjectFactory}) a stored procedure
   * containing any necessary join conditions.
   * </p>
   * @param mtmValueExpression The the expression
   */
  public void setDefaultMappedExpression(MtmValueExpression mtmValueExpression)
  {
      // Rejected before any change when the custom object factory is not supported, so the
      // property stays as it was.
      if (!((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().isCustomObjectFactorySupported())
          throw new oracle.olapi.UnsupportedOperationException();
    setPropertyObjectValue( "DefaultExpr", mtmValueExpression);

  }      
}
