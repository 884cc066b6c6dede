/*
 * Models a dimension that owns its hierarchies and a set of derived attributes, all kept as named
 * properties in the inherited property store. Property names read from stored metadata are routed
 * by initializeProperty into list, object, string or boolean slots, and the getters and setters
 * read and write those slots under the same names. Hierarchies sit in the SubDimRef list with one
 * marked as default in DefaultComp. Adding and removing hierarchies keeps that default valid, and
 * removal also detaches matching base cubes from partitioned cubes. Factory methods hand creation
 * of attributes and hierarchies to the provider's custom object factory, passing this dimension as
 * owner.
 */
package oracle.olapi.metadata.mdm;

import java.util.Iterator;
import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.metadata.MetadataFactoryException;
import oracle.olapi.metadata.mtm.MtmBaseCube;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;
import oracle.olapi.metadata.mtm.MtmSourceMap;
import oracle.olapi.metadata.mtm.MtmTabularSource;
import oracle.olapi.metadata.mtm.MtmValueExpression;

/**
 * Subclasses must supply getMembers; MdmStandardDimension answers with its custom members.
 */
public abstract class MdmPrimaryDimension
  extends MdmDimension
{
  MdmPrimaryDimension(final MdmMetadataProvider mp)
  {
    super(mp);
  }

  /**
   * Reads the AncestorsAttribute object slot, which initializeProperty creates from stored
   * metadata and setDerivedAttribute can replace; the cast requires the stored object to be an
   * MdmAttribute.
   */
  public MdmAttribute getAncestorsAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("AncestorsAttribute");
  }

  /**
   * This is the SubDimRef list that addHierarchy and removeHierarchy edit and that
   * setDefaultHierarchy checks membership against.
   */
  public final List getHierarchies()
  {
    return this.getPropertyListValues("SubDimRef");
  }

  /**
   * The DefaultComp slot is null until a first hierarchy is added, and becomes null again after
   * the last hierarchy is removed.
   */
  public MdmHierarchy getDefaultHierarchy()
  {
    return (MdmHierarchy)this.getPropertyObjectValue("DefaultComp");
  }

  /**
   * A primary dimension is its own primary dimension, so callers reaching it through MdmDimension
   * get this same object back.
   */
  public final MdmPrimaryDimension getPrimaryDimension()
  {
    return this;
  }

  public MdmAttribute getParentAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("ParentAttribute");
  }

  /**
   * ValueDesc holds the short description attribute and LongValueDesc the full one; they pair with
   * setShortValueDescriptionAttribute and setValueDescriptionAttribute.
   */
  public final MdmAttribute getShortValueDescriptionAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("ValueDesc");
  }

  public final MdmAttribute getValueDescriptionAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("LongValueDesc");
  }

  public final MdmAttribute getLevelAttribute()
  {
    return (MdmAttribute)this.getPropertyObjectValue("LevelAttribute");
  }

  public final MdmAttribute getLevelDepthAttribute()
  {
    return (MdmAttribute)this.getPropertyObjectValue("LevelDepthAttribute");
  }

  public final MdmAttribute getLocalValueAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("LocalValueAttribute");
  }

  public final MdmAttribute getHierarchyAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("HierarchyAttribute");
  }

  public final MdmAttribute getIsCustomMemberAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("IsCustomMemberAttribute");
  }

  public final MdmAttribute getValueLineageAttribute()
    throws MetadataNotFoundException
  {
    return (MdmAttribute)this.getPropertyObjectValue("ValueLineageAttribute");
  }

  /**
   * Read from the string slot that setValueSeparationString writes.
   */
  public final String getValueSeparationString()
    throws MetadataNotFoundException
  {
    return this.getPropertyStringValue("ValueSeparationString");
  }

  /**
   * Fetched from the metadata provider on each call rather than stored on the dimension.
   */
  MdmValueConverter getValueConverter()
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getValueConverter();
  }

  /**
   * Returns true when the name belongs to this class and its slot was created; otherwise the pair
   * goes to MdmDimension and its answer is returned. Only SubDimRef becomes a list. The default
   * hierarchy, derived attributes and calc models become object references, ValueSeparationString
   * a string and Is92ListDimension a boolean.
   */
  protected boolean initializeProperty(final String propertyName, final String propertyValue)
  {
    boolean retVal = false;
    if (propertyName == "SubDimRef")
    {
      this.createListProperty(propertyName, propertyValue);
      retVal = true;
    }
    else
      if ((propertyName == "DefaultComp") || (propertyName == "ValueDesc") || (propertyName == "LongValueDesc") || (propertyName == "LocalValueAttribute") || (propertyName == "ParentAttribute") || (propertyName == "AncestorsAttribute") || (propertyName == "LevelAttribute") || (propertyName == "LevelDepthAttribute") || (propertyName == "HierarchyAttribute") || (propertyName == "IsCustomMemberAttribute") || (propertyName == "ValueLineageAttribute") || (propertyName == "BooleanCalcModel") || (propertyName == "StringCalcModel") || (propertyName == "DateCalcModel") || (propertyName == "NumberCalcModel"))
      {
        this.createObjectProperty(propertyName, propertyValue);
        retVal = true;
      }
    else
      if (propertyName == "ValueSeparationString")
      {
        this.createStringProperty(propertyName, propertyValue);
        retVal = true;
      }
    else
      if (propertyName == "Is92ListDimension")
      {
        this.createBooleanProperty(propertyName, propertyValue);
        retVal = true;
      }
    else
      retVal = super.initializeProperty(propertyName, propertyValue);
    return retVal;
  }

  /**
   * Stores the flag in the boolean slot that is92ListDimension reads.
   */
  public final void set92ListDimension(final boolean is92)
  {
    this.setPropertyBooleanValue("Is92ListDimension", is92);
  }

  public final boolean is92ListDimension()
  {
    return this.getPropertyBooleanValue("Is92ListDimension");
  }

  /**
   * Each create attribute pair differs only in whether the attribute is defined by a value
   * expression or by a language string; both forward to the custom object factory with this
   * dimension as owner.
   */
  public MdmAttribute createNumericAttribute(final String name, final MtmValueExpression valueExpression)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createNumericAttribute(name, this, valueExpression);
  }

  public MdmAttribute createNumericAttribute(final String name, final String language)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createNumericAttribute(name, this, language);
  }

  public MdmAttribute createDateAttribute(final String name, final MtmValueExpression valueExpression)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createDateAttribute(name, this, valueExpression);
  }

  public MdmAttribute createDateAttribute(final String name, final String language)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createDateAttribute(name, this, language);
  }

  public MdmAttribute createStringAttribute(final String name, final MtmValueExpression valueExpression)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createStringAttribute(name, this, valueExpression);
  }

  public MdmAttribute createStringAttribute(final String name, final String language)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createStringAttribute(name, this, language);
  }

  public MdmAttribute createBooleanAttribute(final String name, final MtmValueExpression valueExpression)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createBooleanAttribute(name, this, valueExpression);
  }

  public MdmAttribute createBooleanAttribute(final String name, final String language)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createBooleanAttribute(name, this, language);
  }

  /**
   * Only a hierarchy already in SubDimRef may become default. Otherwise a MetadataFactoryException
   * naming the hierarchy and this dimension is thrown and the default stays as it was.
   */
  public void setDefaultHierarchy(final MdmHierarchy hierarchy)
  {
    if (!this.getHierarchies().contains(hierarchy))
      throw new MetadataFactoryException("HierarchyNotFound_2", hierarchy.getName(), this.getName());
    this.setPropertyObjectValue("DefaultComp", hierarchy);
  }

  /**
   * The first hierarchy added becomes the default and later ones leave it alone: adding A then B
   * gives the list [A, B] with default A.
   */
  void addHierarchy(final MdmHierarchy hierarchy)
  {
    if (this.getDefaultHierarchy() == null)
      this.setPropertyObjectValue("DefaultComp", hierarchy);
    this.addToListProperty("SubDimRef", hierarchy);
    final MdmHierarchy mdmCompCalc = hierarchy;
    // Sets the back reference from the hierarchy to this dimension.
    mdmCompCalc.setPrimaryDimension(this);
    // Hands this dimension to its source map again after the hierarchy list changes; the map is
    // dereferenced without a check, so it must already be set.
    final MtmSourceMap map = this.getSourceMap();
    map.setMdmSource(this);
  }

  /**
   * Removing the default promotes the first remaining hierarchy. With [A, B, C] and default A,
   * removing A leaves [B, C] with default B; removing the only hierarchy sets the default to null.
   */
  public void removeHierarchy(final MdmHierarchy hierarchy)
  {
    this.removeFromListProperty("SubDimRef", hierarchy);
    if (hierarchy == this.getDefaultHierarchy())
      if (this.getHierarchies().isEmpty())
        this.setPropertyObjectValue("DefaultComp", null);
      else
        this.setPropertyObjectValue("DefaultComp", (MdmObject)this.getHierarchies().get(0));
    // Every partitioned cube whose dimension maps include this dimension's source map loses each
    // base cube whose dimension maps contain the removed hierarchy's source map.
    Iterator cubes = this.getMetadataProvider().getPartitionedCubes().iterator();
    while (cubes.hasNext())
    {
      final MtmPartitionedCube cube = (MtmPartitionedCube)cubes.next();
      if (cube.getDimensionMaps().contains(this.getSourceMap()))
      {
        final Iterator baseCubes = cube.getBaseCubes().iterator();
        while (baseCubes.hasNext())
        {
          final MtmBaseCube baseCube = (MtmBaseCube)baseCubes.next();
          if (baseCube.getDimensionMaps().contains(hierarchy.getSourceMap()))
            cube.removeBaseCube(baseCube);
        }
      }
    }
    // As in addHierarchy, this dimension is handed to its source map again once the hierarchy list
    // has changed.
    final MtmSourceMap map = this.getSourceMap();
    map.setMdmSource(this);
  }

  /**
   * The replaceHierarchy argument is passed to the factory unchanged.
   */
  public MdmLevelHierarchy createLevelHierarchy(final String name, final MdmLevelHierarchy replaceHierarchy)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createLevelHierarchy(name, this, replaceHierarchy);
  }

  public MdmLevelHierarchy createUnsolvedLevelHierarchy(final String name, final MtmTabularSource levelSource)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createUnsolvedLevelHierarchy(name, this, levelSource);
  }

  /**
   * A solved hierarchy also takes the key and parent key expressions, which are passed to the
   * factory in the order given.
   */
  public MdmLevelHierarchy createSolvedLevelHierarchy(final String name, final MtmTabularSource levelSource, final MtmValueExpression keyKey, final MtmValueExpression keyAttribute, final MtmValueExpression parentKeyExp, final MtmValueExpression parentKeyLevelRelationship)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createSolvedLevelHierarchy(name, this, levelSource, keyKey, keyAttribute, parentKeyExp, parentKeyLevelRelationship);
  }

  public MdmValueHierarchy createValueHierarchy(final String name, final MdmLevelHierarchy levelHierarchy)
  {
    return ((MdmMetadataProvider)this.m_MetadataProvider).getMdmCustomObjectFactory().createValueHierarchy(name, this, levelHierarchy);
  }

  /**
   * Returns null because a primary dimension has no enclosing dimension.
   */
  public MdmDimension getEnclosingDimension()
  {
    return null;
  }

  abstract List getMembers();

  /**
   * Only the eight derived attribute names are accepted. Any other type, such as ValueDesc, is
   * ignored without error, so description attributes must be set through their public setters.
   */
  void setDerivedAttribute(final String attributeType, final MdmAttribute attribute)
  {
    if ((attributeType == "LocalValueAttribute") || (attributeType == "ParentAttribute") || (attributeType == "AncestorsAttribute") || (attributeType == "LevelAttribute") || (attributeType == "LevelDepthAttribute") || (attributeType == "HierarchyAttribute") || (attributeType == "IsCustomMemberAttribute") || (attributeType == "ValueLineageAttribute"))
      this.setPropertyObjectValue(attributeType, attribute);
  }

  public final void setShortValueDescriptionAttribute(final MdmAttribute attribute)
  {
    this.setPropertyObjectValue("ValueDesc", attribute);
  }

  public final void setValueDescriptionAttribute(final MdmAttribute attribute)
  {
    this.setPropertyObjectValue("LongValueDesc", attribute);
  }

  public final void setValueSeparationString(final String vss)
  {
    this.setPropertyStringValue("ValueSeparationString", vss);
  }

  /**
   * The four calc model slots are plain object properties, and each is null until its setter is
   * called or stored metadata fills it.
   */
  public final MdmDimensionCalculationModel getBooleanCalcModel()
  {
    return (MdmDimensionCalculationModel)this.getPropertyObjectValue("BooleanCalcModel");
  }

  public final MdmDimensionCalculationModel getStringCalcModel()
  {
    return (MdmDimensionCalculationModel)this.getPropertyObjectValue("StringCalcModel");
  }

  public final MdmDimensionCalculationModel getDateCalcModel()
  {
    return (MdmDimensionCalculationModel)this.getPropertyObjectValue("DateCalcModel");
  }

  public final MdmDimensionCalculationModel getNumberCalcModel()
  {
    return (MdmDimensionCalculationModel)this.getPropertyObjectValue("NumberCalcModel");
  }

  public final void setBooleanCalcModel(final MdmDimensionCalculationModel model)
  {
    this.setPropertyObjectValue("BooleanCalcModel", model);
  }

  public final void setStringCalcModel(final MdmDimensionCalculationModel model)
  {
    this.setPropertyObjectValue("StringCalcModel", model);
  }

  public final void setDateCalcModel(final MdmDimensionCalculationModel model)
  {
    this.setPropertyObjectValue("DateCalcModel", model);
  }

  public final void setNumberCalcModel(final MdmDimensionCalculationModel model)
  {
    this.setPropertyObjectValue("NumberCalcModel", model);
  }

  /**
   * MdmSourceDefinition.findOrCreateExtractModel uses the string calculation model as its extract
   * model, so the result is null when none has been set.
   */
  MdmDimensionCalculationModel getExtractModel()
  {
    return getStringCalcModel();
  }
}
