/*
 * Maps a column of an analytic workspace object, adding the workspace object name and standard
 * form name as string properties on top of the inherited column name and table.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public class MtmAWColumnExpression extends MtmColumnExpression
{
  MtmAWColumnExpression(BaseMetadataProvider baseMetadataProvider)
  {
    super(baseMetadataProvider);
  }

  @Override
  public Object acceptVisitor(MtmObjectVisitor v, Object obj)
  {
    return v.visitMtmAWColumnExpression(this, obj);
  }

  @Override
  protected String getXMLTagName()
  {
    // Older servers get the parent's MtmColumnExpression tag, decided once by the version check in
    // the parent constructor.
    return isNewTagSupported()?"MtmAWColumnExpression":super.getXMLTagName();
  }

  @Override
  protected boolean initializeProperty(String propName, String tagName)
  {
   // Names not handled here go to the parent, so inherited properties such as ColName still get
   // created.
   if(propName=="MtmAWObjectName")
   {
     createStringProperty(propName,tagName);
     return true;
   }
   else
   {
    if(propName=="MtmStandardFormName")
    {
      createStringProperty(propName, tagName);
      return true;
    }
    else
      return super.initializeProperty(propName, tagName);
   }
  }

  public String getAWObjectName()
  {
    return this.getPropertyStringValue("MtmAWObjectName");
  }

  public String getStandardformName()
  {
    return this.getPropertyStringValue("MtmStandardFormName");
  }

  public void setAWObjectName(String awName)
  {
    this.setPropertyStringValue("MtmAWObjectName", awName);
  }

  public void setStandardformName(String stdformName)
  {
    this.setPropertyStringValue("MtmStandardFormName", stdformName);
  }
}
