package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a solved level based cube dimensionality.
 */
public abstract class MtmSolvedLevelBasedCubeDimensionality extends MtmSolvedCubeDimensionality
{
  MtmSolvedLevelBasedCubeDimensionality(BaseMetadataProvider mp)
  {
    super(mp);
  }

  /**
   * Adds a level expression to this solved level based cube dimensionality
   * @param mtmExpression a reference to a level expression
   */       
  public void addLevelExpression(MtmExpression mtmExpression)
  {
    // Appends to the LevelExprRef list, so expressions keep the order in which they were added.
    addToListProperty("LevelExprRef", mtmExpression);

  }
  public MtmValueExpression getGroupingIDExpression()
  {
    return (MtmValueExpression)getPropertyObjectValue( "GIDExpr");
  }

  public List getLevelExpressions()
  {
    // Returns the level expressions in insertion order.
    return getPropertyListValues("LevelExprRef");
  }  

  //serialization methods
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    // GIDExpr is an object property; LevelExprRef is the list of level expressions.
    if(name == "GIDExpr")
    {
      createObjectProperty(name, tag);
      res = true;
    } else
    if(name == "LevelExprRef")
    {
      createListProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }

  /**
   * Package-private; the grouping ID expression is assigned only from this package.
   */
  void setGroupingIDExpression(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "GIDExpr", mtmValueExpression);
  }  
}
