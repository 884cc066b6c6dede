package oracle.express.mdm;

/**
 * This class represents a level in a multidimensional data model.
 * 
 * @.group mdm
 */
public class MdmLevel extends MdmHierarchicalDimension
{
  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object state)
  {
    return visitor.visitMdmLevel(this, state);
  }

  /**
   * The default constructor.
   * 
   * @param newMdmLevel
   * @param parent 
   */
  MdmLevel(final oracle.olapi.metadata.mdm.MdmLevel newMdmLevel, 
           final MdmDimensionMemberType memberType,
           final MdmMetadataProvider parent)
  {
    // Each level gets its own new base definition. No definition object is shared between levels.
    super(newMdmLevel, new MdmBaseDimensionDefinition(), memberType, parent);
  }
}
