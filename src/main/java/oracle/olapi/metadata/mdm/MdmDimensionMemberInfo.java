package oracle.olapi.metadata.mdm;

/**
 * Identifies a member of a dimension: the level or hierarchy that holds it, its local value and
 * its unique value. A value converter fills one in from a unique value; a hierarchy makes one for
 * its default member from a level or value hierarchy and a local value.
 */
public class MdmDimensionMemberInfo
{
  private MdmMetadataProvider m_MetadataProvider = null;
  private MdmHierarchy m_Hierarchy = null;
  private MdmLevel m_Level = null;
  private String m_LocalValue = null;
  private String m_UniqueValue = null;

  /**
   * A member of the given level with the given local value.
   */
  public MdmDimensionMemberInfo(MdmLevel level, String localValue)
  {
    m_MetadataProvider = level.getMetadataProvider();
    m_Level = level;
    // The hierarchy is taken from the level, so getHierarchy is set as well; the unique value is
    // derived on first request.
    m_Hierarchy = level.getLevelHierarchy();
    m_LocalValue = localValue;
  }

  /**
   * A member of the given value hierarchy with the given local value.
   */
  public MdmDimensionMemberInfo(MdmValueHierarchy hierarchy, String localValue)
  {
    m_MetadataProvider = hierarchy.getMetadataProvider();
    m_Hierarchy = hierarchy;
    // The level stays null, so getUniqueValue converts through the value hierarchy.
    m_LocalValue = localValue;
  }

  /**
   * A member of the given dimension with the given unique value; a value converter fills in the
   * rest.
   */
  public MdmDimensionMemberInfo(MdmPrimaryDimension dimension, String uniqueValue)
  {
    this(dimension.getMetadataProvider(), uniqueValue);
  }

  /**
   * A member with the given unique value; a value converter fills in the rest.
   */
  public MdmDimensionMemberInfo(MdmMetadataProvider provider, String uniqueValue)
  {
    m_MetadataProvider = provider;
    // Level, hierarchy and local value stay null until a value converter calls populate.
    m_UniqueValue = uniqueValue;
  }

  /**
   * The hierarchy of the member: the level hierarchy of its level, or its value hierarchy. Null
   * for a member of a dimension without hierarchies.
   */
  public MdmHierarchy getHierarchy()
  {
    return m_Hierarchy;
  }

  /**
   * The level of the member, or null if it is not in a level.
   */
  public MdmLevel getLevel()
  {
    return m_Level;
  }

  /**
   * The local value of the member, or null until a value converter has filled it in.
   */
  public String getLocalValue()
  {
    return m_LocalValue;
  }

  /**
   * The unique value of the member. For a member given by its local value it is derived as the
   * members themselves derive it: through the provider's value converter when the provider uses
   * unique values, and otherwise equal to the local value.
   */
  public String getUniqueValue()
  {
    // Derived once and cached. With neither value set, this returns null.
    if (null == m_UniqueValue && null != m_LocalValue)
    {
      if (!m_MetadataProvider.usingUniqueValues())
        m_UniqueValue = m_LocalValue;
      else if (null != m_Level)
        m_UniqueValue = m_MetadataProvider.getValueConverter().convertLocalValueToUniqueValue(m_MetadataProvider, m_Level, m_LocalValue);
      else
        m_UniqueValue = m_MetadataProvider.getValueConverter().convertLocalValueToUniqueValue(m_MetadataProvider, (MdmValueHierarchy)m_Hierarchy, m_LocalValue);
    }
    return m_UniqueValue;
  }

  /**
   * Overwrites any cached or derived unique value.
   */
  void setUniqueValue(String uniqueValue)
  {
    m_UniqueValue = uniqueValue;
  }

  /**
   * Sets where the member lies and its values. valueSource is the member's level, its hierarchy,
   * or its dimension when that has no hierarchies.
   */
  void populate(MdmObject valueSource, String localValue, String uniqueValue)
  {
    // Both are cleared first, so nothing is left from an earlier populate; a dimension as
    // valueSource leaves both null.
    m_Level = null;
    m_Hierarchy = null;
    if (valueSource instanceof MdmLevel)
    {
      m_Level = (MdmLevel)valueSource;
      m_Hierarchy = m_Level.getLevelHierarchy();
    }
    else if (valueSource instanceof MdmHierarchy)
    {
      m_Hierarchy = (MdmHierarchy)valueSource;
    }
    m_LocalValue = localValue;
    // A null unique value makes getUniqueValue derive it again from the local value.
    m_UniqueValue = uniqueValue;
  }
}
