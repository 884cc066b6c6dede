package oracle.olapi.metadata.mdm;

/**
 * A class containing String constants for property and XML tags
 */
public final class MdmXMLTags
{
  //< String constants for property and XML tags

  /** Name of this object.  Usually applicable to metadata objects */
  public static final String NAME = "Name";
  
  /** Description of this object.  Usually applicable to metadata objects */
  public static final String DESCRIPTION = "Description";
  
  /** The type name of the object.  Usually applicable to metadata objects */
  public static final String TYPE = "MdmType";
  
  /**
   * Every constant here is matched by reference in the initializeProperty overrides, so callers
   * must pass these fields rather than equal strings built at run time. The element tag constants
   * near the end repeat the literals returned by getXMLTagName in the member, time dimension and
   * value hierarchy classes. Those methods do not reference them, so a renamed tag must be changed
   * in both places. END_DATE and TIMESPAN are attribute references on MdmTimeDimension but
   * integers on MdmTimeMember.
   */
  public static final String METADATA_MAP="MetaDataMap";
  
  /** Short description of this object.  Usually applicable to metadata objects */
  public static final String SHORT_DESCRIPTION = "ShortDesc";
  
  /** Plural description of this object.  Usually applicable to metadata objects */
  public static final String PLURAL_DESCRIPTION = "PluralDesc";
  
  /** Special identifier */
  public static final String HIERARCHY_ID = "ID";
  
  /** Short plural description of this object.  Usually applicable to metadata objects */
  public static final String SHORT_PLURAL_DESCRIPTION = "ShortPluralDesc";
  
  
  /** Cardinality of a dimension */
  public static final String DIMENSION_CARDINALITY = "Cardinality";
  
  /** A reference to an attribute */
  public static final String ATTRIBUTE_REF = "AttRef";
  
  /** The attribute that specifies the parent of the row */
  public static final String PARENT_ATTRIBUTE = "ParentAttribute";
  
  /** The attribute that specifies the ancestors of the row */
  public static final String ANCESTORS_ATTRIBUTE = "AncestorsAttribute";
  
  /** A reference to a level */
  public static final String LEVEL_REF = "LevelRef";
  
  /** The attribute that specifies the level of a row (only used if this is a row list) */
  public static final String LEVEL_ATTRIBUTE = "LevelAttribute";
  
  /** The attribute that specifies the level depth of a row (only used if this is a row list) */
  public static final String LEVEL_DEPTH_ATTRIBUTE = "LevelDepthAttribute";
  
  /** The attribute that specifies the hierarchy to which a member belongs */
  public static final String HIERARCHY_ATTRIBUTE = "HierarchyAttribute";

  /** The attribute that specifies whether a member is custom */
  public static final String IS_CUSTOM_MEMBER_ATTRIBUTE = "IsCustomMemberAttribute";

  /** The attribute that specifies the value lineage of a member */
  public static final String VALUE_LINEAGE_ATTRIBUTE = "ValueLineageAttribute";

  /** A reference to a sub-dimension */
  public static final String SUB_DIM_REF = "SubDimRef";
  
  /** A reference to a dimension */
  public static final String DIMENSION_REF = "DimRef";
  
  /** The end date of a time period */
  public static final String END_DATE = "EndDate";
  
  /** The timespan of a time period, in days */
  public static final String TIMESPAN = "Timespan";

  /** The value description of a dimension value */
  public static final String SHORT_VALUE_DESC = "ValueDesc";
  
  /** The default component of a dimension member (only used if a row list) */
  public static final String DEFAULT_COMPONENT ="DefaultComp";
  
  /** The long value description of a dimension value */
  public static final String VALUE_DESC = "LongValueDesc";
  
  /** The local value of the dimension value */
	public static final String LOCAL_VALUE = "LocalValueAttribute";

	/** The string used to separate values */
	public static final String VALUE_SEPARATION_STRING
	= "ValueSeparationString";
  public static final String MEASURE_DIMENSION = "MeasDimRef";
  
  /** The measure reference of a measure */
  public static final String MEASURE_REF = "MeasRef";
  
  /** The schema reference for an object */
  public static final String SCHEMA_REF = "SchemaRef";
  
	
	//for MdmSubDimension
	public static final String PRIMARY_DIMENSION= "PrimaryDim";
	public static final String IS_92_LIST_DIMENSION= "Is92ListDimension";
	
