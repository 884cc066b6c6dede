/*
 * Models a level-based hierarchy as an ordered list of levels kept in the LevelRef list property,
 * plus a default member stored as two properties: its local value as a string and its level as an
 * object. Level and level-depth attributes come from the primary dimension on servers later than
 * the version array checked here, and from this object's own properties on older ones. Inserting
 * or removing a level at a position runs regenerate(), which re-sets several map properties to
 * their current values. The create*Level methods only pass this hierarchy to the provider's custom
 * object factory.
 */
package oracle.olapi.metadata.mdm;

import java.util.Iterator;
import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.metadata.mtm.MtmAttributeMap;
import oracle.olapi.metadata.mtm.MtmExpression;
import oracle.olapi.metadata.mtm.MtmLevelHierarchyMap;
import oracle.olapi.metadata.mtm.MtmLevelMap;
import oracle.olapi.metadata.mtm.MtmValueExpression;

/**
 * This object identifies a level-based hierarchy within a dimension.
 * The properties that are defined for a hierarchy object are:
 * <UL>
 * <LI>default member of the hierarchy
 * <LI>list of levels
 * </UL>
 *
 */
public final class MdmLevelHierarchy extends MdmHierarchy
{    
  /**
   * Double dispatch: the visitor's hierarchy-specific method receives this object and the caller's
   * context, and its return value is passed back unchanged.
   */
  public Object acceptVisitor( final MdmObjectVisitor visitor, 
                               final Object context )
  {
    return visitor.visitMdmLevelHierarchy( this, context );
  }

  protected MdmLevelHierarchy( final MdmMetadataProvider 
                                  metadataProvider)
  {
    super( metadataProvider );
  }

  /**
   * Builds the level in three steps: an ID from the naming convention, a level from the object
   * factory, and a new level map carrying the expression. The level is appended to the end of
   * LevelRef. Unlike the indexed package-private overload, this method does not call regenerate().
   */
  public MdmLevel addLevel(String levelName,
                           MtmExpression levelExpression )
  {
    String levelID = getMetadataProvider().getMdmNamingConvention().generateLevelID( this, levelName );
    MdmLevel lvl = getMetadataProvider().getMdmObjectFactory().createLevel(levelID);
    lvl.setName( levelName );
    MtmLevelMap lvlMap = getMetadataProvider().getMtmObjectFactory().createLevelMap();
    lvlMap.setLevelExpression( levelExpression );
    lvl.setSourceMap( lvlMap );
    addToListProperty( PropertyDefinitions.LEVELREF, lvl );
    return lvl;
  }

  public final MdmAttribute getLevelAttribute()
  {
    MdmAttribute result;
    // Same version split as in initializeProperty: on later servers the level attribute is never
    // stored on this object, so it is read from the primary dimension.
    if( isServerVersionLaterThan( new int[]{9, 2, 0, 3, 0} ) )
    {
      result = getPrimaryDimension().getLevelAttribute();
    }
    else
    {
      result = (MdmAttribute)getPropertyObjectValue(PropertyDefinitions.LEVELATTRIBUTE);
    }
    return result;
  }
  
  public final MdmAttribute getLevelDepthAttribute()
  {
    MdmAttribute result;
    // Follows the same version rule as getLevelAttribute, for the level-depth attribute.
    if( isServerVersionLaterThan( new int[]{9, 2, 0, 3, 0} ) )
    {
      result = getPrimaryDimension().getLevelDepthAttribute();
    }
    else
    {
      result = (MdmAttribute)getPropertyObjectValue(PropertyDefinitions.LEVELDEPTHATTRIBUTE);
    }
    return result;
  }
  
  public MtmLevelHierarchyMap getLevelHierarchyMap()
  throws MetadataNotFoundException
  {
    // The cast assumes the source map set on a level hierarchy is an MtmLevelHierarchyMap; any
    // other map type would throw ClassCastException.
    return (MtmLevelHierarchyMap)getSourceMap();
  }  
  
  public final List getLevels()
  {
    // List order is the level order, and MdmLevel.getLevelDepth uses a level's index in this list
    // as its 0-based depth.
    return getPropertyListValues( PropertyDefinitions.LEVELREF );

  }

  /**
   * Gets the default member of the hierarchy for the appropriate level of 
   * dimension.
   * 
   * @return the default member of the hierarchy.
   * 
   * @throws MetadataNotFoundException if the default member has not been 
   *   specified.
   */
  
