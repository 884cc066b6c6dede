package oracle.olapi.metadata.mtm;

/**
 * String constants for the property names and element tags used in the XML form of the metadata.
 * Property handlers compare names against these with ==, so callers must pass these exact
 * constants, not equal copies.
 */
public class MtmXMLTags
{
  public static final String DESCRIPTION = "Description";  // NLS-OK  //$NON-NLS-1$
  /**
   * The Java name differs from the XML text it maps to; renaming the string would break existing
   * XML that uses it.
   */
  public static final String AGGREGATION_FORM = "MvSumType"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_EXPR = "ColExpr"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_NAME = "ColName"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_DATA_TYPE = "ColDataType"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_DATA_LENGTH = "ColDataLength"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_DATA_PRECISION = "ColDataPrecision"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_IS_NULLABLE = "ColIsNullable"; // NLS-OK //$NON-NLS-1$
  public static final String CONCAT_STRING = "ConcatString"; // NLS-OK //$NON-NLS-1$
  public static final String TABLE = "Table"; // NLS-OK //$NON-NLS-1$
  /**
   * CUBE_NAME maps to "CubeID", not a name string; the XML text is what gets written and read.
   */
  public static final String CUBE_NAME = "CubeID"; // NLS-OK //$NON-NLS-1$
  public static final String CUBE = "Cube"; // NLS-OK //$NON-NLS-1$
  public static final String PARTITIONED_CUBE = "PartitionedCube"; //$NON-NLS-1$
  public static final String DERIVED_ATTRIBUTE_TYPE="DerAttType"; // NLS-OK //$NON-NLS-1$
  public static final String DIMENSIONALITY = "DimlRef"; // NLS-OK //$NON-NLS-1$
  public static final String DIMENSION_EXPRESSION = "DimExpr"; // NLS-OK //$NON-NLS-1$
  public static final String EXPRESSION = "Expr"; // NLS-OK //$NON-NLS-1$
  public static final String ET_EXPR = "ETExpr"; // NLS-OK //$NON-NLS-1$
  public static final String GID_EXPR = "GIDExpr"; // NLS-OK //$NON-NLS-1$
  public static final String IS_SKIP_LEVEL = "SkipLevel"; // NLS-OK //$NON-NLS-1$
  public static final String LEVEL_EXPR = "LevelExpr"; // NLS-OK //$NON-NLS-1$
  public static final String LHS_EXPRESSION = "LHSExpr"; // NLS-OK //$NON-NLS-1$
  public static final String LHS_TABLE = "LHSTable"; // NLS-OK //$NON-NLS-1$
  public static final String LITERAL_EXP = "LitExpr"; // NLS-OK //$NON-NLS-1$
  public static final String LOCAL_EXPRESSION = "LocExpr"; // NLS-OK //$NON-NLS-1$
  public static final String MDM_SOURCE = "MdmSource"; // NLS-OK //$NON-NLS-1$
  public static final String NULL_RULE = "NullRule"; // NLS-OK //$NON-NLS-1$
  public static final String ORDER = "OrderModifier"; // NLS-OK //$NON-NLS-1$
  public static final String RHS_EXPRESSION = "RHSExpr"; // NLS-OK //$NON-NLS-1$
  public static final String RHS_TABLE = "RHSTable"; // NLS-OK //$NON-NLS-1$
  public static final String ROLLUP_EXPR = "RUExpr"; // NLS-OK //$NON-NLS-1$
  public static final String SELECT_STATEMENT = "SQL"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVED_LEVEL_MAP = "SolvedLevelMap"; // NLS-OK //$NON-NLS-1$
  public static final String SQL_HINT = "SQLHint"; // NLS-OK //$NON-NLS-1$
  /**
   * TABLE_NAME is written simply as "Name" in the XML.
   */
  public static final String TABLE_NAME = "Name"; // NLS-OK //$NON-NLS-1$
  public static final String USER_EXP = "UserValue"; // NLS-OK //$NON-NLS-1$
  public static final String VALUE_EXPR = "ValueExpr"; // NLS-OK //$NON-NLS-1$
  public static final String DIM_MAP = "DimMap"; // NLS-OK //$NON-NLS-1$
  /**
   * Constants from here to FUNCTION carry no NLS markers, unlike most of the others.
   */
  public static final String DIMENSION_IS_DENSE = "DimIsDense";
  public static final String ET_VALUE_IS_NON_NULL = "ValueIsNonNull";
  public static final String QUALIFY_GID_FOR_MQ = "QualifyGIDForMQ";
  public static final String PARENT_ET_EXPR= "ParentETExpr";
  public static final String PARENT_GID_EXPR= "ParentGIDExpr";
  public static final String ROW_TO_CELL_EXPR= "RowToCellExpr";
  public static final String FUNCTION= "Function";
  public static final String IS_HIERARCHICAL = "IsHierarchical"; // NLS-OK //$NON-NLS-1$
  public static final String AGGR_TYPE = "AggregationType"; // NLS-OK //$NON-NLS-1$
  public static final String WEIGHT = "Weight"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVE_SPEC = "SolveSpec"; // NLS-OK //$NON-NLS-1$
  public static final String FIRST = "First"; // NLS-OK //$NON-NLS-1$
  public static final String LAST = "Last"; // NLS-OK //$NON-NLS-1$
  public static final String DEFAULT_EXPR = "DefaultExpr"; // NLS-OK //$NON-NLS-1$
  public static final String DEFAULT_BASE_CUBE = "DefaultBaseCube"; // NLS-OK //$NON-NLS-1$
  public static final String BASE_CUBE_REF = "CubeRef"; // NLS-OK //$NON-NLS-1$
  public static final String SUB_EXPR_REF = "SubExprRef"; // NLS-OK //$NON-NLS-1$
  public static final String ORDER_SPEC_REF = "OrderSpecRef"; // NLS-OK //$NON-NLS-1$
  public static final String LEVEL_EXPR_REF = "LevelExprRef"; // NLS-OK //$NON-NLS-1$
  public static final String DIM_MAP_REF = "DimMapRef"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_REF = "ColumnRef"; // NLS-OK //$NON-NLS-1$
  public static final String MEAS_MAP_REF = "MeasMapRef"; // NLS-OK //$NON-NLS-1$
  public static final String AGGR_STEP_REF = "AggrStepRef"; // NLS-OK //$NON-NLS-1$
  public static final String CUBE_EXPRESSION_PAIR = "CubeExprPair"; // NLS-OK //$NON-NLS-1$
  public static final String DIMENSION_EXPRESSION_PAIR = "DimExprPair"; // NLS-OK //$NON-NLS-1$

