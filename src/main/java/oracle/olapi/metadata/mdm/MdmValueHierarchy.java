package oracle.olapi.metadata.mdm;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.metadata.mtm.MtmValueHierarchyMap;

/**
 * A hierarchy for a time or standard dimension which does not have an inherent
 * set of levels and therefore relationships between dimension members are
 * defined explicitly.
 * For example, a time may establish the relationship between
 * a date member of the dimension, the year, quarter and month this date belongs
 * to, as well, as the relationship between quarter and year.
 */
public final class MdmValueHierarchy extends MdmHierarchy
{
  MdmValueHierarchy(MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  /** {@inheritDoc} */
  public Object acceptVisitor(MdmObjectVisitor visitor, Object context)
  {
    return visitor.visitMdmValueHierarchy(this, context);
  }

  /**
   * Get the map containing the relationship between dimension members
   * in this hierarchy.
   * @return MtmValueHierarchyMap The map defining the relationship between 
   * dimension members in this hierarchy.
   * @exception MetadataNotFoundException if the map cannot be found.
   */
  public MtmValueHierarchyMap getValueHierarchyMap()
    throws MetadataNotFoundException
  {
    // Whatever getSourceMap returns is cast, so a source map of another type raises
    // ClassCastException here.
    return (MtmValueHierarchyMap)getSourceMap();
  }

  /**
   * Get the XML tag name for this object type.
   */
  protected String getXMLTagName()
  {
    return "MdmValueHierarchy";
  }

  /**
   * Gets the default member for this hierarchy.
   * 
   * @return The default member for this hierarchy.
   * @exception MetadataNotFoundException if no default member is set.
   */
  public MdmDimensionMemberInfo getDefaultMember() 
    throws MetadataNotFoundException
  {
    // Only the local value is stored, and a new MdmDimensionMemberInfo bound to this hierarchy is
    // built on every call.
    String  defaultServerName =
        getPropertyStringValue(MdmXMLTags.DEFAULT_MEMBER);
    if (defaultServerName != null)
    {
        return(new MdmDimensionMemberInfo(
          this, defaultServerName));
    }
    else
    {
      // Never returns null: an unset default is reported as MetadataNotFoundException.
      throw new MetadataNotFoundException();
    }
  }  

  public void setDefaultMember(MdmDimensionMemberInfo defaultMember)
    throws MetadataNotFoundException, MdmInvalidValueException
  {
    // Hierarchies are compared by identity, so a member whose hierarchy is an equal but distinct
    // object is rejected. A null argument throws NullPointerException before anything is stored.
    if( defaultMember.getHierarchy() != this)
    {
      throw new MdmInvalidValueException(
        "Default member must be a member of this hierarchy.");
    }
    // Only the local value is kept, which getDefaultMember later pairs with this hierarchy.
    setPropertyStringValue(MdmXMLTags.DEFAULT_MEMBER, 
      defaultMember.getLocalValue().toString());
  }
}
