/*
 * Models one aggregation step as a function name string plus a weight value expression;
 * initializeProperty creates both named properties when the object is read, and the getters and
 * setters then read and replace their values.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a simple aggregation step.
 */
public class MtmSimpleAggregationStep extends MtmAggregationStep
{
  MtmSimpleAggregationStep(BaseMetadataProvider mp)
  {
    super(mp);
  }


  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmSimpleAggregationStep(this, param);
  }  

  public String getFunction()
  {
    return getPropertyStringValue( "Function");
  }

    public MtmValueExpression getWeight()
  {
   return (MtmValueExpression)getPropertyObjectValue( "Weight");

  }

  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmSimpleAggregationStep";
  }


  
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    // Function becomes a string property and Weight an object property; any other name is passed
    // up so inherited properties are still created.
    if(name == "Function")
    {
      createStringProperty(name, tag);
      res = true;
    } else
    if(name == "Weight")
    {
      createObjectProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }  



  public  void setFunction(String s)
  {
    setPropertyStringValue( "Function", s);

  }

  public  void setWeight(MtmValueExpression mtmValueExpression)
  {
    setPropertyObjectValue( "Weight", mtmValueExpression);

  }

}