  /**
   * Element tag names for each Mtm class, returned by the classes' getXMLTagName overrides; each
   * must stay unique so that an element maps back to one class.
   */
  public static final String SOLVED_CUBE_TAG = "MtmSolvedCube"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVED_CUBE_REGION_TAG = "MtmSolvedCubeRegion"; // NLS-OK //$NON-NLS-1$
  public static final String UNSOLVED_CUBE_TAG = "MtmUnsolvedCube"; // NLS-OK //$NON-NLS-1$
  public static final String PARTITIONED_CUBE_TAG = "MtmPartitionedCube"; //$NON-NLS-1$
  public static final String UNSOLVED_CUBE_DIMENSIONALITY_TAG = "MtmUnsolvedCubeDimensionality"; // NLS-OK //$NON-NLS-1$
  public static final String ORDER_SPEC_TAG = "MtmDimensionOrderSpecification"; // NLS-OK //$NON-NLS-1$
  public static final String COMPOUND_EXPRESSION_TAG = "MtmCompoundExpression"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVED_ET_CUBE_DIMENSIONALITY_TAG = "MtmSolvedETCubeDimensionality"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVED_GS_CUBE_DIMENSIONALITY_TAG  = "MtmSolvedGroupingSetCubeDimensionality"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVED_RU_CUBE_DIMENSIONALITY_TAG  = "MtmSolvedRollupCubeDimensionality"; // NLS-OK //$NON-NLS-1$
  public static final String COLUMN_EXPRESSION_TAG  = "MtmColumnExpression"; // NLS-OK //$NON-NLS-1$
  public static final String AW_COLUMN_EXPRESSION_TAG  = "MtmAWColumnExpression"; // NLS-OK //$NON-NLS-1$
  public static final String RDBMS_COLUMN_EXPRESSION_TAG  = "MtmRDBMSColumnExpression"; // NLS-OK //$NON-NLS-1$
  public static final String AW_OBJECT_NAME  = "MtmAWObjectName"; // NLS-OK //$NON-NLS-1$
  public static final String AW_STANDARDFORM_NAME  = "MtmStandardFormName"; // NLS-OK //$NON-NLS-1$
  public static final String AW_NAME_TAG  = "MtmAWName"; // NLS-OK //$NON-NLS-1$
  public static final String AW_IS_DYNAMIC_VIEW_TAG ="IsDynamic"; //$NON-NLS-1$
  public static final String LITERAL_EXPRESSION_TAG  = "MtmLiteralExpression"; // NLS-OK //$NON-NLS-1$
  public static final String CUSTOM_EXPRESSION_TAG  = "MtmCustomExpression"; // NLS-OK //$NON-NLS-1$
  public static final String COMPOUND_TABLE_TAG  = "MtmCompoundTable"; // NLS-OK //$NON-NLS-1$
  public static final String SELECT_STATEMENT_TAG  = "MtmSelectStatement"; // NLS-OK //$NON-NLS-1$
  public static final String RDBMS_TABLE_OR_VIEW_TAG  = "MtmRdbmsTableOrView"; // NLS-OK //$NON-NLS-1$
  public static final String AW_VIEW_TAG  = "MtmAWView"; // NLS-OK //$NON-NLS-1$
  public static final String MEASURE_MAP_TAG  = "MtmMeasureMap"; // NLS-OK //$NON-NLS-1$
  public static final String MEASURE_DIMENSION_MAP_TAG  = "MtmMeasureDimensionMap"; // NLS-OK //$NON-NLS-1$
  public static final String LEVEL_MAP_TAG  = "MtmLevelMap"; // NLS-OK //$NON-NLS-1$
  public static final String VALUE_LEVEL_HIERARCHY_MAP_TAG  = "MtmValueLevelHierarchyMap"; // NLS-OK //$NON-NLS-1$
  public static final String UNION_HIERARCHY_MAP_TAG  = "MtmUnionHierarchyMap"; // NLS-OK //$NON-NLS-1$
  public static final String PRIMARY_DIMENSION_MAP_TAG  = "MtmPrimaryDimensionMap"; // NLS-OK //$NON-NLS-1$
  public static final String UNSOLVED_LEVEL_HIERARCHY_MAP_TAG  = "MtmUnsolvedLevelHierarchyMap"; // NLS-OK //$NON-NLS-1$
  public static final String SOLVED_LEVEL_HIERARCHY_MAP_TAG  = "MtmSolvedLevelHierarchyMap"; // NLS-OK //$NON-NLS-1$
  /**
   * The two attribute map tags carry no NLS markers.
   */
  public static final String DERIVED_ATTRIBUTE_MAP_TAG  = "MtmDerivedAttributeMap"; 
public static final String STORED_ATTRIBUTE_MAP_TAG  = "MtmStoredAttributeMap";
public static final String AGGR_SPEC_TAG  = "MtmAggregationSpecification"; // NLS-OK //$NON-NLS-1$
public static final String NO_AGGR_STEP_TAG  = "MtmNoAggregationStep"; // NLS-OK //$NON-NLS-1$
public static final String SIMPLE_AGGR_STEP_TAG  = "MtmSimpleAggregationStep"; // NLS-OK //$NON-NLS-1$
public static final String WA_AGGR_STEP_TAG  = "MtmWeightedAverageAggregationStep"; // NLS-OK //$NON-NLS-1$
public static final String FIRST_LAST_AGGR_STEP_TAG  = "MtmFirstLastAggregationStep"; // NLS-OK //$NON-NLS-1$

