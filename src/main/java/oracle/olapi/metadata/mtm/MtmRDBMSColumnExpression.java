package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model base class describing an RDBMS column expression.
 */
public class MtmRDBMSColumnExpression extends MtmColumnExpression
{
  MtmRDBMSColumnExpression(BaseMetadataProvider mp)
  {
    super(mp);
  }  
  /**
   * Routes this expression to the visitor's RDBMS column expression handler.
   */
  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmRDBMSColumnExpression(this, param);
  }  

  //serialization methods
  protected String getXMLTagName()
  {
      // Uses its own tag only when the new tag is supported; otherwise it serializes under the
      // parent's tag.
      return (isNewTagSupported() ? "MtmRDBMSColumnExpression" : super.getXMLTagName());
  }
}
