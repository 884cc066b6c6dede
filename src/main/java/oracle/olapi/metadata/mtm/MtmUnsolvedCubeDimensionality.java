/*
 * Cube dimensionality that carries two expression-valued properties, a dimension expression and a
 * local expression, stored under their MtmXMLTags keys. The getters cast the stored object to
 * MtmExpression, the setters store it, and initializeProperty registers both keys as object
 * properties when the metadata is read.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmUnsolvedCubeDimensionality extends MtmCubeDimensionality
{
  MtmUnsolvedCubeDimensionality(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  /**
   * Double dispatch: hands this object to the visitor's unsolved-dimensionality method and returns
   * whatever that method returns.
   */
  public Object acceptVisitor(MtmObjectVisitor mtmObjectVisitor,
  							  					              Object            oArg)
  {
    Object oState = mtmObjectVisitor.visitMtmUnsolvedCubeDimensionality(this, oArg);
    return oState;
  }
  
  /**
   * Return the dimension expression.
   */
  public MtmExpression getDimensionExpression()
  { 
	  // A null passes through the cast unchanged, while a stored object that is not an
	  // MtmExpression raises ClassCastException.
	  return (MtmExpression)getPropertyObjectValue(MtmXMLTags.DIMENSION_EXPRESSION);
  }
  
  /**
   * Return the local expression.
   */
  public MtmExpression getLocalExpression()
  { 
	  return (MtmExpression) getPropertyObjectValue(MtmXMLTags.LOCAL_EXPRESSION);
  }
    
  protected String getXMLTagName()
  {
    return MtmXMLTags.UNSOLVED_CUBE_DIMENSIONALITY_TAG;
  }
    
  protected boolean initializeProperty(String strPropertyName, String strPropertyValue)
  {     
	  // Names are compared with ==, so only the MtmXMLTags constant instances themselves match
	  // here. Every other name goes to the superclass.
	  if ((strPropertyName == MtmXMLTags.DIMENSION_EXPRESSION) ||
			  (strPropertyName == MtmXMLTags.LOCAL_EXPRESSION))
	  {
		  createObjectProperty(strPropertyName, strPropertyValue);
		  return true;
	  }
    else
      return super.initializeProperty(strPropertyName, strPropertyValue);
  }
  
  /**
   * Set the dimension expression of the cube dimensionality
   */
  public void setDimensionExpression(MtmExpression mtmDimensionExpression)
  {
    setPropertyObjectValue(MtmXMLTags.DIMENSION_EXPRESSION, 
    		                   mtmDimensionExpression);
  }

  /**
   * Set the local expression of the cube dimensionality
   */
  public void setLocalExpression(MtmExpression mtmLocalExpression)
  {
    setPropertyObjectValue(MtmXMLTags.LOCAL_EXPRESSION, 
    		                   mtmLocalExpression);
  }
  
}
