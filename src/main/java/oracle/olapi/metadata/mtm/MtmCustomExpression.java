package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * A class repesenting an MtmExpression represented by an expression string
 * owned by the application.
 */
public class MtmCustomExpression extends MtmValueExpression
{
  /**
   * Constructor, not publicly accessible.
   */
  MtmCustomExpression(BaseMetadataProvider mpr)
  {
    super(mpr);
  }

  /**
   * Method to accept a visitor object.
   * @param mtmObjectVisitor A visitor class which implemenst the
   * MtmObjectVisitor interface.
   * @param o Arbitrary object passed to the visitor object.
   * @return Return value is implementation dependent.
    */
  public Object acceptVisitor(MtmObjectVisitor mtmObjectVisitor, Object o)
  {
    return mtmObjectVisitor.visitMtmCustomExpression(this, o);
  }

  /**
   * Getter method for the expression string. 
   */
  public String getExpressionString()
  {
    return getPropertyStringValue("UserValue");
  }

  protected String getXMLTagName()
  {
    return "MtmCustomExpression";
  }
  
  /**
   * initialize property.
   * @param propertyName
   * @param value
   */
  protected boolean initializeProperty(String propertyName, String value)
  {
    // Reference comparison; propertyName must be the interned constant "UserValue".
    if (propertyName == "UserValue")
    {
      createStringProperty(propertyName, value);
      return true;
    }
    else
      return super.initializeProperty(propertyName, value);
  }

  /**
   * Setter method for the expression string.
   * @param value
   */
  public void setExpressionString(String value)
  {
    setPropertyStringValue("UserValue", value);
  }
}
