package oracle.express.mdm;

/**
 * This class represents a Value Hierarchy in a multidimensional data model. A
 * Value Hierarchy is composed of a single dimension hierarchy defined
 * explicitly by parent members and members.
 *
 * @.group mdm
 */
public class MdmValueHierarchy extends MdmHierarchy
{
  /**
   * The default constructor.
   * 
   * @param newMdmValueHierarchy
   * @param parent
   */
  MdmValueHierarchy(final oracle.olapi.metadata.mdm.MdmValueHierarchy newMdmValueHierarchy,
                    final MdmDimensionMemberType type,
                    final MdmMetadataProvider parent)
  {
    // Gets a new base definition, like levels and list dimensions. Only level and union
    // hierarchies get a union definition.
    super(newMdmValueHierarchy, new MdmBaseDimensionDefinition(), type, parent);
  }
  
  public int getHierarchyType()
  {
    return VALUE_HIERARCHY;
  }
}
