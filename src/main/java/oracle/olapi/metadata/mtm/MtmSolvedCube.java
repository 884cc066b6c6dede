package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

/**
 * An object model class mapping to a Solved Cube.
 */
public class MtmSolvedCube extends MtmBaseCube
{
  /**
   * Package-private constructor; the object is bound to the given metadata provider.
   */
  MtmSolvedCube(BaseMetadataProvider mp)
  {
    super(mp);
  }  


  /**
   * Routes this cube to the visitor's solved cube handler.
   */
  public Object acceptVisitor(MtmObjectVisitor visitor, Object param)
  {
    return visitor.visitMtmSolvedCube(this, param);
  }  



  //serialization methods
  protected String getXMLTagName()
  {
      return "MtmSolvedCube";
  }  

}
