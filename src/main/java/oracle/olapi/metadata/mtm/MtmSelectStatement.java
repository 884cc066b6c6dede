/*
 * Models a SELECT statement source whose SQL text is kept in a string property named SQL;
 * initializeProperty creates that property when the object is read, and getSelectStatement reads
 * its value.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model class describing a SQL based SELECT statement.
 */
public class MtmSelectStatement extends MtmTabularSource
{
  MtmSelectStatement(BaseMetadataProvider mp)
  {
    super(mp);
  }
  
  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmSelectStatement(this, param);
  }  
  

 public String getSelectStatement()
  {

    return getPropertyStringValue( "SQL");
  }

  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmSelectStatement";
  } 
  
  
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    // Only SQL is claimed here and reported with true; any other name falls through to the
    // superclass.
    if(name == "SQL")
    {
      createStringProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }  



  private  void setSelectStatement(String s)
  {
    setPropertyStringValue( "SQL", s);
  }
    

}
