package oracle.olapi.metadata.mdm;

import java.util.Date;
import java.util.List;

import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.mtm.MtmValueExpression;

/**
 * A type of primary dimension for time. In addition to the common dimension
 * properties it has an end date attribute, a time span attribute and a list
 * of custom time members.
 */
public final class MdmTimeDimension extends MdmPrimaryDimension
{
  MdmTimeDimension(MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  /** {@inheritDoc} */
  public Object acceptVisitor(MdmObjectVisitor visitor, Object context)
  {
    // Unlike the member types, this visits through the base visitor interface, so every visitor
    // handles a time dimension.
    return visitor.visitMdmTimeDimension(this, context);
  }

  /**
   * Gets the attribute that stores the date denoting the end (exclusive)
   * of a time span.
   * @return MdmAttribute  The attribute that stores the date denoting
   * the end (exclusive) of a time span
   */
  public final MdmAttribute getEndDateAttribute()
  {
    return (MdmAttribute)getPropertyObjectValue(MdmXMLTags.END_DATE);
  }

  /**
   * Gets the attribute that stores the span of time, expressed as the number
   * of days from the start date to the end date.
   * @return MdmAttribute  The attribute that stores the span of time,
   * expressed as the number of days from the start date to the end date
   */
  public final MdmAttribute getTimeSpanAttribute()
  {
    return (MdmAttribute)getPropertyObjectValue(MdmXMLTags.TIMESPAN);
  }

  /**
   * XML Tag name for this object type
   */
  protected String getXMLTagName()
  {
    return "MdmTimeDimension";
  }

  protected boolean initializeProperty(String key, String value)
  {
    // On a time dimension END_DATE and TIMESPAN are object references to attributes. MdmTimeMember
    // parses the same tags as integers, so the meaning of these keys depends on the owning class.
    if (key == MdmXMLTags.END_DATE
       || key == MdmXMLTags.TIMESPAN)
    {
      createObjectProperty(key, value);
      return true;
    }
    // Custom member references are kept as a list property, which getCustomMembers,
    // addCustomMember and removeCustomMember work on.
    if( key == MdmXMLTags.CUSTOM_MEMBER_REF )
    {
      createListProperty(key, value);  
      return true;
    }
    return super.initializeProperty(key, value);
  }
  
  /**
   * Create a new attribute to store the date denoting the end of a time span.
   * @param ve The MtmValueExpression used to populate the attribute with data.
   * @return MdmAttribute  A new attribute to store the date denoting the end
   * of a time span
   */
   public MdmAttribute createEndDateAttribute(MtmValueExpression ve)
   {
    // The cast is needed to reach getMdmCustomObjectFactory. This method does not call
    // setEndDateAttribute itself.
    return ((MdmMetadataProvider)
      m_MetadataProvider).getMdmCustomObjectFactory()
        .createEndDateAttribute(this, ve);
   }

   /**
   * Create a new attribute to store the span of time, expressed as the number
   * of days from the start date to the end date.
   * @param ve The MtmValueExpression  used to populate the attribute with data.
   * @return MdmAttribute  A new attribute to store the span of time, expressed
   * as the number of days from the start date to the end date.
   */
    public MdmAttribute createTimeSpanAttribute(MtmValueExpression ve)
    {
    // As with the end date, this method does not call setTimeSpanAttribute.
    return ((MdmMetadataProvider)
      m_MetadataProvider).getMdmCustomObjectFactory()
      .createTimeSpanAttribute(this, ve);
    }

   /**
   * Sets the attribute that stores the date denoting the end (exclusive)
   * of a time span.
   * @param newEndDate An attribute that stores the date denoting
   * the end (exclusive) of a time span
   */
    void setEndDateAttribute( MdmAttribute newEndDate )
    {
    // Package-private, so code outside this package can only obtain these attributes through the
    // create methods.
    setPropertyObjectValue(MdmXMLTags.END_DATE, newEndDate);
    }

   /**
   * Sets the attribute that stores the span of time, expressed as the number
   * of days from the start date to the end date.
   * @param newTimeSpan An attribute that stores the span of time,
   * expressed as the number of days from the start date to the end date
   */
    void setTimeSpanAttribute( MdmAttribute newTimeSpan )
   {
    setPropertyObjectValue(MdmXMLTags.TIMESPAN,
      newTimeSpan);
   }

   /**
    * Create a new custom time member as part of this time dimension hierarchy.
    *
    * @param memberName The name of the new custom member.
    * @param level The level within this hierarchy for the new member.
    * @param localValue The local value of the new member.
    * @param endDate The end date of this time member.
    * @param timespan The timespan of this time member.
    * @param source The location of the data for this time member.
    * @param precedence The custom member precedence value for this time member.
    * @return MdmTimeMember  The new custom member.
    */
   public MdmTimeMember createCustomMember(String memberName,
    MdmLevel level,
    String localValue,
    Date endDate,
    int timespan,
    Source source,
    int precedence)
   {
    // The three overloads differ only in placement. This one takes a level and no parent level,
    // the next adds a parent level, and the last places the member in a value hierarchy with no
    // level or local value. None of them calls addCustomMember, so a created member is not listed
    // by getCustomMembers unless it is added.
    return ((MdmMetadataProvider)
      m_MetadataProvider).getMdmCustomObjectFactory()
      .createTimeCustomMember(memberName,
        this, 
        level, 
        localValue, 
        endDate, 
        timespan, 
        source, 
        precedence);
   }

   /**
    * Create a new custom time member as part of this time dimension hierarchy.
    *
    * @param memberName The name of the new custom member.
    * @param level The level within this hierarchy for the new member.
    * @param localValue The local value of the new member.
    * @param parentLevel The level within the hierarchy of the parent member.
    * @param endDate The end date of this time member.
    * @param timespan The timespan of this time member.
    * @param source The location of the data for this time member.
    * @param precedence The custom member precedence value for this time member.
    * @return MdmTimeMember  The new custom member.
    */
   public MdmTimeMember createCustomMember(String memberName,
    MdmLevel level,
    String localValue,
    MdmLevel parentLevel,
    Date endDate,
    int timespan,
    Source source,
    int precedence)
   {
    return ((MdmMetadataProvider)
      m_MetadataProvider).getMdmCustomObjectFactory()
      .createTimeCustomMember(memberName,
        this, 
        level, 
        localValue, 
        parentLevel, 
        endDate, 
        timespan, 
        source, 
        precedence);
   }

   /**
    * Create a new custom time member as part of this time dimension hierarchy.
    *
    * @param memberName The name of the new custom member.
    * @param vh The value hierarchy within this hierarchy for the new member.
    * @param endDate The end date of this time member.
    * @param timespan The timespan of this time member.
    * @param source The location of the data for this time member.
    * @param precedence The custom member precedence value for this time member.
    * @return MdmTimeMember  The new custom member.
    */
   public MdmTimeMember createCustomMember(String memberName,
    MdmValueHierarchy vh,
    Date endDate,
    int timespan,
    Source source,
    int precedence)
   {
    // No local value is passed in the value hierarchy form.
    return ((MdmMetadataProvider)
      m_MetadataProvider).getMdmCustomObjectFactory()
      .createTimeCustomMember(memberName,
        this, 
        vh, 
        endDate, 
        timespan, 
        source, 
        precedence);
   }

   /**
    * Get a List of all of the custom members of this time dimension.
    * @return List  A List of all of the custom members of this time dimension.
    * @see MdmTimeDimension#addCustomMember( MdmTimeMember )
    * @see MdmTimeDimension#removeCustomMember( MdmTimeMember )
    */
   public final List getCustomMembers()
   {
     return getPropertyListValues(MdmXMLTags.CUSTOM_MEMBER_REF);
   }

   /**
    * Add a custom member to the list of custom members contained in this
    * time dimension.
    * @param member The member to add to the list of custom members.
    * @see MdmTimeDimension#getCustomMembers()
    * @see MdmTimeDimension#removeCustomMember( MdmTimeMember )
    */
   public final void addCustomMember( MdmTimeMember member )
   {
     addToListProperty(MdmXMLTags.CUSTOM_MEMBER_REF, member);
   }

   /**
    * Remove a custom member from the list of custom members contained in this
    * time dimension.
    * @param member The member to remove from the list of custom members.
    * @see MdmTimeDimension#getCustomMembers()
    * @see MdmTimeDimension#addCustomMember( MdmTimeMember )
    */
   public final void removeCustomMember( MdmTimeMember member )
   {
     removeFromListProperty(MdmXMLTags.CUSTOM_MEMBER_REF, member);
   }

   /**
    * Return a list of the members in this time dimension, which are its
    * custom members.
    * @return List  A list of the members in this time dimension.
    */
   final List getMembers()
   {
     // The only members this dimension enumerates are the custom ones recorded in the list
     // property.
     return getCustomMembers();
   }
}