  public MdmDimensionMemberInfo getDefaultMember()
  throws MetadataNotFoundException
  {
    String defaultMember = getPropertyStringValue(PropertyDefinitions.DEFAULTMEMBER);
    // The default member is rebuilt from two independent properties. If either one is missing, for
    // example a stored value with no stored level, the method throws instead of returning a
    // partial result.
    MdmLevel level = (MdmLevel)getPropertyObjectValue(PropertyDefinitions.DEFAULTMEMBERLEVEL);
    if((defaultMember == null) || (level == null))
      throw new MetadataNotFoundException();
    else
      return new MdmDimensionMemberInfo(level,defaultMember);
  }
  
  /**
   * Sets the default member for the hierarchy.  
   * 
   * @param defaultMember the default member to use for the hierarchy. 
   * 
   * @throws MdmInvalidValueException if the member or its level does not
   *   belong to this hierarchy.
   */
  
  public void setDefaultMember(MdmDimensionMemberInfo defaultMember) throws MetadataNotFoundException,MdmInvalidValueException
  {
    // Evaluation order matters: the null check on getLevel() runs before
    // getLevel().getLevelHierarchy() is dereferenced. The member must point to this hierarchy, and
    // so must its level.
    if(defaultMember.getHierarchy()!=this||defaultMember.getLevel()==null||defaultMember.getLevel().getLevelHierarchy()!=this)
    {
      throw new MdmInvalidValueException("Default member must be a member of this hierarchy.");
    }
    else
    {
      // Only the local value's string form is kept. getDefaultMember later pairs it with the
      // stored level to build a new MdmDimensionMemberInfo.
      setPropertyStringValue(PropertyDefinitions.DEFAULTMEMBER,defaultMember.getLocalValue().toString());
      setPropertyObjectValue(PropertyDefinitions.DEFAULTMEMBERLEVEL,defaultMember.getLevel());
    }
  }

  protected String getXMLTagName()
  {
    return "MdmLevelHierarchy";
  }
  

  protected boolean initializeProperty( final String src, final String value )
  {
    // Keys are compared by reference, so only the identical String constants match. An equal
    // string created at runtime would fall through to the superclass. Returning true tells the
    // caller the key was handled here.
    if (src == PropertyDefinitions.LEVELREF )
    {
      createListProperty( src, value );
    }
    else if( src == PropertyDefinitions.DEFAULTMEMBERLEVEL )
    {
      createObjectProperty(src, value);
    }
    else if( !isServerVersionLaterThan( new int[]{9, 2, 0, 3, 0} ) && 
             (src == PropertyDefinitions.LEVELATTRIBUTE ||
              src == PropertyDefinitions.LEVELDEPTHATTRIBUTE ) )
    {
      createObjectProperty( src, value );
    }
    else
    {
      return super.initializeProperty( src, value );
    }
    return true;
  }
  
  /**
   * Property keys shared by the getters, setters and initializeProperty. Their identity matters
   * because of the == comparisons.
   */
  private static class PropertyDefinitions
  {
    private PropertyDefinitions()
    {
    }
    private static final String LEVELREF = "LevelRef";
    private static final String LEVELATTRIBUTE = "LevelAttribute";
    private static final String LEVELDEPTHATTRIBUTE = "LevelDepthAttribute";
    private static final String DEFAULTMEMBER = "DefaultMember";
    private static final String DEFAULTMEMBERLEVEL = "DefaultMemberLevel";
  }
  
  
  
