package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a solved level hierarchy map.
 */
public class MtmSolvedLevelHierarchyMap extends MtmLevelHierarchyMap
{
  MtmSolvedLevelHierarchyMap(BaseMetadataProvider mp)
  {
    super(mp);
  }

  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmSolvedLevelHierarchyMap(this, param);
  }  


  /**
   * Returns null when no ET expression has been set.
   */
  public MtmValueExpression getETExpression()
  {
    return (MtmValueExpression)getPropertyObjectValue( "ETExpr");  
  }

  public MtmValueExpression getGroupingIDExpression()
  {
    return (MtmValueExpression)getPropertyObjectValue( "GIDExpr");  
  }

  /*
    * <p>
    * If this expression is <code>null</code> then the attribute mapped by
    * this object does not allow the specification of a parent.  
    * </p>
    * <p>
    * An unexpected result to queries will occur if the underlying data indicates
    * that the attribute mapped by this object always has a parent, but a null
    * parent expression is specified.
    * </p>
   */
  public MtmValueExpression getParentETExpression()
  {
    // A null result means this mapped attribute cannot specify a parent.
    return (MtmValueExpression)getPropertyObjectValue( "ParentETExpr" );
  }

  /*  
    * <p>
    * If this expression is <code>null</code> then the attribute mapped by
    * this object does not allow the specification of a parent.  
    * </p>
    * <p>
    * An unexpected result to queries will occur if the underlying data indicates
    * that the attribute mapped by this object always has a parent, but a null
    * parent expression is specified.
    * </p>
   */  
  public MtmValueExpression getParentGroupingIDExpression()
  {
    // A null result means no parent grouping ID is mapped.
    return (MtmValueExpression)getPropertyObjectValue( "ParentGIDExpr" );
  }

  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmSolvedLevelHierarchyMap";
  }

  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
      // All four expressions are declared as object properties; other names go to the superclass.
      if((name == "GIDExpr") || (name == "ETExpr")
          || (name == "ParentETExpr") || (name == "ParentGIDExpr"))
    {
      createObjectProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }



  public void setETExpression(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "ETExpr", mtmValueExpression); 
  }

  public void setGroupingIDExpression(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "GIDExpr", mtmValueExpression);
  }   

  public void setParentETExpression(MtmValueExpression mtmValueExpression)
  {
    // Passing null marks the mapped attribute as having no parent.
    setPropertyObjectValue( "ParentETExpr", mtmValueExpression);
  }

  public void setParentGroupingIDExpression(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "ParentGIDExpr", mtmValueExpression);
  }   
}
