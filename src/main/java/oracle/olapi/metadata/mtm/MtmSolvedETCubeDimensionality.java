package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a solved ET cube dimensionality.
 */
public class MtmSolvedETCubeDimensionality extends MtmSolvedCubeDimensionality
{
  MtmSolvedETCubeDimensionality(BaseMetadataProvider mp)
  {
    super(mp);
  }

  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
      return visitor.visitMtmSolvedETCubeDimensionality(this, param);
    }  



  /**
   * Returns null when no level expression is set.
   */
  public MtmValueExpression getLevelExpression()
  {
    return (MtmValueExpression)getPropertyObjectValue( "LevelExpr");
  }

  public MtmValueExpression getValueExpression()
  {
    // The value expression is stored under the ETExpr property.
    return (MtmValueExpression)getPropertyObjectValue( "ETExpr");
  }

  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmSolvedETCubeDimensionality";
  } 
  
  
  /**
   * LevelExpr and ETExpr are object properties; QualifyGIDForMQ and ValueIsNonNull are booleans.
   * Any other name is passed to the superclass.
   */
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    if((name == "LevelExpr") || (name == "ETExpr"))
    {
        createObjectProperty(name, tag);
        res = true;
    } else
    if ((name == "QualifyGIDForMQ") || (name == "ValueIsNonNull")) 
    {  
      createBooleanProperty(name, tag);
      res = true;
    } else
      res = super.initializeProperty(name, tag);
    return res;
  }

  /**
   * Return an indication of whether queries against GROUPING_ID must also 
   * indicate the dimension to which GROUPING_ID applies.
   */     
  public boolean qualifyGIDForMeasureQuery()
  {
    // Reads the QualifyGIDForMQ boolean property.
    return getPropertyBooleanValue( "QualifyGIDForMQ");  
  }
  
  /**
   * @param b     Indicator of whether queries against GROUPING_ID must also 
   *              indicate the dimension to which GROUPING_ID applies.
   */  
  private void setQualifyGIDForMeasureQuery(boolean b)
  {
    // Private and not called in this class, so the flag is set only during deserialization.
    setPropertyBooleanValue( "QualifyGIDForMQ", b);
  }

  /**
   * Return an indication of whether all instances of the corresponding
   * attribute have a value which is unique.
   */     
  public boolean hasUniqueValues()
  {
    // Reads the ValueIsNonNull property; the getter name and the property name differ, so keep
    // both unchanged when renaming.
    return getPropertyBooleanValue( "ValueIsNonNull");  
  }

  /**
   * @param b     Indicator of whether all instances of the corresponding
   *              attribute have a value which is unique.
   */
  private void setHasUniqueValues(boolean b)
  {
    // Private and not called within this class; writes the same ValueIsNonNull property the getter
    // reads.
    setPropertyBooleanValue( "ValueIsNonNull", b);
  }

  /**
   * Package-private setters, so only this package assigns the expressions.
   */
  void setLevelExpression(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "LevelExpr", mtmValueExpression);
  }   

  void setValueExpression(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "ETExpr", mtmValueExpression);

  }
}