	//for MdmTimeDimension
	public static final String CUSTOM_MEMBER_REF= "CustomMemberRef";
	
 //for MdmStandardMember
	public static final String PARENT= "Parent";
	/**
	 * The parent's local value, stored under Parent above, is converted to a unique value relative
	 * to this level, not the member's own level.
	 */
	public static final String PARENT_LEVEL_REF= "ParentLevelRef";
   /**
    * Read only when a member has no level, both to find the owner dimension and to convert its
    * value.
    */
   public static final String VALUE_HIER_REF= "ValueHierRef";
	
	  public static final String MEASURE_EXPR = "MeasureExpr";
	
	  public static final String ATTRIBUTE_VALUE_PAIR= "AttributeValuePair";
	
	  /**
	   * Shared by standard and time members, which store it as an integer and read 10 when it is
	   * absent.
	   */
	  public static final String PRECEDENCE = "Precedence";

	  public static final String LEVEL_TYPE= "LevelType";

	  /**
	   * Holds the default member's local value, not its unique value. MdmValueHierarchy throws
	   * MetadataNotFoundException when it is absent.
	   */
	  public static final String DEFAULT_MEMBER="DefaultMember";
	  public static final String DEFAULT_MEMBER_LEVEL="DefaultMemberLevel";
	  
	  public static final String MEASURE_FORMAT= "MeasureFormat";
	  public static final String MEASURE_UNITS= "MeasureUnits";
	  
////////////////////////////////////////////////////////////////
// CALCULATION MODEL
////////////////////////////////////////////////////////////////
/** The calculation model for a dimension measure */
public static final String MODEL = "Model";
/** The calculation model for a Boolean type object */
public static final String BOOLEAN_CALC_MODEL = "BooleanCalcModel";
/** The calculation model for a String type object */
public static final String STRING_CALC_MODEL = "StringCalcModel";
/** The calculation model for a Date type object */
public static final String DATE_CALC_MODEL = "DateCalcModel";
/** The calculation model for a Number type object */
public static final String NUMBER_CALC_MODEL = "NumberCalcModel";
/** The calculation model for a Value type object */
public static final String VALUE_CALC_MODEL = "ValueCalcModel";

////////////////////////////////////////////////////////////////
// SOURCE MODEL
////////////////////////////////////////////////////////////////
/** A reference to a source definition within a source model */
public static final String SOURCE_DEF_REF = "SourceDefRef";

////////////////////////////////////////////////////////////////
// SCHEMA ELEMENTS
////////////////////////////////////////////////////////////////
	
  /** A schema */
  public static final String SCHEMA_TAG = "MdmSchema";
  /** A level */
  public static final String LEVEL_TAG = "MdmLevel";
  /** A measure */
  public static final String MEASURE_TAG = "MdmMeasure";
  /** An attribute */
  public static final String ATTRIBUTE_TAG = "MdmAttribute";
  /** A list dimension */  
  public static final String LIST_DIMENSION_TAG = "MdmListDimension";
  /** A time dimension */
  public static final String TIME_DIMENSION_TAG = "MdmTimeDimension";
  /** A measure dimension */
  public static final String MEASURE_DIMENSION_TAG = "MdmMeasureDimension";
  /** A standard dimension */
  public static final String STANDARD_DIMENSION_TAG = "MdmStandardDimension";
  /** A level hierarchy */
  public static final String LEVEL_HIERARCHY_TAG = "MdmLevelHierarchy";
  /** A value hierarchy */
  public static final String  VALUE_HIERARCHY_TAG = "MdmValueHierarchy";
  /* A standard member definition */
  public static final String STANDARD_MEMBER_TAG = "MdmStandardMember";
  /* A time member definition */
  public static final String TIME_MEMBER_TAG = "MdmTimeMember";

////////////////////////////////////////////////////////////////
// CALCULATION MODEL ELEMENTS
////////////////////////////////////////////////////////////////
  /* A dimension calculation model */
  public static final String  DIMENSION_CALC_MODEL_TAG =
      "MdmDimensionCalculationModel";
  /* An attribute calculation model*/
  public static final String  ATTRIBUTE_MODEL_TAG = "MdmAttributeModel";
  /* A measure calculation model*/
  public static final String  MEASURE_MODEL_TAG = "MdmMeasureModel";
}
