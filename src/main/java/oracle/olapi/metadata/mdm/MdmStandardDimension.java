/*
 * Concrete primary dimension whose members are its custom members, held in the CustomMemberRef
 * list. Custom members are created through the provider's custom object factory under a parent
 * level, a parent level with a key level, or a value hierarchy. addCustomMember and
 * removeCustomMember edit the list, and getMembers returns it.
 */
package oracle.olapi.metadata.mdm;

import java.util.List;

import oracle.olapi.data.source.Source;

public final class MdmStandardDimension
  extends MdmPrimaryDimension
{
  MdmStandardDimension(final MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  public Object acceptVisitor(final MdmObjectVisitor visitor, final Object parameter)
  {
    return visitor.visitMdmStandardDimension(this, parameter);
  }

  protected String getXMLTagName()
  {
    return "MdmStandardDimension";
  }

  /**
   * The key, key source and status are passed with this dimension and the parent level to the
   * factory.
   */
  public MdmStandardMember createCustomMember(final String name, final MdmLevel parentLevel, final String key, final Source keySource, final int status)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createStandardCustomMember(name, this, parentLevel, key, keySource, status);
  }

  /**
   * Like the previous overload, but with an explicit key level.
   */
  public MdmStandardMember createCustomMember(final String name, final MdmLevel parentLevel, final String key, final MdmLevel keyLevel, final Source keySource, final int status)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createStandardCustomMember(name, this, parentLevel, key, keyLevel, keySource, status);
  }

  /**
   * Places the member under a value hierarchy; no string key is passed.
   */
  public MdmStandardMember createCustomMember(final String name, final MdmValueHierarchy parentHierarchy, final Source keySource, final int status)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createStandardCustomMember(name, this, parentHierarchy, keySource, status);
  }

  /**
   * CustomMemberRef is the only name handled here; other names pass to MdmPrimaryDimension.
   */
  protected boolean initializeProperty(final String propertyName, final String propertyValue)
  {
    boolean retVal = true;
    if (propertyName == "CustomMemberRef")
      this.createListProperty(propertyName, propertyValue);
    else
      retVal = super.initializeProperty(propertyName, propertyValue);
    return retVal;
  }

  public final List getCustomMembers()
  {
    return this.getPropertyListValues("CustomMemberRef");
  }

  public final void addCustomMember(final MdmStandardMember customMember)
  {
    this.addToListProperty("CustomMemberRef", customMember);
  }

  public final void removeCustomMember(final MdmStandardMember customMember)
  {
    this.removeFromListProperty("CustomMemberRef", customMember);
  }

  /**
   * Fulfils the abstract getMembers with the custom member list.
   */
  final List getMembers()
  {
    return this.getCustomMembers();
  }
}