    /**
     * Values allowed for derived attribute types; all of them are listed in
     * DERIVED_ATTRIBUTE_TYPES below.
     */
    public static final String PARENT_ATTR_TYPE = "Parent";
    public static final String ANCESTORS_ATTR_TYPE = "Ancestors";
    public static final String LEVEL_ATTR_TYPE = "Level";
    public static final String LEVEL_DEPTH_ATTR_TYPE = "LevelDepth";
    public static final String LOCAL_VALUE_ATTR_TYPE = "LocalValue";
    public static final String HIERARCHY_ATTR_TYPE = "Hierarchy";
    public static final String IS_CUSTOM_MEMBER_ATTR_TYPE= "IsCustomMember";
    public static final String VALUE_LINEAGE_ATTR_TYPE= "ValueLineage";
    
    /**
     * Public, mutable array: its elements can be overwritten by any caller. A new attribute type
     * must be added both as a constant and here.
     */
    public static final String [] DERIVED_ATTRIBUTE_TYPES=
    {
		    PARENT_ATTR_TYPE,
		    ANCESTORS_ATTR_TYPE,
		    LEVEL_ATTR_TYPE,
		    LEVEL_DEPTH_ATTR_TYPE,    
		    LOCAL_VALUE_ATTR_TYPE,
		    HIERARCHY_ATTR_TYPE,
		    IS_CUSTOM_MEMBER_ATTR_TYPE,
		    VALUE_LINEAGE_ATTR_TYPE,    
    
    };
    	
   
}
