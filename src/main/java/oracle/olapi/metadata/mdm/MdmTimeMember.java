package oracle.olapi.metadata.mdm;

import java.util.Date;

/**
 * An individual time member belonging to a dimensional hierarchy.
 */
public class MdmTimeMember extends MdmSource implements MdmMember
{
  //a user-specified member
  /**
   * Constructs the <code>MdmTimeMember</code>.
   */
  public MdmTimeMember(MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }
  
  /** {@inheritDoc} */
  public Object acceptVisitor(MdmObjectVisitor visitor, Object context)
  {
    Mdm10_1_0_3_ObjectVisitor po = null;
    try
    {
      // Same rule as MdmStandardMember: a visitor without the extended interface gets null.
      po = (Mdm10_1_0_3_ObjectVisitor) visitor;
    }
    catch (ClassCastException e)
    {
      return null;
    }
    return po.visitMdmTimeMember(this, context);
  }

  /**
   * XML Tag name for this object type
   */
  protected String getXMLTagName()
  {
    return "MdmTimeMember";
  }
  
  /**
   * Returns the end date of this time member
   * @see MdmTimeMember#setEndDate(Date)
   */
  public Date getEndDate()
  {
    // stored in seconds; widen before converting to milliseconds
    return new Date( getPropertyIntegerValue(MdmXMLTags.END_DATE, 0) * 1000L );
  }

  /**
   * Returns the time span of this time member,
   * which is the number of days from the start date
   * to the end date.
   * @see MdmTimeMember#setTimeSpan(int)
   */
  public int getTimeSpan()
  {
    // 0 means no time span was stored, since setTimeSpan never stores values below 1.
    return getPropertyIntegerValue(MdmXMLTags.TIMESPAN,0);
  }

  /**
   * Returns the precedence of this time member, used to resolve conflicts
   * between competing dimension members of the same name. Defaults to 10.
   * @see MdmTimeMember#setPrecedence(int)
   */
  public int getPrecedence()
  {
    // Falls back to 10 when absent, matching MdmStandardMember.
    return getPropertyIntegerValue(MdmXMLTags.PRECEDENCE, 10);
  }

  protected boolean initializeProperty(String key,
                                       String value)
  {
    // Keys are compared by reference and must be the MdmXMLTags constants themselves.
    if (key == MdmXMLTags.PARENT)
    {
      createStringProperty(key, value);
      return true;
    }

    if (key == MdmXMLTags.LEVEL_REF
      || key == MdmXMLTags.VALUE_HIER_REF
      || key == MdmXMLTags.PARENT_LEVEL_REF)
    {
      createObjectProperty(key, value);
      return true;
    }
    // On a time member END_DATE holds whole seconds since the epoch as an int, which getEndDate
    // multiplies by 1000L. TIMESPAN holds days and PRECEDENCE a plain int.
    if (key == MdmXMLTags.TIMESPAN
     || key == MdmXMLTags.END_DATE
     || key == MdmXMLTags.PRECEDENCE )
    {
      createIntegerProperty(key, value);
      return true;
    }
    return super.initializeProperty( key, value);
  }

  /**
    * Sets the precedence used to resolve conflicts between competing
    * dimension members of the same name.
    * @param precedence  The new setting for precedence.
    * @see MdmTimeMember#getPrecedence()
    */
  public void setPrecedence( int precedence )
  {
    setPropertyIntegerValue(MdmXMLTags.PRECEDENCE, precedence);
  }

  /**
    * Sets the end date of this time member.  A null value is ignored.
    * @param endDate The new setting for end date.
    * @see MdmTimeMember#getEndDate()
    */
  public void setEndDate( Date endDate )
  {
    // The end date is stored as whole seconds in an int. Integer division drops the milliseconds,
    // so 1,500 ms stores 1 and reads back as 1,000 ms. Only dates whose seconds fit in an int
    // survive the cast unchanged. A null argument leaves the previous end date in place. When
    // nothing was stored, getEndDate returns the epoch rather than null.
    if( null != endDate )
    setPropertyIntegerValue(MdmXMLTags.END_DATE, 
      (int)(endDate.getTime()/1000));
  }
  /**
    * Sets the time span of this time member,
    * which is the number of days from the starting date to the
    * end date. Values less than one are ignored.
    * @param timespan The time span of a date period, in days.
    * @see MdmTimeMember
    */
  public void setTimeSpan( int timespan)
  {
    // Zero and negative spans are ignored and keep the previous value, so the span cannot be reset
    // to 0 through this setter.
    if( timespan > 0 )
    setPropertyIntegerValue(MdmXMLTags.TIMESPAN,
      timespan);
  }
  
