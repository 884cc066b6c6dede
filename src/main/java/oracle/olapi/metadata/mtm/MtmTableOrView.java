package oracle.olapi.metadata.mtm;

import java.util.List;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing a table or view.
 */
public abstract class MtmTableOrView extends MtmTabularSource
{
  /**
   * Abstract; subclasses decide which concrete column type addColumn creates.
   */
  MtmTableOrView(BaseMetadataProvider mp)
  {
    super(mp);
  }

  /**
   * Creates and adds a column for this table or view
   */     
  public abstract MtmColumnExpression addColumn(String s);
  public List getColumns()
  {
    // Returns the columns in the order addColumn added them.
    return getPropertyListValues("ColumnRef");

  }


  public String getName()
  {   
    return getPropertyStringValue( "Name");
  }


  //serialization methods
  protected boolean initializeProperty( String name, String tag)
  {
    boolean res;
    // Name is a string property and ColumnRef a list; other names go to the superclass.
    if(name == "Name")
    {
      createStringProperty(name, tag);
      res = true;
    } else
    if(name == "ColumnRef")
    {
      createListProperty(name, tag);
      res = true;
    } else
    res = super.initializeProperty(name, tag);
    return res;
  }


  /**
   * Sets the table or view name stored under the Name property.
   */
  public void setName(String s)
  {
    setPropertyStringValue( "Name", s);
  }
}
