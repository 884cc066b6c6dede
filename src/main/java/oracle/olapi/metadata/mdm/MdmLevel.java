package oracle.olapi.metadata.mdm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.express.mdm.MetadataNotFoundException;
import oracle.olapi.metadata.mtm.MtmLevelMap;

/**
 * This class defines the metadata object for a dimension level.
 */
public class MdmLevel extends MdmSubDimension
{
  //predefined level types
  public static final String LEVELTYPE_STANDARD = "STANDARD";
  public static final String LEVELTYPE_YEAR = "YEAR";
  public static final String LEVELTYPE_HALFYEAR = "HALFYEAR";
  public static final String LEVELTYPE_QUARTER = "QUARTER";
  public static final String LEVELTYPE_MONTH = "MONTH";
  public static final String LEVELTYPE_WEEK = "WEEK";
  public static final String LEVELTYPE_DAY = "DAY";
  public static final String LEVELTYPE_HOUR = "HOUR";
  public static final String LEVELTYPE_MINUTE = "MINUTE";
  public static final String LEVELTYPE_SECOND = "SECOND";

  MdmLevel( final MdmMetadataProvider parentProvider )
  {
    super( parentProvider );
  }
  
  public Object acceptVisitor( final MdmObjectVisitor visitor, 
                               final Object context )
  {
    return visitor.visitMdmLevel( this, context );
  }


  public MdmLevelHierarchy getLevelHierarchy()
  {
    return (MdmLevelHierarchy)getPropertyObjectValue(PropertyDefinitions.ID);
  }


  /**
   * Gets the map used to associate the level with a data source table.
   *
   * @return the LevelMap instance.
   *
   * @throws MetadataNotFoundException if the level map is not set.
   */
  public MtmLevelMap getLevelMap()
    throws MetadataNotFoundException
  {
    return (MtmLevelMap)getSourceMap();
  }
  
  // pairs of stored level type followed by the public level type
  private static String[] levelTypeTranslationMap = new String[]
  {
    LEVELTYPE_STANDARD, LEVELTYPE_STANDARD,
    "TIME_" + LEVELTYPE_YEAR, LEVELTYPE_YEAR,
    "TIME_" + LEVELTYPE_HALFYEAR, LEVELTYPE_HALFYEAR,
    "TIME_" + LEVELTYPE_QUARTER, LEVELTYPE_QUARTER,
    "TIME_" + LEVELTYPE_MONTH, LEVELTYPE_MONTH,
    "TIME_" + LEVELTYPE_WEEK, LEVELTYPE_WEEK,
    "TIME_" + LEVELTYPE_DAY, LEVELTYPE_DAY,
    "TIME_" + LEVELTYPE_HOUR, LEVELTYPE_HOUR,
    "TIME_" + LEVELTYPE_MINUTE, LEVELTYPE_MINUTE,
    "TIME_" + LEVELTYPE_SECOND, LEVELTYPE_SECOND
  };
  
  /**
   * Gets the level type of this level, one of the LEVELTYPE_ constants of
   * this class. The default value is {@link #LEVELTYPE_STANDARD}. 
   *
   * @return the level type of this level.
   */
  public String getLevelType()
    throws MetadataNotFoundException
  {
    String levelType = getPropertyStringValue(PropertyDefinitions.LEVELTYPE);

    // translate the stored level type to the public level type.
    int index = Arrays.asList( levelTypeTranslationMap ).indexOf( levelType );

    // Index 0 or 1, an odd index, a null or an unknown stored value all give STANDARD.
    if( index > 1 && index % 2 == 0 ) {
      levelType = levelTypeTranslationMap[ index + 1 ];
    }
    else {
      levelType = LEVELTYPE_STANDARD;
    }
    
    return levelType;

  }

  /**
   * Defines the level type of this level. The levelType must be one of the
   * LEVELTYPE_ constants of this class.
   *
   * @param levelType the level type of this level.
   * 
   * @throws MdmInvalidValueException when the level type is not known. 
   */
  public void setLevelType(String levelType)
    throws MdmInvalidValueException
  {
    // Accepts only public names: odd indexes or STANDARD at index 0; a stored "TIME_" name at an
    // even index of 2 or more is rejected.
    int index = Arrays.asList( levelTypeTranslationMap ).indexOf( levelType );
    
    if ( index < 0 || ( index >= 2 && ( index % 2 == 0 ) ) ){
      throw new MdmInvalidValueException();
    }
    else {
      // STANDARD is stored as itself; any other public type at odd index i is stored as the
      // "TIME_" name at i-1.
      setPropertyStringValue(PropertyDefinitions.LEVELTYPE, levelTypeTranslationMap[index < 2 ? 0 : index-1] );
    }
  }

  protected String getXMLTagName()
  {
    return "MdmLevel";
  }
  
  protected boolean initializeProperty( final String src,
                                        final String value )
  {
    if ( src == PropertyDefinitions.ID )
    {
      createObjectProperty( src, value );
    }
    else if( src == PropertyDefinitions.PLURALDESC ||
             src == PropertyDefinitions.LEVELTYPE )
    {
      createStringProperty( src, value );
    }
    else
    {
      return super.initializeProperty( src, value );
    }
    
    // Returning true means this class consumed the property; false results come only from the
    // superclass.
    return true;
  }

  public MdmDimension getEnclosingDimension()
  {
    // The enclosing dimension of a level is its level hierarchy, held in the "ID" property.
    return getLevelHierarchy();
  }
  
  /*package*/ void setLevelHierarchy(MdmLevelHierarchy levelHierarchy)
  {
    setPropertyObjectValue(PropertyDefinitions.ID, levelHierarchy);
  }

  /**
   * Retrieve the depth of this level in the hierarchy where it is defined.
   * @return the 0-based depth of the level within its hierarchy, or -1 if
   * the level is not in the level list of its hierarchy. 
   */
  public int getLevelDepth()
  {
    // Stays -1 if this level is not in its hierarchy's list; this throws if no hierarchy is set.
    int retval = -1;
    MdmLevelHierarchy hier = getLevelHierarchy();
    List levelList = hier.getLevels();
    Iterator it = levelList.iterator();
    int index = 0;
    while (it.hasNext())
    {
      MdmLevel level = (MdmLevel) it.next();
      // Matches by identity, not equals, so an equal but distinct level is not found.
      if (level == this)
      {
        retval = index;
        break;
      }
      else
      {
        index++;
      }
    }
    return retval;
  }

  private static class PropertyDefinitions
  {
    private PropertyDefinitions(){}
    
    private static final String LEVELTYPE = "LevelType";
    private static final String ID = "ID";
    private static final String PLURALDESC = "PluralDesc";
  }
}
