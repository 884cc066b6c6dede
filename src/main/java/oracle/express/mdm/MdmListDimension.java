package oracle.express.mdm;

import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

/**
 * This class represents a dimension that is made up of a list of members based
 * on an existing dimension or group.
 * 
 * @.group mdm
 */
public class MdmListDimension extends MdmDimension
{
  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object state)
  {
    return visitor.visitMdmListDimension(this, state);
  }

  /**
   * The default constructor.
   * 
   * @param newDimension
   * @param type
   * @param parent 
   */
  MdmListDimension(final MdmPrimaryDimension newDimension, 
                   final MdmDimensionMemberType type,
                   final MdmMetadataProvider parent)
  {
    // A list dimension gets a new base definition, the same kind levels and value hierarchies get,
    // rather than a union definition.
    super(newDimension, new MdmBaseDimensionDefinition(), type, parent);
  }
}
