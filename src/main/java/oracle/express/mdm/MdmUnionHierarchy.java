package oracle.express.mdm;

import com.sun.java.util.collections.List;

import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

/**
 * This class represents a Union Hierarchy in a multidimensional data model. A
 * Union Hierarchy is composed of a union of the member values from a set of
 * Hierarchies or Levels.
 * 
 * @.group mdm
 */
public final class MdmUnionHierarchy extends MdmHierarchy 
{
  /**
   * Returns the Hierarchies that comprise this Dimension.
   * 
   * @return the list of Hierarchies
   */
  public final List getHierarchies()
  {
    return getMetadataProvider().convertMetadataObjects(getNewMdmPrimaryDimension().getHierarchies());
  }
  
  public final int getHierarchyType()
  {
    return UNION_HIERARCHY;
  }
  
  /**
   * The default constructor.
   * 
   * @param newPrimaryMdmDimension
   * @param type 
   * @param parent
   */
  MdmUnionHierarchy(final MdmPrimaryDimension newPrimaryMdmDimension, 
                    final MdmDimensionMemberType type,
                    final MdmMetadataProvider parent)
  {
    // Wraps a primary dimension with a union definition, so that definition's getRegions can
    // return this dimension's hierarchies.
    super(newPrimaryMdmDimension, new MdmUnionDimensionDefinition(), type, parent); 
  }

  private MdmPrimaryDimension getNewMdmPrimaryDimension()
  {
    // The constructor accepts only a metadata MdmPrimaryDimension, so this cast holds.
    return (MdmPrimaryDimension)getNewMdmObject(); 
  }

  /**
   * Returns the Hierarchy that is used as the default when Hierarchies are not
   * explicitly specified.
   * 
   * @return the default hierarchy
   */
  public final MdmHierarchy getDefaultHierarchy()
  {
    // The cast requires the provider to return an MdmHierarchy for the wrapped dimension's default
    // hierarchy.
    return (MdmHierarchy)getMetadataProvider().convertMetadataObject(getNewMdmPrimaryDimension().getDefaultHierarchy());
  }
}
