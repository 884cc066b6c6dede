package oracle.express.mdm;

import com.sun.java.util.collections.List;

/**
 * This class represents a Level Hierarchy in a multidimensional data model. A
 * Level Hierarchy is composed of one or more levels of information.
 * 
 * @.group mdm
 */
public class MdmLevelHierarchy extends MdmHierarchy
{
  /**
   * Returns the attribute that identifies individual levels within this
   * Hierarchy.
   */
  public final MdmAttribute getLevelAttribute()
  {
    // Nothing is stored here. Each call asks the provider to convert the wrapped hierarchy's level
    // attribute again.
    return (MdmAttribute)getMetadataProvider().convertMdmObject(getNewMdmLevelHierarchy().getLevelAttribute());
  }

  /**
   * Returns the attribute that identifies which Level within the Hierarchy a
   * member belongs to.
   */
  public final MdmAttribute getLevelDepthAttribute()
  {
    return (MdmAttribute)getMetadataProvider().convertMdmObject(getNewMdmLevelHierarchy().getLevelDepthAttribute());
  }

  /**
   * Returns the list of levels that comprise this Hierarchy.
   * 
   * @return the list of MdmLevels for this Hierarchy
   */
  public final List getLevels()
  {
    return getMetadataProvider().convertMetadataObjects(getNewMdmLevelHierarchy().getLevels());
  }

  public final int getHierarchyType()
  {
    return LEVEL_HIERARCHY;
  }

  /**
   * The default constructor.
   * 
   * @param newMdmLevelHierarchy
   * @param parent
   */
  MdmLevelHierarchy(final oracle.olapi.metadata.mdm.MdmLevelHierarchy newMdmLevelHierarchy, 
                    final MdmDimensionMemberType memberType,
                    final MdmMetadataProvider parent)
  {
    // A level hierarchy gets a union definition. Its region getters then read the level attributes
    // and levels of this wrapped level hierarchy.
    super(newMdmLevelHierarchy, new MdmUnionDimensionDefinition(), memberType, parent);
  }

  private oracle.olapi.metadata.mdm.MdmLevelHierarchy getNewMdmLevelHierarchy()
  {
    // The constructor accepts only a metadata MdmLevelHierarchy, so this cast holds.
    return (oracle.olapi.metadata.mdm.MdmLevelHierarchy)getNewMdmObject(); 
  }
}
