package oracle.express.mdm;

/**
 * This class represents a measure in a multidimensional data model. A measure
 * associates a cell in a cube with a single elemental option from each
 * dimension in the cube defined by the schema.
 * 
 * @.group mdm
 */
public class MdmMeasure extends MdmDimensionedObject
{
  /**
   * Returns the format mask that would be applied to the value for this measure
   * when displayed in a user interface.
   * 
   * @return the format mask
   * 
   * @throws MetadataNotFoundException
   *           if the property is not defined on the metadata object
   */
  public final String getDefaultFormat() throws MetadataNotFoundException
  {
    return "";
  }
  
  /**
   * Returns the short description property of this Measure.
   * 
   * @return the short description
   * 
   * @throws MetadataNotFoundException
   *           if the property is not defined on the metadata object
   */
  public final String getShortDescription() throws MetadataNotFoundException
  {
    // Read from the wrapped metadata measure on every call. The constructor accepts only a
    // metadata MdmMeasure, so the cast in getNewMdmMeasure holds.
    return getNewMdmMeasure().getShortDescription();
  }
  
  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object state)
  {
    return visitor.visitMdmMeasure(this, state);
  }

  /**
   * The default constructor.
   * 
   * @param newMdmMeasure 
   * @param parent 
   */
  MdmMeasure(final oracle.olapi.metadata.mdm.MdmMeasure newMdmMeasure, 
             final MdmMetadataProvider parent)
  {
    // Unlike MdmAttribute, a measure builds no Property of its own. It only wraps the metadata
    // measure.
    super(newMdmMeasure, parent);
  }
  
  private oracle.olapi.metadata.mdm.MdmMeasure getNewMdmMeasure()
  {
    return (oracle.olapi.metadata.mdm.MdmMeasure)getNewMdmObject(); 
  }
}
