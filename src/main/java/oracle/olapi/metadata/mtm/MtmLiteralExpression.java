package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * A MtmLiteralExpression encapsulates a string literal.
 */
public class MtmLiteralExpression extends MtmValueExpression
{
  MtmLiteralExpression(BaseMetadataProvider aMetadataProvider)
  {
    super(aMetadataProvider);
  }

  /**
    * Implements the visitor pattern for Mtm_Object objects.
    * @param aVisitor an instance of MtmObjectVisitor that will perform some
    *                 operation on this object
    * @param obj an optional Object that the aVisitor probably needs to perform
    *            its work
    * @see oracle.olapi.metadata.mtm.MtmObjectVisitor
    */
  public Object acceptVisitor(MtmObjectVisitor aVisitor, Object obj)
  {
    return aVisitor.visitMtmLiteralExpression(this, obj);
  }

  /**
   * Returns the resolved literal expression
   */
  public String getLiteralString()
  {
    // Returns the text stored under LitExpr; no quoting or parsing is applied here.
    return getPropertyStringValue("LitExpr");
  }

  /**
  * Returns the XML element name that needs to be used to represent
  * this Object in the serialized XML representation of Mtm objects.
  */
  protected String getXMLTagName()
  {
    return "MtmLiteralExpression";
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
    if(name == "LitExpr")
    {
      // LitExpr is kept as a string property, matching what getLiteralString reads.
      createStringProperty(name, value);
      return true;
    }
    else
    {
      return super.initializeProperty(name, value);
    }
  }

  /**
  * Sets the literal string of this expression.
  */
  public void setLiteralString(String s)
  {
    setPropertyStringValue("LitExpr", s);
  }
}