  /**
   * This method will cause the underlying object to simulate a "touch" of its
   * sourcemap, which will then cause it to regenerate its properties. 
   * 
   *
   */
  private void regenerate()
  {
    // "touch" the description of the primary dimension.
    getPrimaryDimension().setDescription( 
        getPrimaryDimension().getDescription() );
    
    // Each attribute of the primary dimension has its map touched by setting its MdmSource to the
    // value it already holds.
    List attributes = getPrimaryDimension().getAttributes();
    Iterator attributesIt = attributes.iterator();
    
    // try to regenerate each property of the attribute mapping table.     
    while( attributesIt.hasNext() )
    {
      // get the next mapped attribute
      MdmAttribute attr = (MdmAttribute)attributesIt.next();
      // get its map
      MtmAttributeMap attrMap = attr.getAttributeMap();
      // "touch" the properties of this map with the current values. 
      attrMap.setMdmSource( attrMap.getMdmSource() );
      
    }
    
    // now regen levels.
    List levelList = getLevels();
    Iterator levelListIt = levelList.iterator();
    
    // Level maps are touched in list order, after the level list itself has been changed by the
    // caller.
    while( levelListIt.hasNext() )
    {      
      MdmLevel level = (MdmLevel)levelListIt.next();
      MtmLevelMap map = level.getLevelMap();
      
      // Setting the expression to itself changes no value but acts as the touch for this level's
      // map.
      map.setLevelExpression( map.getLevelExpression() );
    }
    
    // finally regenerate the lvlHierarchy
    MtmLevelHierarchyMap map = getLevelHierarchyMap();
    // The hierarchy map is touched last, after the dimension description, the attribute maps and
    // the level maps.
    map.setTable( map.getTable() );
    
  }

  /**
   * Inserts at the given index rather than appending, then runs regenerate() so the touched maps
   * reflect the new level list.
   */
  void addLevel( MdmLevel lvl,
                 int index )
  {
    addToListProperty( PropertyDefinitions.LEVELREF, lvl, index );
    regenerate();
  }

  /**
   * Removes the level from LevelRef and then runs regenerate(), in the same order as the indexed
   * add.
   */
  public void removeLevel( MdmLevel lvl )
  {
    removeFromListProperty( PropertyDefinitions.LEVELREF, lvl );
    regenerate();
  }

  /**
   * Sixteen factory overloads cover four value kinds (numeric, string, date, boolean), each taking
   * an expression object or expression text, and each taking either an integer position or an
   * existing level to place the new one before. Every overload passes this hierarchy as the owner.
   */
  public MdmLevel createNumericLevel( final String newName, final MtmValueExpression expression, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createNumericLevel( newName, this, expression, position );
  }
  public MdmLevel createNumericLevel( final String newName, final String expressionText, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createNumericLevel( newName, this, expressionText, position );
  }
  public MdmLevel createNumericLevel( final String newName, final MtmValueExpression expression, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createNumericLevel( newName, this, expression, before );
  }
  public MdmLevel createNumericLevel( final String newName, final String expressionText, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createNumericLevel( newName, this, expressionText, before );
  }
  /**
   * String levels, with the same argument pattern as the numeric overloads.
   */
  public MdmLevel createStringLevel( final String newName, final MtmValueExpression expression, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createStringLevel( newName, this, expression, position );
  }
  public MdmLevel createStringLevel( final String newName, final String expressionText, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createStringLevel( newName, this, expressionText, position );
  }
  public MdmLevel createStringLevel( final String newName, final MtmValueExpression expression, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createStringLevel( newName, this, expression, before );
  }
  public MdmLevel createStringLevel( final String newName, final String expressionText, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createStringLevel( newName, this, expressionText, before );
  }
  /**
   * Date levels, delegating in the same way.
   */
  public MdmLevel createDateLevel( final String newName, final MtmValueExpression expression, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createDateLevel( newName, this, expression, position );
  }
  public MdmLevel createDateLevel( final String newName, final String expressionText, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createDateLevel( newName, this, expressionText, position );
  }
  public MdmLevel createDateLevel( final String newName, final MtmValueExpression expression, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createDateLevel( newName, this, expression, before );
  }
  public MdmLevel createDateLevel( final String newName, final String expressionText, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createDateLevel( newName, this, expressionText, before );
  }
  /**
   * Boolean levels, the last group of the overloads; the factory decides how the position or the
   * "before" level is applied.
   */
  public MdmLevel createBooleanLevel( final String newName, final MtmValueExpression expression, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createBooleanLevel( newName, this, expression, position );
  }
  public MdmLevel createBooleanLevel( final String newName, final String expressionText, final int position )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createBooleanLevel( newName, this, expressionText, position );
  }
  public MdmLevel createBooleanLevel( final String newName, final MtmValueExpression expression, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createBooleanLevel( newName, this, expression, before );
  }
  public MdmLevel createBooleanLevel( final String newName, final String expressionText, final MdmLevel before )
  {
    return ((MdmMetadataProvider)m_MetadataProvider).getMdmCustomObjectFactory().createBooleanLevel( newName, this, expressionText, before );
  }  
  
}
