/*
 * Describes a view over an analytic workspace: the workspace name, a dynamic flag and a
 * row-to-cell column expression, plus columns created by addColumn, each of which names this view
 * as its table.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;

public class MtmAWView extends MtmTableOrView
{
  MtmAWView(BaseMetadataProvider baseMetadataProvider)
  {
    super(baseMetadataProvider);
  }

  public Object acceptVisitor(MtmObjectVisitor v, Object obj)
  {
    return v.visitMtmAWView(this, obj);
  }

  /**
   * Obtains the row-to-cell expression belonging to the receiver.
   *
   * @return the row-to-cell expression
   */
  public MtmColumnExpression getRowToCellExpression()
  {
    return (MtmColumnExpression) getPropertyObjectValue("RowToCellExpr");
  }

  /**
   * Sets the row-to-cell expression for the receiver.
   *
   * @param rowToCellExpr
   *            column expression
   */
  public void setRowToCellExpression(MtmColumnExpression rowToCellExpr)
  {
    setPropertyObjectValue("RowToCellExpr", rowToCellExpr);
  }

  public void setAWName(String awName)
  {
    setPropertyStringValue("MtmAWName", awName);
  }

  public String getAWName()
  {
    return getPropertyStringValue("MtmAWName");
  }

  public boolean isDynamicView()
  {
    return getPropertyBooleanValue("IsDynamic");
  }

  public void setIsDynamicView(boolean dynamic)
  {
    //If the OLAPI Server doesn't support
    //this functionality from OLAPI Server
    //throw an exception
    if(!this.isServerVersionLaterThan(new int[] {10, 1, 0, 3}))
    {
      throw new oracle.olapi.UnsupportedOperationException();
    }
    setPropertyBooleanValue("IsDynamic", dynamic);
  }

  protected String getXMLTagName()
  {
    return "MtmAWView";
  }

  protected boolean initializeProperty(String propName, String tagName)
  {
    // Other names fall through to the parent, which handles the remaining properties of a table or
    // view.
    if("RowToCellExpr".equals(propName))
    {
      createObjectProperty(propName, tagName);
      return true;
    }
    else if("MtmAWName".equals(propName))
    {
      createStringProperty(propName, tagName);
      return true;
    }
    else if("IsDynamic".equals(propName))
    {
      createBooleanProperty(propName, tagName);
      return true;
    }
    else
      return super.initializeProperty(propName, tagName);
  }

  /**
   * Builds the column through the provider's MTM object factory, which requires the provider to be
   * an MdmMetadataProvider, links it back to this view, appends it to the ColumnRef list and
   * returns it so callers can set AW-specific fields.
   */
  public MtmColumnExpression addColumn(String colName)
  {
    MtmAWColumnExpression colExpr = ((MdmMetadataProvider)this.m_MetadataProvider).getMtmObjectFactory().createAWColumnExpression();
    colExpr.setColumnName(colName);
    colExpr.setTable(this);
    addToListProperty("ColumnRef", colExpr);
    return colExpr;
  }
}
