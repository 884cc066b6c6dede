package oracle.express.mdm;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

/**
 * This is an abstract base class, representing a hierarchy of objects in a
 * multidimensional data model. Hierarchies can be built off of the members of a
 * dimension or the groups or a previously-built {@link MdmDimension}.
 */
public abstract class MdmHierarchy extends MdmHierarchicalDimension
{
  /**
   * Values returned by getHierarchyType. Union, level and value hierarchies each return one fixed
   * constant.
   */
  public static final int UNION_HIERARCHY = 1;

  public static final int LEVEL_HIERARCHY = 2;

  public static final int VALUE_HIERARCHY = 3;

  /**
   * Returns a constant describing the type of hierarchy implemented.
   * 
   * @return a constant indicating which type of hierarchy is implemented
   */
  public abstract int getHierarchyType();

  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object state)
  {
    return visitor.visitMdmHierarchy(this, state);
  }

  /**
   * The default constructor.
   * 
   * @param newDimension
   * @param def
   * @param parent
   */
  MdmHierarchy(final oracle.olapi.metadata.mdm.MdmDimension newDimension,
               final MdmDimensionDefinition def,
               final MdmDimensionMemberType type,
               final MdmMetadataProvider parent)
  {
    super(newDimension, def, type, parent);
  }

  /**
   * Each metadata element in the API can be tagged with a list of MdmTags that
   * provide additional metadata that is specific to each object. This method
   * returns the list of tags warrented by this object.
   * 
   * @return the list of tags assocated with this object
   */
  public List getMdmTags()
  {
    // go ahead and add in the default tag if necessary
    final List tags = new ArrayList();
    // A new list is built on every call, so callers may change it freely. It is empty unless this
    // wraps a default hierarchy.
    if(isDefaultHierarchy())
    {
      getMetadataProvider();
      tags.add(MdmMetadataProvider.DEFAULT_HIERARCHY_TAG);
    }
    return tags;
  }

  /**
   * Returns whether this object has a particular tag.
   * 
   * @param tag
   *          an MdmTag constant
   * 
   * @return whether the object has the tag
   */
  public boolean hasMdmTag(final MdmTag tag)
  {
    getMetadataProvider();
    // Identity comparison. Only the shared DEFAULT_HIERARCHY_TAG instance matches, and only for a
    // default hierarchy. Any other tag gives false.
    return tag == MdmMetadataProvider.DEFAULT_HIERARCHY_TAG
          && isDefaultHierarchy();
  }

  private boolean isDefaultHierarchy()
  {
    // The instanceof test keeps the cast from throwing when the wrapped object is some other
    // metadata type. Such an object counts as not default.
    return (getNewMdmObject() instanceof oracle.olapi.metadata.mdm.MdmHierarchy)
          ? ((oracle.olapi.metadata.mdm.MdmHierarchy)getNewMdmObject()).isDefaultHierarchy()
          : false;
  }

}
