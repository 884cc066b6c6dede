package oracle.olapi.metadata.mdm;

/**
 * A member of a level or value hierarchy in a standard dimension.
 * The following properties apply to this type:
 * <dl>
 * <dt>{@link #getPrecedence() Precedence}</dt><dd>
 * the precedence of this member with respect to other members of the same
 * value for this dimension.</dd>
 * <dt>{@link #getValue() Value}</dt><dd>the unique value of this dimension member</dd>
 * <dt>{@link #getLocalValue() LocalValue}</dt><dd>the local value of this
 * dimension member</dd>
 * <dt>{@link #getLevel() Level}</dt><dd>the level of this dimension member</dd>
 * <dt>{@link #getValueHierarchy() ValueHierarchy}</dt><dd>the value hierarchy of this dimension member.</dd>
 * <dt>{@link #getParentValue() ParentValue}</dt><dd>the unique value of the parent member</dd>
 * <dt>{@link #getParentLocalValue() ParentLocalValue}</dt><dd>the local value of the parent member</dd>
 * <dt>{@link #getParentLevel() ParentLevel}</dt><dd>the level of the parent member</dd>
 * <dt>{@link #getLevelDepth() Depth}</dt><dd>the depth of the level containing
 * this member, or 0 if the member has no level.</dd>
 * </dl>
 */
public class MdmStandardMember extends MdmSource implements MdmMember
{
  //a user-specified member
  
  /**
   * Constructs the <code>MdmStandardMember</code>.
   */
  public MdmStandardMember(MdmMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  /**
   * XML Tag name for this object type
   */
  protected String getXMLTagName()
  {
    return "MdmStandardMember";
  }

  /** {@inheritDoc} */
  public Object acceptVisitor(MdmObjectVisitor visitor, Object context)
  {
    // Only visitors that also implement Mdm10_1_0_3_ObjectVisitor can visit a standard member. Any
    // other visitor gets null instead of an exception, so callers must read null as "not visited".
    Mdm10_1_0_3_ObjectVisitor po = null;
    try
    {
      po = (Mdm10_1_0_3_ObjectVisitor) visitor;
    }
    catch (ClassCastException e)
    {
      return null;
    }
    return po.visitMdmStandardMember(this, context);
  }

  protected boolean initializeProperty(String key, String value)
  {
    // Keys are compared by reference, so a key only matches when the caller passes the MdmXMLTags
    // constant itself or an interned equal string. An equal but distinct string falls through to
    // the superclass.
    if (key == MdmXMLTags.PARENT)
    {
      createStringProperty(key, value);
      return true;
    }
    
    if (key == MdmXMLTags.PRECEDENCE)
    {
      createIntegerProperty(key, value);
      return true;
    }

    // Level, value hierarchy and parent level are kept as object properties, which the getters
    // below cast to MdmLevel or MdmValueHierarchy.
    if (key == MdmXMLTags.LEVEL_REF
      || key == MdmXMLTags.VALUE_HIER_REF
      || key == MdmXMLTags.PARENT_LEVEL_REF)
    {
      createObjectProperty(key, value);
      return true;
    }
    return super.initializeProperty(key, value);
  }

  public int getPrecedence()
  {
    // 10 is returned when no precedence has been stored, the same default MdmTimeMember uses.
    return getPropertyIntegerValue(MdmXMLTags.PRECEDENCE, 10);
  }

  public void setPrecedence(int precedence)
  {
    setPropertyIntegerValue(MdmXMLTags.PRECEDENCE, precedence);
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
    // The level takes priority, and the value hierarchy is used only for members without a level.
    // If neither is set, the second branch throws NullPointerException.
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
    String value = getLocalValue();
    MdmMetadataProvider provider = getMetadataProvider();

    // Without unique values the local value, which is the member name, is returned unchanged. With
    // them, it is converted relative to the level, or to the value hierarchy when there is no
    // level, the same order getOwnerDimension uses.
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

  /**
   * Gets the local value of this member.  
   * 
   * @return The local value of this member, which is its name.
   */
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
    // Members placed in a value hierarchy rather than a level report depth 0.
    if (getLevel() == null)
    {
      return 0;
    }
    else
    {
      return getLevel().getLevelDepth();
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
    MdmMetadataProvider provider = getMetadataProvider();

    // A member with no parent returns null without calling the converter. The parent is converted
    // relative to the parent level, not this member's own level.
    if (parentTmp == null || !provider.usingUniqueValues())
    {
      return parentTmp;
    }
    else
    {
      //
      // normalize name according to resolution used
      //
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
