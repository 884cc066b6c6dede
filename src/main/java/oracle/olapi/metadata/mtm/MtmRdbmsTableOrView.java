package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

/**
 * An object model base class describing a direct reference to an RDBMS table or view.
 */
public class MtmRdbmsTableOrView extends MtmTableOrView
{

  MtmRdbmsTableOrView(BaseMetadataProvider mp)
  {
    super(mp);
  }  


  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmRdbmsTableOrView(this, param);
  }  
  //serialization methods
  protected String getXMLTagName()
  {
    return "MtmRdbmsTableOrView";
  }

  
  //OTHER METHODS
  /**
   * Create and add a column expression
   * @param s is the name of the column 
   */
  public MtmColumnExpression addColumn(String s)
  {
      // The column object comes from the provider's object factory, so the provider must be an
      // MdmMetadataProvider.
      MtmColumnExpression mtmColumnExpression = ((MdmMetadataProvider)m_MetadataProvider).getMtmObjectFactory().createRDBMSColumnExpression();
      
      mtmColumnExpression.setColumnName(s);
    // The column is given its name and owning table before it joins the ColumnRef list, so listed
    // columns always point back here.
    mtmColumnExpression.setTable(this);
    addToListProperty("ColumnRef", mtmColumnExpression);
    return mtmColumnExpression;
  }
}
