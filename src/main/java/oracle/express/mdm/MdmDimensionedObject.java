package oracle.express.mdm;

/**
 * This is the abstract base class of the objects that are dimensioned by dimensions: measures
 * and attributes.
 * 
 * @.group mdm
 */
public abstract class MdmDimensionedObject extends MdmObject
{
  /**
   * The default constructor.
   * 
   * @param newMdmDimensionedObject the wrapped object
   * @param parent
   */
  MdmDimensionedObject(final oracle.olapi.metadata.mdm.MdmDimensionedObject newMdmDimensionedObject,
                       final MdmMetadataProvider parent)
  {
    // This class adds no fields; both arguments go straight to MdmObject.
    super(newMdmDimensionedObject, parent);
  }
}
