package oracle.express.mdm;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import oracle.olapi.metadata.mdm.MdmPrimaryDimension;

/**
 * This class represents a definition of a dimension defined by the Union of
 * members from other sources. The members are actually provided by lower level
 * dimensions assigned to the containing schema.
 * 
 * @.group mdm
 */
public class MdmUnionDimensionDefinition extends MdmDimensionDefinition
{
  /**
   * Returns the Attribute that implements the pool of members for this Union
   * Dimension, in the case where we are dealing with a single Attribute
   * providing the pool.
   * 
   * @return the pool of members
   */
  public final MdmAttribute getRegionAttribute()
  {
    // Only a wrapped metadata level hierarchy has a region attribute. Every other dimension gives
    // null, so callers must check for it.
    if (getDimension().getNewMdmDimension() instanceof oracle.olapi.metadata.mdm.MdmLevelHierarchy)
    {
      final oracle.olapi.metadata.mdm.MdmAttribute levelAttribute = ((oracle.olapi.metadata.mdm.MdmLevelHierarchy)getDimension().getNewMdmDimension()).getLevelAttribute();
      return (MdmAttribute)getDimension().getMetadataProvider().convertMdmObject(levelAttribute);
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Returns the level depth attribute of a level hierarchy, or null for any
   * other kind of dimension.
   */
  public final MdmAttribute getRegionNumberAttribute()
  {
    // Same test as getRegionAttribute, with the level depth attribute in place of the level
    // attribute. It is null for any other dimension.
    if (getDimension().getNewMdmDimension() instanceof oracle.olapi.metadata.mdm.MdmLevelHierarchy)
    {
      final oracle.olapi.metadata.mdm.MdmAttribute levelDepthAttribute = ((oracle.olapi.metadata.mdm.MdmLevelHierarchy)getDimension().getNewMdmDimension()).getLevelDepthAttribute();
      return (MdmAttribute)getDimension().getMetadataProvider().convertMdmObject(levelDepthAttribute);
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the list of regions for this dimension.
   * 
   * @return the regions
   */
  public final List getRegions()
  {
    // Checked in this order: a level hierarchy yields its levels, then a primary dimension yields
    // its hierarchies.
    if (getDimension().getNewMdmDimension() instanceof oracle.olapi.metadata.mdm.MdmLevelHierarchy)
    {
      final java.util.List levels = ((oracle.olapi.metadata.mdm.MdmLevelHierarchy)getDimension().getNewMdmDimension()).getLevels();
      return getDimension().getMetadataProvider().convertMetadataObjects(levels);
    }
    else if (getDimension().getNewMdmDimension() instanceof MdmPrimaryDimension)
    {
      final java.util.List hierarchies = ((MdmPrimaryDimension)getDimension().getNewMdmDimension()).getHierarchies();
      return getDimension().getMetadataProvider().convertMetadataObjects(hierarchies);
    }
    else
    {
      // Any other dimension gets a new empty list, never null, unlike the two attribute getters
      // above.
      return new ArrayList();
    }
  }

  public Object acceptVisitor(final MdmDimensionDefinitionVisitor visitor,
                              final Object state)
  {
    return visitor.visitMdmUnionDefinition(this, state);
  }
}
