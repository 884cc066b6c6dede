package oracle.express.mdm;

/**
 * This is the abstract base class of the dimensions that take part in hierarchies: hierarchies
 * and levels.
 * 
 * @.group mdm
 */
public abstract class MdmHierarchicalDimension extends MdmDimension
{
  /**
   * The default constructor.
   * 
   * @param newDimension
   * @param def
   * @param type
   * @param parent
   */
  MdmHierarchicalDimension(final oracle.olapi.metadata.mdm.MdmDimension newDimension,
                           final MdmDimensionDefinition def,
                           final MdmDimensionMemberType type,
                           final MdmMetadataProvider parent)
  {
    // MdmDimension links def back to this dimension; the type is the one shared with the primary
    // dimension.
    super(newDimension, def, type, parent);
  }
}