  /**
   * Gets the owning dimension of this member.
   * This is a convenience method that ultimately returns the
   * {@link MdmValueHierarchy#getPrimaryDimension primary dimension} of the
   * level or value hierarchy that this member belongs to.
   * 
   * @return the owning dimension of this member.
   */
  public MdmPrimaryDimension getOwnerDimension()
  {
    // The level takes priority over the value hierarchy. With neither set, this throws
    // NullPointerException.
    if (getLevel() != null)
    {
      return getLevel().getPrimaryDimension();
    }
    else
    {
      return getValueHierarchy().getPrimaryDimension();
    }
  }
  
  /**
   * Gets the (unique) value of this member.
   * 
   * @return The (unique) value of this member, as defined by the 
   * metadata provider.
   */
  public String getValue()
  {
    String  value = getLocalValue();
    MdmMetadataProvider provider = getMetadataProvider();

    // Conversion is scoped to the level when there is one, otherwise to the value hierarchy.
    if (provider.usingUniqueValues())
    {
      if (getLevel() != null)
      {
        return provider.getValueConverter().convertLocalValueToUniqueValue(
            provider, 
            getLevel(), 
            value);
      }
      else
      {
        return provider.getValueConverter().convertLocalValueToUniqueValue(
            provider, 
            getValueHierarchy(), 
            value);
      }
    }
    else
    {
      return value;
    }    
  }
  
  public String getLocalValue()
  {
    return getName();
  }
  
  /**
   * Gets the level to which this member belongs.
   * 
   * @return The level to which this member belongs.
   */
  public MdmLevel getLevel()
  {
    return (MdmLevel) getPropertyObjectValue(MdmXMLTags.LEVEL_REF);
  }

  public void setLevel(MdmLevel level)
  {
    setPropertyObjectValue(MdmXMLTags.LEVEL_REF, level);
  }
    
  /**
   * Gets the value hierarchy to which this member belongs.
   * 
   * @return The value hierarchy to which this member belongs.
   */
  public MdmValueHierarchy getValueHierarchy() 
  { 
    return (MdmValueHierarchy)
        getPropertyObjectValue(MdmXMLTags.VALUE_HIER_REF);
  }

  public void setValueHierarchy(MdmValueHierarchy valueHier)
  {
    setPropertyObjectValue(MdmXMLTags.VALUE_HIER_REF, valueHier);
  }

  /**
   * Gets the depth of this member.
   * 
   * This is obtained from {@link #getLevel() getLevel} to which it belongs.
   * If this member has no level then 0 is returned.
   * 
   * @return The depth of this member.
   */
  public int getLevelDepth()    
  {
    if( getLevel() == null)
    {
      return(0);
    }
    else
    {
      return( getLevel().getLevelDepth() );
    }
  }

  /**
   * Gets the (unique) value of the parent of this member.
   * 
   * @return The (unique) value of the parent of this member.
   */
  public String getParentValue()
  {
    String  parentTmp = getParentLocalValue();
    
    // A null parent is returned without conversion. A parent value is converted relative to the
    // parent level.
    if (parentTmp == null || !getMetadataProvider().usingUniqueValues())
    {
      return parentTmp;
    }
    else
    {
      //
      // normalize name according to resolution used
      //
      MdmMetadataProvider provider = getMetadataProvider();
      
      if (provider.usingUniqueValues())
      {
        return provider.getValueConverter().convertLocalValueToUniqueValue(
          provider,
          getParentLevel(),
          parentTmp);
      }
      return parentTmp;
    }
  }

  /**
   * Gets the local value of the parent of this member.
   * 
   * @return The local value of the parent of this member.
   */
  public String getParentLocalValue() 
  { 
    return getPropertyStringValue(MdmXMLTags.PARENT);
  }
  
  public void setParentLocalValue(String parentLocalValue)
  {
    setPropertyStringValue(MdmXMLTags.PARENT, parentLocalValue);
  }
  
  /**
   * Gets the level denoting the parent of this member.
   * 
   * @return The level denoting the parent of this member.
   */
  public MdmLevel getParentLevel() 
  { 
    return 
      (MdmLevel)getPropertyObjectValue(MdmXMLTags.PARENT_LEVEL_REF);
  }
  
  public void setParentLevel(MdmLevel level)
  {
    setPropertyObjectValue(MdmXMLTags.PARENT_LEVEL_REF, level);
  }
 
}
